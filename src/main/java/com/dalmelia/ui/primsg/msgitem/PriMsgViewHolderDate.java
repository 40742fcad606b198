/*
 * Shows a message whose attach string is parsed as a DateAttachment. Its meet content fills the
 * type line, and its content, if present, fills the content line after a fixed label. The title
 * background is picked by sender, and the outer bubble backgrounds are 0, so setContent clears the
 * container background. Clicks do nothing.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.text.TextUtils;
import android.widget.TextView;

import com.example.imuikit.R;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.ui.primsg.attachment.DateAttachment;

public class PriMsgViewHolderDate extends PriMsgViewHolderBase {
    public TextView tv_title;
    public TextView tv_date_type;
    public TextView tv_date_time;
    public TextView tv_date_content;

    public PriMsgViewHolderDate(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {

        // With an empty attach nothing is rebound, so a recycled row keeps the texts and title
        // background of the message it showed before.
        if (!TextUtils.isEmpty(message.getAttach())) {
            layoutDirection();
            String data = message.getAttach();
            DateAttachment attachment = new DateAttachment(data);
            tv_date_type.setText(attachment.getMeetContent());

            String content = attachment.getContent();
            // An empty content clears the line explicitly so that a recycled row does not keep the
            // previous card's text.
            if (TextUtils.isEmpty(content)) {
                tv_date_content.setText("");
            } else {
                content = "期望对象：" + content;
                tv_date_content.setText(content);
            }

        }
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_msg_item_date;
    }

    @Override
    public void inflateContentView() {

        // Looked up in the whole row view through the base findViewById, after the base has
        // inflated pri_msg_item_date into the container.
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_date_type = (TextView) this.findViewById(R.id.tv_date_type);
        tv_date_time = (TextView) this.findViewById(R.id.tv_date_time);
        tv_date_content = (TextView) this.findViewById(R.id.tv_date_content);
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void onItemClick() {

    }

    private void layoutDirection() {
        // isFromMine gives the sender side directly, the inverse of isReceivedMessage.
        if (message.isFromMine()) {
            tv_title.setBackgroundResource(R.drawable.shape_msg_date_top_bg_right);
        } else {
            tv_title.setBackgroundResource(R.drawable.shape_msg_date_top_bg_left);
        }
    }
}
