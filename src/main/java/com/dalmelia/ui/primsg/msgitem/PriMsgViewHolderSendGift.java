/*
 * Displays a gift message. Each bind parses the attachment string into a SendGiftAttachment and
 * builds the text from the gift's name. Received gifts are prefixed "送你 " and sent ones "送出 ". The
 * gift icon is loaded with Glide, and layoutDirection picks the left or right bubble background by
 * the message's direction. Tapping the item does nothing.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.imuikit.R;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.ui.primsg.attachment.SendGiftAttachment;
import com.yz.baselib.base.GlideApp;

import java.util.HashMap;
import java.util.Map;

public class PriMsgViewHolderSendGift extends PriMsgViewHolderBase {
    public final String TAG = PriMsgViewHolderSendGift.class.getSimpleName();


    public ImageView imageview_gift_icon;

    public AlertDialog dialogStatus0;
    public TextView textview_content;
    public RelativeLayout rl_container;
    public boolean canClick = true;
    public boolean canAccept = true;
    public Map<String, Boolean> statusMap = new HashMap<>();


    public PriMsgViewHolderSendGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_msg_item_send_gift;
    }

    @Override
    public void inflateContentView() {
        rl_container = view.findViewById(R.id.rl_container);
        textview_content = view.findViewById(R.id.message_item_content_text);
        imageview_gift_icon = view.findViewById(R.id.message_item_img);
    }

    @Override
    public void bindContentView() {
        String attach = message.getAttach();
        SendGiftAttachment data;

        // The attachment is parsed again on every bind, so a recycled holder always reflects its
        // current message.
        data = new SendGiftAttachment(attach);


        if (isReceivedMessage()) {
            textview_content.setText("送你 " + data.getPropName());
        } else {
            textview_content.setText("送出 " + data.getPropName());
        }
        GlideApp.with(context)
                .load(data.getPropIcon())
                .into(imageview_gift_icon);

        layoutDirection();
    }

    private void layoutDirection() {
        if (isReceivedMessage()) {
            rl_container.setBackgroundResource(R.drawable.shape_gift_bg_left);
        } else {
            rl_container.setBackgroundResource(R.drawable.shape_gift_bg_right);
        }
    }

    /**
     * Taps on a gift bubble are deliberately consumed with no action.
     */
    @Override
    public void onItemClick() {
    }


    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public int leftBackground() {
        return 0;
    }


}
