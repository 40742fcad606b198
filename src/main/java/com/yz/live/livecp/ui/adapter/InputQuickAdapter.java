/*
 * Shows each string of the given list as one text row in the live_item_input layout, with no click
 * ids or extra state of its own.
 */
package com.yz.live.livecp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class InputQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public InputQuickAdapter(@Nullable List<String> data) {
        super(R.layout.live_item_input, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
    }
}
