package com.dalmelia.ui.primsg.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds one item of a multi-type adapter to a row; the adapter creates one per item and view type.
 */
public abstract class RecyclerViewHolder<T extends RecyclerView.Adapter, V extends RecyclerView.ViewHolder, K> {

    private final T adapter;

    public RecyclerViewHolder(T adapter) {
        this.adapter = adapter;
    }

    public abstract void convert(V holder, K data, int position, boolean isScrolling);
}
