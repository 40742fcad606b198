/*
 * Binds DZHHSTimeBean items to item_hslx rows by writing each item's title into the single content
 * text view.
 */
package com.yz.zl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.zl.R;
import com.yz.zl.bean.DZHHSTimeBean;

public class DZHHSTimeAdapter extends BaseQuickAdapter<DZHHSTimeBean, BaseViewHolder> {

    public DZHHSTimeAdapter() {
        super(R.layout.item_hslx, null);
    }
    @Override
    public void convert(BaseViewHolder baseViewHolder, DZHHSTimeBean time) {
        baseViewHolder.setText(R.id.tv_content, time.getTitle());
    }
}
