/*
 * Object exposed to a WebView's JavaScript. Its @JavascriptInterface methods take the page's
 * argument as an Object, convert it to a string, and either parse it with Gson or read it as a
 * number. Results go out as calls on the host's CallBack, as jumps to native screens, and as
 * EventBus posts of EvbeRoJsBridgeEvent for room online, offline and kick-out. checkVersion and
 * getLoginToken return strings to the page. After clearCallBack, the callback-forwarding methods
 * do nothing.
 */
package com.yz.live.basicres;

import app.jsbridge.JsCallBackDefaults;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yz.live.basiclib.utils.ClickUtils;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.entity.JsLivingRoomBean;
import com.yz.live.basicres.event.EvbeRoJsBridgeEvent;
import com.yz.live.basicres.utils.CheckJumpUtils;
import com.yz.live.usercp.ui.activity.OthersCenterActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : JS通信
 */
public class JsApi {

    public static final String TAG = "JsApi";

    public JsApi.CallBack callBack;

    public JsApi(JsApi.CallBack callBack) {
        this.callBack = callBack;
    }

    //转对象
    private JsonObject parseJsonObject(Object object) {
        // Example: an argument whose toString is {"title":"a"} yields an object. [1] or a bare
        // number yields null, and null or empty text returns null before any parsing.
        String jsonString = objectToString(object);
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        JsonElement jsonElement = YzUserManager.gson.fromJson(jsonString, JsonElement.class);
        if (!jsonElement.isJsonObject()) {
            return null;
        }
        return jsonElement.getAsJsonObject();
    }

    //取字符串字段，缺失时返回空串
    private String getStringOrEmpty(JsonObject jsonObject, String key) {
        JsonElement element = jsonObject.get(key);
        // Absent keys and JSON nulls both become "". Other values go through getAsString, so the
        // number 5 becomes "5".
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    //转字符串
    private String objectToString(Object object) {
        return object == null ? null : object.toString();
    }

    /**
     * 回调接口
     */
    public interface CallBack {
        //显示分享按钮
        void showShareButton(String title, String url, String image, String des);

        //页面加载完成
        default void onPageLoaded() { JsCallBackDefaults.$default$onPageLoaded(this); }

        //关闭页面
        void finishPage();

        //随机房
        void call(Object object);


    }

    /**
     * Once cleared, every method that forwards to the callback checks for null and returns without
     * effect.
     */
    public void clearCallBack() {
        callBack = null;
    }

    //检查版本
    @JavascriptInterface
    public String checkVersion(Object object) {
        // Returns a fixed version string to the page and ignores its argument.
        return "2.2.1";
    }

    //显示分享按钮
    @JavascriptInterface
    public void dsBridgeGetShareInfo(Object object) {
        JsonObject jsonObject = parseJsonObject(object);
        if (jsonObject == null) {
            return;
        }
        String title = getStringOrEmpty(jsonObject, "title");
        // Key lookup is case-sensitive: the URL is read only from "Url", and "description" is
        // passed on as the callback's des argument.
        String url = getStringOrEmpty(jsonObject, "Url");
        String image = getStringOrEmpty(jsonObject, "image");
        String description = getStringOrEmpty(jsonObject, "description");
        // Missing fields arrive as empty strings instead of aborting the share.
        if (callBack != null) {
            callBack.showShareButton(title, url, image, description);
        }
    }

    //页面加载完成
    @JavascriptInterface
    public void pageOnload(Object object) {
        if (callBack != null) {
            callBack.onPageLoaded();
        }
    }

    //关闭当前页面
    @JavascriptInterface
    public void dsBridgeHidePage(Object object) {
        if (callBack != null) {
            callBack.finishPage();
        }
    }

    //刷新余额
    @JavascriptInterface
    public void dsBridgeCoinBalance(Object object) {
        //这里是返回的充值后的余额，需要保存
        YzUserManager.setChargeCoinBalance(FormatUtils.parseLong(object.toString()));

    }

    //去往房间
    @JavascriptInterface
    public void gotoLivingRoom(Object object) {
        if (object == null) {
            return;
        }
        String jsonString = object.toString();
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        // Parsed with a fresh Gson rather than the shared instance; only the bean's id is passed
        // on to CheckJumpUtils.checkJump2.
        Gson gson = new Gson();
        JsLivingRoomBean bean = gson.fromJson(jsonString, JsLivingRoomBean.class);
        if (bean == null) {
            return;
        }
        CheckJumpUtils.checkJump2(bean.getId());
    }

    //去往用户资料
    @JavascriptInterface
    public void gotoUserCenter(Object object) {
        if (object == null) {
            return;
        }
        // The quick-click check runs before parsing, so rapid repeat calls are dropped.
        if (ClickUtils.isQuickClick()) {
            return;
        }
        long uid = FormatUtils.parseLong(object.toString());
        long myUid = YzUserManager.getUid();
        // A zero uid and the user's own uid both stop here, so only other users' profiles open.
        // Example: uid 123 while logged in as 456 opens OthersCenterActivity with extra "uid" =
        // 123.
        if (uid == 0) {
            return;
        }
        if (myUid == uid) {
            return;
        }
        // The screen is launched from the current top activity, not from the WebView's host.
        Activity activity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(activity, OthersCenterActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }


    //跳转商城页面
    @JavascriptInterface
    public void gotoShopPage(Object object) {

    }

    //返回 （登录token  sessionToken）
    @JavascriptInterface
    public String getLoginToken(Object object) {
        // Order matters: the page receives a JSON array with the access token first and the
        // session token second.
        List<String> token = new ArrayList<>();
        token.add(YzUserManager.getAccessToken());
        token.add(YzUserManager.getSessionToken());
        return new Gson().toJson(token);
    }

    //跳转到充值页面
    @JavascriptInterface
    public void dsBridgeChargePage(Object object) {

    }

    //去往随机房间
    @JavascriptInterface
    public void gotoRandomRoom(Object object) {
        // The raw argument is forwarded unparsed; the callback decides how to read it.
        if (callBack != null) {
            callBack.call(object);
        }
    }

    //去往语音房
    @JavascriptInterface
    public void gotoAudioRoom(Object object) {

    }

    //跳转到充值页面
    @JavascriptInterface
    public void dsBridgeGoChargePage(Object object) {

    }

    /**
     * H5 端退出房间后调用 app 端
     */
    @JavascriptInterface
    public void dsbridgeOffLine(Object object) {
        String json = objectToString(object);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        EvbeRoJsBridgeEvent event = YzUserManager.gson.fromJson(json, EvbeRoJsBridgeEvent.class);
        // Whatever code the JSON carried is overwritten before posting: offline posts 2,
        // dsbridgeOnLine posts 1 and dsbridgeKickOut posts 3.
        event.setEvent(2);
        EventBus.getDefault().post(event);
    }

    /**
     * H5 端进入房间后调用 app 端
     */
    @JavascriptInterface
    public void dsbridgeOnLine(Object object) {
        String json = objectToString(object);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        EvbeRoJsBridgeEvent event = YzUserManager.gson.fromJson(json, EvbeRoJsBridgeEvent.class);
        event.setEvent(1);
        EventBus.getDefault().post(event);
    }

    @JavascriptInterface
    public void dsbridgeKickOut(Object object) {
        String json = objectToString(object);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        EvbeRoJsBridgeEvent event = YzUserManager.gson.fromJson(json, EvbeRoJsBridgeEvent.class);
        event.setEvent(3);
        EventBus.getDefault().post(event);
    }
}
