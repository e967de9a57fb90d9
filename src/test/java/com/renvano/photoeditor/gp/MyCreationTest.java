/*
 * Checks the creations grid and its preview screen under Robolectric, using PNG files written into
 * GirlPhotoEditor/Gallery on external storage. Each screen is built with a FileName extra and
 * given 100 ms of looper time. The tests then check the grid layout, what taps start, the empty
 * state and where each way out leads. setUp clears the interstitial flag, and every tap is then
 * expected to start its screen at once.
 */
package com.renvano.photoeditor.gp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.*;
import android.view.View;

import com.renvano.photoeditor.gp.act.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.*;
import java.time.Duration;
import java.util.*;

import app.sticker.data.AppState;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    /**
     * The folder the grid lists. It isn't created here, so a test that never saves sees it
     * missing.
     */
    File gallery;

    @Before
    public void setUp() {
        AppState.showInterstitial = false;
        gallery = new File(Environment.getExternalStorageDirectory(), "GirlPhotoEditor/Gallery");
    }

    File save(String name) throws Exception {
        // mkdirs does nothing when the folder already exists, so save can be called any number of
        // times.
        gallery.mkdirs();
        File file = new File(gallery, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank 30x20 PNG is enough to give the screens a decodable image.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static <T extends Activity> T open(Class<T> type, String fileName) {
        T screen = Robolectric.buildActivity(type, new Intent().putExtra("FileName", fileName)).setup().get();
        // Posted work gets 100 ms of looper time before the screen is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    /**
     * Asserts that the screen finished and that its next recorded start is the main screen.
     */
    static void leftToMain(Activity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * NATIVE graphics gives the views real bounds and bitmaps, which the cell-position and
     * drawable asserts read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gridShowsTheGalleryInThreeColumnsAndATapPreviews() throws Exception {
        Set<String> names = Set.of("p1.png", "p2.png", "p3.png", "p4.png");
        // Set.of has no fixed order, so the tests compare only the set of file names, not which
        // cell holds which file.
        for (String name : names) save(name);
        MyCreationActivity screen = open(MyCreationActivity.class, null);
        assertEquals(View.GONE, screen.noDataLayout.getVisibility());
        assertFalse(MyCreationActivity.loadingDialog.isShowing());
        Rect[] cells = new Rect[4];
        for (int i = 0; i < 4; i++) {
            cells[i] = new Rect();
            // Each cell is found by its tag, which is its position as a string.
            assertTrue(screen.recyclerView.findViewWithTag("" + i).getGlobalVisibleRect(cells[i]));
        }
        // Cells 0, 1 and 2 sit left to right on one row, and cell 3 starts the next row under cell
        // 0: three columns.
        assertTrue(cells[0].right <= cells[1].left && cells[1].right <= cells[2].left);
        assertEquals(cells[0].top, cells[2].top);
        assertTrue(cells[3].top >= cells[0].bottom && cells[3].left == cells[0].left);

        Set<String> tapped = new HashSet<>();
        // Cells 3 to 1 are tapped only to read their starts. Cell 0 comes last, so its preview
        // screen can be kept and checked.
        for (int i = 3; i > 0; i--) {
            screen.recyclerView.findViewWithTag("" + i).performClick();
            tapped.add(shadowOf(screen).getNextStartedActivity().getStringExtra("FileName"));
        }
        screen.recyclerView.findViewWithTag("0").performClick();
        PreviewActivity preview = Screens.next(screen);
        tapped.add(preview.getIntent().getStringExtra("FileName"));
        assertEquals(names, tapped);
        assertNotNull(preview.galleryImageView.getDrawable());
    }

    @Test
    public void missingOrEmptyGalleryShowsNoDataAndEveryWayOutGoesToMain() {
        // First with no folder at all, then with an empty one. Both must show the no-data layout.
        assertEquals(View.VISIBLE, open(MyCreationActivity.class, null).noDataLayout.getVisibility());
        gallery.mkdirs();
        assertEquals(View.VISIBLE, open(MyCreationActivity.class, null).noDataLayout.getVisibility());
        // 0 stands for the back key. The other ids are the three views whose click must lead to
        // the main screen.
        for (int id : new int[]{R.id.imgButtonAdd, R.id.imgButtonImage, R.id.LL_NoDataFound, 0}) {
            MyCreationActivity screen = open(MyCreationActivity.class, null);
            if (id == 0) screen.onBackPressed(); else screen.findViewById(id).performClick();
            leftToMain(screen);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void previewSendsTheFileThroughDoneAndEachShareButton() throws Exception {
        File file = save("p1.png");
        PreviewActivity preview = open(PreviewActivity.class, "p1.png");
        int[] buttons = {R.id.LL_Done, R.id.imgWhatsup, R.id.imgfacebook, R.id.imgInsta, R.id.imgmessenger, R.id.imgMoreApp};
        // Paired with the buttons by index: each share button with the package it targets, and
        // null where no package is set.
        String[] apps = {null, "com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.facebook.orca", null};
        Screens.assertSharesEach(preview, buttons, apps, file);
        preview.onBackPressed();
        leftToMain(preview);
        // A file that doesn't exist leaves the preview without a drawable, and the screen still
        // opens.
        assertNull(open(PreviewActivity.class, "gone.png").galleryImageView.getDrawable());
    }
}
