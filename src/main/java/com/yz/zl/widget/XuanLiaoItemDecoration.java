/*
 * Adds horizontal gaps between grid columns. A reversed flag moves the larger share of spacing to
 * the outer edges. Unlike VipItemDecoration, it applies to every item, including any footer.
 */
package com.yz.zl.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class XuanLiaoItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;//列数
    public int spacing;//间距大小
    public boolean reversed;

    public XuanLiaoItemDecoration(int spanCount, int spacing, boolean reversed) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reversed = reversed;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int m = childAdapterPosition % spanCount;

        // For example, spanCount 3 and spacing 30, reversed, give columns left/right 30/10, 20/20
        // and 10/30, so inner gaps are 30 and each outer edge also gets 30.
        if(reversed){
            outRect.left = spacing - (m * spacing) / spanCount;
            outRect.right = ((m + 1) * spacing) / spanCount;
        }else{
            // Same split as VipItemDecoration: 0/20, 10/10 and 20/0 for spanCount 3 and spacing
            // 30.
            outRect.left = (m * spacing) / spanCount;
            outRect.right = spacing - ((m + 1) * spacing) / spanCount;
        }
    }
}
