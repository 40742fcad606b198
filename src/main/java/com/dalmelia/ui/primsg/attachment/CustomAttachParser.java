/*
 * Converts between custom message JSON of the form {type, data} and attachment objects. wrapJson
 * builds the envelope that CustomAttachment.toJson sends. parseAttachment reads the type number to
 * choose the attachment class and passes that class the data object.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yz.baselib.utils.LogUtils;

/*
* 自定义消息解析类
* */
public class CustomAttachParser {
    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";


    /**
     * The data key is left out when data is null; for example, type 1 with no data gives
     * {"type":1}.
     */
    public static String wrapJson(int type, JSONObject data) {
        JSONObject json = new JSONObject();
        json.put(KEY_TYPE, Integer.valueOf(type));
        if (data != null) {
            json.put(KEY_DATA, data);
        }
        return json.toJSONString();
    }

    public static MsgAttachment parseAttachment(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject obj = JSON.parseObject(json);
            // A missing type makes getInteger return null and the unboxing throw, which the catch
            // below turns into null; malformed or empty input ends the same way.
            int type = obj.getInteger(KEY_TYPE);
            // This may be null when the envelope has no data; for shown classes such as
            // DateAttachment, parseJson then throws and the result is null.
            JSONObject data = obj.getJSONObject(KEY_DATA);

            switch (type) {
                case 4:
                    attachment = new DateAttachment(data);
                    break;

                case 5:
                    attachment = new SendGiftAttachment(data);
                    break;

                case 6:
                    attachment = new CustomTipAttachment(data);
                    break;

                // Wrapper types 1, 100 and 101 are not listed here and fall through to the
                // default.
                case 7: {
                    attachment = new MapAttachment(data);
                }
                break;

                case 8:
                    attachment = new AVChatStateAttachment(data);
                    break;

                case 9:
                    attachment = new CommandAttachment(data);
                    break;

                case 10:
                    attachment = new VideoInviteAttachment(data);
                    break;

                case 11:
                    attachment = new AudioInviteAttachment(data);
                    break;

                case 12:
                    attachment = new PrivatePicVideoAttachment(data);
                    break;

                case 15:
                    attachment = new ShoppingAttachment(data);
                    break;

                case 16:
                    attachment = new ShoppingTipAttachment(data);
                    break;

                default:
                    // Unknown types still yield an attachment, but it is not given the data, so
                    // its content stays unset.
                    attachment = new DefaultCustomAttachment();
                    break;
            }
        } catch (Exception e) {
            LogUtils.debug("yz", e.getMessage());
            attachment = null;
        }
        return attachment;
    }
}
