/*
 * Adds horizontal gaps between the columns of a grid RecyclerView using the child's layout
 * position. Only the first and last columns get an inset, each on its inner side; middle columns
 * get none.
 */
package com.yz.live.recommendcp.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ClassName NewestItemDecoration
 * Description 最新模块RecyclerView的子项间隔
 */

public class NewestItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;

    public NewestItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildLayoutPosition(view);
        // With spanCount 3 and spacing 10, position 0 gives span 0 and right inset 5, position 5
        // gives span 2 (the last) and left inset 5, and position 4 gets no inset. Integer division
        // means spacing 9 yields 4. With spanCount 1 every item is span 0, so only the right inset
        // is set, and spanCount 0 would divide by zero.
        int span = childAdapterPosition % spanCount;
        final int last = spanCount - 1;
        if (span == 0) {
            outRect.right = spacing / 2;
        } else if (span == last) {
            outRect.left = spacing / 2;
        }
    }
}
