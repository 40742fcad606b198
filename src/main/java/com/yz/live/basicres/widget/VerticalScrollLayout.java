/*
 * Shows each item from a SimpleAdapter as a stacked child view and scrolls through them one item
 * height at a time, with a 500 ms animation followed by a 2000 ms pause. rebuildItems recreates
 * the children whenever the adapter is set or reports a change. When there are at least two items,
 * it appends a second copy of item 0, so the last step lands on a view that looks like the first
 * before the scroll snaps back to 0. autoScrollRunnable, posted on mainHandler, starts a
 * ValueAnimator whose updates call scrollToProgress and whose end posts the runnable again, so the
 * loop runs until scrolling is disabled or release clears the handler.
 */
package com.yz.live.basicres.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import javax.annotation.Nullable;

public class VerticalScrollLayout extends LinearLayout implements SimpleAdapter.OnDataChangedListener {
    public static final long AUTO_SCROLL_DELAY = 2000L;
    public static final long ANIMATION_DURATION = 500L;
    public Handler mainHandler;
    public SimpleAdapter adapter;
    /**
     * Position of the child at the top of the visible area; scrollToProgress uses currentIndex *
     * height as the base offset of each step.
     */
    public int currentIndex;
    public ValueAnimator animator;
    public OnItemClickListener itemClickListener;
    public boolean scrollEnabled = true;
    /**
     * The only runnable this class posts; each removeCallbacksAndMessages(null) call drops it
     * along with any other message queued on mainHandler.
     */
    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            startScrollAnimation();
        }
    };

    public VerticalScrollLayout(Context context) {
        this(context, null);
    }

    public VerticalScrollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bound to the main looper, so the posted runnable, and with it the animator start, runs
        // on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        setOrientation(VERTICAL);
    }

    /**
     * Listeners are removed before cancel() because cancelling still notifies onAnimationEnd,
     * which would otherwise post autoScrollRunnable again.
     */
    private void cancelAnimator() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Requires adapter to be non-null; it is called only from setAdapter and onChanged, which
     * ensure this. Any running step and pending runnable are stopped first, so the old loop cannot
     * scroll the new children.
     */
    private void rebuildItems() {
        cancelAnimator();
        mainHandler.removeCallbacksAndMessages(null);
        // Clearing old children also returns to the first item at scroll offset 0, so the new list
        // starts from its top.
        if (getChildCount() != 0) {
            removeAllViews();
            currentIndex = 0;
            scrollTo(0, 0);
        }
        final int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            final View view = adapter.createView(this, i, adapter.getItem(i));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is looked up at click time rather than captured from i, and
                        // adjustIndex maps the result to an adapter index.
                        int index = indexOfChild(v);
                        if (index != -1) {
                            itemClickListener.onItemClick(adjustIndex(index));
                        }
                    }
                }
            });
            addView(view);
        }
        // Example: items A, B, C give children A, B, C, A. With a single item nothing is appended
        // and no scroll is scheduled, so the view stays still.
        if (count > 1) {
            //在尾部多添加一个首部View，实现无缝滚动效果。
            final View offsetView = adapter.createView(this, 0, adapter.getItem(0));
            offsetView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int index = indexOfChild(offsetView);
                        if (index != -1) {
                            itemClickListener.onItemClick(adjustIndex(index));
                        }
                    }
                }
            });
            addView(offsetView);
            if (scrollEnabled) {
                // The first step starts only after a full delay, so the first item is shown for
                // 2000 ms.
                mainHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
            }
        }
    }

    /**
     * 修正index
     */
    private int adjustIndex(int index) {
        //排除尾部补充的多余View
        int count = getChildCount();
        // Only the last child is changed. With 3 items (4 children), index 3 returns 0.
        if (count > 1 && index == count - 1) {
            return 0;
        }
        return index;
    }

    /**
     * 根据百分比设置ScrollY
     *
     * @param percentage 百分比
     */
    private void scrollToProgress(float percentage) {
        if (adapter == null) {
            return;
        }
        final int height = getHeight();
        // Before layout the height is 0; returning here avoids the division by height below.
        if (height == 0) {
            return;
        }
        int count = adapter.getItemCount();
        // Example: height 100, currentIndex 1, percentage 0.3 gives y 130, which still divides
        // back to index 1. At percentage 1, y is 200 and currentIndex becomes 2, so each animation
        // advances exactly one item.
        int y = (int) (height * percentage) + (currentIndex * height);
        scrollTo(0, y);
        currentIndex = getScrollY() / height;
        // With 3 items, reaching the duplicate at y 300 gives index 3, which is greater than 2.
        // The view jumps to offset 0, which shows the same content as the duplicate.
        if (currentIndex > count - 1) {
            //回到头部
            currentIndex = 0;
            scrollTo(0, 0);
        }
    }

    /**
     * Each pass animates progress from 0 to 1, which scrollToProgress turns into one item height
     * of scrolling.
     */
    private void startScrollAnimation() {
        cancelAnimator();
        animator = ValueAnimator.ofFloat(0, 1).setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                scrollToProgress(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The next step is scheduled only while scrolling is still enabled; this check
                // stops the loop after setEnableScroll(false).
                if (scrollEnabled) {
                    mainHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
                }
            }
        });
        animator.start();
    }

    public SimpleAdapter getAdapter() {
        return adapter;
    }

    /**
     * Unregisters from the adapter, so later data changes no longer rebuild the children. Because
     * this also runs on detach, setAdapter must be called again to show items after the view is
     * reattached.
     */
    public void release() {
        cancelAnimator();
        if (adapter != null) {
            adapter.setOnDataChangedListener(null);
        }
        this.adapter = null;
        mainHandler.removeCallbacksAndMessages(null);
        itemClickListener = null;
    }

    @Override
    public void onChanged() {
        rebuildItems();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    public void setAdapter(@NonNull SimpleAdapter adapter) {
        this.adapter = adapter;
        // Registers this view before building, so later onChanged calls from the adapter rebuild
        // the children.
        adapter.setOnDataChangedListener(this);
        rebuildItems();
    }

    public void setEnableScroll(boolean enable) {
        // Precondition: setAdapter must have been called first.
        if (adapter == null) {
            throw new UnsupportedOperationException("please setAdapter first");
        }
        // Repeating the current state does nothing, so enabling twice cannot post the runnable
        // twice.
        if (enable == scrollEnabled) {
            return;
        }
        if (enable) {
            //还原到第一项
            currentIndex = 0;
            scrollTo(0, 0);
            // Both branches reset to the first item. Enabling schedules the first step after the
            // usual delay.
            mainHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
        } else {
            cancelAnimator();
            mainHandler.removeCallbacksAndMessages(null);
            //还原到第一项
            currentIndex = 0;
            scrollTo(0, 0);
        }
        // The flag is updated last; onAnimationEnd and rebuildItems read it to decide whether to
        // schedule another step.
        scrollEnabled = enable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
