/*
 * Lays out text tabs in a horizontal scroller with no pager attached. setViewPager builds one
 * TextView per title. A click either reselects the current tab or selects a new one and reports
 * it, and setCurrentTab restyles every child so only the chosen index looks selected. currentTab
 * is the one piece of state shared by clicks, styling and getCurrentTab.
 */
package com.yz.live.basicres.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 不绑定 ViewPager 的标签栏: 点标签即选中, 选中的标签白色加粗.
 */
public class SlidingPureTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = Color.WHITE;
    /**
     * Translucent white for unselected tabs.
     */
    private static final int NORMAL_COLOR = 0x99FFFFFF;
    private final LinearLayout container;
    private OnTabSelectListener listener;
    /**
     * -1 means no tab is chosen yet, so a first click on any tab counts as a selection, not a
     * reselect.
     */
    private int currentTab = -1;

    public SlidingPureTabLayout(Context context) {
        this(context, null);
    }

    public SlidingPureTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** 设置标签 */
    public void setViewPager(String[] titles) {
        container.removeAllViews();
        // Reset before rebuilding, so an index left from the old titles cannot turn the first
        // click into a reselect.
        currentTab = -1;
        // 14dp on the sides and 7dp top and bottom; at density 3 that is 42px and 21px.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(v -> {
                // Clicking the tab that is already selected only reports a reselect and changes no
                // style.
                if (index == currentTab) {
                    if (listener != null) {
                        listener.onTabReselect(index);
                    }
                } else {
                    setCurrentTab(index);
                    if (listener != null) {
                        listener.onTabSelect(index);
                    }
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (titles.length > 0) {
            // Selects the first tab without calling the listener; an empty array leaves currentTab
            // at -1.
            setCurrentTab(0);
        }
    }

    /**
     * An index outside the tabs is stored as is and every tab then shows unselected; the listener
     * is not called here.
     */
    public void setCurrentTab(int tab) {
        currentTab = tab;
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView title = (TextView) container.getChildAt(i);
            boolean selected = i == tab;
            title.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return container.getChildCount();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
