package com.renvano.photoeditor.gp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.function.BooleanSupplier;

import ads.AdManager;
import app.sticker.data.AppState;
import server.StandInServer;

/**
 * What the tests and the start share: the stand-in server with the settings pointed at it, and
 * following a screen to the one it starts.
 */
public final class Screens {
    /**
     * Static, so one server serves every test in the JVM; it is started on the first call and
     * never stopped here.
     */
    public static HttpServer server;

    /** Starts the stand-in server on the sample folder (once) and points both base URLs at it. */
    public static String serve() throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port, so the real port must be read back from
            // the bound address.
            server = StandInServer.start(new File("stubs/sample"), 0);
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Both URLs are set on every call, so a test that pointed one elsewhere gets it back by
        // calling this again.
        System.setProperty("photoeditor.api.url", base);
        System.setProperty("photoeditor.sticker.url", base);
        return base;
    }

    /** Clears the ad state and sets up the interstitial countdown as the splash does. */
    public static void resetAds() {
        AdManager.instance = null;
        AppState.showInterstitial = false;
        // Made but not started: each one-second tick keeps the interstitial off, and only the
        // finish turns it on.
        AppState.countdownTimer = new CountDownTimer(AppState.timeoutMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                AppState.showInterstitial = false;
            }

            public void onFinish() {
                AppState.showInterstitial = true;
            }
        };
    }

    /** Creates, starts and resumes the screen that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // Consumes the started intent, so a second call sees the next start; with nothing started
        // the intent is null and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Unchecked: the caller's T must match the started class, or the cast fails where the
        // result is used.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps each button and checks it sends the file through a chooser to its app (null: any app). */
    public static void assertSharesEach(Activity screen, int[] buttons, String[] apps, File file) {
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            // Each click must start exactly one chooser; one left unconsumed would be read by the
            // next button.
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // A null app means the send intent carries no package, so any app may handle it.
            assertEquals(apps[i], send.getPackage());
            assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    /** Gives a call that leaves no trace a second to end, running the main looper meanwhile. */
    public static void settle() throws InterruptedException {
        // Always waits the full 40 × 25 ms = 1 s, because there is nothing to poll for.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds, for what arrives from other threads. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 × 25 ms = 5 s; the last check is returned so the caller asserts on it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
