/*
 * Binds MeItemBean rows to item_me with an icon resource, a name and a message count badge.
 */
package com.yz.zl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.zl.R;
import com.yz.zl.bean.MeItemBean;

import org.jetbrains.annotations.NotNull;

public class MeAdapter extends BaseQuickAdapter<MeItemBean, BaseViewHolder> {
    public MeAdapter() {
        super(R.layout.item_me);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MeItemBean item) {
        helper.setImageResource(R.id.iv_icon, item.getIconId());
        helper.setText(R.id.tv_name, item.getName());

        // A count of 0 hides the badge. Any other value, negative included, is shown as text and
        // the badge is made visible again, since a recycled row may have hidden it.
        if (item.getMsgNum() == 0) {
            helper.setGone(R.id.tv_msg_num, true);
        } else {
            helper.setText(R.id.tv_msg_num, item.getMsgNum() + "");
            helper.setGone(R.id.tv_msg_num, false);
        }
    }
}
