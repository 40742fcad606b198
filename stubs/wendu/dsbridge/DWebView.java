package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DSBridge (not served): a WebView that lets the page's JavaScript call the public
 * {@code @JavascriptInterface} methods of the objects given to addJavascriptObject, and lets Java call
 * the page's handlers.
 * <p>
 * The page calls {@code window._dsbridge.call("ns.method", JSON.stringify({data: arg, _dscbstub: cb}))}
 * (the namespace and the dot are left out for the default namespace). A method taking (Object) answers
 * at once: the call returns {@code {"code":0,"data":result}}, or code -1 when there is no such method.
 * A method taking (Object, CompletionHandler) answers later through
 * {@code window[cb](JSON.stringify({code:0,data:value}))}. callHandler runs
 * {@code window._handleMessageFromNative({method, callbackId, data})} in the page; the page answers
 * through {@code _dsbridge.call("_dsb.returnValue", {id, data, complete})}.
 */
public class DWebView extends WebView {
    public static final String BRIDGE_NAME = "_dsbridge";
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callID;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Makes the public @JavascriptInterface methods of object callable from the page under namespace. */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONObject message = new JSONObject();
        try {
            int id = ++callID;
            if (handler != null) {
                handlerMap.put(id, handler);
            }
            message.put("method", method);
            message.put("callbackId", id);
            message.put("data", new JSONArray(args == null ? new Object[0] : toJsonValues(args)).toString());
        } catch (JSONException e) {
            return;
        }
        final String script = "window._handleMessageFromNative(" + message + ")";
        // The script runs at once, or is posted to the main thread, even if the page has not
        // loaded its bridge yet. DSBridge instead queues handler calls until the page sends its
        // dsinit call.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private static Object[] toJsonValues(Object[] args) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = JSONObject.wrap(args[i]);
        }
        return values;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private String result(int code, Object data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            if (data != null) {
                ret.put("data", data);
            }
        } catch (JSONException ignored) {
            // a bare code is still an answer
        }
        return ret.toString();
    }

    @SuppressWarnings("unchecked")
    private String call(String methodName, String argStr) {
        Object arg = null;
        String callback = null;
        try {
            if (argStr != null && !argStr.isEmpty()) {
                JSONObject args = new JSONObject(argStr);
                if (args.has("_dscbstub")) {
                    callback = args.getString("_dscbstub");
                }
                if (args.has("data")) {
                    arg = args.get("data");
                    if (arg == JSONObject.NULL) {
                        arg = null;
                    }
                }
            }
        } catch (JSONException e) {
            return result(-1, "bad arguments: " + argStr);
        }
        // returnValue is the only built-in of the _dsb namespace handled here. Other DSBridge
        // built-ins, such as hasNativeMethod and dsinit, fall through to the namespace lookup
        // below. With no object registered under "_dsb", they get code -1.
        if ("_dsb.returnValue".equals(methodName)) {
            JSONObject value = arg instanceof JSONObject ? (JSONObject) arg : new JSONObject();
            int id = value.optInt("id");
            OnReturnValue handler = value.optBoolean("complete", true) ? handlerMap.remove(id) : handlerMap.get(id);
            if (handler != null) {
                handler.onValue(value.opt("data"));
            }
            return result(0, null);
        }
        String namespace = "";
        String name = methodName;
        int dot = methodName.lastIndexOf('.');
        if (dot >= 0) {
            namespace = methodName.substring(0, dot);
            name = methodName.substring(dot + 1);
        }
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        if (target == null) {
            return result(-1, "no object for namespace " + namespace);
        }
        Method method = find(target.getClass(), name, Object.class, CompletionHandler.class);
        boolean async = method != null;
        if (method == null) {
            method = find(target.getClass(), name, Object.class);
        }
        if (method == null || !method.isAnnotationPresent(JavascriptInterface.class)) {
            return result(-1, "no @JavascriptInterface method " + methodName);
        }
        try {
            method.setAccessible(true);
            if (async) {
                final String cb = callback;
                method.invoke(target, arg, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        answer(cb, retValue, true);
                    }

                    @Override
                    public void complete() {
                        answer(cb, null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        answer(cb, value, false);
                    }
                });
                return result(0, null);
            }
            return result(0, method.invoke(target, arg));
        } catch (Exception e) {
            Throwable cause = e.getCause() == null ? e : e.getCause();
            return result(-1, cause.toString());
        }
    }

    private void answer(String callback, Object value, boolean complete) {
        if (callback == null) {
            return;
        }
        String script = "window." + callback + "(" + JSONObject.quote(result(0, value)) + ")";
        if (complete) {
            script += ";delete window." + callback;
        }
        final String js = script;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(js, null);
            }
        });
    }

    private static Method find(Class<?> type, String name, Class<?>... parameterTypes) {
        try {
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The object the page sees as window._dsbridge. */
    public class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return DWebView.this.call(methodName, argStr);
        }
    }
}
