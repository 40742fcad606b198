/*
 * Persists the IM SDK's status-bar notification settings as one JSON string in MMKV under
 * "key_nin_config" and rebuilds them from it. It also pushes the logged-in account to the UI kit
 * and both audio/video kits. saveNotificationConfig writes each field under the key constants
 * declared below, and getNotificationConfig reads them back under the same constants, so the two
 * methods and the constants must change together. The class holds no state of its own; MMKV is the
 * only shared store.
 */
package com.yz.zl.nim;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit2.biz.AVChatKit2;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.yz.baselib.storage.MMKVUtil;

public class NimCache {

    /**
     * Passes one account to NimUIKit, AVChatKit and AVChatKit2 in turn, so a single call sets all
     * three.
     */
    public static void setAccount(String account) {
        // 同步NimUIKit和音视频模块的帐号
        NimUIKit.setAccount(account);
        AVChatKit.setAccount(account);
        AVChatKit2.setAccount(account);
    }

    /**
     * Rebuilds a config from the stored JSON. Returns null when nothing parses to an object. If
     * any read throws, the exception is printed and the config is returned with only the fields
     * set before the failure; the rest keep the defaults of a new StatusBarNotificationConfig.
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        String json = MMKVUtil.getMmkv().getString("key_nin_config", "");
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            // With no stored object, null is returned instead of a default config, so callers must
            // handle null.
            if (jsonObject == null) {
                return null;
            }
            config.downTimeBegin = jsonObject.getString(downTimeBeginKey);
            config.downTimeEnd = jsonObject.getString(downTimeEndKey);
            config.downTimeToggle = jsonObject.getBoolean(downTimeToggleKey);
            Boolean downTimeEnableNotification = jsonObject.getBoolean(downTimeEnableNotificationKey);
            // A missing key here falls back to true, as it does for ring, vibrate and
            // notificationFolded below, so a config saved without them reads back with these
            // switches on.
            config.downTimeEnableNotification = downTimeEnableNotification == null ? true : downTimeEnableNotification;

            Boolean ring = jsonObject.getBoolean(ringKey);
            config.ring = ring == null ? true : ring;
            Boolean vibrate = jsonObject.getBoolean(vibrateKey);
            config.vibrate = vibrate == null ? true : vibrate;
            // getIntValue and getBooleanValue turn a missing key into 0 or false; for example, no
            // "ledonms" entry gives ledOnMs 0.
            config.notificationSmallIconId = jsonObject.getIntValue(notificationSmallIconIdKey);
            config.notificationSound = jsonObject.getString(notificationSoundKey);
            config.hideContent = jsonObject.getBooleanValue(hideContentKey);
            config.ledARGB = jsonObject.getIntValue(ledArgbKey);
            config.ledOnMs = jsonObject.getIntValue(ledOnMsKey);
            config.ledOffMs = jsonObject.getIntValue(ledOffMsKey);
            config.titleOnlyShowAppName = jsonObject.getBooleanValue(titleOnlyShowAppNameKey);

            Boolean notificationFolded = jsonObject.getBoolean(notificationFoldedKey);
            config.notificationFolded = notificationFolded == null ? true : notificationFolded;
            Integer notificationFoldType = jsonObject.getInteger(notificationFoldTypeKey);
            // The fold style is stored as its int value and is written only when non-null, so a
            // missing key maps back to a null style.
            config.notificationFoldStyle = notificationFoldType==null ? null : NotificationFoldStyle.value(notificationFoldType);

            // The entrance Activity is stored by class name. Class.forName throws if that name is
            // missing or cannot be loaded, which jumps to the catch and leaves notificationColor
            // unread.
            config.notificationEntrance = (Class<? extends Activity>) Class.forName(jsonObject.getString(notificationEntranceKey));
            config.notificationColor = jsonObject.getInteger(notificationColorKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        return config;
    }

    /**
     * These are the key names inside the stored JSON object; renaming one makes values saved under
     * the old name unreadable.
     */
    public static final String downTimeBeginKey = "downTimeBegin";             //免打扰开始时间
    public static final String downTimeEndKey = "downTimeEnd";                 //免打扰结束时间
    public static final String downTimeToggleKey = "downTimeToggle";           //免打扰开关
    public static final String downTimeEnableNotificationKey = "downTimeEnableNotification";   //免打扰时段内是否允许通知

    public static final String ringKey = "ring";                    //通知铃声开关
    public static final String vibrateKey = "vibrate";               //震动开关
    public static final String notificationSmallIconIdKey = "notificationSmallIconId";//通知栏小图标
    public static final String notificationSoundKey = "notificationSound";              //通知铃声URI字符串
    public static final String hideContentKey = "hideContent";                  //通知栏是否隐藏内容
    public static final String ledArgbKey = "ledargb";                      //呼吸灯
    public static final String ledOnMsKey = "ledonms";                      //呼吸灯
    public static final String ledOffMsKey = "ledoffms";                     //呼吸灯
    public static final String titleOnlyShowAppNameKey = "titleOnlyShowAppName";  //状态栏和通知栏是否只显示应用名
    public static final String notificationFoldedKey = "notificationFolded";            //通知栏聚合显示
    public static final String notificationFoldTypeKey = "notificationFoldType";//通知栏聚合显示方式

    public static final String notificationEntranceKey = "notificationEntrance";        //push进入的activity
    public static final String notificationColorKey = "notificationColor";   //小图标背景色


    /**
     * Serialises every field under the key constants and stores the JSON string, replacing any
     * earlier config. The encode call comes after the try, so if a put throws (for example when
     * notificationEntrance is null), the keys already put are still stored and the later ones are
     * absent.
     */
    public static void saveNotificationConfig(StatusBarNotificationConfig config) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(downTimeBeginKey, config.downTimeBegin);
            jsonObject.put(downTimeEndKey, config.downTimeEnd);
            jsonObject.put(downTimeToggleKey, config.downTimeToggle);
            jsonObject.put(downTimeEnableNotificationKey, config.downTimeEnableNotification);

            jsonObject.put(ringKey, config.ring);
            jsonObject.put(vibrateKey, config.vibrate);

            jsonObject.put(notificationSmallIconIdKey, config.notificationSmallIconId);
            jsonObject.put(notificationSoundKey, config.notificationSound);

            jsonObject.put(hideContentKey, config.hideContent);
            jsonObject.put(ledArgbKey, config.ledARGB);
            jsonObject.put(ledOnMsKey, config.ledOnMs );
            jsonObject.put(ledOffMsKey, config.ledOffMs );
            jsonObject.put(titleOnlyShowAppNameKey, config.titleOnlyShowAppName);

            jsonObject.put(notificationFoldedKey, config.notificationFolded);
            if(config.notificationFoldStyle != null) {
                jsonObject.put(notificationFoldTypeKey, config.notificationFoldStyle.getValue());
            }
            jsonObject.put(notificationEntranceKey,config.notificationEntrance.getName());
            jsonObject.put(notificationColorKey, config.notificationColor);
        }catch (Exception e){
            e.printStackTrace();
        }
        MMKVUtil.getMmkv().encode("key_nin_config", jsonObject.toString());
    }

}
