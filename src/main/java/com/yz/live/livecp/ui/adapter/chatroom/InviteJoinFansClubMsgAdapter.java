/*
 * Renders the fan club invitation (type 9) as fixed text on a gradient background, with the magic
 * style disabled and no badges. The text view is registered for child clicks.
 */
package com.yz.live.livecp.ui.adapter.chatroom;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.livecp.widget.CommentMagicLinearLayout;
import com.yz.live.yequ.R;

/**
 * {@link BaseMsgAdapter#MSG_TYPE_9}: 邀请加入粉丝团消息
 */
public class InviteJoinFansClubMsgAdapter extends BaseMsgAdapter {

    public InviteJoinFansClubMsgAdapter() {
        super(MSG_TYPE_9);
    }

    @Override
    public void bindItem(BaseViewHolder helper, MessageBean item) {
        CommentMagicLinearLayout editText = helper.getView(R.id.ll_magic);
        editText.setInfo(CommentMagicLinearLayout.TYPE.DISABLE);
        editText.setBackgroundResource(R.drawable.live_shape_gradient_ffa460_ff5071_corner_max);

        TextView content = helper.getView(R.id.tv_content);
        content.setText("主播邀请你加入Ta的粉丝团");
        // All types share one row layout, so icons another renderer left on this recycled view are
        // cleared.
        content.setCompoundDrawables(null, null, null, null);
        content.setCompoundDrawablePadding(0);
        addChildClick(R.id.tv_content);
    }
}
