// Stand-in for Universal Image Loader's fuzzy memory-cache key comparator, under the short name the
// decompiled code uses; hands on to MemoryCacheUtils.createFuzzyKeyComparator().
package g.f.a.c;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.Comparator;

public class d implements Comparator<String> {
    private final Comparator<String> comparator = MemoryCacheUtils.createFuzzyKeyComparator();

    @Override
    public int compare(String key1, String key2) {
        return comparator.compare(key1, key2);
    }
}
