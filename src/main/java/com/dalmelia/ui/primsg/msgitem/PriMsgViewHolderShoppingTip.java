/*
 * Shows a shopping-related notice as one line of notification text in the middle of the chat.
 * bindContentView parses the attachment JSON into a ShoppingTipAttachment and hands its tip text
 * to handleTextNotification, which formats it through MoonUtil and makes any links in it
 * clickable.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.example.imuikit.R;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.ui.primsg.attachment.ShoppingTipAttachment;
import com.dalmelia.utils.MoonUtil;

/**
 * 类说明：提示消息
 */

public class PriMsgViewHolderShoppingTip extends PriMsgViewHolderBase {
    public TextView notificationTextView;

    public PriMsgViewHolderShoppingTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_msg_item_shopping_tip;
    }

    @Override
    public void inflateContentView() {
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    private void handleTextNotification(String text) {
        MoonUtil.setNotificationText(context, notificationTextView, text, 0);
        notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public void bindContentView() {
        String json = message.getAttach();
        ShoppingTipAttachment ShoppingTipAttachment = new ShoppingTipAttachment(json);
        // An empty or missing tip falls back to the fixed text "未知通知提醒" (unknown notification), so
        // the row is never blank.
        handleTextNotification(!TextUtils.isEmpty(ShoppingTipAttachment.getTip()) ? ShoppingTipAttachment.getTip() : "未知通知提醒");
    }
}
