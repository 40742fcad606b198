/*
 * Shows a bottom-anchored, full-height dialog that hosts one DWebView for the lottery page and
 * links that page to the app. loadLotteryPage creates the web view once and starts loading, which
 * can happen before the dialog's views exist. The WebViewClient callbacks therefore record their
 * state in loadingPending and needShowError, and initViews, run from onCreate, replays those flags
 * onto the loading, fail and web views before it attaches the web view to the root. Page script
 * calls the @JavascriptInterface methods to update the coin balance, close the dialog or reach a
 * WebviewCallback. show and dsBridgeGameLoadSuccess send a page-show event back, and dismiss
 * reloads the page so the next show starts fresh.
 */
package com.yz.live.livecp.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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
import com.yz.live.yequ.BuildConfig;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class LuckyGiftDialogFragment extends Dialog {
    /**
     * The query from buildParams is appended straight after this base, and its host is the only
     * one shouldOverrideUrlLoading lets the web view navigate to.
     */
    public static final String lotteryBaseUrl = BuildConfig.ENABLE_FLAG ? "https://wap.live-app.example/luckBox/#/?" : "http://test.web.live-app.example/lottery/#/?";
    public DWebView webView;
    public WebviewCallback callback;
    public LinearLayout loadingLayout;
    /**
     * Set when a load starts before initViews has found the loading layout, so the spinner can be
     * shown later; cleared when consumed, when the page finishes, or on a main-frame error.
     */
    public boolean loadingPending;
    public LinearLayout loadFailLayout;
    public ImageView loadFailImage;
    public TextView reloadText;
    /**
     * Set by the error callbacks and cleared by whichever of onPageFinished or initViews first
     * sees the fail layout, so the fail screen is shown once per error.
     */
    public boolean needShowError;
    public ConstraintLayout rootLayout;
    public String roomId;
    /**
     * True from show until dismiss; dsBridgeGameLoadSuccess uses it to decide whether to resend
     * the page-show event.
     */
    public boolean pageShown;

    /**
     * Only this constructor sets roomId; with the others it stays null until setRoomId, so
     * buildParams writes the text "null" for it and dismiss skips reloading the URL.
     */
    public LuckyGiftDialogFragment(@NonNull Context context, String roomId) {
        super(context, R.style.MyCommonDialogStyle);
        this.roomId = roomId;
    }

    public LuckyGiftDialogFragment(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public LuckyGiftDialogFragment(@NonNull Context context, boolean cancelable,
            @Nullable DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
    }

    private void initViews() {
        rootLayout = findViewById(R.id.cl_root);
        // A tap on the root that no child consumes cancels the dialog.
        rootLayout.setOnClickListener(v -> cancel());

        loadFailLayout = findViewById(R.id.ll_load_fail_root);
        loadFailImage = findViewById(R.id.iv_load_fail);
        // Swallows taps so they don't reach the root and cancel the dialog
        loadFailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        reloadText = findViewById(R.id.tv_reload);
        // Requests the URL again with fresh parameters (current token and balance), then reloads;
        // does nothing if the web view was never created.
        reloadText.setOnClickListener(v -> {
            if (webView == null) {
                return;
            }
            webView.loadUrl(lotteryBaseUrl + buildParams(roomId));
            webView.reload();
        });
        loadingLayout = findViewById(R.id.ll_loading_root);
        // If loadLotteryPage has not run yet, the flags are not replayed and the visibility of
        // each layout comes from the layout file.
        if (webView == null) {
            return;
        }
        if (needShowError) {
            YzLogUtils.logMessage("-------->needShowError-true");
            needShowError = false;
            webView.setVisibility(View.GONE);
            loadFailLayout.setVisibility(View.VISIBLE);

        } else {
            webView.setVisibility(View.VISIBLE);
            loadFailLayout.setVisibility(View.GONE);
        }
        // This runs after the error branch, so a pending load hides the web view even if that
        // branch just made it visible.
        if (loadingPending) {
            loadingPending = false;
            YzLogUtils.logMessage("被显示了");
            loadingLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }

        ConstraintLayout.LayoutParams hideLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(hideLayoutParams);
        // Adding a view that already has a parent throws IllegalStateException, so the web view is
        // attached only when it has no parent.
        if (webView.getParent() == null) {
            rootLayout.addView(webView);
        }
    }

    /**
     * Clears pageShown and reloads the page while the dialog is hidden, so the next show gets the
     * current token and balance; if roomId is null, only a plain reload runs.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        pageShown = false;
        if (webView == null) {
            return;
        }
        if (roomId != null) {
            webView.loadUrl(lotteryBaseUrl + buildParams(roomId));
        }
        webView.reload();
    }

    /**
     * Returns an empty string when there is no user info, so the base URL loads with no
     * parameters. status_bar_height scales the bar's pixel height to a 667-unit screen: a 72 px
     * bar on a 2340 px screen gives 72*667 = 48024, and 48024/2340 = 20 after integer division.
     * The multiplication comes first so that the division does not truncate to 0.
     */
    public static String buildParams(String roomId) {

        if (YzUserManager.getUserInfo() != null) {
            String params = "userId=" + YzUserManager.getUid() + "&roomId=" + roomId
                    + "&access_token=" + YzUserManager.getAccessToken()
                    + "&refresh_token=" + YzUserManager.getSessionToken()
                    + "&coins=" + YzUserManager.getChargeCoinBalance()
                    + "&status_bar_height=" + BarUtils.getStatusBarHeight() * 667 / (ScreenUtils.getScreenHeight());
            return params;
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * requestWindowFeature must come before setContentView, and the content must be set before
     * initViews looks up views. The window then takes the full screen width and height, anchored
     * to the bottom with no dim and a transparent background.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_dialog_lucky_gift);
        initViews();
        Window mWindow = getWindow();
        if (mWindow != null) {
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = ScreenUtils.getScreenWidth();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            mWindow.setDimAmount(0f);
            mWindow.setWindowAnimations(R.style.common_dialog_bottom);
            mWindow.setBackgroundDrawableResource(android.R.color.transparent);
            mWindow.setAttributes(lp);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The web view is created and configured only on the first call, but every call loads the URL.
     * The roomId argument is not stored, so the reload button and dismiss still use the roomId
     * field.
     */
    @SuppressLint("MissingPermission")
    public void loadLotteryPage(String roomId) {
        if (webView == null) {
            // Built on the application context rather than the dialog's, so it can exist before
            // the dialog is created; initViews attaches it later.
            webView = new DWebView(Utils.getApp());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                    super.onPageStarted(view, s, bitmap);
                    // If the dialog's views are not inflated yet, the spinner request is kept in
                    // loadingPending for initViews.
                    if (webView == null) {
                        return;
                    }
                    if (loadingLayout != null) {
                        loadingLayout.setVisibility(View.VISIBLE);
                    } else {
                        loadingPending = true;
                    }
                    webView.setVisibility(View.GONE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only URLs on the base URL's host load, and they load in this web view. Any
                    // other URL, including one with no host, is consumed and dropped.
                    String host = Uri.parse(url).getHost();
                    if (host == null || !host.equals(Uri.parse(lotteryBaseUrl).getHost())) {
                        return true;
                    }
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String s) {
                    super.onPageFinished(view, s);
                    YzLogUtils.logMessage("-------->onPageFinished");
                    // While the fail layout does not exist, needShowError stays set so initViews
                    // can replay it.
                    if (loadFailLayout != null) {
                        if (needShowError) {
                            needShowError = false;
                            webView.setVisibility(View.GONE);
                            loadFailLayout.setVisibility(View.VISIBLE);

                        } else {
                            webView.setVisibility(View.VISIBLE);
                            loadFailLayout.setVisibility(View.GONE);
                        }

                    }
                    if (loadingLayout != null) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                    // A finished load always clears the pending spinner request, including a load
                    // that failed.
                    loadingPending = false;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // An SSL error cancels the load instead of going on with it.
                    sslErrorHandler.cancel();
                }


                // Only main-frame failures set the flag, so a failing image or script does not
                // replace the page; onPageFinished then shows the fail layout.
                @TargetApi(23)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (request.isForMainFrame()) {
                        needShowError = true;
                        loadingPending = false;
                    }
                }

                @Override
                public void onReceivedError(WebView view, int i, String s, String s1) {
                    super.onReceivedError(view, i, s, s1);
                    // On API 23 and above the request-based overload handles errors, so this one
                    // acts only on older versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return;
                    }
                    needShowError = true;
                    loadingPending = false;
                }
            });
            webView.setBackgroundColor(Color.TRANSPARENT);

            // Registers this dialog's @JavascriptInterface methods under the default (null)
            // namespace, so page script calls them by their bare names.
            webView.addJavascriptObject(this, null);

            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            // When offline, cached content is used even if stale, so a page loaded earlier can
            // still render.
            if (NetworkUtils.isConnected()) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        }
        webView.loadUrl(lotteryBaseUrl + buildParams(roomId));
    }

    /**
     * The web view is detached from its parent before destroy, and the callback is dropped with
     * it; the next loadLotteryPage call builds a new web view.
     */
    public void destroyWebView() {
        if (webView != null) {
            if (webView.getParent() != null) {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            callback = null;
            webView = null;
        }
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setCallback(WebviewCallback callback) {
        this.callback = callback;
    }

    /**
     * loadLotteryPage must run first, because webView is used here with no null check.
     */
    @Override
    public void show() {
        super.show();
        pageShown = true;
        webView.callHandler("dsBridgeOnPageShow", new OnReturnValue<Integer>() {
            @Override
            public void onValue(Integer value) {
                LogUtils.d("dsBridgeOnPageShow", "call succeed,return value is " + value);
            }
        });
    }

    @JavascriptInterface
    public void dsBridgeCoinBalance(Object response) {
        // Replaces the stored balance with the value the page reports, parsed from the argument's
        // string form.
        YzUserManager.setChargeCoinBalance(FormatUtils.parseLong(response.toString()));
    }

    @JavascriptInterface
    public void dsBridgeGameCoins(Object gameCost) {
        // With a balance of 500 and a cost of "30", the stored balance becomes 470 and the
        // callback receives 30.
        YzUserManager.setChargeCoinBalance(YzUserManager.getChargeCoinBalance() - FormatUtils.parseLong(gameCost.toString()));
        if (callback != null) {
            callback.dsBridgeGameCoins(FormatUtils.parseLong(gameCost.toString()));
        }
    }

    @JavascriptInterface
    public void dsBridgehidePage(Object response) {
        // cancel fires any cancel listener and then dismisses, and that dismiss reloads the page.
        if (isShowing()) {
            cancel();
        }
    }

    @JavascriptInterface
    public void dsBridgeChargePage(Object response) {
        if (callback != null) {
            callback.dsBridgeChargePage();
        }
    }

    @JavascriptInterface
    public void dsBridgeGameLoadSuccess(Object response) {
        // A page that reports it is ready while the dialog is visible gets the page-show event
        // again, so a page that loaded after show still receives it.
        if (pageShown) {
            webView.callHandler("dsBridgeOnPageShow", new OnReturnValue<Integer>() {
                @Override
                public void onValue(Integer value) {
                    LogUtils.d("dsBridgeOnPageShow", "call succeed,return value is " + value);
                }
            });
        }
    }

    @JavascriptInterface
    public void dsBridgeBagPage(Object response) {
        if (callback != null) {
            callback.dsBridgeBagPage();
        }
    }

    public interface WebviewCallback {
        void dsBridgeChargePage();

        void dsBridgeGameCoins(long costCoins);

        void dsBridgeBagPage();
    }
}
