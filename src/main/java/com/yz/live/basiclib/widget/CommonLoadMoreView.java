/*
 * Supplies the load-more footer for the list adapter library: it inflates one layout and maps each
 * load state to one of two child views.
 */
package com.yz.live.basiclib.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.yequ.R;

import org.jetbrains.annotations.NotNull;

public class CommonLoadMoreView extends BaseLoadMoreView {
    @NotNull
    @Override
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        // The loading and failed states return the same view, rl_loading_fail, while the complete
        // and end states share rl_loading_end.
        return holder.findView(R.id.rl_loading_fail);
    }

    @NotNull
    @Override
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.rl_loading_end);
    }

    @NotNull
    @Override
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.rl_loading_end);
    }

    @NotNull
    @Override
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.rl_loading_fail);
    }

    @NotNull
    @Override
    public View getRootView(@NotNull ViewGroup parent) {
        // Inflated with attachToRoot false, so the adapter receives the unattached root for its
        // view holder.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_load_more_view, parent, false);
    }
}
