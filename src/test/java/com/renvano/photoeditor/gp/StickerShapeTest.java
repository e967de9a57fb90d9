/*
 * Tests of the sticker's handles on a sticker added through the editor. They cover dragging with
 * limits checked per axis, square zoom and one-side stretch within size limits, rotation about the
 * centre, flip and close, freezing, and hiding every handle by tapping the photo. Before each test
 * the shared state is reset, the editor is opened and the first sticker is added. p is the
 * sticker's own layout params object, so the assertions read the very margins and sizes that the
 * handlers write. Touches go through the touch helper shared from AddStickerTest.
 */
package com.renvano.photoeditor.gp;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static com.renvano.photoeditor.gp.AddStickerTest.touch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.renvano.photoeditor.gp.act.GirlMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.graphics.ClipStickerView;

/**
 * Moving, resizing, rotating and flipping a sticker added the way a user adds one: 540 px square
 * in a 1080 px photo.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerShapeTest {
    ClipStickerView sticker;
    RelativeLayout.LayoutParams p;

    @Before
    public void addSticker() throws Exception {
        new AddStickerTest().reset();
        AddStickerTest.openEditor();
        sticker = AddStickerTest.add(0);
        // Idling runs the layout pass so getWidth reports the laid-out size checked below.
        shadowOf(Looper.getMainLooper()).idle();
        p = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        assertEquals(540, sticker.getWidth());
        assertEquals(1080, GirlMainActivity.stickerLayout.getWidth());
    }

    @Test
    public void dragMovesEachAxisOnlyWhileHalfStaysInside() {
        // dx and dy are the gap between the down point and the margins, so a move to 60 + dx is
        // meant to put leftMargin at 60; e.g. with leftMargin m the down at 100 gives dx = 100 -
        // m.
        int dx = 100 - p.leftMargin, dy = 100 - p.topMargin;
        touch(sticker.stickerImage, ACTION_DOWN, 100, 100);
        assertSame(sticker, GirlMainActivity.selectedStickerView);
        touch(sticker.stickerImage, ACTION_MOVE, 60 + dx, 35 + dy);
        assertEquals(60, p.leftMargin);
        assertEquals(35, p.topMargin);
        // x at 810 equals 1080 - 270 and is refused while y = 85 is taken, so the two axes are
        // checked one at a time.
        touch(sticker.stickerImage, ACTION_MOVE, 810 + dx, 85 + dy);   // left limit is below 1080 - 270
        assertEquals(60, p.leftMargin);
        assertEquals(85, p.topMargin);
        // -269 is taken because it is above -270 (half the width off the left), while -270 for the
        // top is refused and 85 stays.
        touch(sticker.stickerImage, ACTION_MOVE, -269 + dx, -270 + dy);   // above -270
        assertEquals(-269, p.leftMargin);
        assertEquals(85, p.topMargin);
    }

    @Test
    public void zoomKeepsItSquareBetweenASixthAndOneAndAHalfScreenWidths() {
        int left = p.leftMargin;
        touch(sticker.zoomButton, ACTION_DOWN, 200, 200);
        // The width follows 540 + 2 × (x - 200) from the down point: 540 + 2 × 80 = 700, and the
        // height is set equal while the left margin stays.
        touch(sticker.zoomButton, ACTION_MOVE, 280, 200);    // 700 wide, 540 high
        assertEquals(700, p.width);
        assertEquals(700, p.height);
        assertEquals(left, p.leftMargin);
        // 540 + 2 × 540 = 1620, exactly 1.5 × 1080, is refused, so the limit is strict and 700
        // stays.
        touch(sticker.zoomButton, ACTION_MOVE, 740, 200);    // 1620: not below 1080 * 1.5
        assertEquals(700, p.width);
        touch(sticker.zoomButton, ACTION_MOVE, 21, 200);     // 182: above 1080 / 6
        assertEquals(182, p.width);
        // 540 - 2 × 180 = 180, exactly 1080 / 6, is refused too, so the height stays 182.
        touch(sticker.zoomButton, ACTION_MOVE, 20, 200);     // 180
        assertEquals(182, p.height);
    }

    @Test
    public void rightAndBottomHandlesStretchOneSideAboutTheCentre() {
        int left = p.leftMargin, top = p.topMargin, height = sticker.getHeight();   // 520: the photo ends 20 px short
        touch(sticker.rightButton, ACTION_DOWN, 300, 100);
        touch(sticker.rightButton, ACTION_MOVE, 330, 100);
        // +30 gives 540 + 2 × 30 = 600, and the left margin moves 30 left so the centre stays put.
        assertEquals(600, p.width);
        assertEquals(left - 30, p.leftMargin);
        touch(sticker.rightButton, ACTION_MOVE, 839, 100);   // 1618 stays below 1080 * 1.5
        touch(sticker.rightButton, ACTION_MOVE, 840, 100);   // 1620 is too wide
        // 839 gives 540 + 2 × 539 = 1618, which is kept; 840 gives 1620, which is refused.
        assertEquals(1618, p.width);
        touch(sticker.bottomButton, ACTION_DOWN, 100, 300);
        touch(sticker.bottomButton, ACTION_MOVE, 100, 320);
        // A bottom drag of +20 adds 40 to the height and moves the top up 20, and the width set by
        // the right handle is untouched.
        assertEquals(height + 40, p.height);
        assertEquals(top - 20, p.topMargin);
        assertEquals(1618, p.width);
    }

    @Test
    public void rotateHandleTurnsAboutTheCentreWithinAFullTurn() {
        int[] at = new int[2];
        GirlMainActivity.stickerLayout.getLocationOnScreen(at);
        // The centre in screen coordinates is the layout's screen position plus the margins plus
        // half the size; the rotate touches are placed around it.
        int cx = at[0] + p.leftMargin + sticker.getWidth() / 2, cy = at[1] + p.topMargin + sticker.getHeight() / 2;
        touch(sticker.rotateButton, ACTION_DOWN, cx + 50, cy);   // right of the centre
        touch(sticker.rotateButton, ACTION_MOVE, cx, cy + 50);   // below: a quarter turn clockwise
        // From right of the centre to below it is +90° in screen coordinates, where y grows
        // downward.
        assertEquals(90f, sticker.getRotation(), 0f);
        touch(sticker.rotateButton, ACTION_DOWN, cx + 50, cy);
        touch(sticker.rotateButton, ACTION_MOVE, cx, cy - 50);   // above: 270 more, back to 0
        // From right to above adds 270°, and 90 + 270 = 360 is kept within a full turn as 0.
        assertEquals(0f, sticker.getRotation(), 0f);
    }

    @Test
    public void flipMirrorsTheImageAndBackAndCloseRemovesIt() {
        sticker.flipButton.performClick();
        assertEquals(-1f, sticker.stickerImage.getScaleX(), 0f);
        // Only the image is mirrored; the flip button keeps its scale.
        assertEquals(1f, sticker.flipButton.getScaleX(), 0f);
        sticker.flipButton.performClick();
        assertEquals(1f, sticker.stickerImage.getScaleX(), 0f);
        sticker.closeButton.performClick();
        // Close removes the only sticker, leaving the layout empty.
        assertEquals(0, GirlMainActivity.stickerLayout.getChildCount());
    }

    @Test
    public void frozenStickerIgnoresEveryHandle() {
        sticker.setFreeze(true);
        int left = p.leftMargin, top = p.topMargin;
        for (View handle : new View[]{sticker.stickerImage, sticker.zoomButton, sticker.rightButton, sticker.bottomButton, sticker.rotateButton}) {
            touch(handle, ACTION_DOWN, 100, 100);
            touch(handle, ACTION_MOVE, 150, 170);
        }
        sticker.flipButton.performClick();
        sticker.closeButton.performClick();
        // After every handle was touched, the margins, size, rotation and mirroring are all
        // unchanged, and the sticker is still in the layout.
        assertArrayEquals(new int[]{left, top, 540, 540}, new int[]{p.leftMargin, p.topMargin, p.width, p.height});
        assertEquals(0f, sticker.getRotation(), 0f);
        assertEquals(1f, sticker.stickerImage.getScaleX(), 0f);
        assertSame(GirlMainActivity.stickerLayout, sticker.getParent());
        assertNull(GirlMainActivity.selectedStickerView);
        sticker.setFreeze(false);                               // the frozen tap did not count
        sticker.flipButton.performClick();
        // After unfreezing, a single click mirrors the image, so the frozen click left no pending
        // toggle.
        assertEquals(-1f, sticker.stickerImage.getScaleX(), 0f);
    }

    @Test
    public void tapOnThePhotoHidesEveryStickersHandles() throws Exception {
        // A second sticker is added so hiding is checked on more than one sticker.
        ClipStickerView other = AddStickerTest.add(1);
        GirlMainActivity.stickerLayout.performClick();
        for (ClipStickerView s : new ClipStickerView[]{sticker, other}) {
            for (View handle : new View[]{s.closeButton, s.rotateButton, s.zoomButton, s.flipButton,
                    s.rightButton, s.bottomButton, s.outRingButton}) {
                assertEquals(View.GONE, handle.getVisibility());
            }
        }
    }
}
