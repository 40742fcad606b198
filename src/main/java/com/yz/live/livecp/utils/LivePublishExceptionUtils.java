/*
 * Reports live-stream publishing interruptions to the server and keeps one unsent report in local
 * storage for a later retry. reportLivePublishException builds a request from an enum entry and
 * the current time, and uploadLivePublishException2 sends it. A reply that is not a JSON object,
 * has no "code", or has a non-zero code stores the request as JSON under PUBLISH_EXCEPTION_KEY in
 * Hawk, and so does a request error. A reply with code 0 deletes that key. uploadCachedException
 * reads the key back and resends the request, or deletes the key when it can't be parsed. Each
 * save overwrites the last one, so only the latest failed report survives.
 */
package com.yz.live.livecp.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.transformer.SchedulerTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.LivePublishExceptionRequestBean;

import io.reactivex.functions.Consumer;

public class LivePublishExceptionUtils {

    /**
     * Hawk key for the single cached report: saveLivePublishException overwrites it,
     * uploadCachedException reads it, and a successful upload deletes it.
     */
    public static final String PUBLISH_EXCEPTION_KEY = "key_live_publish_exception";

    /**
     * Always throws, so the class is used only through its static methods.
     */
    public LivePublishExceptionUtils() {
        throw new UnsupportedOperationException("u can't init me...");
    }

    /**
     * Each entry supplies the numeric type, source and description that reportLivePublishException
     * copies into the request.
     */
    public enum LivePublishExceptionEnum {
        NETWORK_DISCONNECTION_TIME_OUT(1, "客户端", "断网超过70秒"),
        APP_ON_BACKGROUND_TIME_OUT(2, "客户端", "应用切到后台超过3分钟"),
        PROHIBIT_LIVE_PUBLISH(3, "系统", "禁播"),
        MANAGER_KICK_OUT(4, "系统", "超管下播"),
        NETWORK_ERROR_KICK_OUT(5, "系统", "网络异常下播");

        public int type;//类型:1.断网超过70秒 ; 2.应用切到后台超过3分钟  ; 3.禁播  ; 4.超管下播 ; 5.网络异常下播
        public String source;//来源
        public String description;//描述

        LivePublishExceptionEnum(int type, String source, String description) {
            this.type = type;
            this.source = source;
            this.description = description;
        }

        public String getSource() {
            return source;
        }

        public String getDescription() {
            return description;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 保存异常至本地
     *
     * @param bean
     */
    public static void cacheLivePublishException(LivePublishExceptionRequestBean bean) {
        saveLivePublishException(bean);
    }

    /**
     * 上传缓存的异常
     */
    @SuppressLint("CheckResult")
    public static void uploadCachedException() {
        // Defaults to an empty string when nothing is cached, so the method returns without any
        // network call.
        String json = Hawk.get(PUBLISH_EXCEPTION_KEY, "");
        if (TextUtils.isEmpty(json)){
            return;
        }
        LivePublishExceptionRequestBean bean = null;
        try{
            bean = YzUserManager.gson.fromJson(json,
                    LivePublishExceptionRequestBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (bean != null) {
            uploadLivePublishException2(bean);
        } else {
            // An entry that fails to parse is deleted so it is not retried on every call.
            Hawk.delete(PUBLISH_EXCEPTION_KEY);
        }
    }


    /**
     * 保存缓存的异常
     *
     * @param bean LivePublishExceptionRequestBean
     */
    public static void saveLivePublishException(LivePublishExceptionRequestBean bean) {
        String json = YzUserManager.gson.toJson(bean);
        Hawk.put(PUBLISH_EXCEPTION_KEY, json);
    }


    @SuppressLint("CheckResult")
    public static void uploadLivePublishException2(LivePublishExceptionRequestBean bean) {
        // The subscription is not kept, and the outcome is handled only through the two consumers
        // below.
        ServiceFactory.getDefaultService(LiveApiService.class).uploadLivePublishException(bean)
                .compose(SchedulerTransformer.create())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement jsonElement) throws Exception {
                        if (!jsonElement.isJsonObject()) {
                            cacheLivePublishException(bean);
                            return;
                        }

                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        JsonElement codeJsonElement = jsonObject.get("code");

                        if (codeJsonElement == null) {
                            cacheLivePublishException(bean);
                            return;
                        }

                        int code = codeJsonElement.getAsInt();

                        // Any non-zero code counts as a failure, and the request is cached for a
                        // later uploadCachedException.
                        if (code != 0) {
                            cacheLivePublishException(bean);
                            return;
                        }

                        // Code 0 is the only success path, and it deletes the cached entry,
                        // whichever report it currently holds.
                        Hawk.delete(PUBLISH_EXCEPTION_KEY);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and other errors also cache the request, overwriting any earlier
                        // cached one.
                        cacheLivePublishException(bean);
                    }
                });
    }

    /**
     * 上报直播异常
     *
     * @param roomId            房间id
     * @param exceptionNewEnum  异常类型
     */
    public static void reportLivePublishException(String roomId, LivePublishExceptionEnum exceptionNewEnum) {
        // The timestamp is taken here, at report time, so a later retry of the cached bean still
        // carries the original time.
        LivePublishExceptionRequestBean bean = new LivePublishExceptionRequestBean(roomId,
                exceptionNewEnum.getType(),
                exceptionNewEnum.getSource(),
                TimeUtils.getNowString(),
                exceptionNewEnum.getDescription()
                );
        LivePublishExceptionUtils.uploadLivePublishException2(bean);
    }

}
