/*
 * Robolectric tests check the app's update prompt against local HTTP servers. The API address
 * comes from the system property photoeditor.api.url. ApiClient.retrofit and
 * MainActivity.updateItems are static, so both are cleared before each activity is built. serve
 * writes a version file into a temporary folder and starts a server on it, and every server is
 * kept in servers so it can be stopped after the test. With entries 1.1, 1.3 and 2.0 the tests
 * expect a sheet for each entry above 1.1 and none for 1.1 itself. An unreachable server, a broken
 * body or a missing file must leave updateItems null and show no dialog.
 */
package com.renvano.photoeditor.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.renvano.photoeditor.gp.act.MainActivity;
import com.sun.net.httpserver.HttpServer;

import network.api.ApiClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Each test gets new folders, which are deleted after it; serve roots every server in one of
     * them.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * stop(0) lets stopServers shut each server down without waiting for open exchanges.
     */
    final List<HttpServer> servers = new ArrayList<>();

    @Before
    public void reset() throws Exception {
        // Clearing the shared Retrofit instance and the last fetched list keeps an earlier test
        // from leaking into this one; the first test builds MainActivity without calling open, so
        // it depends on what Screens.serve sets up.
        ApiClient.retrofit = null;
        MainActivity.updateItems = null;
        Screens.serve();
    }

    @After
    public void stopServers() {
        servers.forEach(server -> server.stop(0));
    }

    @Test
    public void newerVersionShowsSheetAndUpdateOpensStore() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("5 MB", text(sheet, R.id.downloadsize));
        assertEquals("Update " + main.getString(R.string.app_name) + "?", text(sheet, R.id.updatetitle));
        assertEquals("Version 1.2", text(sheet, R.id.versioncode));
        assertEquals("New stickers and fixes", text(sheet, R.id.updatemore));

        sheet.findViewById(R.id.update).performClick();
        // getNextStartedActivity gives the intent that the update click passed to startActivity.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void eachNewerEntryHasItsSheetNoThanksClosesAndUpdateFallsBackToWeb() throws Exception {
        MainActivity main = open(serveVersions("[" + entry("1.1") + "," + entry("1.3") + "," + entry("2.0") + "]"));
        // Three entries give two sheets: 1.1 gets none, as in the next test, while 1.3 and 2.0
        // each get one, in list order.
        assertTrue(Screens.await(() -> ShadowDialog.getShownDialogs().size() == 2));
        List<Dialog> sheets = ShadowDialog.getShownDialogs();
        assertEquals("Version 1.3", text(sheets.get(0), R.id.versioncode));
        assertEquals("Version 2.0", text(sheets.get(1), R.id.versioncode));

        sheets.get(0).findViewById(R.id.nothanks).performClick();
        assertFalse(sheets.get(0).isShowing());
        // No thanks starts no activity, so the shadow's queue of started intents is empty.
        assertNull(shadowOf(main).getNextStartedActivity());

        // No store app: the market link finds no activity, the web page opens instead.
        String web = "http://play.google.com/store/apps/details?id=" + main.getPackageName();
        // With checkActivities(true), startActivity throws ActivityNotFoundException for an intent
        // that nothing resolves. Only the web URL is registered, so the market intent fails and
        // the web fallback runs.
        shadowOf(main.getApplication()).checkActivities(true);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        sheets.get(1).findViewById(R.id.update).performClick();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(sheets.get(1).isShowing());
    }

    @Test
    public void currentVersionOrFailedCallShowsNothing() throws Exception {
        open(serveVersions("[" + entry("1.1") + "]"));
        assertTrue(Screens.await(() -> MainActivity.updateItems != null));
        assertNull(ShadowDialog.getLatestDialog());

        int closedPort;
        // Port 0 makes the system pick a free port; closing the socket leaves nothing listening
        // there, so the call cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // A truncated JSON body, so the response cannot be parsed.
        String badJson = serve(temp.newFolder(), "{\"templates\": [oops");
        String noFile = serve(temp.newFolder(), null);
        for (String url : new String[] {"http://127.0.0.1:" + closedPort + "/", badJson, noFile}) {
            open(url);
            // The failure callback and an error status (no file) leave no trace: give the call
            // time to end, then look.
            Screens.settle();
            // The url is the assertion message, so a failure names the case that broke.
            assertNull(url, MainActivity.updateItems);
            assertNull(url, ShadowDialog.getLatestDialog());
        }
    }

    /**
     * Each loop pass builds a new activity, so this clears the same static state as reset. The
     * property is set before setup, because the fetch expected by the tests comes from building
     * the activity.
     */
    MainActivity open(String apiUrl) {
        ApiClient.retrofit = null;
        MainActivity.updateItems = null;
        System.setProperty("photoeditor.api.url", apiUrl);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    String serveVersions(String templates) throws Exception {
        return serve(temp.newFolder(), "{\"templates\":" + templates + "}");
    }

    /** A stand-in server on a folder whose version file holds the given text (none when null). */
    String serve(File folder, String version) throws Exception {
        // The file is written at api/package/58/version under the server's root folder; with a
        // null version nothing is written.
        if (version != null) {
            File file = new File(folder, "api/package/58/version");
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), version);
        }
        // The server is started on port 0, and the real port is read back from its address for the
        // returned URL.
        HttpServer server = StandInServer.start(folder, 0);
        servers.add(server);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * entry("1.3") gives {"version":"1.3","size":"3","version_code":"Version 1.3","message":"m"};
     * the sheet shows version_code as its versioncode text.
     */
    static String entry(String version) {
        return "{\"version\":\"" + version + "\",\"size\":\"3\",\"version_code\":\"Version " + version
                + "\",\"message\":\"m\"}";
    }

    /**
     * This throws if the dialog has no view with that id.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
