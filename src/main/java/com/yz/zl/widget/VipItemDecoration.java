/*
 * Adds horizontal gaps between grid columns so that every item gets the same total inset and the
 * outer edges get none, and leaves a BaseQuickAdapter footer without offsets.
 */
package com.yz.zl.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class VipItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;//列数
    public int spacing;//间距大小

    public VipItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Column index taken from the adapter position; this assumes items fill rows in order, one
        // span each.
        int m = childAdapterPosition % spanCount;

        // Returning early leaves the rect as RecyclerView passed it in, reset to zero, so the
        // footer gets no offsets.
        if (parent.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter) parent.getAdapter()).getFooterViewPosition() == childAdapterPosition) {
            //隐藏footerview的分割线
            return;
        }

        // For example, spanCount 3 and spacing 30 give columns left/right 0/20, 10/10 and 20/0, so
        // each gap between neighbours is 30 and every item loses 20 in total.
        outRect.left = (m * spacing) / spanCount;
        outRect.right = spacing - ((m + 1) * spacing) / spanCount;
    }
}
