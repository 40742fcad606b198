/*
 * Splits horizontal spacing across grid columns so the gaps stay equal. Top and bottom offsets are
 * left unchanged.
 */
package com.yz.baselib.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean reversed;

    public CommonItemDecoration(int spanCount, int spacing, boolean reversed) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reversed = reversed;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With spanCount 3 and spacing 30, columns get left/right offsets of 0/20, 10/10 and 20/0,
        // so each inner gap is 30. Reversed gives 30/10, 20/20 and 10/30, which also adds full
        // spacing at the outer edges.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (reversed) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
    }
}
