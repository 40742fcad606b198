/*
 * Shows a short list of icon and title pairs as if it never ended. The adapter reports
 * Integer.MAX_VALUE rows, and getItem folds each position back into the real list with a modulo.
 * Each int[] holds a drawable resource id in slot 0 and a string resource id in slot 1.
 */
package com.yz.live.livecp.ui.adapter;

import androidx.annotation.IntRange;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class FansSubInfiniteAdapter extends BaseQuickAdapter<int[] ,BaseViewHolder> {

    public FansSubInfiniteAdapter(@Nullable List<int[]> data) {
        super(R.layout.live_item_guard_sub, data);
    }

    @Override
    public void convert(BaseViewHolder holder, int[] item) {
        holder.setImageResource(R.id.iv_icon, item[0])
                .setText(R.id.tv_title, item[1]);
    }

    @Nullable
    @Override
    public int[] getItem(@IntRange(from = 0) int position) {
        // Positions wrap around the real data, e.g. with 3 entries position 7 maps to index 7 % 3
        // = 1.
        if(position<Integer.MAX_VALUE){
            return getData().get(position%getData().size());
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getDefItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
