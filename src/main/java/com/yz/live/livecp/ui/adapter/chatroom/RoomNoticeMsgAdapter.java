/*
 * Renders room notices (type 13) as a label colored fffec5 followed by the message in white, on a
 * fixed rounded background drawable. It skips badge building and disables the magic style, and
 * adds no child click ids.
 */
package com.yz.live.livecp.ui.adapter.chatroom;

import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.livecp.widget.CommentMagicLinearLayout;
import com.yz.live.yequ.R;

/**
 * {@link BaseMsgAdapter#MSG_TYPE_13}: 房间通知消息
 */
public class RoomNoticeMsgAdapter extends BaseMsgAdapter {

    public RoomNoticeMsgAdapter() {
        super(MSG_TYPE_13);
    }

    @Override
    public void bindItem(BaseViewHolder helper, MessageBean item) {
        // Sets a fixed background resource, where CommonMsgAdapter clears the background instead.
        CommentMagicLinearLayout editText = helper.getView(R.id.ll_magic);
        editText.setInfo(CommentMagicLinearLayout.TYPE.DISABLE);
        editText.setBackgroundResource(R.drawable.live_shape_40_000000_corner_4dp);

        Spanny ssb = new Spanny();
        // A null message shows as an empty string, leaving only the label.
        ssb.append("房间通知：", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_fffec5)))
                .append(nullToEmpty(item.getMsg()), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_white)));

        TextView content = helper.getView(R.id.tv_content);
        content.setText(ssb);

        content.setCompoundDrawables(null, null, null, null);
        content.setCompoundDrawablePadding(0);
    }
}
