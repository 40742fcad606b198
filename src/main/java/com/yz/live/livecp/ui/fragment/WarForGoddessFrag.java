/*
 * Shows a bottom-anchored dialog hosting a WebView game page loaded from baseUrl, with the
 * signed-in user's id, tokens and coin balance in the query string. The page reports coin wins and
 * losses and the current balance through JavaScript-bridge methods registered as "android". These
 * are summed into costTotal and myBalance and handed to the WebViewCallback when the dialog is
 * dismissed. The WebView is built by initWebView only while none exists, loaded in onStart,
 * blanked in onStop and destroyed only by releaseWebView. A loading view and a failure view are
 * swapped in and out by the WebViewClient callbacks, and navigation is kept to the page's own
 * origin.
 */
package com.yz.live.livecp.ui.fragment;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.CoinBalanceChangeEvent;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

public class WarForGoddessFrag extends RxDialogFragment {

    /**
     * The web view's height is the screen width times this ratio, e.g. 1080 px wide gives (int)
     * 921.24 = 921 px.
     */
    public static final float heightRatio = 0.853F;

    /**
     * Same value as MATCH_PARENT, used for the dialog window height and the root view size.
     */
    public static final int matchParent = -1;
    /**
     * Shared by all instances; buildPageUrl appends the user query to it, and isPageOrigin
     * compares link origins against it, returning false while it is null.
     */
    public static String baseUrl;

    /**
     * Stays -1 until the page calls myBalanceInGoddess, and is passed as is to onCoinRefresh, so
     * the callback sees -1 if the page never reported a balance.
     */
    public long myBalance = -1L;
    /**
     * Net coin change reported by the page; reset to 0 in onActivityCreated, and any nonzero value
     * makes confirmExit ask before closing.
     */
    public long costTotal;

    /**
     * Keeps repeated back presses or root taps from stacking confirm dialogs; the dialog's dismiss
     * listener clears it again.
     */
    public boolean exitPromptShown;

    public WebView webView;
    /**
     * Set by the error callbacks and read by onPageFinished, which then shows the failure view
     * instead of the page and clears the flag for the next load.
     */
    public boolean needShowError;
    public WebViewCallback callback;

    public View loadingView;
    public View loadFailView;

    /**
     * Static accessors through which the anonymous listeners and the WebViewClient below read and
     * change this instance's state.
     */
    public static WebViewCallback getCallback(WarForGoddessFrag liveLuckyGiftFrag) {
        return liveLuckyGiftFrag.callback;
    }

