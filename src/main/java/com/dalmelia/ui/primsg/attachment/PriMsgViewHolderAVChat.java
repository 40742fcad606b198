/*
 * Displays a call-record message as a chat bubble with a call-type icon and a status line.
 * bindContentView checks that the message has attachment text, styles the bubble for the message's
 * direction, and then fills in the status text. The views it touches are looked up once in
 * inflateContentView against the layout named by getContentResId. Each helper parses the
 * attachment separately into a fresh AVChatStateAttachment through
 * PriMsgViewHolderFactory.getCustomData, so each bind parses it twice.
 */
package com.dalmelia.ui.primsg.attachment;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.imuikit.R;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.ui.primsg.msgitem.PriMsgViewHolderBase;
import com.dalmelia.ui.primsg.msgitem.PriMsgViewHolderFactory;
import com.dalmelia.utils.MsgTimeUtils;

/**
 * Description：展示音视频通话消息
 */

public class PriMsgViewHolderAVChat extends PriMsgViewHolderBase {

    public ImageView typeImage;

    public TextView stateText;

    public LinearLayout contentLayout;

    public PriMsgViewHolderAVChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_msg_item_avchat;
    }

    @Override
    public void inflateContentView() {
        typeImage = (ImageView) findViewById(R.id.message_item_avchat_type_img);
        stateText = (TextView) findViewById(R.id.message_item_avchat_state);
        contentLayout = (LinearLayout) findViewById(R.id.message_item_avchat_content);
    }

    @Override
    public void bindContentView() {
        if (TextUtils.isEmpty(message.getAttach())) {
            return;
        }
        layoutByDirection();
        updateStateText();
    }

    private void updateStateText() {
        if (TextUtils.isEmpty(message.getAttach())) {
            return;
        }
        AVChatStateAttachment info = new AVChatStateAttachment();
        info.parseData(PriMsgViewHolderFactory.getCustomData(message.getAttach()));
        int state = info.getState();
        // Starts empty so that a state outside 0 to 4, or state 3 with a zero duration, sets the
        // status text to an empty string.
        String tip = "";
        switch (state) {
            case 0: {
                tip = context.getString(R.string.avchat_no_pick_up);
                break;
            }
            case 1: {
                // For a rejected call the text depends on direction: a message not sent by this
                // user shows avchat_has_reject, and one sent by this user shows
                // avchat_be_rejected.
                int resId = !message.isFromMine() ? R.string.avchat_has_reject : R.string.avchat_be_rejected;
                tip = context.getString(resId);
                break;
            }
            case 2: {
                tip = context.getString(R.string.avchat_cancel);
                break;
            }
            case 3: {
                if (info.getDuration() != 0) {
                    // The duration is narrowed to int before MsgTimeUtils formats it.
                    tip = MsgTimeUtils.formatDuration((int) info.getDuration());
                }
                break;
            }
            case 4: {
                tip = context.getString(R.string.avchat_no_answer);
                break;
            }
        }
        stateText.setText(tip);
    }

    private void layoutByDirection() {
        if (TextUtils.isEmpty(message.getAttach())) {
            return;
        }
        AVChatStateAttachment info = new AVChatStateAttachment();
        info.parseData(PriMsgViewHolderFactory.getCustomData(message.getAttach()));
        if (isReceivedMessage()) {
            contentLayout.setBackgroundResource(R.drawable.shape_pri_msg_left);
            // Clearing the tint lets the icon keep its own colours and undoes a white tint these
            // views may carry from an earlier bind of a sent message.
            typeImage.setImageTintList(null);
            // Call type 0 picks the audio icon; every other value, not only 1, picks the video
            // icon.
            if (info.getCallType() == 0) {
                typeImage.setImageResource(R.mipmap.avchat_type_audio);
            } else {
                typeImage.setImageResource(R.mipmap.avchat_type_video);
            }
            stateText.setTextColor(context.getResources().getColor(R.color.color_1E1E1E));
        } else {
            // Sent messages use the right-hand bubble, with the icon tinted white and the text
            // coloured white.
            contentLayout.setBackgroundResource(R.drawable.shape_pri_msg_right);
            typeImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
            if (info.getCallType() == 0) {
                typeImage.setImageResource(R.mipmap.avchat_type_audio);
            } else {
                typeImage.setImageResource(R.mipmap.avchat_type_video);
            }
            stateText.setTextColor(context.getResources().getColor(R.color.white));
        }

    }
}
