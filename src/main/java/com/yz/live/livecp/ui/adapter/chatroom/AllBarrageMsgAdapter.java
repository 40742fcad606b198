/*
 * Renders all-barrage chat messages as "name [fan nail]: message" and appends them to the builder
 * it is given. The name and colon use the name colour and the message uses the default text
 * colour. The content view is registered for child clicks, and isAllBarrage reports true for this
 * adapter.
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

public class AllBarrageMsgAdapter extends CommonMsgAdapter {

    public AllBarrageMsgAdapter() {
        super(6);
    }

    @Override
    public void bindContent(final BaseViewHolder holder, final Spanny builder, final MessageBean item) {
        builder.append(getDisplayName(item), new ForegroundColorSpan(getNameColor(item)));
        Drawable drawable = getFansNailDrawable(item);
        // A single space carrying a centred image span holds the fan nail; when there is no
        // drawable, nothing is added.
        if (drawable != null) {
            builder.append(" ", new CenterAlignImageSpan(drawable));
        }
        // A null message is appended as empty text, so the line still ends with the colon.
        builder.append(": ", new ForegroundColorSpan(getNameColor(item))).append(nullToEmpty(item.getMsg()), new ForegroundColorSpan(getDefaultTextColor()));
        TextView textView = holder.getView(R.id.tv_content);
        textView.setText(builder);
        textView.setCompoundDrawables(null, null, null, null);
        textView.setCompoundDrawablePadding(0);
        addChildClick(R.id.tv_content);
    }

    @Override
    public boolean isAllBarrage() {
        return true;
    }
}
