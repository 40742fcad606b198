/*
 * Renders room entry messages (type 2). After the inherited badges it appends the colored display
 * name, an optional fan nameplate, a vehicle clause when a vehicle name is present, and the
 * message in the default color.
 */
package com.yz.live.livecp.ui.adapter.chatroom;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basicres.utils.CenterAlignImageSpan;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.yequ.R;

/**
 * 入场消息
 */
public class EnterRoomMsgAdapter extends CommonMsgAdapter {
    public EnterRoomMsgAdapter() {
        super(MSG_TYPE_2);
    }

    @Override
    public void bindContent(BaseViewHolder helper, Spanny ssbCustomer, MessageBean item) {
        //名称，在非vip用户前提下判断
        ssbCustomer.append(getDisplayName(item)
                , new ForegroundColorSpan(getNameColor(item)));

        Drawable fansNailDrawable = getFansNailDrawable(item);
        if (fansNailDrawable != null) {
            ssbCustomer.append(SPACE, new CenterAlignImageSpan(fansNailDrawable));
        }
        //座驾
        ssbCustomer.append(TextUtils.isEmpty(item.getHorseEffectName()) ? "" : "驾驶" + item.getHorseEffectName());

        ssbCustomer.append(nullToEmpty(item.getMsg())
                , new ForegroundColorSpan(getDefaultTextColor()));

        TextView content = helper.getView(R.id.tv_content);
        content.setText(ssbCustomer);
        // Clears the left icon that LuckyDrawMsgAdapter may have set on this recycled TextView.
        content.setCompoundDrawables(null, null, null, null);
        content.setCompoundDrawablePadding(0);
        addChildClick(R.id.tv_content);
    }

    @Override
    public boolean isHighLevel(int level, int nobilityId) {
        return false;
    }
}
