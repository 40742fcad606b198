/*
 * Shows a command message: the attachment's instruction text is wrapped in curly quotation marks,
 * and the inner container gets a left or right white background by sender. The base bubble
 * backgrounds are 0, so setContent clears the outer container, and clicks on the item do nothing.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.imuikit.R;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.ui.primsg.attachment.CommandAttachment;

public class PriMsgViewHolderCommand extends PriMsgViewHolderBase {
    public LinearLayout ll_container;
    public TextView textview_content;

    public boolean canClick = true;

    public PriMsgViewHolderCommand(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // Rows of this type must carry a CommandAttachment from getAttachment, or the cast throws
        // ClassCastException.
        CommandAttachment attachment = (CommandAttachment) message.getAttachment();

        String content = "“" + attachment.getInstructionContent() + "”";
        textview_content.setText(content);
        layoutDirection();
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_message_item_command;
    }

    @Override
    public void inflateContentView() {
        ll_container = view.findViewById(R.id.ll_container);
        textview_content = view.findViewById(R.id.message_item_content_text);
    }

    /**
     * With 0 from both sides the only visible bubble is the one layoutDirection puts on
     * ll_container.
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
        if (isReceivedMessage()) {
            ll_container.setBackgroundResource(R.drawable.white_bg_shape_left);
        } else {
            ll_container.setBackgroundResource(R.drawable.white_bg_shape_right);
        }
    }

    @Override
    public void onItemClick() {
    }

}
