// Stand-in for Universal Image Loader's fuzzy-key memory cache wrapper, under the short name the
// decompiled code uses; hands on to the library's FuzzyKeyMemoryCache.
package g.f.a.a.b.b;

import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;

import java.util.Comparator;

public class a extends FuzzyKeyMemoryCache implements g.f.a.a.b.a {
    public a(g.f.a.a.b.a cache, Comparator<String> keyComparator) {
        super(cache, keyComparator);
    }
}
