/*
 * Robolectric tests of MainActivity's photo flow through a real UCrop screen to the editor. The
 * helpers chain the steps. photo writes a solid-colour PNG into a temporary folder. pick taps the
 * menu, picks a shape row, answers the gallery chooser and returns the crop request that follows.
 * crop builds UCropActivity from that request and hands its result code and intent back to
 * whichever activity started it. The tests then check the sizes left in AppState's bitmaps, the
 * toasts shown on failure, and which activity is started next.
 */
package com.renvano.photoeditor.gp;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.renvano.photoeditor.gp.act.GirlMainActivity;
import com.renvano.photoeditor.gp.act.MainActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import app.sticker.data.AppState;

/** Picking or taking a photo, cropping it and editing it, and replacing the photo in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropFlowTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    MainActivity main;

    /**
     * Resets the ads, AppState's bitmaps and the aspect mode, so no test sees the bitmaps or mode
     * of an earlier one.
     */
    @Before
    public void setUp() throws Exception {
        Screens.serve();
        Screens.resetAds();
        AppState.frameBitmap = AppState.previewBitmap = AppState.maskBitmap = null;
        MainActivity.aspectMode = 0;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs tasks the main screen posted during setup before any test taps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo of the given size written where a gallery or camera would leave it. */
    Uri photo(String name, int width, int height, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(folder.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The menu's pick in the shape at the given row, answered by the gallery with the image. */
    IntentForResult pick(int shape, Uri image) {
        main.findViewById(R.id.btnPickPhoto).performClick();
        // shape is the dialog row, from 0 for Square to 3 for Free.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(shape);
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // A null image is answered with an empty intent, the gallery's no-data case. The next
        // started activity, the crop, is returned, and it is null when no crop starts.
        shadowOf(main).receiveResult(chooser, RESULT_OK, image == null ? new Intent() : new Intent().setData(image));
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** Runs the crop screen on what was started and hands its result back to the starter. */
    Activity crop(Activity from, IntentForResult started) {
        // 69 is UCrop's crop request code.
        assertEquals(69, started.requestCode);
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        // UCropActivity must finish during setup with its result already set, so no user step is
        // needed.
        assertTrue(cropper.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return cropper;
    }

    static void assertSize(int width, int height, Bitmap bitmap) {
        // Compared as a WxH string, so a failure shows both sizes at once.
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    boolean editorStarted() {
        // peek leaves the started intent in the queue.
        Intent last = shadowOf(main).peekNextStartedActivity();
        return last != null && last.getComponent() != null
                && last.getComponent().getClassName().equals(GirlMainActivity.class.getName());
    }

    /** The picture the editor shows, checked to be the given colour at its centre. */
    static Bitmap shown(Activity editor, int colour) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.MainImageView)).getDrawable()).getBitmap();
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Only red and blue are compared. A summed distance under 40 accepts small colour drift
        // after cropping and saving.
        assertTrue(Math.abs(Color.red(centre) - Color.red(colour)) + Math.abs(Color.blue(centre) - Color.blue(colour)) < 40);
        return shown;
    }

    @Test
    public void pickedPhotoIsCroppedAndOpensTheEditor() throws Exception {
        // Row 2 is Landscape, 2:1. The 1500x2500 photo crops to 1500x750, and the frame is fitted
        // to the 1080 px screen width (1080x540). The preview is a tenth of the crop (150x75).
        crop(main, pick(2, photo("pick.png", 1500, 2500, Color.RED)));
        assertSize(150, 75, AppState.previewBitmap);
        assertSize(1080, 540, AppState.frameBitmap);
        // In this flow the mask is the very same bitmap object as the frame.
        assertSame(AppState.frameBitmap, AppState.maskBitmap);
        GirlMainActivity editor = Screens.next(main);
        // The editor gets the crop's output file in the cache directory as its data.
        assertEquals(Uri.fromFile(new File(main.getCacheDir(), "SampleCropImage.jpg")), editor.getIntent().getData());
        assertSame(AppState.frameBitmap, shown(editor, Color.RED));
        // Main is expected to finish itself 500 ms after starting the editor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachCropShapeGivesItsRatioFittedToTheScreen() throws Exception {
        Uri image = photo("tall.png", 1500, 2500, Color.RED);
        // row: square 1500x1500, portrait 1:2 1250x2500, landscape 2:1 1500x750, free 1500x2500
        // (fitted to the height, 1152x1920, then to the width); the screen is 1080x1920
        int[][] sizes = {{150, 150, 1080, 1080}, {125, 250, 960, 1920}, {150, 75, 1080, 540}, {150, 250, 1080, 1800}};
        // The same MainActivity is reused for all four rows, so each pick must leave it ready for
        // the next.
        for (int row = 0; row < 4; row++) {
            crop(main, pick(row, image));
            assertSize(sizes[row][0], sizes[row][1], AppState.previewBitmap);
            assertSize(sizes[row][2], sizes[row][3], AppState.frameBitmap);
        }
    }

    @Test
    public void cameraResultCropsThePhotoOrToastsWhy() throws Exception {
        main.findViewById(R.id.btnTakePhoto).performClick();
        IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        // Results go straight to onActivityResult. A cancel and any other non-OK code each give
        // their own toast and start no crop.
        main.onActivityResult(100, RESULT_CANCELED, null);
        assertEquals("User cancelled image capture", ShadowToast.getTextOfLatestToast());
        main.onActivityResult(100, Activity.RESULT_FIRST_USER, null);
        assertEquals("Sorry! Failed to capture image", ShadowToast.getTextOfLatestToast());

        File taken = MainActivity.cropOutputFile;
        // The camera never runs, so the test writes the photo into the file the menu chose. Its
        // parent directory may not exist yet.
        taken.getParentFile().mkdirs();
        Files.copy(Paths.get(photo("taken.png", 200, 100, Color.RED).getPath()), taken.toPath());
        // RESULT_OK with no intent: the photo is found through sourceUri, as the next assertion
        // checks.
        shadowOf(main).receiveResult(capture.intent, RESULT_OK, null);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.sourceUri, started.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        crop(main, started);
        // The 200x100 photo already fits the screen, so the frame keeps 200x100 while the preview
        // is still a tenth, 20x10.
        assertSize(200, 100, AppState.frameBitmap);
        assertSize(20, 10, AppState.previewBitmap);
        assertTrue(Screens.next(main) instanceof GirlMainActivity);
    }

    @Test
    public void failedPickOrCropToastsTheReason() throws Exception {
        // A gallery answer with no data shows a toast and starts no crop, so pick returns null.
        assertNull(pick(0, null));
        assertEquals("Cannot Retrieve Selected Image", ShadowToast.getTextOfLatestToast());

        // An empty file with an image name makes UCrop fail to decode it.
        File notAnImage = folder.newFile("note.png");
        Activity cropper = crop(main, pick(0, Uri.fromFile(notAnImage)));
        assertEquals(UCrop.RESULT_ERROR, shadowOf(cropper).getResultCode());
        assertEquals("Cannot decode image: " + Uri.fromFile(notAnImage), ShadowToast.getTextOfLatestToast());
        // An error result without EXTRA_ERROR gives a generic toast. An OK result without an
        // output URI reports that the cropped image is missing.
        main.onActivityResult(69, UCrop.RESULT_ERROR, new Intent());
        assertEquals("Unexpected error", ShadowToast.getTextOfLatestToast());
        main.onActivityResult(69, RESULT_OK, new Intent());
        assertEquals("Cannot retrieve cropped image", ShadowToast.getTextOfLatestToast());
        // Half a second later main has neither finished nor started the editor, unlike on the
        // success path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(main.isFinishing());
        assertFalse(editorStarted());
    }

    @Test
    public void dueInterstitialShowsBeforeTheEditor() throws Exception {
        // With an interstitial due, the editor is not started at once but only after the looper's
        // pending tasks run, and the flag is cleared by then.
        AppState.showInterstitial = true;
        crop(main, pick(0, photo("pick.png", 200, 100, Color.RED)));
        assertFalse(editorStarted());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.next(main) instanceof GirlMainActivity);
        assertFalse(AppState.showInterstitial);
    }

    @Test
    public void editorResetReplacesThePhotoWithASquareCrop() throws Exception {
        crop(main, pick(2, photo("first.png", 200, 100, Color.RED)));
        GirlMainActivity editor = Screens.next(main);
        // Reset sets cropMode 1 and starts a new gallery pick with request code 1. The crop that
        // follows replaces the shown picture.
        editor.findViewById(R.id.imgReset).performClick();
        assertEquals(1, GirlMainActivity.cropMode);
        IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1, gallery.requestCode);
        shadowOf(editor).receiveResult(gallery.intent, RESULT_OK, new Intent().setData(photo("new.png", 300, 200, Color.BLUE)));
        crop(editor, shadowOf(editor).getNextStartedActivityForResult());

        assertSame(AppState.frameBitmap, shown(editor, Color.BLUE));
        // The square crop of the 300x200 blue photo is 200x200, which fits the screen and so keeps
        // its size.
        assertSize(200, 200, AppState.frameBitmap);
    }

    @Test
    public void editorFailedPickOrCropToastsTheReason() throws Exception {
        // The editor is built directly, with no photo handed over by the crop flow.
        GirlMainActivity editor = Robolectric.buildActivity(GirlMainActivity.class).setup().get();
        editor.onActivityResult(1, RESULT_OK, new Intent());
        assertEquals("Cannot Retrieve Selected Image", ShadowToast.getTextOfLatestToast());
        // Here the exception's own message becomes the toast, unlike MainActivity's generic text
        // for an error result that carries no exception.
        editor.onActivityResult(69, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new IOException("disk full")));
        assertEquals("disk full", ShadowToast.getTextOfLatestToast());
        // Neither failure starts another activity.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }
}
