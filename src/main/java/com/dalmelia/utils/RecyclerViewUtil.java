/*
 * Static helper that switches change animations of a RecyclerView's item animator on or off.
 */
package com.dalmelia.utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerViewUtil {

    // 设置局部刷新(change)的动画效果是否启用
    public static void setChangeAnimationsEnabled(RecyclerView recyclerView, boolean state) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Only a SimpleItemAnimator, such as the default animator, has this switch; a null or
        // other animator is left as it is.
        if (itemAnimator instanceof SimpleItemAnimator) {
            (((SimpleItemAnimator) itemAnimator)).setSupportsChangeAnimations(state);
        }
    }

}
