/*
 * Supplies an empty body for the page-loaded callback of the JS bridge.
 */
package app.jsbridge;

import com.yz.live.basicres.JsApi;

/**
 * JsApi.CallBack 接口默认方法的实现
 */
public final class JsCallBackDefaults {
    public static void $default$onPageLoaded(JsApi.CallBack callBack) {
    }
}
