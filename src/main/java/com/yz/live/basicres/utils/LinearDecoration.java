/*
 * Adds fixed spacing between RecyclerView items along one axis. getItemOffsets gives every item
 * spacing after it. With includeEdge the first item also gets spacing before it; otherwise the
 * last item's trailing spacing is removed, so only the gaps between items remain.
 */
package com.yz.live.basicres.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel value written directly into outRect.
     */
    public int spacing;
    public boolean includeEdge;
    /**
     * Compared with LinearLayoutManager.HORIZONTAL; any other value is handled as vertical.
     */
    public int orientation;

    public LinearDecoration(int spacing, boolean includeEdge, int orientation) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter position, compared with 0 and with the last index to find the edge items.
        int position = parent.getChildAdapterPosition(view);
        if (orientation== LinearLayoutManager.HORIZONTAL) {
            outRect.right = spacing;
            // With includeEdge both ends are padded: the first item gets leading spacing and the
            // last keeps its trailing spacing.
            if (includeEdge) {
                if (position == 0) {
                    outRect.left = spacing;
                }
            } else if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.right = 0;
            }
        } else {
            outRect.bottom = spacing;
            if (includeEdge) {
                if (position == 0) {
                    outRect.top = spacing;
                }
            } else {
                if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = 0;
                }
            }
        }
    }
}
