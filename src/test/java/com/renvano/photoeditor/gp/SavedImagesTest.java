/*
 * Tests the saved-images grid and its single-image viewer under Robolectric. PNG files are written
 * into the folder named after the app on external storage, with their modified times set by hand.
 * The grid must list image files newest first, leave out a text file, open the viewer on a tap,
 * delete only after a confirm dialog and show its label once nothing is left. The viewer must
 * share the file through each app button, and close with a toast when the uri extra is missing or
 * empty.
 */
package com.renvano.photoeditor.gp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.List;
import java.util.Set;

import app.sticker.data.AppState;

@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest {
    /**
     * Set by open, and read by every helper below.
     */
    MySaveActivity screen;
    GridView grid;

    @Before
    public void setUp() {
        Screens.resetAds();
    }

    /**
     * Writes a 30x20 PNG whatever the extension, so the .jpg names hold PNG data too. modified, in
     * milliseconds, is the time the grid sorts by.
     */
    static File save(String name, long modified) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
        return file;
    }

    void open() {
        screen = Robolectric.buildActivity(MySaveActivity.class).setup().get();
        grid = screen.findViewById(R.id.gallery_grid);
        // Gives the grid 100 ms of looper time to fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void delete(int cell, int button) {
        // Taps the delete button inside the given cell, then the dialog button with the given id,
        // yes or no.
        grid.getChildAt(cell).findViewById(R.id.imgDeletePoster).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    int label() {
        return screen.findViewById(R.id.txt_nopics).getVisibility();
    }

    @Test
    public void gridListsNewestFirstAndATapOpensTheViewer() throws Exception {
        // Times of 3, 2, 1 and 1 million ms put b and c first, leave a and d tied, and notes.txt,
        // though newest, is not an image: four cells.
        File a = save("a.jpg", 1_000_000), b = save("b.png", 3_000_000), c = save("c.jpeg", 2_000_000);
        File d = save("d.jpg", 1_000_000);                      // saved in the same second as a
        save("notes.txt", 4_000_000);
        open();
        assertEquals(List.of(Uri.fromFile(b), Uri.fromFile(c)), screen.imageUris.subList(0, 2));
        // Tied times have no fixed order, so a and d are compared as a set.
        assertEquals(Set.of(Uri.fromFile(a), Uri.fromFile(d)), Set.copyOf(screen.imageUris.subList(2, 4)));
        assertEquals(4, grid.getCount());
        assertEquals(View.GONE, label());
        ImageView thumb = grid.getChildAt(0).findViewById(R.id.image);
        // The thumbnail isn't there at once, so the test waits for its drawable.
        assertTrue(Screens.await(() -> thumb.getDrawable() != null));

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        SaveImageView viewer = Screens.next(screen);
        assertEquals(b.getPath(), viewer.getIntent().getStringExtra("uri"));
        // 30 is the width the PNGs were written with, so the viewer shows the real image.
        assertEquals(30, ((BitmapDrawable) viewer.outputImage.getDrawable()).getBitmap().getWidth());

        // With the interstitial flag on, the tap starts nothing until a second of looper time has
        // passed.
        AppState.showInterstitial = true;
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertNull(shadowOf(screen).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(c.getPath(), shadowOf(screen).getNextStartedActivity().getStringExtra("uri"));
    }

    @Test
    public void deleteAsksRemovesAndTheLabelShowsWhenNoneAreLeft() throws Exception {
        open();
        // No files yet, so the label shows.
        assertEquals(View.VISIBLE, label());
        File a = save("a.jpg", 1_000_000), b = save("b.jpg", 2_000_000);
        open();
        assertEquals(View.GONE, label());
        // No leaves the file in place. Yes deletes it, shrinks the grid by one and toasts the
        // delete string.
        delete(0, R.id.no);
        assertTrue(b.exists());
        delete(0, R.id.yes);
        assertFalse(b.exists());
        assertEquals(1, grid.getCount());
        assertEquals(screen.getString(R.string.delete), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, label());
        delete(0, R.id.yes);
        assertFalse(a.exists());
        assertEquals(View.VISIBLE, label());

        File c = save("c.jpg", 1_000_000);
        open();
        // Deleting the file outside the screen makes the yes path fail: the error toast shows, and
        // the cell stays.
        c.delete();
        delete(0, R.id.yes);
        assertEquals(screen.getString(R.string.del_error_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getCount());
    }

    @Test
    public void viewerSharesToEachAppAndClosesWithoutAnImage() throws Exception {
        File b = save("b.png", 1_000_000);
        Intent show = new Intent(RuntimeEnvironment.getApplication(), SaveImageView.class).putExtra("uri", b.getPath());
        SaveImageView viewer = Robolectric.buildActivity(SaveImageView.class, show).setup().get();
        int[] buttons = {R.id.Llwhtsup, R.id.Llfb, R.id.Llinsta, R.id.Lltwiter, R.id.Llmessenger, R.id.Llshare};
        // Paired with the buttons by index: the package each one targets, and null for the general
        // share.
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.twitter.android",
                "com.facebook.orca", null};
        Screens.assertSharesEach(viewer, buttons, apps, b);

        // With no uri extra, or an empty one, the viewer toasts the app name and finishes.
        for (Intent bad : new Intent[]{new Intent(), new Intent().putExtra("uri", "")}) {
            Activity closed = Robolectric.buildActivity(SaveImageView.class, bad).setup().get();
            assertEquals(closed.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
            assertTrue(closed.isFinishing());
        }
    }
}
