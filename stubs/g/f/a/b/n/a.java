// Stand-in for Universal Image Loader's image decoder, under the short name the decompiled code
// uses; hands on to the library's BaseImageDecoder.
package g.f.a.b.n;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

public class a extends BaseImageDecoder {
    public a(boolean loggingEnabled) {
        super(loggingEnabled);
    }
}
