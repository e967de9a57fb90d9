// Stand-in for Universal Image Loader's bitmap displayer, under the short name the decompiled code
// uses; hands on to the library's SimpleBitmapDisplayer (which is final, so it is wrapped).
package g.f.a.b.o;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class a {
    private final BitmapDisplayer displayer = new SimpleBitmapDisplayer();

    // Sets the bitmap into the aware's view; must run on the main thread.
    public void a(Bitmap bitmap, ImageAware aware) {
        // SimpleBitmapDisplayer does not look at where the bitmap came from.
        displayer.display(bitmap, aware, null);
    }
}
