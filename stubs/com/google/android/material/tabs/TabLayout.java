// Stand-in for Material's TabLayout, built on a framework HorizontalScrollView holding a row of
// tabs; each tab is a clickable TextView. Tapping a tab selects it (its text turns bold) and,
// after setupWithViewPager, shows the pager's page of the same position. The first tab added is
// selected.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    final LinearLayout strip;
    final List<Tab> tabs = new ArrayList<>();
    ViewPager viewPager;
    int selected = -1;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    /** Adds the tab at the end of the row; the first tab added becomes the selected one. */
    public void addTab(final Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        int padH = (int) (16 * getResources().getDisplayMetrics().density);
        int padV = (int) (12 * getResources().getDisplayMetrics().density);
        tab.view = new TextView(getContext());
        tab.view.setText(tab.text);
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setPadding(padH, padV, padH, padV);
        tab.view.setClickable(true);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tab.position);
            }
        });
        strip.addView(tab.view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (tabs.size() == 1) {
            select(0);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        // An index out of range throws here, where Material's returns null.
        return tabs.get(index);
    }

    /** From now on a selected tab shows the pager's page of the same position. */
    public void setupWithViewPager(ViewPager viewPager) {
        // Material's replaces the tabs with one per pager page and follows swipes; this keeps its
        // own tabs and never hears the pager.
        this.viewPager = viewPager;
        if (selected >= 0) {
            viewPager.setCurrentItem(selected);
        }
    }

    void select(int position) {
        selected = position;
        for (Tab tab : tabs) {
            boolean on = tab.position == position;
            tab.view.setSelected(on);
            tab.view.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public static class Tab {
        CharSequence text;
        int position = -1;
        TextView view;

        Tab() {
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            if (view != null) {
                view.setText(text);
            }
            return this;
        }

        public CharSequence getText() {
            return text;
        }
    }
}
