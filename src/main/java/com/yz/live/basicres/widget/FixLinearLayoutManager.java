/*
 * Lays out RecyclerView items like LinearLayoutManager, with two additions. Before each child is
 * added, it detaches the child from any ViewGroup the child still sits in and logs that parent. It
 * also logs every layout pass after the default pass finishes. HorizontalRecycler installs it as
 * its horizontal manager.
 */
package com.yz.live.basicres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.yz.live.basicres.utils.YzLogUtils;

public class FixLinearLayoutManager extends LinearLayoutManager {
    public FixLinearLayoutManager(Context context) {
        super(context);
    }

    public FixLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FixLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void addView(View child, int index) {
        //子View仍挂在旧的父布局上时先移除，避免重复添加
        ViewParent parent = child.getParent();
        if (parent instanceof ViewGroup){
            LogUtils.e("测试公屏bug,parent="+parent);
            ((ViewGroup) parent).removeView(child);
        }
        // ViewGroup throws IllegalStateException when a child that already has a parent is added,
        // so the removal above has to come first.
        super.addView(child, index);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        YzLogUtils.logMessage("hhhhhh onLayoutChildren");
    }
}
