/*
 * Drives the launch path under Robolectric. The permissions screen asks with request code 100 and
 * deals with grants, refusals and a return from the settings page, then hands off to the splash
 * screen, which opens the main screen after its countdown. Grants and rationale answers are faked
 * through Robolectric shadows, and time moves only when the main looper is idled for set spans, so
 * each timing assert depends on those spans. AdManager.instance is cleared before each test so
 * that an ad from an earlier test can't carry over.
 */
package com.renvano.photoeditor.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.renvano.photoeditor.gp.act.MainActivity;
import com.renvano.photoeditor.gp.act.PermissionsActivity;
import com.renvano.photoeditor.gp.act.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ads.AdManager;
import app.sticker.data.AppState;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The permission the tests use to steer both the rationale answer and the stored "asked
     * before" flag.
     */
    static final String CAMERA = "android.permission.CAMERA";

    @Before
    public void setUp() throws Exception {
        Screens.serve();
        AdManager.instance = null;
    }

    @Test
    public void grantedPermissionsLeadThroughSplashAndAdToMainScreen() throws Exception {
        PermissionsActivity launcher = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        // The result array new int[n] is all zeros, and 0 is PERMISSION_GRANTED, so every
        // requested permission reads as granted, matching the shadow grant just made.
        shadowOf(launcher.getApplication()).grantPermissions(asked.requestedPermissions);
        launcher.onRequestPermissionsResult(100, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertTrue(launcher.isFinishing());

        Activity splash = Screens.next(launcher);
        assertTrue(splash instanceof SplashActivity);
        // Drops the launcher's recorded starts, so that leftovers from the launcher can't satisfy
        // or spoil the splash checks below.
        shadowOf(launcher).clearNextStartedActivities();
        // No start after 2400 ms, then finished after 200 ms more: the countdown must end between
        // 2400 and 2600 ms after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());

        MainActivity main = Screens.next(splash);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.btnPickPhoto));
        // Idling let the ad close. This null check shows the close did not start the main screen a
        // second time.
        assertNull("the ad's close opens the main screen once", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void refusalsShowTheirDialogOrToast() {
        // Refused with a rationale: the dialog's Grant asks again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        // With a rationale answer set for the camera, building the launcher must show the "Need
        // Multiple Permissions" dialog.
        PermissionsActivity launcher = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Multiple Permissions", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle lets the request posted by the Grant click run before the last request is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest first = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(100, first.requestCode);

        // A refusal after asking, still with a rationale: the retry dialog asks again.
        launcher.onRequestPermissionsResult(100, launcher.permissions, new int[]{-1, -1, -1});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A different request object from the first one proves the retry asked again.
        assertNotSame(first, shadowOf(launcher).getLastRequestedPermission());

        // Without a rationale: only the toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        // A single denial among grants, with no rationale, is enough for the toast, and the
        // launcher stays open.
        launcher.onRequestPermissionsResult(100, launcher.permissions, new int[]{0, -1, 0});
        assertEquals("Unable to get Permission", ShadowToast.getTextOfLatestToast());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void askedBeforeTheDialogOpensSettingsAndTheCameraGrantGoesOn() {
        // Stores the camera as asked before in the "permissionStatus" preferences. With that flag
        // set, the dialog's positive button opens the app's details page in settings instead.
        RuntimeEnvironment.getApplication().getSharedPreferences("permissionStatus", 0).edit().putBoolean(CAMERA, true).commit();
        PermissionsActivity launcher = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read as a start-for-result, because the way back from settings is onActivityResult.
        Intent settings = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + launcher.getPackageName(), settings.getDataString());

        shadowOf(launcher.getApplication()).grantPermissions(CAMERA);
        // Even with RESULT_CANCELED, the camera now being granted is enough for the launcher to
        // finish and start the splash.
        launcher.onActivityResult(101, Activity.RESULT_CANCELED, null);
        assertTrue(launcher.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineSplashGoesStraightToMainAndTheCountdownPacesAds() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the splash.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppState.showInterstitial = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The flag is already false when setup returns, so the countdown's first tick has run
        // during setup.
        assertFalse("a tick clears the flag", AppState.showInterstitial);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(splash.isFinishing());
        // Offline, the splash goes straight to the main screen within 2500 ms, and no interstitial
        // is loaded.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(AdManager.getInstance().interstitialAd);
        // After AppState.timeoutMillis more, the flag is true again. This is how the countdown
        // spaces out interstitials.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppState.timeoutMillis));
        assertTrue(AppState.showInterstitial);
    }
}
