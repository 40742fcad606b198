/*
 * A RecyclerView that installs a horizontal FixLinearLayoutManager from every constructor. Each
 * instance, whether built in code or inflated, therefore scrolls horizontally and gets that
 * manager's detach-before-add handling. Setting another layout manager later replaces it.
 */
package com.yz.live.basicres.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.Nullable;

/**
 * @Description: 横线滚动RecyclerView 配合FixLinearLayoutManager使用
 */
public class HorizontalRecycler extends RecyclerView {
    public HorizontalRecycler(Context context) {
        super(context);
        setupLayoutManager();
    }

    private void setupLayoutManager() {
        LinearLayoutManager linearLayoutManager = new FixLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
    }

    public HorizontalRecycler(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupLayoutManager();
    }

    public HorizontalRecycler(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayoutManager();
    }
}
