/*
 * Robolectric tests of the settings screen. They check that its rate, share and privacy entries
 * start the expected intents, that the privacy screen loads the policy URL from resources, and
 * that with no network it is not started and a toast shows instead. Back returns to the main
 * screen, either at once or only after posted ad work runs when the interstitial flag is set. A
 * last check is that application start-up has created the colors table. Each test first resets the
 * static ad state, so one test's ad instance or flag cannot leak into the next.
 */
package com.renvano.photoeditor.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;

import com.renvano.photoeditor.gp.act.MainActivity;
import com.renvano.photoeditor.gp.act.Main_policy;
import com.renvano.photoeditor.gp.act.SettingActivity;
import com.renvano.photoeditor.gp.glog.GlobalApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ads.AdManager;
import app.sticker.data.AppState;
import color.picker.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    SettingActivity settings;

    @Before
    public void setUp() {
        // Ad state lives in statics shared by every test, so it is cleared before the screen is
        // built and each test starts with no ad instance and the interstitial flag false.
        Screens.resetAds();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void settingsLinksOpenWhatTheySay() {
        settings.findViewById(R.id.rate).performClick();
        // getNextStartedActivity takes the oldest intent not yet read, so each click is checked
        // against its own intent in the order the clicks happen.
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=com.renvano.photoeditor.gp", rate.getDataString());

        settings.findViewById(R.id.share_app).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.renvano.photoeditor.gp"));

        settings.findViewById(R.id.privacy).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Main_policy.class.getName(), privacy.getComponent().getClassName());
        // The captured intent is fed into a real Main_policy, so the check covers the URL the
        // started screen's WebView loads, not only the class the intent names.
        Main_policy policy = Robolectric.buildActivity(Main_policy.class, privacy).setup().get();
        WebView page = policy.findViewById(R.id.policy_webview);
        assertEquals(policy.getString(R.string.privacy_policy_url), shadowOf(page).getLastLoadedUrl());

        ConnectivityManager connectivity = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check see no connection, so this second
        // click must start nothing and show the toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        settings.findViewById(R.id.privacy).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals("Please connect to your internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesToMainThroughTheAdWhenItsTime() {
        // The flag is still false from the reset, so back goes straight to the main screen and
        // finishes this one.
        settings.findViewById(R.id.imgback).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        SettingActivity paced = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Loading the ad and idling the looper lets posted load work finish before the flag is
        // forced true.
        AdManager.getInstance().loadInterstitialAd(paced);
        shadowOf(Looper.getMainLooper()).idle();
        AppState.showInterstitial = true;
        paced.onBackPressed();
        // With the flag set, back starts nothing at once; the main screen is started only after
        // the looper runs the work the ad step posted.
        assertNull(shadowOf(paced).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(paced).getNextStartedActivity().getComponent().getClassName());
        // A second read being null shows the main screen was started once, not once by back and
        // again by the ad path.
        assertNull(shadowOf(paced).getNextStartedActivity());
        assertTrue(paced.isFinishing());
        // The flag reads false again; in the countdown set up by Screens.resetAds, onTick is what
        // sets it false.
        assertTrue("the countdown restarts", !AppState.showInterstitial);
    }

    @Test
    public void startUpCreatesTheDatabaseTables() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalApplication);
        String path = RuntimeEnvironment.getApplication().getDatabasePath(DatabaseHelper.DATABASE_NAME).getPath();
        // Opening read-only by path throws if the file does not exist, so the test also fails when
        // start-up created no database; try-with-resources closes both the cursor and the
        // database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{"colors"})) {
            // The query filters on the exact table name, so the count is 1 when the table exists
            // and 0 when it does not.
            assertEquals(1, tables.getCount());
        }
    }
}
