/*
 * Runs a timed auto-scroll on a RecyclerView. The constructor stores the view and its grid layout
 * manager and schedules a runnable that reposts itself every SCROLL_INTERVAL ms. Each run reads
 * the first visible position, picks the next checkpoint in its block of ten and smooth-scrolls
 * there; stopAutoScroll and release remove the pending post. The nested layout manager swaps in a
 * smooth scroller whose per-pixel speed comes from speedFactor, which updateSpeedFactor derives
 * from screen density.
 */
package com.yz.live.livecp.ui.fragment.manager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class FansPrivilegeScrollHelper {
    public static final int SCROLL_INTERVAL = 3000; // 滑动间隔时间（毫秒）
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public Runnable scrollRunnable;

    /**
     * Scheduling starts here, so the first post is queued as soon as the helper is built, and the
     * loop keeps going until release or stopAutoScroll is called.
     */
    public FansPrivilegeScrollHelper(RecyclerView recyclerView, GridLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        startAutoScroll();
    }

    public void startAutoScroll() {
        // 创建滑动的任务
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // 按每 10 个 item 一组，依次滑动到组内第 3、6、10 个位置
                int currentPosition = layoutManager.findFirstVisibleItemPosition();
                // Java's remainder keeps the sign, so NO_POSITION (-1) gives -1 and the target
                // works out to -1 + 1 + 3 = 3.
                int remainder = currentPosition % 10;
                int nextPosition;
                // Examples: first visible 13 gives remainder 3 and target 16; 27 gives remainder 7
                // and target 30; 0 gives target 3.
                if (remainder < 3) {
                    nextPosition = currentPosition - remainder + 3;
                } else if (remainder < 6) {
                    nextPosition = currentPosition - remainder + 6;
                } else {
                    nextPosition = currentPosition - remainder + 10;
                }
                // 滑动到下一个位置
                recyclerView.smoothScrollToPosition(nextPosition);
                // 设置下次滑动
                recyclerView.postDelayed(scrollRunnable, SCROLL_INTERVAL);
            }
        };

        // 开始滑动
        recyclerView.postDelayed(scrollRunnable, SCROLL_INTERVAL);
    }

    // 在需要停止滑动时调用
    public void stopAutoScroll() {
        // Removes only the runnable currently held in scrollRunnable.
        recyclerView.removeCallbacks(scrollRunnable);
    }

    public void release() {
        stopAutoScroll();
    }



    public static class SmoothGridLayoutManager extends GridLayoutManager {
        /**
         * Starts at 0, so calculateSpeedPerPixel returns 0 until updateSpeedFactor has run.
         */
        public float speedFactor = 0f;
        public Context context;

        public SmoothGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
            this.context = context;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // After updateSpeedFactor this is density / density, so every screen gets 1 ms
                    // per pixel; with density 3, speedFactor is 3 and 3 / 3 = 1.
                    return speedFactor / displayMetrics.density;
                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Hands direction to the grid manager itself so the scroller knows which way
                    // to move toward a target that is off screen.
                    return SmoothGridLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        public void updateSpeedFactor() {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            this.speedFactor = 1.0f * displayMetrics.density;
        }
    }

}
