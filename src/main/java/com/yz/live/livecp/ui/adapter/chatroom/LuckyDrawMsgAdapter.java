/*
 * Renders lucky draw win messages (type 8) as the message text on a gradient background, with the
 * magic style disabled. A turntable icon sits to the left of the text, and the text view is
 * registered for child clicks.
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

/**
 * {@link BaseMsgAdapter#MSG_TYPE_8}: 幸运抽奖中奖消息
 */
public class LuckyDrawMsgAdapter extends BaseMsgAdapter {

    public LuckyDrawMsgAdapter() {
        super(MSG_TYPE_8);
    }

    @Override
    public void bindItem(BaseViewHolder helper, MessageBean item) {
        CommentMagicLinearLayout editText = helper.getView(R.id.ll_magic);
        editText.setInfo(CommentMagicLinearLayout.TYPE.DISABLE);
        editText.setBackgroundResource(R.drawable.live_shape_gradient_f45fff_824eff_corners_14dp);

        TextView content = helper.getView(R.id.tv_content);
        content.setText(item.getMsg());

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.live_ic_comment_item_turntable);
        // Bounds must be set here because setCompoundDrawables uses the drawable's existing bounds
        // rather than its intrinsic size.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            content.setCompoundDrawables(drawable, null, null, null);
            // 2dp gap between icon and text; the other renderers reset it to 0.
            content.setCompoundDrawablePadding(SizeUtils.dp2px(2f));
        }
        addChildClick(R.id.tv_content);
    }
}
