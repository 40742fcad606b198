/*
 * A MagicIndicator tab title that adds scaling and bold text on top of the inherited colour
 * transition. The title is bold when selected and normal when deselected. While entering, the
 * scale moves from 1.0 toward maxScale, and while leaving it moves from maxScale back to 1.0.
 */
package com.yz.baselib.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleBaseMinTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * With the default 0.8, the entering title shrinks, since the target is below 1.0.
     */
    public float maxScale = 0.8f;

    public ScaleBaseMinTransitionPagerTitleView(Context context) {
        super(context);
    }

    public float getmMaxScale() {
        return maxScale;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);

        setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);

        // Linear from 1.0 at 0 percent to maxScale at 100 percent: with 0.8 and enterPercent 0.5,
        // 1 + (−0.2 × 0.5) = 0.9.
        setScaleX(1.0f + (maxScale - 1.0f) * enterPercent);
        setScaleY(1.0f + (maxScale - 1.0f) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);

        // Mirror of onEnter: with 0.8 and leavePercent 0.5, 0.8 + 0.2 × 0.5 = 0.9, reaching 1.0 at
        // 100 percent.
        setScaleX(maxScale + (1.0f - maxScale) * leavePercent);
        setScaleY(maxScale + (1.0f - maxScale) * leavePercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);

        setTypeface(null, Typeface.BOLD);
    }

    /**
     * Takes effect at the next onEnter or onLeave; the current scale is left unchanged.
     */
    public void setmMaxScale(float mMaxScale) {
        this.maxScale = mMaxScale;
    }
}
