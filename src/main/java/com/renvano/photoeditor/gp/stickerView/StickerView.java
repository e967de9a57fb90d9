/*
 * ImageView that draws a list of Transform stickers over its image and lets the user edit one
 * selected sticker. onDraw paints each sticker and, for the selection, an outline plus delete,
 * flip and resize icons at three mapped corners, storing each icon's centre in its
 * offsetX/offsetY. onTouchEvent hit-tests the down point against those stored centres, so icon
 * hits follow the last draw. ACTION_DOWN picks a TouchMode and snapshots the sticker matrix; each
 * ACTION_MOVE rebuilds the matrix from that snapshot plus the gesture so far. Delete and flip take
 * effect on ACTION_UP. While locked, neither the overlay nor the gestures are active.
 */
package com.renvano.photoeditor.gp.stickerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.renvano.photoeditor.gp.R;

import app.graphics.DrawableWrapper;
import app.graphics.Transform;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class StickerView extends ImageView {

    /**
     * Chosen on ACTION_DOWN or ACTION_POINTER_DOWN; ACTION_MOVE reads it to pick drag, two-finger
     * zoom or icon zoom, and ACTION_UP reads it to delete or flip. NONE makes moves do nothing.
     */
    public enum TouchMode {
        NONE, DRAG, ZOOM_WITH_TWO_FINGER, ZOOM_WITH_ICON, DELETE, FLIP_HORIZONTAL
    }

    /**
     * Order matters: later entries draw on top and are hit first on touch. Null entries are
     * skipped when drawing, fitting and hit-testing.
     */
    public List<Transform> stickers = new ArrayList<>();
    /**
     * Selected sticker: the overlay is drawn around it and gestures change its matrix. Each
     * ACTION_DOWN off the icons replaces it, with null when empty space is touched.
     */
    public Transform handlingSticker;

    /**
     * First-finger position of the last ACTION_DOWN; drag offsets and all icon hit tests measure
     * from it.
     */
    public float downX;
    public float downY;
    public TouchMode mode = TouchMode.NONE;
    public boolean locked ;

    /* for rotating and scaling */
    public PointF midPoint;
    /**
     * Baselines taken when a zoom starts; the move handlers scale by newDistance / initialDistance
     * and rotate by newAngle - initialAngle.
     */
    public float initialDistance = 1f;
    public float initialAngle = 0f;

    public float iconRadius = 30f;                  //icon radius
    /**
     * Icons are hit within iconRadius + iconExtraRadius, 30 + 10 = 40 px with these defaults,
     * while only the 30 px circle is drawn.
     */
    public float iconExtraRadius = 10f;             //touching region extra radius

    public Paint paint;

    public DrawableWrapper deleteIcon;              //delete sticker icon
    public DrawableWrapper flipIcon;                //flip sticker icon
    public DrawableWrapper resizeIcon;              //resize and rotate sticker icon

    /**
     * Scratch matrix that onSizeChanged builds each fitted placement in.
     */
    public Matrix fitMatrix;
    /**
     * Selected sticker's matrix as it was at ACTION_DOWN, so moves apply the total gesture to it
     * instead of adding up per-event steps.
     */
    public Matrix savedMatrix;
    public Matrix moveMatrix;

    /**
     * View rectangle in parent coordinates, refreshed by onLayout only when the layout changed.
     */
    public RectF bounds;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // One paint, black at alpha 160, draws both the outline and the icon backing circles.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setAlpha(160);

        fitMatrix = new Matrix();
        savedMatrix = new Matrix();
        moveMatrix = new Matrix();

        bounds = new RectF();

        deleteIcon = new DrawableWrapper(ContextCompat.getDrawable(getContext(), R.mipmap.icon_delete));
        resizeIcon = new DrawableWrapper(ContextCompat.getDrawable(getContext(), R.mipmap.icon_resize));
        flipIcon = new DrawableWrapper(ContextCompat.getDrawable(getContext(), R.mipmap.icon_flip));

    }



    /**
     * Compares squared distances to skip a square root. Example: icon at (100,100), down at
     * (130,120) gives 900 + 400 = 1300 <= 40 * 40 = 1600, a hit. It reads downX/downY, so it only
     * answers for the last down point.
     */
    public final boolean isPointOnDeleteIcon(float extraRadius) {               //delete icon on touched down sticker
        float distance = (deleteIcon.offsetX - downX) * (deleteIcon.offsetX - downX) +
                (deleteIcon.offsetY - downY) * (deleteIcon.offsetY - downY);
        return distance <= (iconRadius + extraRadius) * (iconRadius + extraRadius);
    }

    public final boolean isPointInSticker(Transform sticker, float x, float y) {
        RectF dst = new RectF();
        // mapRect returns the axis-aligned box around the mapped corners, so for a rotated sticker
        // the hit area also covers the corners of that box outside the sticker.
        sticker.matrix.mapRect(dst, new RectF(0f, 0f, sticker.getWidth(), sticker.getHeight()));
        return dst.contains(x, y);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // List order is paint order, so later stickers cover earlier ones.
        for (int i = 0; i < stickers.size(); i++) {
            Transform sticker = stickers.get(i);
            if (sticker != null) {
                sticker.draw(canvas);
            }
        }

        if (handlingSticker != null && !locked) {
            // corners of the sticker, mirrored when it is flipped
            float[] bitmapPoints = new float[8];
            float[] srcPoints;
            // Corner order is top-left, top-right, bottom-left, bottom-right in sticker
            // coordinates. When flipped, the x values swap, so after the mirrored matrix each
            // point still lands on the same on-screen corner and the icons keep their places.
            if (handlingSticker.flipped) {
                srcPoints = new float[]{handlingSticker.getWidth(), 0f, 0f, 0f,
                        handlingSticker.getWidth(), handlingSticker.getHeight(), 0f, handlingSticker.getHeight()};
            } else {
                srcPoints = new float[]{0f, 0f, handlingSticker.getWidth(), 0f,
                        0f, handlingSticker.getHeight(), handlingSticker.getWidth(), handlingSticker.getHeight()};
            }
            handlingSticker.matrix.mapPoints(bitmapPoints, srcPoints);
            float x1 = bitmapPoints[0];
            float y1 = bitmapPoints[1];
            float x2 = bitmapPoints[2];
            float y2 = bitmapPoints[3];
            float x3 = bitmapPoints[4];
            float y3 = bitmapPoints[5];
            float x4 = bitmapPoints[6];
            float y4 = bitmapPoints[7];
            // Draws the top, left, right and bottom edges in that order.
            canvas.drawLine(x1, y1, x2, y2, paint);
            canvas.drawLine(x1, y1, x3, y3, paint);
            canvas.drawLine(x2, y2, x4, y4, paint);
            canvas.drawLine(x4, y4, x3, y3, paint);

            // Angle of the vector from the bottom-right to the bottom-left corner; for an
            // unrotated sticker that vector points left, giving 180 degrees, and it turns with the
            // sticker.
            float rotation = calculateRotation(x3, y3, x4, y4);

            canvas.drawCircle(x1, y1, iconRadius, paint);      // delete rotation
            // Stored centre is what onTouchEvent hit-tests next; the icon matrix turns the icon
            // about its own centre, then moves that centre onto the corner.
            deleteIcon.offsetX = x1;
            deleteIcon.offsetY = y1;
            deleteIcon.matrix.reset();
            deleteIcon.matrix.postRotate(rotation, deleteIcon.getWidth() / 2, deleteIcon.getHeight() / 2);
            deleteIcon.matrix.postTranslate(x1 - deleteIcon.getWidth() / 2, y1 - deleteIcon.getHeight() / 2);
            deleteIcon.draw(canvas);

            canvas.drawCircle(x4, y4, iconRadius, paint);      // resize rotation
            resizeIcon.offsetX = x4;
            resizeIcon.offsetY = y4;
            resizeIcon.matrix.reset();
            // Resize icon sits 45 degrees further round than the other two.
            resizeIcon.matrix.postRotate(rotation + 45f, resizeIcon.getWidth() / 2, resizeIcon.getHeight() / 2);
            resizeIcon.matrix.postTranslate(x4 - resizeIcon.getWidth() / 2, y4 - resizeIcon.getHeight() / 2);
            resizeIcon.draw(canvas);

            canvas.drawCircle(x2, y2, iconRadius, paint);      // flip rotation
            flipIcon.offsetX = x2;
            flipIcon.offsetY = y2;
            flipIcon.matrix.reset();
            flipIcon.matrix.postRotate(rotation, flipIcon.getWidth() / 2, flipIcon.getHeight() / 2);
            flipIcon.matrix.postTranslate(x2 - flipIcon.getWidth() / 2, y2 - flipIcon.getHeight() / 2);
            flipIcon.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Each sticker's matrix is replaced, dropping any user changes. It is centred, then scaled
        // about the view centre by half the ratio along the shorter view side. Example: view
        // 1080x1920 with a 540x540 sticker gives factor 1080 / 540 = 2, scale 1, so the sticker is
        // 540 px wide, half the view width.
        for (int i = 0; i < stickers.size(); i++) {
            Transform sticker = stickers.get(i);
            if (sticker != null) {
                if (fitMatrix != null) {
                    fitMatrix.reset();
                }
                fitMatrix.postTranslate((getWidth() - sticker.getWidth()) / 2, (getHeight() - sticker.getHeight()) / 2);
                float scaleFactor;
                if (getWidth() < getHeight()) {
                    scaleFactor = (float) getWidth() / sticker.getWidth();
                } else {
                    scaleFactor = (float) getHeight() / sticker.getHeight();
                }
                fitMatrix.postScale(scaleFactor / 2, scaleFactor / 2, getWidth() / 2, getHeight() / 2);
                sticker.matrix.reset();
                sticker.matrix.set(fitMatrix);
                invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Locked: events go to ImageView's own handling and stickers do not respond.
        if (locked) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // DRAG is the default. The icons are tested in the order delete, flip, resize, so
                // where icon circles overlap the earlier one wins.
                mode = TouchMode.DRAG;
                downX = e.getX();
                downY = e.getY();

                if (isPointOnDeleteIcon(iconExtraRadius)) {                                // icon touch events
                    mode = TouchMode.DELETE;
                } else if ((flipIcon.offsetX - downX) * (flipIcon.offsetX - downX)
                        + (flipIcon.offsetY - downY) * (flipIcon.offsetY - downY)
                        <= (iconRadius + iconExtraRadius) * (iconRadius + iconExtraRadius)) {
                    mode = TouchMode.FLIP_HORIZONTAL;
                } else if ((resizeIcon.offsetX - downX) * (resizeIcon.offsetX - downX)
                        + (resizeIcon.offsetY - downY) * (resizeIcon.offsetY - downY)
                        <= (iconRadius + iconExtraRadius) * (iconRadius + iconExtraRadius)
                        && handlingSticker != null) {
                    mode = TouchMode.ZOOM_WITH_ICON;
                    // sticker center mapped to view coordinates
                    PointF center = handlingSticker.center();
                    float[] mappedCenter = new float[2];
                    handlingSticker.matrix.mapPoints(mappedCenter, new float[]{center.x, center.y});
                    midPoint = new PointF(mappedCenter[0], mappedCenter[1]);
                    initialDistance = calculateDistance(midPoint.x, midPoint.y, downX, downY);
                    initialAngle = calculateRotation(midPoint.x, midPoint.y, downX, downY);
                } else {                                                                 //translate and scale sticker
                    Transform touchedSticker = null;                                     //find touched sticker
                    // Searches from the end of the list so the topmost sticker under the finger is
                    // chosen.
                    for (int i = stickers.size() - 1; i >= 0; i--) {     //last item at first
                        if (stickers.get(i) != null && isPointInSticker(stickers.get(i), downX, downY)) {
                            touchedSticker = stickers.get(i);
                            break;
                        }
                    }
                    handlingSticker = touchedSticker;
                }

                if (handlingSticker != null) {
                    // Snapshot for the moves that follow; with no selection there is nothing to
                    // save.
                    savedMatrix.set(handlingSticker.matrix);
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // After any finger lifts, further moves do nothing until the next ACTION_DOWN.
                mode = TouchMode.NONE;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                initialDistance = getFingerDistance(e);
                initialAngle = getFingerRotation(e);
                midPoint = calculateMidPoint(e);
                // Two-finger zoom needs the second pointer inside the selected sticker and the
                // first down point off the delete icon; otherwise the mode set on ACTION_DOWN
                // stays.
                if (handlingSticker != null && isPointInSticker(handlingSticker, e.getX(1), e.getY(1)) &&
                        !isPointOnDeleteIcon(iconExtraRadius)) {
                    mode = TouchMode.ZOOM_WITH_TWO_FINGER;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                switch (mode) {
                    case DRAG: {
                        if (handlingSticker != null) {
                            moveMatrix.set(savedMatrix);
                            // Offset is the total from the down point. Example: down at (100,200),
                            // now at (130,180), so the saved matrix is moved by (30,-20).
                            moveMatrix.postTranslate(e.getX() - downX, e.getY() - downY);
                            handlingSticker.matrix.set(moveMatrix);
                        }
                        break;
                    }
                    case ZOOM_WITH_TWO_FINGER: {
                        if (handlingSticker == null) {
                            break;
                        }
                        float newDistance = getFingerDistance(e);
                        float newRotation = getFingerRotation(e);

                        moveMatrix.set(savedMatrix);
                        // Example: fingers 100 px apart at start and 150 px now give scale 1.5,
                        // with rotation by the change in finger angle, both about the pivot taken
                        // at ACTION_POINTER_DOWN.
                        moveMatrix.postScale(newDistance / initialDistance, newDistance / initialDistance,
                                midPoint.x, midPoint.y);
                        moveMatrix.postRotate(newRotation - initialAngle, midPoint.x, midPoint.y);
                        handlingSticker.matrix.set(moveMatrix);
                        break;
                    }
                    case ZOOM_WITH_ICON: {
                        if (handlingSticker == null) {
                            break;
                        }
                        // Same scale and rotation as two fingers, but measured from the sticker
                        // centre to the one finger.
                        float newDistance = calculateDistance(midPoint.x, midPoint.y, e.getX(), e.getY());
                        float newRotation = calculateRotation(midPoint.x, midPoint.y, e.getX(), e.getY());

                        moveMatrix.set(savedMatrix);
                        moveMatrix.postScale(newDistance / initialDistance, newDistance / initialDistance,
                                midPoint.x, midPoint.y);
                        moveMatrix.postRotate(newRotation - initialAngle, midPoint.x, midPoint.y);
                        handlingSticker.matrix.set(moveMatrix);
                        break;
                    }
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Delete happens on release: the sticker is taken off the list before release() is
                // called and the selection is cleared.
                if (mode == TouchMode.DELETE && handlingSticker != null) {
                    stickers.remove(handlingSticker);
                    handlingSticker.release();
                    handlingSticker = null;
                    invalidate();
                }
                if (mode == TouchMode.FLIP_HORIZONTAL && handlingSticker != null) {
                    // preScale mirrors in sticker coordinates about the sticker centre, so it
                    // flips in place along its own axis; toggling flipped makes onDraw swap the
                    // corners.
                    handlingSticker.matrix.preScale(-1, 1, handlingSticker.center().x, handlingSticker.center().y);
                    handlingSticker.flipped ^= true;
                    invalidate();
                }
                mode = TouchMode.NONE;
                break;
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }


    /* helper functions */

    public final float calculateDistance(float x, float y, float x2, float y2) {
        double dx = x - x2;
        double dy = y - y2;
        // Plain Euclidean distance between the two points.
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    private PointF calculateMidPoint(MotionEvent event) {
        // With fewer than two pointers this returns (0,0).
        if (event == null || event.getPointerCount() < 2) {
            return new PointF();
        }
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        return new PointF(x, y);
    }

    /**
     * Angle in degrees of the vector from the second point to the first, from -180 to 180.
     * Example: (0,0) and (10,10) give atan2(-10,-10) = -135.
     */
    public final float calculateRotation(float x, float y, float x2, float y2) {
        double x3 = x - x2;
        double y3 = y - y2;
        double result = Math.atan2(y3, x3);
        return (float) Math.toDegrees(result);
    }

    public final float getFingerDistance(MotionEvent event) {
        // Returns 0 with fewer than two pointers; only pointers 0 and 1 are used.
        if (event == null || event.getPointerCount() < 2) {
            return 0f;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Angle of the vector from pointer 1 to pointer 0, in degrees, or 0 with fewer than two
     * pointers.
     */
    public final float getFingerRotation(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0f;
        }
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(y, x);
        return (float) Math.toDegrees(radians);
    }

    public float getIconRadius() {
        return iconRadius;
    }

    public float getIconExtraRadius() {
        return iconExtraRadius;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            bounds.left = left;
            bounds.top = top;
            bounds.right = right;
            bounds.bottom = bottom;
        }
    }

    /**
     * Does not redraw, so showing or hiding the overlay waits for the next draw.
     */
    public void setLooked(boolean locked) {
        this.locked = locked;
    }

    public void setIconRadius(float iconRadius) {
        this.iconRadius = iconRadius;
        // Redraws because the radius also sizes the drawn circles.
        invalidate();
    }

    /**
     * Affects only hit tests, so no redraw is needed.
     */
    public void setIconExtraRadius(float iconExtraRadius) {
        this.iconExtraRadius = iconExtraRadius;
    }
}
