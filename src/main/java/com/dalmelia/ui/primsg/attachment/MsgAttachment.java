package com.dalmelia.ui.primsg.attachment;

import java.io.Serializable;

/**
 * Description：消息附件
 */
public interface MsgAttachment extends Serializable {
    /**
     * 将附件转为 json
     * @return 附件的 json 串
     */
    String toJson(boolean send);
}
