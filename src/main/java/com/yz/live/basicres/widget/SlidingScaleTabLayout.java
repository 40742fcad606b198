/*
 * Extends the flyco SlidingTabLayout so the title of the selected page is drawn 1.2 times larger.
 * After the base class handles the selection, every tab title is rescaled: the chosen one is
 * enlarged and the rest are reset to 1, which undoes the previous selection's enlargement.
 */
package com.yz.live.basicres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 选中的标题放大的 SlidingTabLayout
 */
public class SlidingScaleTabLayout extends SlidingTabLayout {
    private static final float SELECTED_SCALE = 1.2f;

    public SlidingScaleTabLayout(Context context) {
        super(context);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            // Tabs without a title view are skipped.
            if (title != null) {
                float scale = i == position ? SELECTED_SCALE : 1f;
                title.setScaleX(scale);
                title.setScaleY(scale);
            }
        }
    }
}
