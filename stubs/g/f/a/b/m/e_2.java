// Stand-in for Universal Image Loader's ImageSize, under the short name the decompiled code uses;
// a is the width, b the height.
package g.f.a.b.m;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public class e_2 extends ImageSize {
    public final int a;
    public final int b;

    public e_2(int width, int height) {
        super(width, height);
        a = width;
        b = height;
    }
}
