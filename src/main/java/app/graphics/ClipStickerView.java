/*
 * A square sticker view is built from the clipsticker layout. Its image comes from the image
 * loader's memory cache or from a loader task, and the view is then placed near the screen centre.
 * Each handle gets its own listener: the image drags the whole view, the zoom handle scales it as
 * a square, the right and bottom handles stretch one dimension about the centre, the rotate handle
 * turns it, and two buttons remove or mirror it. Every listener works by rewriting RelativeLayout
 * margins, size or rotation, so the view must sit in a RelativeLayout parent. The touch listeners
 * share the touchDown, start and center fields as scratch space and reset them on ACTION_DOWN.
 */
package app.graphics;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;
import com.renvano.photoeditor.gp.R;

import g.f.a.b.j_2;
import g.f.a.b.l;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Sticker view inflated from the clipsticker layout, with handles to move,
 * resize, rotate, flip and remove it.
 */
public class ClipStickerView extends RelativeLayout
{

    /**
     * Display width and height from the window's default display; the initial size and every size
     * limit are based on index 0, the width.
     */
    public int[] screenSize;
    public Activity activity;
    public LayoutInflater li;
    public int startWidth;
    public int startHeight;
    /**
     * Meaning differs per listener: the finger's offset from the margins when dragging, the raw
     * press position when scaling or stretching, and a vector from the centre when rotating.
     */
    public int touchDownX;
    public int touchDownY;
    /**
     * Sticker centre in parent coordinates, set only when the rotate handle is pressed.
     */
    public int centerX;
    public int centerY;
    public RelativeLayout stickerLayout, parentLayout;
    public int startTopMargin;
    public int startLeftMargin;
    public ImageView stickerImage;
    public Button closeButton, rotateButton, zoomButton, bottomButton, rightButton, flipButton, outRingButton;
    public float startRotation;
    public int startRightMargin;
    /**
     * While true, each touch and click listener returns early and leaves the sticker unchanged.
     */
    public boolean frozen = false;
    /**
     * Read from the resources' display metrics and used only to place the initial margins.
     */
    public int screenWidth, screenHeight;
    public Bitmap image;
    /**
     * Applied to the image view only inside setImage; getOpacity reads the view's alpha instead.
     */
    public float opacity = 1.0f;



    /**
     * opt may be null to use the loader's default display options. imageUri may be null or empty,
     * in which case the empty-URI image, or nothing, is shown. The loader must already be
     * configured, or IllegalStateException is thrown.
     */
    public ClipStickerView(Activity act, g.f.a.b.c opt, String imageUri)
    {
        super(act);
        DisplayMetrics dm = act.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        activity = act;

        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenSize = new int[]{metrics.widthPixels, metrics.heightPixels};

        stickerLayout = this;
        touchDownX = 0;
        touchDownY = 0;
        centerX = 0;
        centerY = 0;

        li = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.clipsticker, this, true);

        // A square of half the screen width, e.g. 540 by 540 on a display 1080 pixels wide; the
        // listeners later change these params in place.
        stickerLayout.setLayoutParams(new LayoutParams(screenSize[0] / 2,screenSize[0] / 2));
        stickerImage = findViewById(R.id.stikerimage);
        // The tag holds the last color passed to setColor and is read back as an Integer by
        // setImage, so it must stay an Integer. White, multiplying by one, leaves an untinted
        // image as it is.
        stickerImage.setTag(Color.WHITE);

        closeButton = findViewById(R.id.close);
        rotateButton = findViewById(R.id.rotate);
        zoomButton = findViewById(R.id.zoom);
        rightButton = findViewById(R.id.right);
        bottomButton = findViewById(R.id.bottom);
        flipButton = findViewById(R.id.flip);
        outRingButton = findViewById(R.id.outring);

