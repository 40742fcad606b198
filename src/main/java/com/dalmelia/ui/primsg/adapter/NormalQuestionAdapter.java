/*
 * Binds NormalQuestionBean items through BaseQuickAdapter: each row inflates the given layout and
 * shows the item's title in tv_question. It keeps no state of its own.
 */
package com.dalmelia.ui.primsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.imuikit.R;
import com.yz.baselib.entity.NormalQuestionBean;

/**
 * The questions of a customer-service FAQ card, one title a row.
 */
public class NormalQuestionAdapter extends BaseQuickAdapter<NormalQuestionBean, BaseViewHolder> {

    public NormalQuestionAdapter() {
        super(R.layout.pri_msg_item_normal_question_row);
    }

    @Override
    protected void convert(BaseViewHolder holder, NormalQuestionBean item) {
        holder.setText(R.id.tv_question, item.getTitle());
    }
}
