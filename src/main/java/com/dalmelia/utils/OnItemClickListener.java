/*
 * Adapts SimpleClickListener with empty bodies for all four click callbacks, so a subclass
 * overrides only the item or child events it needs and the rest do nothing.
 */
package com.dalmelia.utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** 简单封装RecyclerView的item点击事件
 */
public class OnItemClickListener<T extends BaseQuickAdapter> extends SimpleClickListener<T>{
    @Override
    public void onItemClick(T t, View view, int i) {

    }

    @Override
    public void onItemLongClick(T t, View view, int i) {

    }

    @Override
    public void onItemChildClick(T t, View view, int i) {

    }

    @Override
    public void onItemChildLongClick(T t, View view, int i) {

    }
}
