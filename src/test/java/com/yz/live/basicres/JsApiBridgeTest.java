/*
 * Drives JsApi as a web page would, by calling the JavaScript bridge object that DWebView
 * registers. callFromPage finds that object through Robolectric's WebView shadow, calls its call
 * method by reflection with the argument wrapped as {"data": arg}, and parses the JSON answer. The
 * answers carry a code and data. The tests check the login-token answer, the page-loaded callback,
 * the EventBus event for a page going online, and the share-button callback for share info that
 * has no URL. The init hook runs LiveSdkInit.start before each test, so storage and the HTTP
 * clients exist before JsApi is built.
 */
package com.yz.live.basicres;

import android.app.Application;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.altaro.dsvre.AppRunner;
import com.yz.live.basicres.event.EvbeRoJsBridgeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import wendu.dsbridge.DWebView;

/** A page's calls reach JsApi's methods through the JavaScript bridge, and their answers come back to the page. */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class JsApiBridgeTest {

    @Before
    public void init() {
        LiveSdkInit.start();
    }
    /**
     * Set by onEvent only while this test object is registered with EventBus.
     */
    private EvbeRoJsBridgeEvent received;
    /**
     * Counts onPageLoaded callbacks, so one pageOnload call must leave it at 1.
     */
    private int loaded;

    @Subscribe
    public void onEvent(EvbeRoJsBridgeEvent event) {
        received = event;
    }

    /** What the page's script does: window._dsbridge.call(method, JSON.stringify({data: arg})). */
    public static JSONObject callFromPage(DWebView web, String method, Object arg) throws Exception {
        // DWebView must have registered its bridge object under BRIDGE_NAME, and the shadow
        // returns that object.
        Object bridge = shadowOf(web).getJavascriptInterface(DWebView.BRIDGE_NAME);
        assertNotNull("the page sees window._dsbridge", bridge);
        // Reflection is used because the bridge object's class is not referenced here. Only its
        // call(String, String) signature is relied on.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        return new JSONObject((String) call.invoke(bridge, method, new JSONObject().put("data", arg).toString()));
    }

    @Test
    public void pageCallsJsApi() throws Exception {
        // The tokens are stored first so that getLoginToken can return them, access token at index
        // 0 and session token at index 1.
        YzUserManager.setAccessToken("acc");
        YzUserManager.setSessionToken("sess");
        DWebView web = new DWebView(RuntimeEnvironment.getApplication());
        web.addJavascriptObject(new JsApi(new JsApi.CallBack() {
            @Override
            public void showShareButton(String title, String url, String image, String des) {
            }

            @Override
            public void onPageLoaded() {
                loaded++;
            }

            @Override
            public void finishPage() {
            }

            @Override
            public void call(Object object) {
            }
        }), null);

        JSONObject token = callFromPage(web, "getLoginToken", null);
        assertEquals(0, token.getInt("code"));
        // The data field holds a string containing a JSON array, so it is parsed a second time.
        JSONArray tokens = new JSONArray(token.getString("data"));
        assertEquals("acc", tokens.getString(0));
        assertEquals("sess", tokens.getString(1));

        callFromPage(web, "pageOnload", null);
        assertEquals(1, loaded);

        // The registration covers only this one call. The finally block unregisters even if the
        // call throws, so this instance does not stay subscribed for later tests.
        EventBus.getDefault().register(this);
        try {
            callFromPage(web, "dsbridgeOnLine", new JSONObject().put("userId", 9).put("name", "小美"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(EvbeRoJsBridgeEvent.EVENT_UP_TO_SEAT, received.event);
        // The page sends userId 9 as a JSON number, and it arrives in the event as the long 9L.
        assertEquals(9L, received.userId);
    }

    @Test
    public void shareInfoWithoutUrl_stillShowsTheShareButton() throws Exception {
        // Only slots 0, 1 and 3 are filled; the image argument in slot 2 is not recorded.
        final String[] shown = new String[4];
        DWebView web = new DWebView(RuntimeEnvironment.getApplication());
        web.addJavascriptObject(new JsApi(new JsApi.CallBack() {
            @Override
            public void showShareButton(String title, String url, String image, String des) {
                shown[0] = title;
                shown[1] = url;
                shown[3] = des;
            }

            @Override
            public void finishPage() {
            }

            @Override
            public void call(Object object) {
            }
        }), null);

        // The share info has a title, an image and a description, but no url key.
        JSONObject answer = callFromPage(web, "dsBridgeGetShareInfo",
                new JSONObject().put("title", "周星榜").put("image", "http://img/a.png").put("description", "来看看"));
        assertEquals(0, answer.getInt("code"));
        assertEquals("周星榜", shown[0]);
        // The missing url reaches the callback as an empty string rather than stopping the
        // callback.
        assertEquals("", shown[1]);
        assertEquals("来看看", shown[3]);
    }
}
