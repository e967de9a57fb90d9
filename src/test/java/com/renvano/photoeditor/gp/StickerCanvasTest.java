/*
 * Robolectric tests of the sticker view in the editor layout, run with native graphics so drawn
 * pixels can be read back. They cover where stickers are fitted, which sticker a touch selects,
 * how drags, two-finger gestures and the resize icon move it, and what the flip and delete icons
 * and the lock do. Helpers build a 400x300 view holding the given stickers, render it to a bitmap,
 * and send single- or two-finger MotionEvents through dispatchTouchEvent so the view's own touch
 * handling runs. Positions are checked by mapping a sticker's corners (0,0) and (w,h) through its
 * matrix.
 */
package com.renvano.photoeditor.gp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;

import com.renvano.photoeditor.gp.stickerView.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.graphics.DrawableWrapper;
import app.graphics.Transform;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCanvasTest {

    /** The editor layout's sticker view holding the given stickers, laid out at 400x300. */
    private static StickerView editor(Transform... stickers) {
        // A plain Activity hosts the editor layout; idling the main looper runs any work posted
        // during inflation before the view is used.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fragment_next);
        shadowOf(Looper.getMainLooper()).idle();
        StickerView view = activity.findViewById(R.id.sticker_view);
        // Adding straight to the public list puts entries in as given, including null, which the
        // first test relies on.
        for (Transform sticker : stickers) view.stickers.add(sticker);
        // Every expected coordinate below assumes this 400x300 size; a later layout call with
        // another size refits the stickers.
        view.layout(0, 0, 400, 300);
        return view;
    }

    private static DrawableWrapper sticker(int size, int color) {
        // setSize gives the shape an intrinsic size of size by size, so the wrapped sticker's
        // width and height both equal size.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setSize(size, size);
        return new DrawableWrapper(shape);
    }

    private static Bitmap draw(StickerView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean touch(StickerView view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        // The event is recycled only after dispatch has returned, since the view is done with it
        // by then.
        event.recycle();
        return handled;
    }

    private static void tap(StickerView view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A two-finger event; the first finger at (x0, y0), the second at (x1, y1). */
    private static void fingers(StickerView view, int action, float x0, float y0, float x1, float y1) {
        // Pointer ids 0 and 1 let the view tell the two fingers apart across events.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] at = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[i][0];
            coords[i].y = at[i][1];
        }
        // Pointer count is 2; meta and button state are 0, x and y precision 1, and the rest 0;
        // for POINTER_DOWN and POINTER_UP the caller shifts the pointer index into the action.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Where the sticker's corners (0,0) and (w,h) land on the view. */
    private static float[] corners(Transform sticker) {
        float[] points = {0, 0, sticker.getWidth(), sticker.getHeight()};
        // mapPoints overwrites the array in place with the mapped coordinates.
        sticker.matrix.mapPoints(points);
        return points;
    }

    @Test
    public void editorStickerViewDrawsSelectsTheTopStickerAndDragsIt() {
        DrawableWrapper red = sticker(100, Color.RED);
        DrawableWrapper blue = sticker(60, Color.BLUE);
        StickerView view = editor(red, null, blue);             // a null entry is skipped
        // both fitted to half the shorter side (150 px), centred
        assertArrayEquals(new float[]{125, 75, 275, 225}, corners(red), 0.01f);
        assertArrayEquals(new float[]{125, 75, 275, 225}, corners(blue), 0.01f);
        Bitmap before = draw(view);
        // Blue was added last and is drawn over red; the shorter side is 300, so red is scaled 1.5
        // and blue 2.5 to reach 150 px, and both share the centre (200,150).
        assertEquals(Color.BLUE, before.getPixel(200, 150));
        // (295,70) lies just outside the top-right corner (275,75), where an icon would go; a
        // transparent pixel there shows that none is drawn before selection.
        assertEquals(0, before.getPixel(295, 70));              // no icons yet

        // Both stickers contain the centre, and the one picked is blue, the last in the list, so
        // hit testing favours the topmost.
        assertTrue(touch(view, MotionEvent.ACTION_DOWN, 200, 150));
        assertSame(blue, view.handlingSticker);
        touch(view, MotionEvent.ACTION_MOVE, 230, 170);
        touch(view, MotionEvent.ACTION_UP, 230, 170);
        // The drag of (30,20) shifts blue's corners by exactly that amount, and red does not move.
        assertArrayEquals(new float[]{155, 95, 305, 245}, corners(blue), 0.01f);
        assertArrayEquals(new float[]{125, 75, 275, 225}, corners(red), 0.01f);

        Bitmap after = draw(view);
        // (140,200) is now inside red only, while (250,200) is inside both and shows blue on top.
        assertEquals(Color.RED, after.getPixel(140, 200));
        assertEquals(Color.BLUE, after.getPixel(250, 200));
        assertTrue(Color.alpha(after.getPixel(325, 90)) > 0);  // flip icon at the top-right corner
        // The delete, flip and resize icons sit on blue's top-left (155,95), top-right (305,95)
        // and bottom-right (305,245) corners.
        assertArrayEquals(new float[]{155, 95, 305, 95, 305, 245},
                new float[]{view.deleteIcon.offsetX, view.deleteIcon.offsetY, view.flipIcon.offsetX,
                        view.flipIcon.offsetY, view.resizeIcon.offsetX, view.resizeIcon.offsetY}, 0.01f);

        touch(view, MotionEvent.ACTION_DOWN, 20, 20);           // nothing there: deselects
        assertNull(view.handlingSticker);
    }

    @Test
    public void twoFingersAndResizeIconScaleAndTurnAboutTheirCentresAndResizeRefits() {
        DrawableWrapper red = sticker(100, Color.RED);
        StickerView view = editor(red);
        touch(view, MotionEvent.ACTION_DOWN, 170, 150);
        // a second finger off the sticker keeps dragging
        fingers(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 170, 150, 390, 290);
        // The second finger is outside the sticker, so the gesture stays a drag.
        assertEquals(StickerView.TouchMode.DRAG, view.mode);
        // A fresh down starts a new gesture from the same point.
        touch(view, MotionEvent.ACTION_DOWN, 170, 150);
        fingers(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 170, 150, 230, 150);
        // This time both fingers fall on the sticker, which switches to two-finger zoom.
        assertEquals(StickerView.TouchMode.ZOOM_WITH_TWO_FINGER, view.mode);
        // 60 px apart → 90 px apart, turned by 90°, about the midpoint (200,150)
        fingers(view, MotionEvent.ACTION_MOVE, 200, 105, 200, 195);
        // Trace: corner (125,75) is (-75,-75) from the centre; scaled 1.5 it becomes
        // (-112.5,-112.5), and turned 90° clockwise in screen coordinates (x,y→-y,x) it becomes
        // (112.5,-112.5), which lands at (312.5,37.5).
        assertArrayEquals(new float[]{312.5f, 37.5f, 87.5f, 262.5f}, corners(red), 0.01f);
        fingers(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 105, 200, 195);
        fingers(view, MotionEvent.ACTION_MOVE, 0, 0, 10, 10);  // gesture over
        assertArrayEquals(new float[]{312.5f, 37.5f, 87.5f, 262.5f}, corners(red), 0.01f);
        touch(view, MotionEvent.ACTION_UP, 0, 0);

        view.layout(0, 0, 200, 500);                            // refit: width is now the shorter side
        // At 200x500 the shorter side is 200, so the sticker is refitted to a 100 px square
        // centred at (100,250), and the gesture's scale and turn are dropped.
        assertArrayEquals(new float[]{50, 200, 150, 300}, corners(red), 0.01f);

        // Back at 400x300 the refit gives (125,75)-(275,225) again, so once drawn the resize icon
        // sits on the bottom-right corner.
        view.layout(0, 0, 400, 300);
        draw(view);                                             // resize icon at (275,225)
        touch(view, MotionEvent.ACTION_DOWN, 275, 225);
        assertEquals(StickerView.TouchMode.ZOOM_WITH_ICON, view.mode);
        // the icon dragged 1.5 times as far from the centre and a quarter turn round it
        touch(view, MotionEvent.ACTION_MOVE, 87.5f, 262.5f);
        touch(view, MotionEvent.ACTION_UP, 87.5f, 262.5f);
        // The icon goes from (75,75) off the centre to (-112.5,112.5), 1.5 times as far and a
        // quarter turn clockwise, so it gives the same corners as the two-finger gesture.
        assertArrayEquals(new float[]{312.5f, 37.5f, 87.5f, 262.5f}, corners(red), 0.01f);
    }

    @Test
    public void iconsFlipAndDeleteAndLockedTouchesFallThrough() {
        DrawableWrapper red = sticker(100, Color.RED);
        DrawableWrapper blue = sticker(100, Color.BLUE);
        StickerView view = editor(red, blue);
        // Tapping the shared centre selects blue, the topmost, and the draw places its icons.
        tap(view, 200, 150);
        draw(view);

        tap(view, 275, 75);                                     // flip icon
        assertTrue(blue.flipped);
        // The flip mirrors about the vertical centre line, so corner (0,0) now maps to the
        // top-right (275,75) and (w,h) to the bottom-left (125,225).
        assertArrayEquals(new float[]{275, 75, 125, 225}, corners(blue), 0.01f);
        draw(view);                                             // icons stay at the same corners
        // The icons stay on the screen corners rather than following the mirrored matrix, so
        // delete is still top-left and flip top-right.
        assertArrayEquals(new float[]{125, 75, 275, 75},
                new float[]{view.deleteIcon.offsetX, view.deleteIcon.offsetY, view.flipIcon.offsetX, view.flipIcon.offsetY}, 0.01f);

        tap(view, 125, 75);                                     // delete icon
        // Delete removes blue from the list, sets its drawable to null and clears the selection,
        // leaving red alone.
        assertEquals(1, view.stickers.size());
        assertSame(red, view.stickers.get(0));
        assertNull(blue.drawable);
        assertNull(view.handlingSticker);
        Bitmap left = draw(view);
        assertEquals(Color.RED, left.getPixel(200, 150));
        // With nothing selected no icon is drawn beside the corner.
        assertEquals(0, left.getPixel(295, 70));

        tap(view, 200, 150);
        assertSame(red, view.handlingSticker);
        // setLooked(true) locks the view: no icons are drawn, and touches are not consumed.
        view.setLooked(true);
        assertEquals(0, draw(view).getPixel(295, 70));         // no icons while locked
        // The down returns false, so the move and up that follow neither flip nor drag red.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 275, 75));
        touch(view, MotionEvent.ACTION_MOVE, 300, 200);
        touch(view, MotionEvent.ACTION_UP, 300, 200);
        assertFalse(red.flipped);
        assertArrayEquals(new float[]{125, 75, 275, 225}, corners(red), 0.01f);
    }
}
