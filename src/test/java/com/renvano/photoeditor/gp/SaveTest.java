/*
 * Exercises the editor's save, storage-permission and leave flows under Robolectric. setUp serves
 * screens, resets ads, sets currentMode to 0 and puts a 40x40 red frame bitmap in AppState, so
 * that a saved picture can be checked by colour. open grants or denies write storage and then
 * builds GirlMainActivity. click taps a view, runs the looper and returns the newest dialog.
 * folder is the directory named after the app on external storage, where saves land. The
 * interstitial flag, together with a loaded ad, decides whether leaving waits for the looper.
 */
package com.renvano.photoeditor.gp;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.os.*;
import android.view.View;
import android.widget.GridView;

import com.renvano.photoeditor.gp.act.GirlMainActivity;
import com.renvano.photoeditor.gp.act.MainActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.time.Duration;

import ads.AdManager;
import app.graphics.ClipStickerView;
import app.sticker.data.AppState;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    /**
     * Built anew by open in each test.
     */
    GirlMainActivity editor;

    @Before
    public void setUp() throws Exception {
        Screens.serve();
        Screens.resetAds();
        GirlMainActivity.currentMode = 0;
        AppState.frameBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A solid red frame lets the save test find red in the saved pixels.
        AppState.frameBitmap.eraseColor(Color.RED);
    }

    void open(boolean storage) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Set before the activity is built, so it sees the chosen permission state from its start.
        if (storage) app.grantPermissions(WRITE_EXTERNAL_STORAGE); else app.denyPermissions(WRITE_EXTERNAL_STORAGE);
        editor = Robolectric.buildActivity(GirlMainActivity.class).setup().get();
    }

    Dialog click(int id) {
        editor.findViewById(id).performClick();
        // The idle lets posted work put up its dialog before the newest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    File folder() {
        return new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesThePictureAreaAndOpensSavedImages() throws Exception {
        open(true);
        click(R.id.llSticker);
        // The sticker list appears only after loading, so the test waits for a view with id img.
        assertTrue(Screens.await(() -> editor.findViewById(R.id.img) != null));
        click(R.id.img);
        // Each of up to 200 rounds sleeps 20 ms, giving other threads real time, then idles the
        // looper so their posted results run, until a sticker is added.
        for (int i = 0; i < 200 && GirlMainActivity.stickerLayout.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ClipStickerView sticker = (ClipStickerView) GirlMainActivity.stickerLayout.getChildAt(0);
        // The close button shows before saving, and it must be gone afterwards, as checked after
        // Yes.
        assertEquals(View.VISIBLE, sticker.closeButton.getVisibility());

        Dialog sheet = click(R.id.imgButtonImage);
        // The Yes button has to be visible on screen, not merely present in the layout.
        assertTrue(sheet.findViewById(R.id.yes).getGlobalVisibleRect(new Rect()));
        sheet.findViewById(R.id.yes).performClick();
        assertEquals(View.GONE, sticker.closeButton.getVisibility());
        File[] saved = folder().listFiles();
        // The name is Birthday, then eight digits, an underscore, six digits and .jpg.
        assertTrue(saved[0].getName().matches("Birthday\\d{8}_\\d{6}\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(editor.screenWidth, picture.getWidth());
        // The picture is as wide as the screen, and the point three quarters across and down is
        // red, coming from the frame bitmap.
        assertEquals(Color.RED, picture.getPixel(picture.getWidth() * 3 / 4, picture.getHeight() * 3 / 4));
        assertEquals("Download Completed at " + folder() + "/", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        // Nothing starts straight after saving. After one second of looper time the saved-images
        // screen opens and lists the single file.
        assertNull(shadowOf(editor).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        MySaveActivity savedImages = Screens.next(editor);
        assertEquals(1, ((GridView) savedImages.findViewById(R.id.gallery_grid)).getCount());
    }

    @Test
    public void withoutStorageSaveAsksAndDenialExplains() {
        open(false);
        Dialog sheet = click(R.id.imgButtonImage);
        sheet.findViewById(R.id.yes).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        // The write permission is asked with request code 1, and nothing is written while the
        // request is pending.
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertFalse(folder().exists());

        // A grant (0) shows no alert. A denial (-1) shows "Permission alert", whose positive
        // button asks again.
        editor.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{0});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        editor.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{-1});
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission alert", shadowOf(alert).getTitle());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(asked, shadowOf(editor).getLastRequestedPermission());

        // The save sheet stays open through the whole permission round, until Cancel closes it.
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.bt_cancel).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void backWithNoPanelAsksBeforeLeaving() throws Exception {
        open(true);
        editor.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // No closes the exit dialog and starts nothing.
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());

        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        MainActivity main = Screens.next(editor);
        assertNotNull(main.findViewById(R.id.MainContainer));
    }

    @Test
    public void backClosesAnOpenPanelAddGoesToMainAndYesWaitsForTheAd() {
        open(true);
        // Each pair is a panel's opener and the panel it shows. Back must hide the panel without
        // putting up the exit dialog.
        int[][] panels = {{R.id.llSticker, R.id.stickers_layout},
                {R.id.llStickerOpacity, R.id.fragment_Blur}, {R.id.llStickerColor, R.id.ll_re_color}};
        for (int[] panel : panels) {
            click(panel[0]);
            assertEquals(View.VISIBLE, editor.findViewById(panel[1]).getVisibility());
            editor.onBackPressed();
            assertEquals(View.GONE, editor.findViewById(panel[1]).getVisibility());
            // No dialog has been shown so far in this test, so null here means back closed the
            // panel instead of asking.
            assertNull(ShadowDialog.getLatestDialog());
        }
        click(R.id.imgButtonAdd);
        assertEquals(MainActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        AppState.showInterstitial = true;
        // With the flag set and an interstitial loaded, Yes must wait for the looper before it
        // starts the main screen.
        AdManager.getInstance().loadInterstitialAd(editor);
        shadowOf(Looper.getMainLooper()).idle();
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertNull(shadowOf(editor).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP means an existing main screen is reused, and the screens above
        // it are closed.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
