/*
 * Renders any message that the factory cannot match to a dedicated holder as a text bubble showing
 * a fixed placeholder label instead of the message body.
 */
package com.dalmelia.ui.primsg.msgitem;

import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;

public class PriMsgViewHolderDefCustom extends PriMsgViewHolderText{

    public PriMsgViewHolderDefCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getDisplayText() {
        return  "未知类型消息";
    }
}
