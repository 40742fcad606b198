/*
 * Adds no behaviour to LinePagerIndicator: its single constructor only passes the context on.
 */
package com.yz.baselib.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 渐变色下划线指示器，颜色由 setGradientColors 设置
 */
public class LineGradientPagerIndicator extends LinePagerIndicator {

    public LineGradientPagerIndicator(Context context) {
        super(context);
    }
}
