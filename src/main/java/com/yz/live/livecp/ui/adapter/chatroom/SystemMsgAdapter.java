/*
 * Binds system messages as one two-colour spanned line on a translucent dark background. The line
 * is a fixed label whose colour depends on the item's broadcast type, followed by the message body
 * in white.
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
 * 类   描   述：系统消息
 */
public class SystemMsgAdapter extends BaseMsgAdapter {

    public SystemMsgAdapter() {
        super(1);
    }

    @Override
    public void bindItem(BaseViewHolder helper, MessageBean item) {
        CommentMagicLinearLayout llMagic = helper.getView(R.id.ll_magic);
        llMagic.setInfo(CommentMagicLinearLayout.TYPE.DISABLE);
        llMagic.setBackgroundResource(R.drawable.live_shape_40_000000_corner_4dp);

        Spanny allChatSpanny = new Spanny();

        // A broadcast type of 1 picks common_color_ff3600 for the label. Any other value,
        // including 0, picks common_color_fffec5.
        allChatSpanny.append("系统消息：",
                new ForegroundColorSpan(ContextCompat.getColor(context,item.getBroadType()==1?R.color.common_color_ff3600:R.color.common_color_fffec5)));
        // The body goes through nullToEmpty before it is appended. The plain-text adapters instead
        // pass getMsg() straight to setText.
        allChatSpanny.append(nullToEmpty(item.getMsg()),
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_white)));

        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(allChatSpanny);
        // Clearing the compound drawables and their padding means this row never shows a leading
        // icon, whatever the view held before.
        tvContent.setCompoundDrawables(null,null,null,null);
        tvContent.setCompoundDrawablePadding(0);
    }

}
