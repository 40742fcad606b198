/*
 * Lays the content child across the full row width and the menu children one after another to its
 * right, outside the visible area, then reveals them by scrolling its own content; scrollX runs
 * from 0 (closed) to the summed menu width (open). Touch handling intercepts a horizontal drag,
 * follows the finger within that range, and on release animates through the Scroller, which
 * computeScroll advances frame by frame.
 */
package com.yz.baselib.widget.easyswipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose further children form a menu at its right
 * edge: a left swipe (when allowed) slides the content aside to show the menu, a right swipe or a tap
 * on the content closes it. A swipe past half the menu's width snaps open, less snaps shut.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    public boolean canLeftSwipe = true;
    private final int touchSlop;
    private final Scroller scroller;
    private float downX;
    private float lastX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe) {
            // Snaps shut without animation, so a row cannot stay open once swiping is switched
            // off.
            scrollTo(0, 0);
        }
    }

    public boolean isCanLeftSwipe() {
        return canLeftSwipe;
    }

    /**
     * Sum of the measured widths of children 1 onward; valid only after a measure pass, and 0 for
     * a row with no menu.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content gets the parent's width spec, while menu children are measured
            // unconstrained so each takes its natural width.
            measureChild(child, i == 0 ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (i == 0) {
                width = child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // Second pass once the row height is known: every menu child is forced to its own width
        // and the full row height, so it fills the row vertically.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: a 1080 px row with menu widths 200 and 160 places the content at 0-1080 and
            // the menu at 1080-1440, so fully open is scrollX 360.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel past the touch slop counts; with swiping off, a drag is
                // still taken while the menu is open, so it can be closed.
                if (Math.abs(ev.getX() - downX) > touchSlop && (canLeftSwipe || getScrollX() > 0)) {
                    dragging = true;
                    // Keeps a scrolling parent such as a list from claiming the rest of the
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            // ev.getX() is in view coordinates and ignores scrolling, so x below width minus
            // scrollX lies on visible content: width 1080 and scrollX 360 put content under x <
            // 720. Returning true then sends the child a cancel instead of a click.
            case MotionEvent.ACTION_UP:
                // a tap on the content while the menu is open closes it
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    smoothScrollTo(0);
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises scrollX: from scrollX 100, lastX 500 and x 440 give
                // a target of 160.
                int target = (int) (getScrollX() + lastX - ev.getX());
                // Clamped to 0 through menuWidth(); with swiping off the upper bound is 0, so a
                // drag closes the menu at once.
                scrollTo(Math.max(0, Math.min(canLeftSwipe ? menuWidth() : 0, target)), 0);
                // Deltas come from the previous move rather than downX, so after hitting a clamp
                // the content follows the finger as soon as it turns back.
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snap rule with a 360 px menu: past 180 opens fully, 180 or less closes; integer
                // division rounds an odd width down.
                smoothScrollTo(canLeftSwipe && getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                return true;
            default:
                // Claiming every action, DOWN included, keeps later events coming to this view
                // even when no child took the DOWN.
                return true;
        }
    }

    private void smoothScrollTo(int x) {
        // Starts from the current offset, so an interrupted drag or animation carries on without a
        // jump; the Scroller's default duration applies.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset turns false once the animation ends, which stops the invalidate
        // loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}
