/*
 * Asks the gate server for a user's gateway address over the shared OkHttpClient, and keeps the
 * last call so cancel can stop it.
 */
package cn.brivovia.im.sdk.shortlink.gate;

import cn.brivovia.im.sdk.shortlink.ShortLinkClient;
import cn.brivovia.im.sdk.util.Constant;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

public class GateService {

    public static Call sPreCall;

    public static void cancel() {
        if (sPreCall != null) {
            sPreCall.cancel();
        }
    }

    /**
     * 获取网关ip和长链端口
     */
    public static void getGate(long appUserId, Callback callBack) {
        Request request = new Request.Builder()
                .url(Constant.getGateServerUrl() + "/Allocater/GetMarsGate?userId=" + appUserId)
                .build();
        // Overwrites sPreCall, so cancel reaches only the most recent request. ShortLinkClient
        // must be set first, or this throws NullPointerException.
        sPreCall = ShortLinkClient.getInstance().newCall(request);
        // enqueue returns at once, and callBack later runs on an OkHttp worker thread.
        sPreCall.enqueue(callBack);
    }

}
