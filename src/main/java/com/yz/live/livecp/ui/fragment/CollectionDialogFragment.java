/*
 * Shows a full-width dialog holding a DWebView. The page URL is the base URL from the arguments
 * plus a query built from the current user's session. The fragment registers itself as the
 * DSBridge JavaScript object, so the page can call its @JavascriptInterface methods. Most of these
 * forward to the WebviewCallback, and some update the stored coin balance. In the other direction,
 * messages from H5MsgDispacher and the resume and page-show notices are pushed into the page
 * through callHandler. onViewCreated registers the receiver, wires the views and web view, then
 * loads. onDestroyView destroys the web view and unregisters the receiver, and onDismiss tells the
 * callback the dialog closed.
 */
package com.yz.live.livecp.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.brivovia.im.sdk.IMClient;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.normelio.msg.h5.H5MessageTask;
import com.normelio.msg.receiver.H5MsgDispacher;
import com.normelio.msg.receiver.IH5MsgReceiver;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.livecp.bean.FishBean;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class CollectionDialogFragment extends DialogFragment {

    /**
     * Bundle keys written by newInstance and read in onViewCreated.
     */
    public static final String KEY_ROOM_ID = "KEY_ROOM_ID";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_DARK_STATUS_BAR = "KEY_DARK_STATUS_BAR";

    public ImmersionBar immersionBar;
    public TextView reloadButton;
    public ImageView loadFailImage;
    public LinearLayout loadFailRoot;
    public LinearLayout loadingRoot;
    public ConstraintLayout rootLayout;
    /**
     * Set by the error callbacks during a load. onPageFinished reads it to choose between the web
     * view and the failure view, then resets it.
     */
    public boolean loadFailed;
    public ToneGuessFrag.WebviewCallback callback;

    public DWebView webView;
    public String roomId;
    /**
     * Static, so every instance shares it. Each onViewCreated overwrites it, and the host check
     * and reload button read it.
     */
    public static String url;

    /**
     * Pushes each dispatched message into the page's dsbridgeReceiveMsg handler. It is added in
     * onViewCreated and removed in onDestroyView.
     */
    public IH5MsgReceiver msgReceiver = new IH5MsgReceiver() {
        @Override
        public void receiveMsg(String msg) {
            webView.callHandler("dsbridgeReceiveMsg", new Object[]{msg});
        }
    };

    /**
     * Returns a query string starting with "?" that is appended to the base URL. It returns ""
     * when no user is logged in, so the bare URL is loaded. The status bar height is rescaled to a
     * screen 667 units tall. For example, 72 px on a 2000 px screen gives 72*667/2000 = 24 after
     * integer division.
     */
    public static String buildWebUrl(String roomId) {
        StringBuilder builder = new StringBuilder();
        if (YzUserManager.getUserInfo() != null) {
            builder.append("?")
                    .append("userId=")
                    .append(YzUserManager.getUid())
                    .append("&roomId=")
                    .append(roomId)
                    .append("&access_token=")
                    .append(YzUserManager.getAccessToken())
                    .append("&refresh_token=")
                    .append(YzUserManager.getSessionToken())
                    .append("&coins=")
                    .append(YzUserManager.getChargeCoinBalance())
                    .append("&status_bar_height=")
                    .append(BarUtils.getStatusBarHeight() * 667 / ScreenUtils.getScreenHeight())
                    .append("&version=")
                    .append(AppUtils.getAppVersionCode());
        }
        return builder.toString();
    }

    private void initLoadViews(View view) {
        rootLayout = view.findViewById(R.id.cl_root);
        // Tapping the area around the content closes the dialog.
        rootLayout.setOnClickListener(v -> dismiss());
        loadFailRoot = view.findViewById(R.id.ll_load_fail_root);
        loadFailImage = view.findViewById(R.id.iv_load_fail);
        // This listener does nothing, but it consumes taps on the failure panel, so they don't
        // reach rootLayout and dismiss the dialog.
        loadFailRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        reloadButton = view.findViewById(R.id.tv_reload);
        reloadButton.setOnClickListener(v -> {
            if (webView == null) {
                return;
            }
            // Builds the query again, so the reload carries the current tokens and coin balance.
            webView.loadUrl(url + buildWebUrl(roomId));
            webView.reload();
        });
        loadingRoot = view.findViewById(R.id.ll_loading_root);
    }

    /**
     * Room id, URL and status-bar flag go into the arguments. The callback is kept only in a
     * field, so it is not part of the saved arguments.
     */
    public static CollectionDialogFragment newInstance(String roomId, String url, boolean darkStatusBar, ToneGuessFrag.WebviewCallback callback) {
        CollectionDialogFragment dialogFragment = new CollectionDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ROOM_ID, roomId);
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_DARK_STATUS_BAR, darkStatusBar);
        dialogFragment.setArguments(args);
        dialogFragment.setCallback(callback);
        return dialogFragment;
    }

    /**
     * 调整对话框的大小
     */
    private void adjustWindowSize() {
        // Called from onActivityCreated, after the dialog exists. It makes the window transparent,
        // as wide as the screen and full height.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth();
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    @JavascriptInterface
    public void dsBridgeGoYeDouPage(Object msg) {
    }

    @JavascriptInterface
    public void dsBridgehidePage(Object msg) {
        if (getDialog() != null && getDialog().isShowing()) {
            // Uses the state-loss variant, so the dismiss still goes ahead if state has already
            // been saved.
            dismissAllowingStateLoss();
        }
    }

    @JavascriptInterface
    public void dsBridgeGoChargePage(Object msg) {
        if (callback != null) {
            callback.dsBridgeGoChargePage();
        }
    }

    @JavascriptInterface
    public void dsBridgeGoExchangePage(Object msg) {
        if (callback != null) {
            // Casts the argument to String, so a non-string value from the page throws
            // ClassCastException here.
            callback.dsBridgeGoExchangePage((String) msg);
        }
    }

    @JavascriptInterface
    public void dsBridgeChargePage(Object msg) {
        if (callback != null) {
            callback.dsBridgeChargePage();
        }
    }

    @JavascriptInterface
    public void dsBridgeSendPublicMsg(Object msg) {
        GiftBean giftBean = YzUserManager.gson.fromJson(msg.toString(), GiftBean.class);
    }

    @JavascriptInterface
    public void dsBridgeCoinBalance(Object msg) {
        // Replaces the stored coin balance with the value the page reports.
        YzUserManager.setChargeCoinBalance(FormatUtils.parseLong(msg.toString()));
    }


    @JavascriptInterface
    public void dsBridgeSpecialEffect(Object msg) {
        FishBean fishBean = YzUserManager.gson.fromJson(msg.toString(), FishBean.class);
        // Forwards only when the parsed bean and its gift info are both present.
        if (callback != null && fishBean != null && fishBean.getGiftInfo() != null) {
            callback.dsBridgeSpecialEffect(fishBean);
        }
    }

    /**
     * Adds the page's amount to the stored balance and forwards the same amount. For example,
     * balance 100 and message "20" give 120, and the callback receives 20.
     */
    @JavascriptInterface
    public void dsBridgeIncreaseCoin(Object msg) {
        // 金币数量
        YzUserManager.setChargeCoinBalance(YzUserManager.getChargeCoinBalance() + FormatUtils.parseLong(msg.toString()));
        if (callback != null) {
            callback.dsBridgeIncreaseCoin(FormatUtils.parseLong(msg.toString()));
        }
    }

    /**
     * 发消息
     */
    @JavascriptInterface
    public void dsbridgeSendMsg(Object args) {
        // Only a string argument is wrapped in an H5MessageTask and sent through IMClient, and
        // only while a callback is set.
        if (callback != null && args instanceof String) {

            IMClient.getInstance().sendMsg(new H5MessageTask(args.toString()));
        }
    }

    /**
     * 游戏显示完成
     */
    @JavascriptInterface
    public void dsBridgeGameLoadSuccess(final Object msg) {
        // Tells the page it is now shown and logs the integer it returns.
        webView.callHandler("dsBridgeOnPageShow", new OnReturnValue<Integer>() {
            @Override
            public void onValue(Integer retValue) {
                LogUtils.d("dsBridgeOnPageShow", "call succeed,return value is " + retValue);
            }
        });
    }


    @JavascriptInterface
    public void dsBridgeBagPage(Object msg) {
        if (callback != null) {
            callback.dsBridgeBagPage();
        }
    }

    @JavascriptInterface
    public void dsBridgeGameCoins(Object msg) {
        if (callback != null) {
            callback.dsBridgeGameCoins(FormatUtils.parseLong(msg.toString()));
        }
    }

    @SuppressLint("MissingPermission")
    public void initWebView(View mWV) {
        // onPageStarted shows the loading view and hides both content views. onPageFinished hides
        // the loading view and shows either the failure view or the web view, depending on
        // loadFailed.
        webView = mWV.findViewById(R.id.wv);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                YzLogUtils.log("-------->onPageFinished");

                if (loadingRoot != null) {
                    loadingRoot.setVisibility(View.GONE);
                }
                if (loadFailRoot != null) {
                    if (loadFailed) {
                        loadFailed = false;
                        loadFailRoot.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    } else {
                        webView.setVisibility(View.VISIBLE);
                        loadFailRoot.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link to a host other than the base URL's is consumed and not loaded. A
                // same-host link is loaded in this web view.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CollectionDialogFragment.url).getHost())) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loadingRoot != null) {
                    loadingRoot.setVisibility(View.VISIBLE);
                }
                loadFailRoot.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                } else {
                    // The older error callback has no frame information, so any error marks the
                    // load as failed.
                    loadFailed = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load on any certificate error.
                sslErrorHandler.cancel();
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors count as a failed load. Errors in images or scripts leave
                // the page shown.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }
        });
        webView.setBackgroundColor(android.graphics.Color.argb(0, 0, 0, 0));

        // Exposes this fragment's @JavascriptInterface methods to the page under DSBridge's
        // default namespace.
        webView.addJavascriptObject(this, null);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);//设置视频自动播放

        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBlockNetworkImage(false);//有图
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks HTTP resources on HTTPS pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // While offline, cached content is preferred so a page can still open.
        if (NetworkUtils.isConnected()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    public void releaseWebView() {
        if (webView != null) {
            // Detaches the view from its parent before destroy. The callback is also cleared, so
            // later calls into the bridge methods find no callback.
            if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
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
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public void setCallback(ToneGuessFrag.WebviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreate, because getDialog() returns the created dialog only
        // at this point.
        adjustWindowSize();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LiveCollectionDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_dialog_lucky_gift, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, then the receiver is removed.
        releaseWebView();
        H5MsgDispacher.removeReceiver(msgReceiver);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Tells the callback the dialog closed, as long as releaseWebView has not already cleared
        // it.
        if (callback != null) {
            callback.hideGameDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Asks the page to refresh user info each time the dialog returns to the foreground.
            // The return value is ignored.
            webView.callHandler("dsbridgeUpdateUserInfo", new OnReturnValue<Integer>() {
                @Override
                public void onValue(Integer retValue) {
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read first, because initWebView's host check and the final load both
        // use roomId and url. The load comes last, after the client and the bridge object are
        // attached.
        roomId = getArguments().getString(KEY_ROOM_ID);
        url = getArguments().getString(KEY_URL);
        H5MsgDispacher.addReceiver(msgReceiver);
        initLoadViews(view);
        initWebView(view);
        immersionBar = ImmersionBar.with(this);
        boolean drakStatusBar = getArguments().getBoolean(KEY_DARK_STATUS_BAR);

        if (drakStatusBar) {
            // Dark status-bar text, with the 0.2 value passed for cases where dark text is not
            // supported.
            immersionBar = immersionBar.statusBarDarkFont(true, 0.2f);
        }
        immersionBar
                .navigationBarColor(R.color.black)
                .init();

        webView.loadUrl(url + buildWebUrl(roomId));
    }

    public void showDialog(FragmentManager fm) {
        // The class's simple name is the fragment tag.
        super.show(fm, CollectionDialogFragment.class.getSimpleName());
    }
}
