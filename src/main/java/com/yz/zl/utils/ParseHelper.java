/*
 * Replaces an ImChatBean's content, in place, with a bracketed label chosen from its type, giving
 * a preview text for private messages. Type 7 is a custom message: its attach string goes to
 * PriMsgViewHolderFactory, which yields a sub-type that picks the label, and call records also
 * read an AVChatStateAttachment built from the custom data. Types 1 to 3 get fixed media labels,
 * and any other type keeps its existing content.
 */
package com.yz.zl.utils;

import android.text.TextUtils;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.ui.primsg.attachment.AVChatStateAttachment;
import com.dalmelia.ui.primsg.attachment.PrivatePicVideoAttachment;
import com.dalmelia.ui.primsg.msgitem.PriMsgViewHolderFactory;
import com.dalmelia.utils.MsgTimeUtils;

public class ParseHelper {


    /**
     * 更新私聊的显示文本
     */
    public static void updateMessageText(ImChatBean data) {
        if (data == null) {
            return;
        }
        switch (data.getType()) {
            case 7:
                // A custom message with no attach text cannot be classified, so it gets the
                // unknown label and skips the sub-type switch.
                if (data == null || TextUtils.isEmpty(data.getAttach())) {
                    data.setContent("[未知类型消息]");
                    break;
                }
                int messageType = PriMsgViewHolderFactory.getCustomType(data.getAttach());

                String messageString = "";
                switch (messageType) {
                    case 4:
                        messageString = "(陪玩消息)";
                        break;
                    case 5:
                        messageString = "(礼物消息)";
                        break;
                    // Sub-types 6 and 16 produce the same label.
                    case 6:
                        messageString = "(提示消息)";
                        break;
                    case 7:
                        messageString = "(位置消息)";
                        break;
                    case 8:
                        // Call records append a colon and the formatted duration only when the
                        // duration is non-zero; a zero-length call with callType 0 reads just
                        // "(音频电话)".
                        AVChatStateAttachment attachment = new AVChatStateAttachment(PriMsgViewHolderFactory.getCustomData(data.getAttach()));
                        String text;
                        if (attachment.getDuration() != 0L) {
                            // The long duration is narrowed to int before formatting.
                            text = ":" + MsgTimeUtils.formatDuration((int) attachment.getDuration());
                        } else {
                            text = "";
                        }
                        // callType 0 is treated as audio, and every other value as video.
                        if (attachment.getCallType() == 0) {
                            messageString = "(音频电话)" + text;
                        } else {
                            messageString = "(视频电话)" + text;
                        }
                        break;
                    case 9:
                        messageString = "(指令消息)";
                        break;
                    case 10:
                        messageString = "(视频邀请)";
                        break;
                    case 11:
                        messageString = "(语音邀请)";
                        break;
                    case 12:
                        // Reads the already-parsed attachment object rather than the attach string
                        // and casts it to PrivatePicVideoAttachment; mediaType 0 is a photo, any
                        // other value is a video.
                        int picType = ((PrivatePicVideoAttachment) data.getAttachment()).getMediaType();
                        if (picType == 0) {
                            messageString = "(私密照片)";
                        } else {
                            messageString = "(私密视频)";
                        }
                        break;
                    case 15:
                        messageString = "(待付消息)";
                        break;
                    case 16:
                        messageString = "(提示消息)";
                        break;
                    // Any sub-type not listed above gets the same unknown label as a missing
                    // attach.
                    default:
                        messageString = "[未知类型消息]";
                        break;
                }
                data.setContent(messageString);

                break;
            case 1:
                data.setContent("(图片消息)");
                break;
            case 2:
                data.setContent("(视频消息)");
                break;
            case 3:
                data.setContent("(语音消息)");
                break;
            // Types other than 1, 2, 3 and 7 leave the content untouched.
            default:
                break;
        }

    }

}
