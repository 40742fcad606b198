package com.dalmelia.ui.primsg.attachment;

import java.io.Serializable;

/**
 * Description：消息附件解析
 */

//开发者可以自行定义附件解析,即由 json 串解析生成对应的消息附件,只要实现此接口即可
public interface MsgAttachmentParser extends Serializable {
    /**
     * 消息附件解析
     * @param json 附件
     * @return 消息附件
     */
    MsgAttachment parse(String json);
}
