/*
 * Lists icon and title rows, where each int[] holds a drawable resource id in slot 0 and a string
 * resource id in slot 1, with the normal item count.
 */
package com.yz.live.livecp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class GuardianSubAdapter extends BaseQuickAdapter<int[] ,BaseViewHolder> {

    public GuardianSubAdapter(@Nullable List<int[]> data) {
        super(R.layout.live_item_guard_sub, data);
    }

    @Override
    public void convert(BaseViewHolder holder, int[] item) {
        holder.setImageResource(R.id.iv_icon, item[0])
                .setText(R.id.tv_title, item[1]);
    }

}
