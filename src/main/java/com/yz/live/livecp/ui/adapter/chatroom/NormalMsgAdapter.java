/*
 * Renders ordinary chat messages (type 3). After the inherited badges come the display name, an
 * optional fan nameplate, a colon in the name color, and the message in the default white.
 */
package com.yz.live.livecp.ui.adapter.chatroom;

import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basicres.utils.CenterAlignImageSpan;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.yequ.R;

/**
 * 正常消息
 */
public class NormalMsgAdapter extends CommonMsgAdapter {

    public NormalMsgAdapter() {
        super(MSG_TYPE_3);
    }

    @Override
    public void bindContent(BaseViewHolder helper, Spanny ssbCustomer, MessageBean item) {

        ssbCustomer.append(getDisplayName(item)
                , new ForegroundColorSpan(getNameColor(item)));

        Drawable fansNailDrawable = getFansNailDrawable(item);
        if (fansNailDrawable != null) {
            ssbCustomer.append(SPACE, new CenterAlignImageSpan(fansNailDrawable));
        }
        // The colon uses the name color too; a null message becomes empty text.
        ssbCustomer
                .append(": ", new ForegroundColorSpan(getNameColor(item)))
                .append(nullToEmpty(item.getMsg())
                        , new ForegroundColorSpan(getDefaultTextColor()));

        TextView content = helper.getView(R.id.tv_content);
        content.setText(ssbCustomer);

        // Clears icons that other renderers left on this recycled view.
        content.setCompoundDrawables(null, null, null, null);
        content.setCompoundDrawablePadding(0);
        addChildClick(R.id.tv_content);
    }

}
