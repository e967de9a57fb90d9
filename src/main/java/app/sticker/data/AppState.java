package app.sticker.data;

import android.graphics.Bitmap;
import android.os.CountDownTimer;

import java.util.List;

/**
 * State shared by the screens: the interstitial pacing set up by the splash, the bitmaps handed
 * from the crop to the editor, and the sticker categories from the server.
 */
public class AppState {
    /**
     * Static fields live as long as the process, across every activity.
     */
    public static CountDownTimer countdownTimer;
    /**
     * Length of the countdown between two interstitials.
     */
    public static long timeoutMillis = 30 * 1000;
    /**
     * When true, the next finished crop shows an interstitial before the editor opens, then turns
     * this false.
     */
    public static boolean showInterstitial = false;
    /**
     * Handed on by reference, not copied: frameBitmap and maskBitmap can be the same object.
     */
    public static Bitmap frameBitmap;
    public static Bitmap previewBitmap;
    public static Bitmap maskBitmap;
    public static Bitmap cropBitmap;
    public static List<StickerCategory> categories;
}
