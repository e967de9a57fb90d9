// Stand-in for Universal Image Loader's bitmap displayer: hands on to the library's
// SimpleBitmapDisplayer (which is final, so it is wrapped) with no loaded-from source.
package g.f.a.b.o;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class a {
    private final BitmapDisplayer displayer = new SimpleBitmapDisplayer();

    // Sets the bitmap into the aware's view; must run on the main thread.
    public void display(Bitmap bitmap, ImageAware aware) {
        // SimpleBitmapDisplayer does not look at where the bitmap came from.
        displayer.display(bitmap, aware, null);
    }
}
