/*
 * Binds each QuickReplyBean to an item_quick_reply row by setting its content as the only text; no
 * initial data list is passed in.
 */
package com.yz.zl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.zl.R;
import com.yz.zl.bean.QuickReplyBean;

import org.jetbrains.annotations.NotNull;

public class QuickReplyAdapter extends BaseQuickAdapter<QuickReplyBean, BaseViewHolder> {
    public QuickReplyAdapter() {
        super(R.layout.item_quick_reply);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, QuickReplyBean item) {
        helper.setText(R.id.tv_content, item.getContent());
    }
}
