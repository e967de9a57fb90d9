// Stand-in for Universal Image Loader's SimpleImageLoadingListener, under the short name the
// decompiled code uses.
package g.f.a.b.r;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class b extends SimpleImageLoadingListener {
}
