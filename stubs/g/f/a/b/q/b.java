// Stand-in for Universal Image Loader's ImageViewAware, under the short name the decompiled code
// uses.
package g.f.a.b.q;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class b extends ImageViewAware {
    public b(ImageView imageView) {
        super(imageView);
    }

    public int a() {
        return getHeight();
    }

    public int b() {
        return getId();
    }

    public int c() {
        return getWidth();
    }

    public ImageView d() {
        return getWrappedView();
    }

    public boolean e(Drawable drawable) {
        return setImageDrawable(drawable);
    }
}
