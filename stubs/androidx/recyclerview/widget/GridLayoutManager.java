// Stand-in for the support library's GridLayoutManager: a vertically scrolling grid, rows of
// spanCount cells of equal width, filled left to right in adapter order.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    final int spanCount;

    /**
     * The library rejects a span count below 1 with IllegalArgumentException. This stub accepts
     * it, and arrange then fails on i % 0 as soon as there is an item.
     */
    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    View arrange(Context context, List<View> items) {
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % spanCount == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(spanCount);
                rows.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View item = items.get(i);
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            row.addView(item, new LinearLayout.LayoutParams(0, height, 1f));
        }
        ScrollView scroller = new ScrollView(context);
        scroller.addView(rows, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scroller;
    }
}
