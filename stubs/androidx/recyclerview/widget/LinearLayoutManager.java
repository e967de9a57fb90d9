// Stand-in for the support library's LinearLayoutManager: the items in one row
// (LinearLayout.HORIZONTAL, 0) or one column (LinearLayout.VERTICAL, 1) that scrolls, in reverse
// order when asked.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    final int orientation;
    final boolean reverseLayout;

    /**
     * The library's constructor also takes a Context and rejects an orientation other than
     * HORIZONTAL or VERTICAL; this stub takes none and checks nothing.
     */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    View arrange(Context context, List<View> items) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(orientation);
        for (View item : items) {
            if (reverseLayout) {
                list.addView(item, 0);
            } else {
                list.addView(item);
            }
        }
        FrameLayout scroller;
        if (orientation == LinearLayout.HORIZONTAL) {
            scroller = new HorizontalScrollView(context);
            scroller.addView(list, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scroller = new ScrollView(context);
            scroller.addView(list, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return scroller;
    }
}
