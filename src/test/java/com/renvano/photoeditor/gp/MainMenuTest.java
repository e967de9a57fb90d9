/*
 * Taps the main menu's four buttons under Robolectric and checks what each one starts and which
 * static MainActivity fields it sets. setUp zeroes aspectMode and editMode and clears
 * AdManager.instance before it builds the screen, because these statics outlive each test's
 * activity. Picking from the gallery goes through a crop-shape dialog, and the row chosen there
 * fixes the aspect mode.
 */
package com.renvano.photoeditor.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.renvano.photoeditor.gp.act.MainActivity;
import com.renvano.photoeditor.gp.act.MyCreationActivity;
import com.renvano.photoeditor.gp.act.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import ads.AdManager;

/** The main menu's four buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * Built anew in setUp, after the statics are reset.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Screens.serve();
        AdManager.instance = null;
        MainActivity.aspectMode = 0;
        MainActivity.editMode = 0;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Pick, chooses the crop shape at the given row and returns what the menu started. */
    IntentForResult pick(int shape) {
        main.findViewById(R.id.btnPickPhoto).performClick();
        // The shape dialog must be answered before anything starts. Rows count from 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(shape);
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void eachMenuButtonOpensItsScreen() throws Exception {
        IntentForResult gallery = pick(0);
        assertEquals(1, gallery.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        // The gallery request is wrapped in a chooser, and the actual GET_CONTENT intent rides in
        // EXTRA_INTENT.
        Intent content = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());

        main.findViewById(R.id.btnTakePhoto).performClick();
        IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes to sourceUri, which is the file uri of cropOutputFile in the external
        // cache directory, and the camera path sets editMode to 2.
        assertEquals(MainActivity.sourceUri, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals(Uri.fromFile(MainActivity.cropOutputFile), MainActivity.sourceUri);
        assertEquals(main.getExternalCacheDir(), MainActivity.cropOutputFile.getParentFile());
        assertEquals(2, MainActivity.editMode);

        main.findViewById(R.id.btnMyCreation).performClick();
        // Only the type of the next screen is checked.
        Activity creation = Screens.next(main);
        assertTrue(creation instanceof MyCreationActivity);

        main.findViewById(R.id.btnSettings).performClick();
        Activity settings = Screens.next(main);
        assertTrue(settings instanceof SettingActivity);
    }

    @Test
    public void cropShapeRowSetsAspectModeAndEditMode() {
        String[] shapes = {"Square", "Portrait", "Landscape", "Free"};
        for (int row = 0; row < shapes.length; row++) {
            // Set to 2 first, so each row must itself put editMode back to 1.
            MainActivity.editMode = 2;
            IntentForResult gallery = pick(row);
            // Row r gives aspectMode r + 1, so Square is 1, Portrait 2, Landscape 3 and Free 4.
            // The shape name serves as the failure message.
            assertEquals(shapes[row], row + 1, MainActivity.aspectMode);
            assertEquals(1, MainActivity.editMode);
            assertEquals(1, gallery.requestCode);
        }
    }
}
