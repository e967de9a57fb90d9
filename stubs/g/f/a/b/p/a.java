// Stand-in for Universal Image Loader's image downloader, under the short name the decompiled code
// uses; hands on to the library's BaseImageDownloader (http(s), file, content, assets, drawable).
package g.f.a.b.p;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class a extends BaseImageDownloader {
    public a(Context context) {
        super(context);
    }
}
