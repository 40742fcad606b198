/*
 * Binds one chat-room message kind. It disables the magic layout and gives it a fixed background,
 * shows the raw message text with the rush icon on its left, and registers the text view through
 * addChildClick.
 */
package com.yz.live.livecp.ui.adapter.chatroom;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.livecp.widget.CommentMagicLinearLayout;
import com.yz.live.yequ.R;

public class SweetBarrierMsgAdapter extends BaseMsgAdapter {

    public SweetBarrierMsgAdapter() {
        // Each message adapter here passes a different number to the base constructor: 1, 10, 11
        // and 12.
        super(11);
    }

    @Override
    public void bindItem(BaseViewHolder helper, MessageBean item) {
        CommentMagicLinearLayout llMagic = helper.getView(R.id.ll_magic);
        llMagic.setInfo(CommentMagicLinearLayout.TYPE.DISABLE);
        llMagic.setBackgroundResource(R.drawable.shape_rec_3fc8ff_5977ff_r_12);

        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getMsg());

        Drawable ucl = ContextCompat.getDrawable(context,R.drawable.rush);
        if(ucl!=null){
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
            // intrinsic width and height. It then sits 2dp from the text.
            ucl.setBounds(0, 0, ucl.getIntrinsicWidth(), ucl.getIntrinsicHeight());
            tvContent.setCompoundDrawables(ucl, null, null, null);
            tvContent.setCompoundDrawablePadding(SizeUtils.dp2px(2));
        }

        addChildClick(R.id.tv_content);
    }

}