    public static void triggerConfirmExit(WarForGoddessFrag liveLuckyGiftFrag) {
        liveLuckyGiftFrag.confirmExit();
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setExitPromptShown(WarForGoddessFrag liveLuckyGiftFrag, boolean exitPromptShown) {
        liveLuckyGiftFrag.exitPromptShown = exitPromptShown;

        return exitPromptShown;
    }

    public static String getPageUrl(WarForGoddessFrag liveLuckyGiftFrag) {
        return liveLuckyGiftFrag.buildPageUrl();
    }

    public static WebView getWebView(WarForGoddessFrag liveLuckyGiftFrag) {
        return liveLuckyGiftFrag.webView;
    }

    public static View getLoadingView(WarForGoddessFrag liveLuckyGiftFrag) {
        return liveLuckyGiftFrag.loadingView;
    }

    public static boolean isNeedShowError(WarForGoddessFrag liveLuckyGiftFrag) {
        return liveLuckyGiftFrag.needShowError;
    }

    public static boolean setNeedShowError(WarForGoddessFrag liveLuckyGiftFrag, boolean needShowError) {
        liveLuckyGiftFrag.needShowError = needShowError;

        return needShowError;
    }

    public static View getLoadFailView(WarForGoddessFrag liveLuckyGiftFrag) {
        return liveLuckyGiftFrag.loadFailView;
    }

    /**
     * Returns an empty string when there is no user info, so the page URL is then baseUrl alone;
     * otherwise the query starts with "?", e.g.
     * "?userId=…&access_token=…&refresh_token=…&coins=…&playBgMusic=true".
     */
    public static String buildUserQuery(boolean autoplayBgMusic) {
        StringBuilder urlBuilder = new StringBuilder();
        if (null != YzUserManager.getUserInfo()) {
            urlBuilder.append("?userId=").append(YzUserManager.getUid())
                    .append("&access_token=").append(YzUserManager.getAccessToken())
                    .append("&refresh_token=").append(YzUserManager.getSessionToken())
                    .append("&coins=").append(YzUserManager.getChargeCoinBalance())
                    .append("&playBgMusic=").append(autoplayBgMusic);
        }
        return urlBuilder.toString();
    }

    /**
     * Built fresh on every call, so each load carries the current tokens and coin balance and
     * always asks for background music.
     */
    private String buildPageUrl() {
        return baseUrl + buildUserQuery(true);
    }

    // Drops the query, which carries the user's tokens
    private static String stripQuery(String url) {
        // Null passes through so debug messages can be built from any callback URL.
        if (url == null) {
            return null;
        }
        int queryStart = url.indexOf('?');
        return queryStart < 0 ? url : url.substring(0, queryStart);
    }

    // Whether the url has the same scheme, host and port as the page
    private static boolean isPageOrigin(String url) {
        // A null URL or an unset baseUrl counts as a different origin, so shouldOverrideUrlLoading
        // then drops the link.
        if (baseUrl == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(baseUrl);
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getHost() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * Does nothing if there is no WebView yet, leaving the loading and failure views unwired.
     */
    private void setupViews(ConstraintLayout clRoot) {
        if (null == webView) {
            return;
        }

        // Taps on the cl_root view go through confirmExit rather than closing at once.
        clRoot.findViewById(R.id.cl_root).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                ToastUtils.showDebug("屠龙宝刀，点击root");
                triggerConfirmExit(WarForGoddessFrag.this);
            }
        });
        loadingView = clRoot.findViewById(R.id.ll_loading_root);
        loadFailView = clRoot.findViewById(R.id.ll_load_fail_root);
        // Reload rebuilds the URL, so a retry sends the current tokens and balance.
        clRoot.findViewById(R.id.tv_reload)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        WarForGoddessFrag.getWebView(WarForGoddessFrag.this)
                                .loadUrl(getPageUrl(WarForGoddessFrag.this));
                    }
                });

        // Full screen width, height from heightRatio, pinned to the bottom edge of the root.
        ConstraintLayout.LayoutParams constraintParams =
                new ConstraintLayout.LayoutParams(
                        ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth() * heightRatio));
        constraintParams.bottomToBottom = R.id.cl_root;
        webView.setLayoutParams(constraintParams);

        // Index 0 puts the WebView first in drawing order, beneath the loading and failure views
        // from the layout.
        clRoot.addView(webView, 0);
    }

    /**
     * The WebView is built here, before the fragment is attached, using the application context;
     * the initWebView call in onCreate then finds it already built.
     */
    public static WarForGoddessFrag newInstance(WebViewCallback callback) {
        WarForGoddessFrag frag = new WarForGoddessFrag();
        frag.setCallback(callback);
        frag.initWebView(false);

        Bundle bundle = new Bundle();
        frag.setArguments(bundle);

        return frag;
    }

    /**
     * When no coins changed, the dialog closes at once. Otherwise a confirm dialog appears: the
     * positive button closes this fragment too, and the negative button only closes the prompt.
     */
    private void confirmExit() {
        if (0L != costTotal) {
            if (exitPromptShown) {
                return;
            }
            exitPromptShown = true;
            new AlertDialog.Builder(getContext())
                    .setMessage("您真的不打算再玩一会吗？中途退出会导致奖励发送延迟哦~")
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialogInterface) {
                            setExitPromptShown(WarForGoddessFrag.this, false);
                        }
                    })
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ToastUtils.showDebug("屠龙宝刀，点击确定");
                                    dialogInterface.dismiss();
                                    dismiss();
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ToastUtils.showDebug("屠龙宝刀，点击取消");
                                    dialogInterface.dismiss();
                                }
                            })
                    .show();
        } else {
            dismiss();
        }
    }

    /**
     * Asks the page to show or hide itself through its global showPage or hidePage function; the
     * returned value only feeds a debug toast.
     */
    private void togglePageVisibility(boolean isShow) {
        if (isShow) {
            webView.evaluateJavascript(
                    "javascript:showPage()",
                    new ValueCallback<String>() {
                        public void onReceiveValue(String s) {
                            ToastUtils.showDebug("屠龙宝刀，showPage()");
                        }
                    });
        } else {
            webView.evaluateJavascript(
                    "javascript:hidePage()",
                    new ValueCallback<String>() {
                        public void onReceiveValue(String s) {
                            ToastUtils.showDebug("屠龙宝刀，hidePage：" + "");
                        }
                    });
        }
    }

    // The value is prefixed with "-" or "+"
    @JavascriptInterface
    public void costCoinInGoddess(final String costCoin) {
        // Called by the page through the bridge, which runs on a WebView background thread rather
        // than the UI thread.
        ToastUtils.showDebug("屠龙宝刀，输赢：" + costCoin);
        if (TextUtils.isEmpty(costCoin)) {
            return;
        }
        // The first character is taken as the sign, e.g. "-30" subtracts 30 and "+50" adds 50. An
        // unsigned value such as "75" parses "5" but matches neither branch, leaving costTotal
        // unchanged. A non-numeric rest throws NumberFormatException.
        long costVal = Long.parseLong(costCoin.substring(1));
        ToastUtils.showDebug("屠龙宝刀，输赢：" + costVal);
        if (costCoin.startsWith("-")) {
            costTotal -= costVal;
        } else if (costCoin.startsWith("+")) {
            costTotal += costVal;
        }
    }

    public void dismiss() {
        ToastUtils.showDebug("屠龙宝刀，dismiss");
        // Closing the dialog leads to onDismiss, which reports the totals to the callback.
        super.dismiss();
        if (null == webView) {
            return;
        }
        webView.removeCallbacks(null);
    }

    @JavascriptInterface
    public void goRecharge() {
        ToastUtils.showDebug("屠龙宝刀，去充值：");
        // Bridge calls arrive off the UI thread, so the callback is posted to the WebView's
        // thread. The null check runs inside the runnable because releaseWebView may clear the
        // callback meanwhile.
        webView.post(new Runnable() {
            public void run() {
                if (null != WarForGoddessFrag.getCallback(WarForGoddessFrag.this)) {
                    WarForGoddessFrag.getCallback(WarForGoddessFrag.this).gotoRecharge();
                }
            }
        });
    }

    /**
     * Builds the WebView only when none exists and registers with EventBus at the same moment, so
     * the unregister in releaseWebView pairs with this registration.
     */
    public void initWebView(boolean init) {
        if (null == webView) {
            EventBus.getDefault().register(this);
            // Uses the application context so the view can be created in newInstance before any
            // activity is attached.
            webView = new DWebView(Utils.getApp());
            webView.setWebChromeClient(new WebChromeClient() {

                public void onProgressChanged(WebView webView, int newProgress) {
                    super.onProgressChanged(webView, newProgress);
                }
            });
            webView.setWebViewClient(new WebViewClient() {

                // The error flag decides whether the page or the failure view shows. It is cleared
                // so the next load starts clean, and the loading view is hidden either way.
                public void onPageFinished(WebView webView, String pageUrl) {
                    super.onPageFinished(webView, pageUrl);

                    ToastUtils.showDebug("正在加载：" + stripQuery(pageUrl) + " | needShowError : " + needShowError);

                    if (null != getLoadFailView(WarForGoddessFrag.this)) {
                        if (needShowError) {
                            setNeedShowError(WarForGoddessFrag.this, false);
                            getWebView(WarForGoddessFrag.this).setVisibility(View.GONE);
                            getLoadFailView(WarForGoddessFrag.this).setVisibility(View.VISIBLE);
                        } else {
                            getWebView(WarForGoddessFrag.this).setVisibility(View.VISIBLE);
                            getLoadFailView(WarForGoddessFrag.this).setVisibility(View.GONE);
                        }
                    }

                    if (null != getLoadingView(WarForGoddessFrag.this)) {
                        getLoadingView(WarForGoddessFrag.this).setVisibility(View.GONE);
                    }
                }

                // Every load, including the about:blank load from onStop, hides the page and shows
                // the loading view until onPageFinished.
                public void onPageStarted(WebView webView, String pageUrl, Bitmap bitmap) {
                    super.onPageStarted(webView, pageUrl, bitmap);
                    getWebView(WarForGoddessFrag.this).setVisibility(View.GONE);
                    if (null != getLoadingView(WarForGoddessFrag.this)) {
                        getLoadingView(WarForGoddessFrag.this).setVisibility(View.VISIBLE);
                    }
                }

                public void onReceivedError(WebView webView, int errorCode, String msg, String url) {
                    super.onReceivedError(webView, errorCode, msg, url);
                    // On API 23 and above the WebResourceRequest overload handles errors, so
                    // returning here keeps an error from being handled twice.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return;
                    }
                    ToastUtils.showDebug("onReceivedError：" + stripQuery(url));
                    setNeedShowError(WarForGoddessFrag.this, true);
                    getWebView(WarForGoddessFrag.this).setVisibility(View.GONE);
                    getLoadFailView(WarForGoddessFrag.this).setVisibility(View.VISIBLE);
                }

                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // Every certificate error cancels the load instead of proceeding.
                    sslErrorHandler.cancel();
                }

                public boolean shouldOverrideUrlLoading(WebView webView, String pageUrl) {
                    if (isPageOrigin(pageUrl)) {
                        webView.loadUrl(pageUrl);
                    }
                    return true;
                }

                @TargetApi(23)
                public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(webView, request, error);
                    ToastUtils.showDebug("onReceivedError：" + stripQuery(request.getUrl().toString()) + " | " + request.isForMainFrame());
                    // A failed subresource such as an image or script leaves the page in place;
                    // only main-frame failures switch to the failure view.
                    if (!request.isForMainFrame()) {
                        return;
                    }
                    setNeedShowError(WarForGoddessFrag.this, true);
                    getWebView(WarForGoddessFrag.this).setVisibility(View.GONE);
                    getLoadFailView(WarForGoddessFrag.this).setVisibility(View.VISIBLE);
                }
            });
            // Color 0 is fully transparent, so the dialog background shows through the page.
            webView.setBackgroundColor(0);
            // Exposes this fragment to the page as window.android; only the methods marked
            // @JavascriptInterface are callable from script.
            webView.addJavascriptInterface(this, "android");
            WebSettings webViewSettings = webView.getSettings();
            webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webViewSettings.setJavaScriptEnabled(true);
            webViewSettings.setBuiltInZoomControls(false);
            webViewSettings.setSupportZoom(false);
            webViewSettings.setDisplayZoomControls(false);
            webViewSettings.setBlockNetworkImage(false);
            // MIXED_CONTENT_NEVER_ALLOW, so plain-http resources do not load inside an https
            // page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            // -1 is LOAD_DEFAULT and 1 is LOAD_CACHE_ELSE_NETWORK; the mode is chosen once from
            // connectivity at creation time and is not updated later.
            if (NetworkUtils.isConnected()) {
                webViewSettings.setCacheMode(-1);
            } else {
                webViewSettings.setCacheMode(1);
            }
        }
    }

    @JavascriptInterface
    public void myBalanceInGoddess(final String myBalanceStr) {
        // Parsing happens before the assignment, so a non-numeric string throws and leaves the
        // previous balance in place.
        long latestBalance = Long.parseLong(myBalanceStr);
        ToastUtils.showDebug("屠龙宝刀，我有钱：" + myBalanceStr);
        myBalance = latestBalance;
    }

    @JavascriptInterface
    public void pageSuccess() {
        ToastUtils.showDebug("屠龙宝刀，加载完：");
    }

    /**
     * Must be called by the owner, since no lifecycle method here destroys the WebView. The
     * EventBus unregister runs even when no WebView exists. The view is detached from its parent
     * before destroy(), and clearing the callback makes later onDismiss and goRecharge calls skip
     * it.
     */
    public void releaseWebView() {
        EventBus.getDefault().unregister(this);

        if (null == webView) {
            return;
        }
        if (webView.getParent() != null && (webView.getParent() instanceof ViewGroup)) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
        callback = null;
        webView = null;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog window spans the screen width and full height and sits at the bottom.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = ScreenUtils.getScreenWidth();
        lp.height = matchParent;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // Back is consumed and routed through confirmExit, so it never closes the dialog without
        // the coin check.
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    ToastUtils.showDebug("屠龙宝刀，点击返回");
                    triggerConfirmExit(WarForGoddessFrag.this);
                    return true;
                }
                return false;
            }
        });
        // Reset each time the activity is created, so a total from an earlier showing is not
        // carried into this one.
        costTotal = 0L;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LiveMessageListDialogStyle);
        // Covers a fragment the system recreated without newInstance, which would otherwise have
        // no WebView.
        initWebView(false);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ConstraintLayout root = (ConstraintLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.live_dialog_lucky_gift, container, false);

        // Forces the root to fill its container whether or not the inflater supplied layout
        // params.
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = matchParent;
            layoutParams.height = matchParent;
        } else {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        root.setLayoutParams(layoutParams);

        setupViews(root);

        return root;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The WebView outlives the fragment's view, so removing it from the old root lets
        // setupViews add it to a new root; addView fails on a child that still has a parent.
        if (getView() != null && (getView() instanceof ViewGroup)) {
            ((ViewGroup) getView()).removeAllViews();
        }
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ToastUtils.showDebug("屠龙宝刀，onDismiss");
        // Totals are reported before the framework's own dismiss handling runs.
        if (null != callback) {
            callback.onCoinRefresh(myBalance, costTotal);
        }
        super.onDismiss(dialogInterface);
    }

    /**
     * Subscribes to every posted event on the main thread but only reacts to coin balance changes,
     * by asking the page to run its refreshCoin function.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        if (object instanceof CoinBalanceChangeEvent) {
            webView.evaluateJavascript(
                    "javascript:refreshCoin()",
                    new ValueCallback<String>() {
                        public void onReceiveValue(String s) {
                            ToastUtils.showDebug("屠龙宝刀，refreshCoin：");
                        }
                    });
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onStart() {
        super.onStart();
        // Each start loads the page afresh with the current user query.
        webView.loadUrl(buildPageUrl());
    }

    public void onStop() {
        super.onStop();
        // Replaces the page with a blank one while the dialog is not visible, so the game's
        // scripts stop running.
        webView.loadUrl("about:blank");
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Removes this fragment from the manager before showing it again; any exception is printed,
     * not rethrown.
     */
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();

            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host: onCoinRefresh receives the final balance and net change on dismiss,
     * and gotoRecharge runs on the UI thread when the page asks to top up.
     */
    public interface WebViewCallback {

        void onCoinRefresh(long myBalance, long costTotal);

        void gotoRecharge();
    }
}
