/*
 * Gives every callback of SimpleClickListener an empty body, so a subclass overrides only the
 * click or long-click callbacks it needs and the others do nothing.
 */
package com.yz.live.basiclib.helper;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 便于实现相应点击事件
 */
public class OnItemClickListener<T extends BaseQuickAdapter> extends SimpleClickListener<T> {

    @Override
    public void onItemClick(T adapter, View view, int position) {

    }

    @Override
    public void onItemLongClick(T adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(T adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(T adapter, View view, int position) {

    }
}