        // A placeholder bitmap, so the image view holds a drawable before the loader delivers
        // anything.
        stickerImage.setImageBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.ic_launcher));

        // show the image at imageUri: from the memory cache when present, otherwise through a load task
        g.f.a.b.d imageLoader = g.f.a.b.d.getInstance();
        ImageViewAware imageAware = new ImageViewAware(stickerImage);
        g.f.a.b.e_2 configuration = imageLoader.configuration;
        // Fails before any cache or engine state is touched when the loader has no configuration.
        if (configuration == null)
        {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        SimpleImageLoadingListener listener = imageLoader.defaultListener;
        g.f.a.b.c options;
        // Options from the caller take precedence; null falls back to the loader's defaults.
        if (opt == null)
        {
            options = configuration.defaultDisplayImageOptions;
        }
        else
        {
            options = opt;
        }
        if (TextUtils.isEmpty(imageUri))
        {
            // With no URI nothing is loaded, so this view's entry in the engine's key map is
            // dropped by its id. The empty-URI image is shown if one is set, and a resource id
            // takes precedence over a drawable.
            imageLoader.engine.cacheKeysForImageAwares.remove(Integer.valueOf(imageAware.getId()));
            imageAware.getWrappedView();
            if (options.imageForEmptyUri != null || options.imageResForEmptyUri != 0)
            {
                Resources res = imageLoader.configuration.resources;
                int resId = options.imageResForEmptyUri;
                imageAware.setImageDrawable(resId != 0 ? res.getDrawable(resId) : options.imageForEmptyUri);
            }
            else
            {
                imageAware.setImageDrawable(null);
            }
            imageAware.getWrappedView();
        }
        else
        {
            g.f.a.b.e_2 loaderConfig = imageLoader.configuration;
            DisplayMetrics loaderMetrics = loaderConfig.resources.getDisplayMetrics();
            int maxWidth = loaderConfig.maxImageWidthForMemoryCache;
            // The fallback size is the configured memory-cache maximum, or the screen size when
            // that maximum is zero or negative.
            int defaultWidth = maxWidth <= 0 ? loaderMetrics.widthPixels : maxWidth;
            int maxHeight = loaderConfig.maxImageHeightForMemoryCache;
            int defaultHeight = maxHeight <= 0 ? loaderMetrics.heightPixels : maxHeight;
            int viewWidth = imageAware.getWidth();
            // The view's own size is used when it is positive.
            int targetWidth = viewWidth > 0 ? viewWidth : defaultWidth;
            int viewHeight = imageAware.getHeight();
            int targetHeight = viewHeight > 0 ? viewHeight : defaultHeight;
            ImageSize targetSize = new ImageSize(targetWidth, targetHeight);
            // The key is the URI plus the target size, so one URI at two sizes is cached under two
            // keys; a target of 540 by 960 gives uri_540x960.
            String memoryCacheKey = new StringBuilder(imageUri).append("_").append(targetSize.getWidth()).append("x").append(targetSize.getHeight()).toString();
            // The key is recorded for this view's id before the cache lookup.
            imageLoader.engine.cacheKeysForImageAwares.put(imageAware.getId(), memoryCacheKey);
            imageAware.getWrappedView();
            Bitmap bitmap = imageLoader.configuration.memoryCache.get(memoryCacheKey);
            // A recycled bitmap cannot be drawn, so it counts as a miss.
            if (bitmap == null || bitmap.isRecycled())
            {
                // While loading, the loading image is shown if one is set. Otherwise the view is
                // cleared only when resetViewBeforeLoading asks for it, and if neither applies the
                // placeholder stays.
                if (options.imageOnLoading != null || options.imageResOnLoading != 0)
                {
                    Resources res = imageLoader.configuration.resources;
                    int resId = options.imageResOnLoading;
                    imageAware.setImageDrawable(resId != 0 ? res.getDrawable(resId) : options.imageOnLoading);
                }
                else if (options.resetViewBeforeLoading)
                {
                    imageAware.setImageDrawable(null);
                }
                g.f.a.b.g_2 engine = imageLoader.engine;
                // One lock per URI is kept in the engine's map; it is created on first use and
                // reused by later requests for the same URI.
                ReentrantLock lock = engine.uriLocks.get(imageUri);
                if (lock == null)
                {
                    lock = new ReentrantLock();
                    engine.uriLocks.put(imageUri, lock);
                }
                g.f.a.b.h_2 loadingInfo = new g.f.a.b.h_2(imageUri, imageAware, targetSize, memoryCacheKey, options, listener, null, lock);
                Handler handler = g.f.a.b.d.defineHandler(options);
                j_2 loadTask = new j_2(imageLoader.engine, loadingInfo, handler);
                // Sync loading runs the task on the constructor's own thread instead of handing it
                // to the engine's distributor.
                if (options.isSyncLoading)
                {
                    loadTask.run();
                }
                else
                {
                    g.f.a.b.g_2 taskEngine = imageLoader.engine;
                    taskEngine.taskDistributor.execute(new g.f.a.b.f_2(taskEngine, loadTask));
                }
            }
            else
            {
                L.d("Load image from memory cache [%s]", memoryCacheKey);
                // A cached bitmap must still go through the post-processor, so it is handed to a
                // display task rather than shown directly.
                if (options.postProcessor != null)
                {
                    g.f.a.b.g_2 engine = imageLoader.engine;
                    ReentrantLock lock = engine.uriLocks.get(imageUri);
                    if (lock == null)
                    {
                        lock = new ReentrantLock();
                        engine.uriLocks.put(imageUri, lock);
                    }
                    g.f.a.b.h_2 loadingInfo = new g.f.a.b.h_2(imageUri, imageAware, targetSize, memoryCacheKey, options, listener, null, lock);
                    Handler handler = g.f.a.b.d.defineHandler(options);
                    l displayTask = new l(imageLoader.engine, bitmap, loadingInfo, handler);
                    if (options.isSyncLoading)
                    {
                        displayTask.run();
                    }
                    else
                    {
                        g.f.a.b.g_2 taskEngine = imageLoader.engine;
                        // The executor for cached images is created lazily, so it is initialised
                        // before use.
                        taskEngine.initExecutorsIfNeed();
                        taskEngine.taskExecutorForCachedImages.execute(displayTask);
                    }
                }
                else
                {
                    // With no post-processor, the cached bitmap is shown at once on this thread.
                    options.displayer.display(bitmap, imageAware);
                    imageAware.getWrappedView();
                }
            }
        }

        //sticker image onTouch

        stickerImage.setOnTouchListener(new MoveTouchListener());

        zoomButton.setOnTouchListener(new ScaleTouchListener());

        rightButton.setOnTouchListener(new WidthHandleListener());

        bottomButton.setOnTouchListener(new HeightHandleListener());

        rotateButton.setOnTouchListener(new RotateTouchListener());


        closeButton.setOnClickListener(new DeleteClickListener());

        flipButton.setOnClickListener(new FlipClickListener());

        // The view cannot have a parent yet while its constructor runs, so each listener calls
        // getParent again when it fires.
        parentLayout = (RelativeLayout) this.getParent();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerLayout.getLayoutParams();
        // Offsets from the screen centre by 400 pixels; on 1080 by 1920 the top margin is 560 and
        // the left 140, and a narrow screen gives a negative left margin.
        params.topMargin = screenHeight / 2 - 400;
        params.leftMargin = screenWidth / 2 - 400;
        stickerLayout.setLayoutParams(params);

    }

    @SuppressLint("NewApi")
    public void setImage(Bitmap bitmap)
    {
        // Only the first bitmap is kept. Later calls ignore the argument and show the stored image
        // again with the current opacity and color.
        if (image == null)
        {
            image = bitmap;
            Bitmap outline = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(outline);
            int[] offset = new int[2];
            // extractAlpha returns an alpha-only mask and writes into offset where it must be
            // drawn to line up with the source; the mask is painted in opaque gray and then
            // recycled.
            Bitmap alpha = bitmap.extractAlpha(new Paint(), offset);

            Paint paint = new Paint();
            paint.setColor(0xFF555555);
            c.drawBitmap(Bitmap.createScaledBitmap(alpha, alpha.getWidth(), alpha.getHeight(), false), offset[0], offset[1], paint);
            alpha.recycle();
        }

        stickerImage.setImageBitmap(image);
        stickerImage.setBackgroundResource(0);

        stickerImage.setAlpha(opacity);
        // setImageBitmap replaces the drawable and with it any color filter, so the color saved in
        // the tag is applied again.
        setColor((Integer)stickerImage.getTag());

        // Triggers any long-click listener on the layout after each change.
        stickerLayout.performLongClick();
    }

    @SuppressLint("NewApi")
    public float getOpacity()
    {
        // Reports the view's alpha, which equals opacity only after setImage has run.
        return stickerImage.getAlpha();
    }

    /**
     * Tints the current drawable by multiplying each channel by the matching channel of color
     * divided by 255, adding nothing. For example, 0xFFFF8000 keeps red, roughly halves green and
     * removes blue. The image view must hold a drawable. The color goes into the tag so setImage
     * can restore it.
     */
    public void setColor(int color)
    {
        stickerImage.getDrawable().setColorFilter(null);
        stickerImage.getDrawable().setColorFilter(new LightingColorFilter(color, 0));

        stickerImage.setTag(color);

        stickerLayout.performLongClick();
    }

    public void setFreeze(boolean freeze)
    {
        frozen = freeze;
    }

    public void setOnDoubleTapListener(DoubleTapListener listener)
    {

    }

    public interface DoubleTapListener
    {
    }

    public class MoveTouchListener implements View.OnTouchListener
    {

        /**
         * Created once per listener, so tap timing carries across separate touches.
         */
        public final GestureDetector gestureDetector = new GestureDetector(activity, new DoubleTapGestureListener());

        @SuppressLint("WrongConstant")
        public boolean onTouch(View v, MotionEvent event)
        {
            // Returns true while frozen, so the gesture is consumed without moving anything.
            if (frozen)
                return frozen;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerLayout
                    .getLayoutParams();

            switch (event.getAction())
            {

                case MotionEvent.ACTION_DOWN:
                {
                    // Pressing the image selects the sticker: a click is reported and every handle
                    // is shown.
                    stickerLayout.performClick();

                    closeButton.setVisibility(android.view.View.VISIBLE);
                    rotateButton.setVisibility(android.view.View.VISIBLE);
                    zoomButton.setVisibility(android.view.View.VISIBLE);

                    flipButton.setVisibility(android.view.View.VISIBLE);
                    outRingButton.setVisibility(android.view.View.VISIBLE);

                    rightButton.setVisibility(android.view.View.VISIBLE);
                    bottomButton.setVisibility(android.view.View.VISIBLE);

                    // Stores where the finger sits relative to the sticker's top-left margins, so
                    // the sticker keeps that offset during the drag instead of jumping under the
                    // finger.
                    touchDownX = (int) (event
                            .getRawX() - params.leftMargin);
                    touchDownY = (int) (event
                            .getRawY() - params.topMargin);

                    break;
                }

                case MotionEvent.ACTION_MOVE:
                {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    parentLayout = (RelativeLayout) getParent();

                    // A new left margin is accepted only while at least half the sticker stays
                    // inside the parent horizontally. With width 540 in a parent 1080 wide, the
                    // allowed range is -270 to 810, exclusive. Outside that range the margin keeps
                    // its old value.
                    if ((x - touchDownX) > -(stickerLayout
                            .getWidth() * 1 / 2)
                            && (x - touchDownX) < (parentLayout
                            .getWidth() - stickerLayout
                            .getWidth() / 2))
                    {
                        params.leftMargin = x - touchDownX;
                    }

                    // The same rule vertically: half the sticker's height must stay within the
                    // parent's height.
                    if ((y - touchDownY) > -(stickerLayout
                            .getHeight() * 1 / 2)
                            && (y - touchDownY) < (parentLayout
                            .getHeight() - stickerLayout
                            .getHeight() / 2))
                    {
                        params.topMargin = y - touchDownY;
                    }

                    // Large negative right and bottom margins stop RelativeLayout from squeezing
                    // the sticker when it is pushed past the parent's right or bottom edge.
                    params.rightMargin = -1000;
                    params.bottomMargin = -1000;
                    stickerLayout.setLayoutParams(params);
                    break;

                }

            }

            stickerLayout.invalidate();
            // Every event, whatever its action, is fed to the gesture detector. Returning true
            // keeps the rest of the gesture coming to this listener.
            gestureDetector.onTouchEvent(event);
            return true;
        }

        public class DoubleTapGestureListener
                extends GestureDetector.SimpleOnGestureListener
        {
            public boolean onDoubleTap(MotionEvent e)
            {
                return false;
            }

        }

    }

    public class DeleteClickListener implements View.OnClickListener
    {

        public void onClick(View v)
        {
            if (frozen)
            {
                return;
            }
            // The parent is clicked first, then this sticker is detached from it.
            parentLayout = (RelativeLayout) getParent();
            parentLayout.performClick();

            parentLayout.removeView(stickerLayout);
        }
    }

    public class RotateTouchListener implements View.OnTouchListener
    {

        @SuppressLint("NewApi")
        public boolean onTouch(View v, MotionEvent event)
        {
            if (frozen)
            {
                return frozen;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerLayout
                    .getLayoutParams();
            parentLayout = (RelativeLayout) getParent();

            int[] location = new int[2];
            parentLayout.getLocationOnScreen(location);
            // Touch point in the parent's coordinate space, the same space as the margins used for
            // the centre below.
            int x = (int) event.getRawX() - location[0];
            int y = (int) event.getRawY() - location[1];

            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // The rotation at press time is the base that each move adds to, so moves
                    // within one gesture do not compound.
                    startRotation = stickerLayout.getRotation();
                    centerX = params.leftMargin + getWidth() / 2;
                    centerY = params.topMargin + getHeight() / 2;
                    // The press is stored as a vector from the centre with y flipped so that up is
                    // positive, as atan2 expects.
                    touchDownX = x - centerX;
                    touchDownY = centerY - y;
                    break;

                case MotionEvent.ACTION_MOVE:

                    // a is the angle of the press and b the current angle, both counterclockwise;
                    // a minus b is the clockwise turn that setRotation uses. Pressing right of the
                    // centre gives a = 0, moving below it gives b = -90, and the sticker turns 90
                    // degrees clockwise.
                    double a = Math.toDegrees(Math.atan2(touchDownY, touchDownX));
                    double b = Math.toDegrees(Math.atan2((centerY - y),
                            (x - centerX)));

                    int angle = (int) (a - b);

                    // After the +360 the angle lies in 0 to 359, and modulo 360 keeps the sum with
                    // the start rotation in range; a start of 300 plus 90 gives 30.
                    angle = angle < 0 ? angle + 360 : angle; // keep the angle positive


                    stickerLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);//make frame buffer


                    stickerLayout.setRotation(
                            (startRotation + angle) % 360);


                    break;
            }

            stickerLayout.invalidate();

            return true;
        }
    }

    public class ScaleTouchListener implements View.OnTouchListener
    {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public boolean onTouch(View v, MotionEvent event)
        {
            if (frozen)
            {
                return frozen;
            }
            // Raw screen coordinates; only differences from the press point are used, so the
            // parent's offset cancels out.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            LayoutParams params = (RelativeLayout.LayoutParams) stickerLayout
                    .getLayoutParams();

            switch (event.getAction())
            {

                case MotionEvent.ACTION_DOWN:
                {

                    touchDownX = x;
                    touchDownY = y;

                    startWidth = stickerLayout.getWidth();
                    startHeight = stickerLayout.getHeight();
                    int loc[] = new int[2];
                    stickerLayout.getLocationOnScreen(loc);

                    // Margins are recorded so each move can restore them, keeping the layout
                    // position fixed while the size changes.
                    startLeftMargin = params.leftMargin;
                    startTopMargin = params.topMargin;


                    break;
                }

                case MotionEvent.ACTION_MOVE:
                {


                    // Direction of the drag in screen coordinates, where y grows downward, mapped
                    // to 0 up to but not including 360.
                    float angle = (float) Math.toDegrees(Math.atan2(y - touchDownY, x - touchDownX));
                    if (angle < 0)
                    {
                        angle += 360;
                    }
                    int dx = x - touchDownX;
                    int dy = y - touchDownY;
                    double distance = Math.sqrt((dx * dx) + (dy * dy));
                    // Projection of the drag onto the sticker's own x axis, allowing for its
                    // rotation. With rotation 0 and a drag of dx 100, dy 0, angle is 0 and
                    // distance 100, so length1 is 100, length2 is 0 and the width grows by 200.
                    int length1 = (int) (Math.cos(Math.toRadians
                            (angle - stickerLayout.getRotation()))
                            * distance);
                    // the height change uses the width projection instead of dx
                    double distance2 = Math.sqrt((length1 * length1) + (dy * dy));
                    int length2 = (int) (Math.sin(Math.toRadians(
                            angle - stickerLayout.getRotation())) * distance2);
                    // Changes are doubled, as with the right and bottom handles.
                    int widthChaneNum = length1 * 2;
                    int heightChaneNum = length2 * 2;

                    int width = widthChaneNum + startWidth;
                    int height = heightChaneNum + startHeight;


                    // Width and height must both lie strictly between one sixth and one and a half
                    // times the screen width, 180 to 1620 on a display 1080 wide; otherwise the
                    // previous size stays.
                    if (width > screenSize[0] / 6 && width < screenSize[0] / 2 + screenSize[0] && height > screenSize[0] / 6 && height < screenSize[0] / 2 + screenSize[0])
                    {
                        params.width = width;
                        params.leftMargin = startLeftMargin;
                        // Height takes the new width, so the sticker stays square; the computed
                        // height only gates the update.
                        params.height = width;
                        params.topMargin = startTopMargin;
                    }
                    stickerLayout.setLayoutParams(params);

                    break;

                }

            }

            stickerLayout.invalidate();
            return true;

        }
    }

    public class WidthHandleListener implements View.OnTouchListener
    {
        public boolean onTouch(View v, MotionEvent event)
        {
            if (frozen)
            {
                return frozen;
            }

            int x = (int) event.getRawX();
            LayoutParams params = (RelativeLayout.LayoutParams) stickerLayout
                    .getLayoutParams();
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:

                    touchDownX = x;

                    startWidth = stickerLayout.getWidth();
                    startHeight = stickerLayout.getHeight();
                    int loc[] = new int[2];
                    stickerLayout.getLocationOnScreen(loc);

                    startLeftMargin = params.leftMargin;
                    startRightMargin = params.rightMargin;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // The width grows by twice the drag while the left margin moves back by the
                    // drag, so both sides grow equally and the centre stays put. Width 540 at
                    // margin 270 dragged 50 to the right gives width 640 at margin 220, with the
                    // centre at 540 both times.
                    int newWidth = startWidth + (x - touchDownX) * 2;

                    // The same bounds as the zoom handle: strictly between one sixth and one and a
                    // half screen widths.
                    if (newWidth > screenSize[0] / 6 && newWidth < screenSize[0] / 2 + screenSize[0])
                    {
                        params.width = newWidth;
                        params.leftMargin = startLeftMargin - (x - touchDownX);
                    }
                    stickerLayout.setLayoutParams(params);

                    break;
            }

            stickerLayout.invalidate();
            return true;
        }
    }

    public class HeightHandleListener implements View.OnTouchListener
    {
        public boolean onTouch(View v, MotionEvent event)
        {
            if (frozen)
            {
                return frozen;
            }
            int y = (int) event.getRawY();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerLayout
                    .getLayoutParams();
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    touchDownY = y;
                    startHeight = stickerLayout.getHeight();
                    int loc[] = new int[2];
                    stickerLayout.getLocationOnScreen(loc);
                    startTopMargin = params.topMargin;

                    break;

                case MotionEvent.ACTION_MOVE:
                    // The same scheme vertically: the height grows by twice the drag while the top
                    // margin moves up by it, keeping the vertical centre. The bounds come from the
                    // screen width, not its height.
                    int newHeight = startHeight + (y - touchDownY) * 2;

                    if (newHeight > screenSize[0] / 6 && newHeight < screenSize[0] / 2 + screenSize[0])
                    {
                        params.height = newHeight;
                        params.topMargin = startTopMargin - (y - touchDownY);
                    }

                    stickerLayout.setLayoutParams(params);


                    break;
            }

            stickerLayout.invalidate();
            return true;
        }
    }

    public class FlipClickListener implements View.OnClickListener
    {
        /**
         * Counts clicks within the current cycle: 1 means mirrored, and reaching 2 restores the
         * normal image and resets the count to 0. Each listener instance keeps its own count.
         */
        public int click = 0;

        @SuppressLint("NewApi")
        public void onClick(View v)
        {
            if (!frozen)
            {
                ++click;
                parentLayout = (RelativeLayout) getParent();
                parentLayout.performClick();


                if (click == 1)
                {
                    // Only the image is mirrored, through a negative horizontal scale; the handles
                    // and layout are unaffected.
                    stickerImage.setScaleX(-1);
                }
                if (click == 2)
                {
                    stickerImage.setScaleX(1);
                    click = 0;
                }
            }

        }
    }

}
