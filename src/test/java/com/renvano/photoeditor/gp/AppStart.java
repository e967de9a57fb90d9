/*
 * One test that hands control from each activity to the next with Screens.next, moves virtual time
 * on the main looper and reports by printing instead of asserting. The permission result is
 * answered by hand, because Robolectric only records the request. After the splash the test waits
 * for a dialog and then dumps the visible text of the main window and of that dialog. It also
 * renders the main window to a PNG.
 */
package com.renvano.photoeditor.gp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvano.photoeditor.gp.act.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Robolectric hosts the app. Launches PermissionsActivity as a user would, grants what
 * it asks for, waits out the splash and its ad, and prints what the main screen shows.
 * Run with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server at " + Screens.serve());
        PermissionsActivity launcher = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(launcher).getLastRequestedPermission();
        System.out.println("Asked for: " + String.join(", ", asked.requestedPermissions));
        shadowOf(launcher.getApplication()).grantPermissions(asked.requestedPermissions);
        // new int[n] is all zeros, and 0 is PERMISSION_GRANTED, so every permission asked for is
        // reported as granted.
        launcher.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Activity splash = Screens.next(launcher);
        System.out.println("Splash: " + splash.getClass().getSimpleName());
        // Advances the main looper by 3000 ms of virtual time, so anything the splash posted with
        // a shorter delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Activity main = Screens.next(splash);
        // The result of the wait is ignored; with no dialog, the print below just skips the dialog
        // part.
        Screens.await(() -> ShadowDialog.getLatestDialog() != null);
        System.out.println("Main screen: " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView(), "  ");
        if (ShadowDialog.getLatestDialog() != null) {
            System.out.println("Dialog on top:");
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
        }
        View root = main.getWindow().getDecorView();
        // In NATIVE graphics mode this draw produces real pixels. The bitmap takes the decor
        // view's laid-out width and height.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
        // Stops the server started on the first line of the test.
        Screens.server.stop(0);
    }

    /**
     * Skips invisible views and their whole subtrees. Each TextView with non-empty text is printed
     * as its class name and text, in depth-first order and at one indent throughout.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
