package com.yz.zl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 自定义ViewPager，页面切换时自动调整ViewPager的高度
 */

public class AutoAdjustHeightViewPager extends ViewPager {
    public boolean canScroll;

    public AutoAdjustHeightViewPager(Context context) {
        super(context);
        canScroll = true;
    }

    public AutoAdjustHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        canScroll = true;
        // Only this constructor registers the re-measure on page selection. A pager built with the
        // one-argument constructor does not request layout on page change.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change triggers a new measure pass so the height follows the new page.
                requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When canScroll is false, swipes are neither intercepted nor handled. An
        // IllegalArgumentException from the pager is swallowed and treated as an unhandled event.
        try {
            return canScroll && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return canScroll && super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Unspecified height lets each child report its natural height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            // Only the page at item getCurrentItem() sets the height: the pager drops the pages
            // behind as it moves on, so a child's index is not its item. With no such child, the
            // pager is measured 0 tall.
            if (positionOf(child) == getCurrentItem()) {
                height = h;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The item a page shows, which the pager keeps in the page's layout params without exposing it.
     */
    private static int positionOf(View child) {
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(child.getLayoutParams());
        } catch (Exception ex) {
            return -1;
        }
    }
}
