/*
 * Shows a bottom-anchored, full-screen dialog that hosts one dsbridge web view for a room's web
 * game and passes page calls back to native code. createWebView builds the web view once and
 * registers this dialog as its JavaScript object. loadBaseUrl stores the shared static base
 * address and loads it with the query string from buildPageUrl, and onCreate then attaches the
 * view through initViews. Web view callbacks can fire before the dialog's views exist, so they
 * record loading and error states in loadingPending and needShowError, and initViews applies those
 * states later. Bridge methods update the stored coin balance and forward events to a
 * WebviewCallback.
 */
package com.yz.live.livecp.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.livecp.bean.FishBean;
import com.yz.live.yequ.R;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class ToneGuessFrag extends Dialog {

    public DWebView webView;
    /**
     * Static, so every instance and the static isBaseOrigin share the last address passed to
     * loadBaseUrl.
     */
    public static String baseUrl;
    public LinearLayout loadFailRoot;
    public ImageView loadFailImage;
    public TextView reloadButton;
    public String roomId;
    public LinearLayout loadingRoot;
    public ConstraintLayout rootLayout;
    /**
     * Set when a page starts loading before loadingRoot exists, so initViews can show the spinner
     * once the layout is inflated.
     */
    public boolean loadingPending;
    /**
     * Set by the error callbacks and cleared once the failure view has been shown, either in
     * onPageFinished or in initViews.
     */
    public boolean needShowError;
    public WebviewCallback callback;
    public boolean destroyOnDismiss;
    /**
     * True between show and dismiss, and read by dsBridgeGameLoadSuccess to decide whether to tell
     * the page it is visible.
     */
    public boolean pageShowing;

    public ToneGuessFrag(@NonNull Context context, String roomId) {
        super(context, R.style.MyCommonDialogStyle);
        this.roomId = roomId;
    }

    private void initViews() {
        rootLayout = findViewById(R.id.cl_root);
        // Tapping the root area outside the web content closes the dialog.
        rootLayout.setOnClickListener(v -> cancel());
        loadFailRoot = findViewById(R.id.ll_load_fail_root);
        loadFailImage = findViewById(R.id.iv_load_fail);
        // The empty listener absorbs taps on the failure panel, so they are not treated as taps on
        // the root, which would close the dialog.
        loadFailRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        reloadButton = findViewById(R.id.tv_reload);
        reloadButton.setOnClickListener(v -> {
            if (null == webView) {
                return;
            }
            // Rebuilds the query string so the retry carries the current tokens and coin balance,
            // not the ones from the first load.
            webView.loadUrl(baseUrl+buildPageUrl(roomId));
            webView.reload();
        });

        loadingRoot = findViewById(R.id.ll_loading_root);
        // Without a web view only the views are bound, and the visibility and attach steps below
        // are skipped.
        if (null == webView) {
            return;
        }

        if (needShowError) {
            YzLogUtils.logMessage("-------->needShowError-true");
            needShowError = false;
            webView.setVisibility(View.GONE);
            loadFailRoot.setVisibility(View.VISIBLE);
        }else {
            webView.setVisibility(View.VISIBLE);
            loadFailRoot.setVisibility(View.GONE);
        }

        // Checked after the error state, so a pending load hides the web view even when the error
        // branch had just shown it.
        if (loadingPending) {
            loadingPending = false;
            YzLogUtils.logMessage("被显示了");
            loadingRoot.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            loadingRoot.setVisibility(View.GONE);
        }

        webView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

        // The same web view is reused across dialog instances, so it is only added when it has no
        // parent; adding a view that already has a parent would throw.
        if (webView.getParent()==null){
            rootLayout.addView(webView);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Cleared before the early return, so a later dsBridgeGameLoadSuccess does not signal
        // page-show while hidden.
        pageShowing=false;

        if (null==webView){
            return;
        }

        // Reloading with a freshly built query string on close means the next show starts from a
        // new page state with the current balance.
        if (roomId != null) {
            webView.loadUrl(baseUrl+buildPageUrl(roomId));
        }
        webView.reload();
        // Only after setDestroyOnDismiss; otherwise the web view is kept for reuse by the next
        // show.
        if (destroyOnDismiss) {
            destroyWebView();
        }
    }

    @JavascriptInterface
    public void dsBridgehidePage(Object msg) {
        if (isShowing()) {
            cancel();
        }
    }

    @JavascriptInterface
    public void gotoShopPage(Object msg){
    }

    @JavascriptInterface
    public void dsBridgeBagPage(Object msg) {
        if (callback!=null){
            callback.dsBridgeBagPage();
        }
    }

    @JavascriptInterface
    public void dsBridgeGoChargePage(Object msg){
        if (callback!=null){
            callback.dsBridgeGoChargePage();
        }
    }

    @JavascriptInterface
    public void dsBridgeGoExchangePage(Object msg){
        // The cast assumes the page passes a string; any other type would throw
        // ClassCastException.
        if (callback!=null){
            callback.dsBridgeGoExchangePage((String) msg);
        }
    }


    // 同步页面传来的金币余额
    @JavascriptInterface
    public void dsBridgeCoinBalance(Object msg) {
        // Replaces the stored balance with the page's value rather than adjusting it.
        YzUserManager.setChargeCoinBalance(FormatUtils.parseLong(msg.toString()));
    }

    @JavascriptInterface
    public void dsBridgeGameCoins(Object msg){
        //消费金币 msg为消费金币数
        YzUserManager.setChargeCoinBalance(YzUserManager.getChargeCoinBalance()-FormatUtils.parseLong(msg.toString()));
        if (callback!=null){
            callback.dsBridgeGameCoins(FormatUtils.parseLong(msg.toString()));
        }
    }

    @JavascriptInterface
    public void dsBridgeIncreaseCoin(Object msg){
        //增加金币
        YzUserManager.setChargeCoinBalance(YzUserManager.getChargeCoinBalance()+FormatUtils.parseLong(msg.toString()));
        if (callback!=null){
            callback.dsBridgeIncreaseCoin(FormatUtils.parseLong(msg.toString()));
        }
    }


    @SuppressLint("MissingPermission")
    public void createWebView(String baseUrl) {
        if (webView == null) {
            // Built on the application context rather than the dialog's, so it is not bound to
            // this dialog's context and can move between dialog instances.
            webView = new DWebView(Utils.getApp());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    YzLogUtils.logMessage("-------->onPageFinished");
                    // loadFailRoot is null until initViews runs; in that case the flags are left
                    // for initViews to apply.
                    if (null != loadFailRoot) {
                        if (needShowError) {
                            needShowError = false;
                            webView.setVisibility(View.GONE);
                            loadFailRoot.setVisibility(View.VISIBLE);
                        }else {
                            webView.setVisibility(View.VISIBLE);
                            loadFailRoot.setVisibility(View.GONE);
                        }
                    }
                    if (null != loadingRoot) {
                        loadingRoot.setVisibility(View.GONE);
                    }
                    // Cleared here too, so a page that finished before onCreate does not leave the
                    // spinner showing when the views are later bound.
                    loadingPending = false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (null != loadingRoot) {
                        loadingRoot.setVisibility(View.VISIBLE);
                    } else {
                        loadingPending = true;
                    }
                    if (null != webView) {
                        webView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // On API 23 and above the WebResourceRequest overload below reports errors, so
                    // handling them here as well is skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //6.0及以上由带WebResourceRequest的回调处理
                        return;
                    }

                    needShowError = true;
                    loadingPending = false;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling stops the load on any certificate error instead of continuing.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (isBaseOrigin(url)) {
                        view.loadUrl(url);
                    }
                    // Returning true means the web view never navigates by itself: same-origin
                    // URLs are loaded explicitly, and all others are dropped.
                    return true;
                }

                @TargetApi(23)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);

                    // Only main-frame failures show the error view, so a failed image or script
                    // inside a loaded page does not replace it.
                    if (request.isForMainFrame()) {
                        needShowError = true;
                        loadingPending = false;
                    }
                }
            });
            webView.setBackgroundColor(0);
            // With a null namespace, dsbridge exposes this object's @JavascriptInterface methods
            // to the page under their plain names.
            webView.addJavascriptObject(this, null);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            // Offline, cached copies are used even when stale, so a previously visited page can
            // still open.
            if (NetworkUtils.isConnected()) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        }

    }

    public boolean isBaseUrlSet() {
        return null != baseUrl && !TextUtils.isEmpty(baseUrl);
    }

    /**
     * Matches scheme and host ignoring case, and requires equal ports, where an absent port reads
     * as -1. So a URL with an explicit default port does not match a base address that omits it.
     */
    private static boolean isBaseOrigin(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(baseUrl)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getPort() == base.getPort();
    }

    public void destroyWebView() {
        if (null != webView) {
            // Detaching first stops the view from still sitting in a layout after it is destroyed.
            if (null != webView.getParent() && webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            // Clearing both fields lets a later createWebView build a new view and stops bridge
            // calls from reaching an old listener.
            callback = null;
            webView = null;
        }
   }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public void setDestroyOnDismiss() {
        this.destroyOnDismiss = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run after setContentView, because it looks up the inflated views.
        setContentView(R.layout.live_dialog_lucky_gift);
        initViews();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width and full height, anchored to the bottom, with no dimming behind
            // it.
            params.width = ScreenUtils.getScreenWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            //设置背景不要压暗
            window.setDimAmount(0.f);

            window.setWindowAnimations(R.style.CommonDialogAnim);
            window.setBackgroundDrawableResource(android.R.color.transparent);

            window.setAttributes(params);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Requires createWebView to have run first, since webView is dereferenced without a check.
     */
    public void loadBaseUrl(String s) {
        baseUrl=s;
        webView.loadUrl(baseUrl+buildPageUrl(this.roomId));
    }

    /**
     * Returns an empty string when no user is signed in, so the page then loads with no query
     * parameters.
     */
    public static String buildPageUrl(String roomId) {
        if (null != YzUserManager.getUserInfo()) {
            String url = "?userId=" + YzUserManager.getUid()
                    + "&roomId=" + roomId
                    + "&access_token=" + YzUserManager.getAccessToken()
                    + "&refresh_token=" + YzUserManager.getSessionToken()
                    + "&coins=" + YzUserManager.getChargeCoinBalance()
                    + "&status_bar_height=" + 667 * BarUtils.getStatusBarHeight() / ScreenUtils.getScreenHeight();
            return url;
        }
        return "";
    }



    public void setCallback(WebviewCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the page events forwarded by the bridge methods; it is cleared when the web view is
     * destroyed.
     */
    public interface WebviewCallback{
        void dsBridgeBagPage();
        void dsBridgeGoChargePage();
        void dsBridgeGoExchangePage(String url);
        void dsBridgeGameCoins(long count);
        void dsBridgeIncreaseCoin(long count);
        void dsBridgeSpecialEffect(FishBean fishBean);
        void dsBridgeChargePage();
        /**
         * No-op unless overridden, so calling it changes nothing.
         */
        default void hideGameDialog() {
        }
    }


    @Override
    public void show(){
        super.show();
        pageShowing=true;
        // Notifies the page that the dialog is visible. If the page has not loaded yet,
        // dsBridgeGameLoadSuccess repeats the call later.
        webView.callHandler("dsBridgeOnPageShow", new OnReturnValue<Integer>() {
            @Override
            public void onValue(Integer retValue) {
                LogUtils.d("dsBridgeOnPageShow", "call succeed,return value is " + retValue);
            }
        });
    }

    @JavascriptInterface
    public void dsBridgeGameLoadSuccess(Object msg){
        // Covers the case where the game finishes loading after show was called, so the page still
        // gets its visibility signal.
        if (pageShowing){
            webView.callHandler("dsBridgeOnPageShow", new OnReturnValue<Integer>() {
                @Override
                public void onValue(Integer retValue) {
                    LogUtils.d("dsBridgeOnPageShow", "call succeed,return value is " + retValue);
                }
            });
        }

    }
}
