/*
 * Checks leaving the app under Robolectric. Back on the main screen waits for a loaded preloaded
 * ad to close before it starts the exit screen, and starts it at once when no ad is ready. On the
 * exit screen, the rate button starts a view intent for the app's store page, and No and Yes each
 * finish the screen.
 */
package com.renvano.photoeditor.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renvano.photoeditor.gp.act.ExitActivity;
import com.renvano.photoeditor.gp.act.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Before
    public void setUp() throws Exception {
        // These two calls run before each test, so the ad state both tests see comes from them and
        // not from an earlier test.
        Screens.serve();
        Screens.resetAds();
    }

    @Test
    public void backFromMainShowsTheAdThenTheExitScreenOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the queued main-thread work, after which the preloaded ad must report
        // loaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.getInstance().preloadedAd.isLoaded());
        main.onBackPressed();
        // Nothing starts right after back. The idle below lets the ad close, and then exactly one
        // exit screen starts, as the second null check shows.
        assertNull("waits for the ad to close", shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The next ad is loading again; with none ready the exit screen opens at once.
        AdManager.getInstance().preloadedAd = null;
        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitScreenButtons() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.rat).performClick();
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.renvano.photoeditor.gp", rate.getDataString());

        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(exit.isFinishing());

        // A finished screen can't be tapped again, so Yes is checked on a freshly built exit
        // screen.
        ExitActivity again = Robolectric.buildActivity(ExitActivity.class).setup().get();
        again.findViewById(R.id.btn_yes).performClick();
        assertTrue(again.isFinishing());
    }
}
