package com.renvano.photoeditor.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.renvano.photoeditor.gp.act.MainActivity;
import com.renvano.photoeditor.gp.act.PermissionsActivity;
import com.renvano.photoeditor.gp.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void grantedPermissionsLeadThroughSplashAndAdToMainScreen() throws Exception {
        Screens.serve();
        PermissionsActivity launcher = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        shadowOf(launcher.getApplication()).grantPermissions(asked.requestedPermissions);
        launcher.onRequestPermissionsResult(100, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertTrue(launcher.isFinishing());

        Activity splash = Screens.next(launcher);
        assertTrue(splash instanceof SplashActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(splash.isFinishing());

        MainActivity main = Screens.next(splash);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.btnPickPhoto));
    }
}
