/*
 * Binds one message kind as its raw text on the live_shape_gradient_ffcc04_ff8f0b_corners_14dp
 * background, with the treasure icon on the left. Unlike the sweet barrier adapter, it registers
 * no child click.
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

public class TreasureMsgAdapter extends BaseMsgAdapter {
    public TreasureMsgAdapter() {
        super(12);
    }

    @Override
    public void bindItem(BaseViewHolder helper, MessageBean item) {
        CommentMagicLinearLayout llMagic = helper.getView(R.id.ll_magic);
        llMagic.setInfo(CommentMagicLinearLayout.TYPE.DISABLE);
        llMagic.setBackgroundResource(R.drawable.live_shape_gradient_ffcc04_ff8f0b_corners_14dp);

        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getMsg());

        Drawable ucl = ContextCompat.getDrawable(context, R.drawable.live_ic_comment_item_treasure_lucky);
        // If getDrawable returns null, this block is skipped and the row keeps whatever compound
        // drawables and padding the view already had.
        if (ucl != null) {
            ucl.setBounds(0, 0, ucl.getIntrinsicWidth(), ucl.getIntrinsicHeight());
            tvContent.setCompoundDrawables(ucl, null, null, null);
            // The 5dp gap is wider than the sweet barrier adapter's 2dp.
            tvContent.setCompoundDrawablePadding(SizeUtils.dp2px(5));
        }
    }
}
