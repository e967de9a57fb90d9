/*
 * Robolectric tests for adding stickers. Each test goes through openEditor, which gives the editor
 * a 320x320 photo, opens its sticker panel and polls until page 0 has thumbnails and no loading
 * animation. Helpers then tap a thumbnail (add) and step the main looper until the photo layout
 * gains a child, or send raw touches to a sticker (touch). The editor keeps its id counter,
 * selection and mode in static fields, which outlive each built activity, so they are cleared
 * before every test.
 */
package com.renvano.photoeditor.gp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renvano.photoeditor.gp.act.GirlMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.graphics.ClipStickerView;
import app.sticker.data.AppState;

@RunWith(RobolectricTestRunner.class)
public class AddStickerTest {
    /**
     * These are shared by the static helpers: openEditor fills both, and add reads thumbs.
     */
    static GirlMainActivity editor;
    static List<View> thumbs = new ArrayList<>();

    /**
     * stickerId starts at 0, so the first sticker added in each test gets id 1.
     */
    @Before
    public void reset() {
        GirlMainActivity.stickerId = 0;
        GirlMainActivity.selectedStickerView = null;
        GirlMainActivity.currentMode = 0;
    }

    /** Opens the editor and its sticker panel, and waits for the first page's thumbnails. */
    static GirlMainActivity openEditor() throws Exception {
        Screens.serve();
        // Set before the activity is built, because the editor takes its photo from AppState.
        AppState.frameBitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        editor = Robolectric.buildActivity(GirlMainActivity.class).setup().get();
        editor.findViewById(R.id.llSticker).performClick();
        // Only the pager's first child is searched. An empty busy list passes allMatch, so the
        // wait ends once any thumbnail exists and every lottie view found is GONE.
        assertTrue(Screens.await(() -> {
            List<View> busy = new ArrayList<>();
            // Cleared on each poll so that thumbs holds only the latest scan.
            thumbs.clear();
            collect(editor.viewPager.getChildAt(0), R.id.img, thumbs);
            collect(editor.viewPager.getChildAt(0), R.id.lottie, busy);
            return !thumbs.isEmpty() && busy.stream().allMatch(v -> v.getVisibility() == View.GONE);
        }));
        return editor;
    }

    /** Taps thumbnail i; the download runs, then its result, then the loader task 500 ms later. */
    static ClipStickerView add(int i) throws Exception {
        RelativeLayout photo = GirlMainActivity.stickerLayout;
        // The new sticker is read at index before, that is, just after the children that existed
        // before the tap.
        int before = photo.getChildCount();
        thumbs.get(i).performClick();
        assertTrue(Screens.await(() -> {
            // Each poll moves the main looper on by 100 ms of virtual time, so the loader task
            // posted 500 ms later runs within a few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return photo.getChildCount() > before;
        }));
        return (ClipStickerView) photo.getChildAt(before);
    }

    /**
     * Depth-first search that collects every view with the id, including the root itself; a null
     * root adds nothing.
     */
    static void collect(View view, int id, List<View> out) {
        if (view != null && view.getId() == id) out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
    }

    static void touch(View view, int action, float rawX, float rawY) {
        // Down time and event time are 0 and meta state is 0. The event is recycled after dispatch
        // because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tappedThumbnailIsDownloadedAndAddedToThePhoto() throws Exception {
        openEditor();
        thumbs.get(0).performClick();
        // The tap hides the sticker panel and shows a progress dialog at once, before any download
        // has finished.
        assertEquals(View.GONE, GirlMainActivity.stickersLayout.getVisibility());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(Screens.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return GirlMainActivity.stickerLayout.getChildCount() == 1;
        }));
        ClipStickerView sticker = (ClipStickerView) GirlMainActivity.stickerLayout.getChildAt(0);
        // Because reset set stickerId to 0, this first sticker has id 1.
        assertEquals(1, sticker.getId());
        // Runs the remaining posted tasks, so the bounds and the dialog state checked below are
        // final.
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayout photo = GirlMainActivity.stickerLayout;
        assertTrue("sticker lands on the photo", sticker.getLeft() >= 0 && sticker.getTop() >= 0
                && sticker.getRight() <= photo.getWidth() && sticker.getBottom() <= photo.getHeight());
        assertFalse(progress.isShowing());
        // The download is expected to be saved as tempImg.png under Share Images/sent in external
        // storage, byte for byte equal to the served file.
        File saved = new File(Environment.getExternalStorageDirectory(), "Share Images/sent/tempImg.png");
        assertArrayEquals(Files.readAllBytes(new File("stubs/sample/stickers/Hair/hair_1.png").toPath()),
                Files.readAllBytes(saved.toPath()));
        // "nam" can't be loaded, so the sticker shows the loading image: the downloaded file.
        assertSame(GirlMainActivity.imageOptions.imageOnLoading, sticker.stickerImage.getDrawable());
        assertEquals(64, ((android.graphics.drawable.BitmapDrawable) sticker.stickerImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void eachAddTakesTheNextIdAndATapSelectsAndBringsToFront() throws Exception {
        openEditor();
        ClipStickerView first = add(0);
        ClipStickerView second = add(1);
        assertEquals(1, first.getId());
        assertEquals(2, second.getId());
        // second was added last, so it sits on top at index 1.
        assertEquals(1, GirlMainActivity.stickerLayout.indexOfChild(second));

        // A down and up at (10, 10) on first's image selects it and moves it to the end of the
        // child list, index 1. Only the selected sticker shows its zoom button.
        touch(first.stickerImage, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first.stickerImage, MotionEvent.ACTION_UP, 10, 10);
        assertSame(first, GirlMainActivity.selectedStickerView);
        assertEquals(1, GirlMainActivity.stickerLayout.indexOfChild(first));
        assertEquals(View.VISIBLE, first.zoomButton.getVisibility());
        assertEquals(View.GONE, second.zoomButton.getVisibility());
    }
}
