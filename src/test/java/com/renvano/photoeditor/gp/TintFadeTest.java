/*
 * Tests of the editor's colour and opacity panels, which act on the selected sticker, and of the
 * bottom buttons that switch panels. Each test resets state, opens the editor and adds the first
 * sticker through the AddStickerTest helpers. select() taps the sticker image with a down and then
 * an up so it becomes the selected sticker. Swatches, the seek bar and panel buttons are driven by
 * clicks and setProgress, so the editor's own listeners run.
 */
package com.renvano.photoeditor.gp;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static com.renvano.photoeditor.gp.AddStickerTest.touch;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvano.photoeditor.gp.act.GirlMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.graphics.ClipStickerView;

@RunWith(RobolectricTestRunner.class)
public class TintFadeTest {
    GirlMainActivity editor;
    ClipStickerView sticker;

    @Before
    public void addSticker() throws Exception {
        new AddStickerTest().reset();
        editor = AddStickerTest.openEditor();
        sticker = AddStickerTest.add(0);
    }

    void select() {
        touch(sticker.stickerImage, ACTION_DOWN, 10, 10);
        touch(sticker.stickerImage, ACTION_UP, 10, 10);
    }

    @Test
    public void swatchTintsTheSelectedSticker() {
        editor.findViewById(R.id.llStickerColor).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_re_color).getVisibility());
        List<View> swatches = new ArrayList<>();
        // The swatches are gathered from the recycler by id; one per entry of the rainbow array,
        // each with that entry as its background colour.
        AddStickerTest.collect(GirlMainActivity.colorRecycler, R.id.color_swatch, swatches);
        int[] rainbow = editor.getResources().getIntArray(R.array.rainbownew);
        assertEquals(rainbow.length, swatches.size());
        assertEquals(rainbow[2], ((ColorDrawable) swatches.get(2).getBackground()).getColor());

        swatches.get(2).performClick();                         // nothing selected yet
        // No colour filter: a swatch click with no selection leaves the sticker untinted.
        assertNull(sticker.stickerImage.getDrawable().getColorFilter());
        sticker.setImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));   // untinted: kept as it is
        // A white multiply leaves each colour channel as it was.
        assertEquals(Color.WHITE, ((LightingColorFilter) sticker.stickerImage.getDrawable().getColorFilter()).getColorMultiply());
        select();
        swatches.get(2).performClick();
        LightingColorFilter tint = (LightingColorFilter) sticker.stickerImage.getDrawable().getColorFilter();
        // Once selected, the swatch colour becomes the filter's multiply colour and is also stored
        // as the image's tag.
        assertEquals(rainbow[2], tint.getColorMultiply());
        assertEquals(rainbow[2], sticker.stickerImage.getTag());
    }

    @Test
    public void seekBarShowsItsValueAndFadesTheSelectedSticker() {
        editor.findViewById(R.id.llStickerOpacity).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.fragment_Blur).getVisibility());
        SeekBar seek = editor.findViewById(R.id.seekbar);
        TextView value = editor.findViewById(R.id.txtProgressValue);

        seek.setProgress(30);                                   // nothing selected yet
        assertEquals("30", value.getText().toString());
        // Without a selection the image alpha keeps its value from the add, 255.
        assertEquals(255f, sticker.stickerImage.getAlpha(), 0f);
        select();
        seek.setProgress(45);
        assertEquals("45", value.getText().toString());
        // Progress 45 becomes an alpha of 45 / 100 = 0.45, which is also stored in the sticker's
        // opacity field.
        assertEquals(0.45f, sticker.stickerImage.getAlpha(), 1e-6f);
        assertEquals(0.45f, sticker.opacity, 1e-6f);
    }

    @Test
    public void panelButtonsToggleTheirPanelAndHideTheOthers() {
        int[] buttons = {R.id.llSticker, R.id.llStickerColor, R.id.llStickerOpacity, R.id.llStickerOpacity, R.id.llSticker};
        // Each button sets its mode: 15 stickers, 17 colour, 16 fade; the second fade click keeps
        // 16 but closes the fade panel, as the "000" row shows.
        int[] modes = {15, 17, 16, 16, 15};
        String[] shown = {"100", "010", "001", "000", "100"};   // sticker, colour, fade panel
        int[] panels = {R.id.stickers_layout, R.id.ll_re_color, R.id.fragment_Blur};
        for (int i = 0; i < buttons.length; i++) {
            editor.findViewById(buttons[i]).performClick();     // the sticker panel closed on the add
            // currentMode is static on the editor class, so it is read without the instance.
            assertEquals(modes[i], GirlMainActivity.currentMode);
            for (int k = 0; k < 3; k++) {
                assertEquals(shown[i].charAt(k) == '1' ? View.VISIBLE : View.GONE,
                        editor.findViewById(panels[k]).getVisibility());
            }
        }
    }
}
