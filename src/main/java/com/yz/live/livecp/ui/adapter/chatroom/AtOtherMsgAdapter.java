/*
 * Renders chat messages that mention another user as "name [fan nail]: @target,message" and
 * appends them to the builder it is given. The mention reads "@你" ("@you") when it names the
 * logged-in user, and the mention prefix is stripped from the message text so it is not shown
 * twice. The content view is registered for child clicks.
 */
package com.yz.live.livecp.ui.adapter.chatroom;

import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.CenterAlignImageSpan;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.yequ.R;

import java.util.regex.Pattern;

public class AtOtherMsgAdapter extends CommonMsgAdapter {

    public AtOtherMsgAdapter() {
        super(4);
    }

    @Override
    public void bindContent(final BaseViewHolder holder, final Spanny builder, final MessageBean item) {
        builder.append(getDisplayName(item), new ForegroundColorSpan(getNameColor(item)));
        Drawable drawable = getFansNailDrawable(item);
        if (drawable != null) {
            builder.append(" ", new CenterAlignImageSpan(drawable));
        }
        // A null at-name never matches the logged-in username, so it shows as "@" followed by
        // empty text.
        builder.append(": ", new ForegroundColorSpan(getNameColor(item)))
                .append(item.getAtName() != null && item.getAtName().equals(YzUserManager.getUsername())
                                ? "@你"
                                : "@" + nullToEmpty(item.getAtName()),
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.live_notice_message_color)))
                .append("," + nullToEmpty(item.getMsg())
                                .replaceFirst("@", "")
                                .replaceFirst(Pattern.quote(nullToEmpty(item.getAtName())), "")
                                .replaceFirst(Pattern.quote(","), ""),
                        new ForegroundColorSpan(getDefaultTextColor()));

        TextView textView = holder.getView(R.id.tv_content);
        textView.setText(builder);
        textView.setCompoundDrawables(null, null, null, null);
        textView.setCompoundDrawablePadding(0);
        addChildClick(R.id.tv_content);
    }
}
