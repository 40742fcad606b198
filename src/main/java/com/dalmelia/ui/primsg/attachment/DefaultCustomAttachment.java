/*
 * Fallback attachment with type 0 that keeps a data object as its JSON text and parses that text
 * back when building. When CustomAttachParser creates it for an unknown type, it gets no data, so
 * buildJson returns null and toJson writes only the type.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {
    public String rawContent;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject  jsonObject = null;
        try {
            // A null rawContent gives null, and unparsable text is swallowed, leaving null.
            jsonObject = JSON.parseObject(rawContent);
        } catch (Exception ignored) { }
        return jsonObject;
    }

    @Override
    public void parseJson(JSONObject data) {
        rawContent = data.toJSONString();
    }

    public String getContent() {
        return rawContent;
    }

}
