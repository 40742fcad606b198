/*
 * Picks the view holder class that renders a chat message, and lists the holder classes.
 * getViewHolderByType switches on the message's top-level type. Type 7 is handed to handelCustom,
 * which reads the integer "type" field of the attachment JSON and maps it to one of the custom
 * holders. Unknown values, unparsable attachments and empty attachments all fall back to
 * PriMsgViewHolderDefCustom, so every message gets a holder. getCustomData exposes the
 * attachment's "data" object for holders that parse it themselves.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.ui.primsg.attachment.PriMsgViewHolderAVChat;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息展示ViewHolder
 */

public class PriMsgViewHolderFactory {

    /**
     * 获得所有消息类型对应的ViewHolder类
     *
     * @return ViewHolder列表
     */
    public static List<Class<? extends PriMsgViewHolderBase>> getAllViewHolders() {
        // Holds each class that getViewHolderByType or handelCustom can return, 18 in all, so any
        // new mapping needs a matching entry here.
        List<Class<? extends PriMsgViewHolderBase>> list = new ArrayList<>();

        list.add(PriMsgViewHolderPicture.class);
        list.add(PriMsgViewHolderAudio.class);
        list.add(PriMsgViewHolderVideo.class);


        list.add(PriMsgViewHolderSendGift.class);
        list.add(PriMsgViewHolderShopping.class);
        list.add(PriMsgViewHolderShoppingTip.class);
        list.add(PriMsgViewHolderDate.class);
        list.add(PriMsgViewHolderMap.class);
        list.add(PriMsgViewHolderTip.class);
        list.add(PriMsgViewHolderDefCustom.class);

        list.add(PriMsgViewHolderText.class);
        list.add(PriMsgViewHolderAVChat.class);
        list.add(PriMsgViewHolderCommand.class);
        list.add(PriMsgViewHolderVideoInvite.class);
        list.add(PriMsgViewHolderAudioInvite.class);
        list.add(PriMsgViewHolderPrivatePicVideo.class);
        list.add(PriMsgViewHolderNormalQuestion.class);
        list.add(PriMsgViewHolderAskGift.class);

        return list;
    }

    public final static String KEY_TYPE = "type";

    public final static String KEY_DATA = "data";

    /**
     * Returns an empty object for an empty attachment or on a parse error. It can return null when
     * the JSON parses but has no "data" key, because fastjson's getJSONObject gives null for a
     * missing key.
     */
    public static JSONObject getCustomData(String attach) {
        if (TextUtils.isEmpty(attach)) {
            return new JSONObject();
        }
        JSONObject data = null;
        try {
            JSONObject attachObj = JSON.parseObject(attach);
            data = attachObj.getJSONObject(KEY_DATA);
        } catch (Exception e) {
            data = new JSONObject();
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns -1 for an empty attachment, for malformed JSON, and for JSON without "type". In the
     * last case getInteger returns null and unboxing it throws, which the catch absorbs. For
     * example, {"type":8,"data":{}} yields 8.
     */
    public static int getCustomType(String attach) {
        int type = -1;
        if (TextUtils.isEmpty(attach)) {
            return type;
        }
        try {
            JSONObject attachObj = JSON.parseObject(attach);
            type = attachObj.getInteger(KEY_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    public static Class<? extends PriMsgViewHolderBase> handelCustom(ImChatBean item) {
        // The empty check runs before parsing, so an empty attachment never reaches
        // getCustomType's -1 path. The -1 case still lands on the default branch.
        if (TextUtils.isEmpty(item.getAttach())) return PriMsgViewHolderDefCustom.class;
        switch (getCustomType(item.getAttach())) {
            case 8:
                return PriMsgViewHolderAVChat.class;
            case 9:
                return PriMsgViewHolderCommand.class;
            case 5:
                return PriMsgViewHolderSendGift.class;
            case 15:
                return PriMsgViewHolderShopping.class;
            case 16:
                return PriMsgViewHolderShoppingTip.class;
            case 10:
                return PriMsgViewHolderVideoInvite.class;
            case 11:
                return PriMsgViewHolderAudioInvite.class;
            case 6:
                return PriMsgViewHolderTip.class;
            case 4:
                return PriMsgViewHolderDate.class;
            case 7:
                return PriMsgViewHolderMap.class;
            case 12:
                return PriMsgViewHolderPrivatePicVideo.class;
            case 13:
                return PriMsgViewHolderNormalQuestion.class;
            case 17:
                return PriMsgViewHolderAskGift.class;
            default:
                return PriMsgViewHolderDefCustom.class;
        }
    }

    /**
     * Only types 0–3 and 7 have their own branches. Every other value, including negative ones,
     * gets the placeholder holder.
     */
    public static Class<? extends PriMsgViewHolderBase> getViewHolderByType(ImChatBean item) {
        Class<? extends PriMsgViewHolderBase> holder;
        switch (item.getType()) {
            case 3:
                holder = PriMsgViewHolderAudio.class;
                break;
            case 1:
                holder = PriMsgViewHolderPicture.class;
                break;
            case 0:
                holder = PriMsgViewHolderText.class;
                break;
            case 2:
                holder = PriMsgViewHolderVideo.class;
                break;

            case 7:
                holder = handelCustom(item);
                break;

            default:
                holder = PriMsgViewHolderDefCustom.class;
                break;
        }

        return holder;
    }
}
