/*
 * Binds each MsgBean in the list to one item_gomoku_msg row, showing the sender's name and the
 * message text.
 */
package com.yz.gomoku.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.gomoku.R;
import com.yz.gomoku.bean.MsgBean;

/**
 * The chat lines under the board, "name: text".
 */
public class GomokuMsgAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    public GomokuMsgAdapter() {
        super(R.layout.item_gomoku_msg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MsgBean item) {
        // A full-width colon is appended to the name, giving the "name: text" look.
        holder.setText(R.id.tv_name, item.getName() + "：")
                .setText(R.id.tv_content, item.getContent());
    }
}
