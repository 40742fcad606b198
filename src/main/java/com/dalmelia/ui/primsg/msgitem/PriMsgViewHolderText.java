/*
 * Shows a plain text chat message as an emoji-aware bubble. bindContentView first styles the
 * bubble by side in layoutDirection, then renders getDisplayText() through MoonUtil and makes any
 * links in it clickable. A tap on the body is forwarded to onItemClick, and a long press uses the
 * holder's shared longClickListener.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.example.imuikit.R;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.utils.MoonUtil;

/**
 * 类说明：文本消息
 */

public class PriMsgViewHolderText extends PriMsgViewHolderBase {

    public TextView bodyTextView;

    public PriMsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_msg_item_text;
    }

    @Override
    public void inflateContentView() {
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    /**
     * Both sides return 0, because the bubble drawable is set directly on bodyTextView in
     * layoutDirection.
     */
    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    private void layoutDirection() {

        // adjust text view background
        bodyTextView.setLinkTextColor(context.getResources().getColor(R.color.color_1E1E1E));  // 链接颜色

        // isFromMine() picks the style: outgoing messages get white text on the right bubble, and
        // others get dark text on the left one.
        boolean isReceivedMsg = message.isFromMine();
        if (isReceivedMsg) {
            bodyTextView.setTextColor(context.getResources().getColor(R.color.white));
            bodyTextView.setBackgroundResource(R.drawable.shape_pri_msg_right);
        } else {
            bodyTextView.setTextColor(context.getResources().getColor(R.color.color_1E1E1E));
            bodyTextView.setBackgroundResource(R.drawable.shape_pri_msg_left);
        }
    }

    @Override
    public void bindContentView() {
        // Styling runs before the text is set, so each bind resets the color and background left
        // by whatever message this holder showed before.
        layoutDirection();

        bodyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick();
            }
        });
        MoonUtil.setEmojiText(context, bodyTextView, getDisplayText(), 0);
        // LinkMovementMethod lets the link spans in the rendered text receive taps.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTextView.setOnLongClickListener(longClickListener);
    }

    /**
     * Returns the message content unchanged, and it is the only text source for the body.
     */
    public String getDisplayText() {
        return message.getContent();
    }
}
