/*
 * Binds one message kind as a spanned line on a translucent dark background. The line is a fixed
 * label in common_color_fffec5 followed by the message body in white, with no leading icon.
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

public class UCGameMsgAdapter extends BaseMsgAdapter {

    public UCGameMsgAdapter() {
        super(10);
    }

    @Override
    public void bindItem(BaseViewHolder helper, MessageBean item) {
        CommentMagicLinearLayout llMagic = helper.getView(R.id.ll_magic);
        llMagic.setInfo(CommentMagicLinearLayout.TYPE.DISABLE);
        llMagic.setBackgroundResource(R.drawable.live_shape_40_000000_corner_4dp);

        Spanny allChatSpanny = new Spanny();

        // Unlike the system adapter, this label keeps one colour whatever the item's broadcast
        // type.
        allChatSpanny.append("谁是卧底：",
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_fffec5)));
        allChatSpanny.append(nullToEmpty(item.getMsg()),
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_white)));

        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(allChatSpanny);
        // Clearing the drawables and padding keeps an icon or gap left by another binding off this
        // row.
        tvContent.setCompoundDrawables(null,null,null,null);
        tvContent.setCompoundDrawablePadding(0);
    }

}
