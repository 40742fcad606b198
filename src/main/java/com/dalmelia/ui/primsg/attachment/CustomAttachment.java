/*
 * Base for attachments sent as a {type, data} envelope: subclasses supply buildJson and parseJson
 * for the data object, and toJson wraps it with the type number through
 * CustomAttachParser.wrapJson.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dalmelia.ui.primsg.msgitem.PriMsgViewHolderFactory;

public abstract class CustomAttachment implements MsgAttachment {

    public int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public CustomAttachment(int type, String json) {
        this.type = type;
        // parseJson runs here, before subclass field initializers; a subclass field set by
        // parseJson must have no initializer, or the initializer replaces the parsed value.
        parseData(PriMsgViewHolderFactory.getCustomData(json));
    }

    public abstract JSONObject buildJson();

    public abstract void parseJson(JSONObject data);

    /**
     * Null data leaves the fields at their defaults instead of reaching parseJson.
     */
    public void parseData(JSONObject data) {
        if (data != null) {
            parseJson(data);
        }
    }

    public int getType() {
        return type;
    }

    /*
    * 自定义消息数据格式 {type:..., data:{...}}
    * */
    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.wrapJson(type, buildJson());
    }
}
