/*
 * Single-layout list adapter that writes each HSLXBean's name into the tv_content text view of
 * item_hslx, one row per bean in the adapter's data.
 */
package com.yz.zl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.zl.R;
import com.yz.zl.bean.HSLXBean;

public class HSLXAdapter extends BaseQuickAdapter<HSLXBean, BaseViewHolder> {
    public HSLXAdapter() {
        super(R.layout.item_hslx, null);
    }

    @Override
    public void convert(BaseViewHolder helper, HSLXBean item) {
        helper.setText(R.id.tv_content, item.getName());
    }
}
