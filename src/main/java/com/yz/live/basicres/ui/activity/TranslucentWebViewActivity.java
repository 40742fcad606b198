/*
 * Shows a web page beneath a transparent toolbar with white title and back icon, set up by intent
 * extras for title, url, toolbar visibility and a loading overlay. initVariables reads the extras.
 * initImmersionBar and initViews use them to set up the bars, the overlay and the web view
 * settings, and to register a JsApi bridge. doRequestData then prepares cookies for the url and
 * loads it. Bridge callbacks are posted to a main-looper handler so the page can close the screen,
 * close it with result 256, hide the overlay or reveal a share button. Back presses cancel a
 * loading dialog first, then walk web history, then leave.
 */
package com.yz.live.basicres.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.widget.MLoadingDialog;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.JsApi;
import com.yz.live.yequ.R;

import wendu.dsbridge.DWebView;

/**
 * 展示带有透明沉浸式以及返回键的Web;
 */
public class TranslucentWebViewActivity extends BaseActivity {

    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.fg)
    View vFg;
    @BindView(R.id.web)
    DWebView web;

    private Handler handler = new Handler(Looper.getMainLooper());

    private String url;
    private String title;
    private boolean webPaused;

    /**
     * Defaults to true when the extra is absent, so only startWithToolbar and startWithOptions can
     * hide the toolbar.
     */
    private boolean showToolbar;

    /**
     * Defaults to false; only startWithOptions can ask for the overlay.
     */
    private boolean needLoading;

    private JsApi jsApi;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, TranslucentWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startWithToolbar(Context context, String title, String url, boolean showToolbar) {
        Intent intent = new Intent(context, TranslucentWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("showToolbar", showToolbar);
        context.startActivity(intent);
    }

    public static void startWithOptions(Context context, String title, String url, boolean showToolbar, boolean needLoading) {
        Intent intent = new Intent(context, TranslucentWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("showToolbar", showToolbar);
        intent.putExtra("needLoading", needLoading);
        context.startActivity(intent);
    }

    /**
     * The only launcher that asks for a result: the fragment gets its request code back with
     * result 256 when the page triggers call.
     */
    public static void startForResult(Fragment fragment, String title, String url, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), TranslucentWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.common_activity_webview_translucent;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Relies on showToolbar having been read by initVariables; while the field still holds its
        // false default, the status_view branch is taken. With the toolbar shown, the toolbar
        // itself sits below the status bar; otherwise status_view does, with dark status text.
        if ( showToolbar ) {
            mImmersionBar.titleBar(R.id.toolbar).init();
        } else {
            mImmersionBar.titleBar(R.id.status_view).statusBarDarkFont(true, 0.2F).init();
        }
    }

    @Override
    public void initVariables() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Example: start(ctx, t, u) sets neither flag, which gives a visible toolbar and no
        // overlay; startWithOptions(ctx, t, u, false, true) hides the toolbar and shows the
        // overlay.
        showToolbar = getIntent().getBooleanExtra("showToolbar", true);
        needLoading = getIntent().getBooleanExtra("needLoading", false);
    }

    @Override
    public int getToolbarBackground() {
        return android.R.color.transparent;
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_back_white;
    }

    @Override
    public int getToolbarTitleTextColor() {
        return Color.WHITE;
    }

    @Override
    public String getToolbarTitleText() {
        // May be null when the intent has no title extra.
        return title;
    }

    @Override
    public void initViews() {
        mToolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        // The overlay and the animated loading image stay visible until the page calls
        // onPageLoaded through the bridge, which is the only place that hides them.
        if (needLoading) {
            ivLoading.setVisibility(View.VISIBLE);
            vFg.setVisibility(View.VISIBLE);
            GlideApp.with(ivLoading)
                    .load(R.drawable.web_loading)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(ivLoading);
        }
        WebSettings settings = web.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Unlike the banner screen, compatibility mode lets HTTPS pages load some HTTP
            // subresources, such as images.
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        web.setBackgroundColor(Color.TRANSPARENT);
        // Each callback only posts to the main handler, so activity and view changes run on the UI
        // thread; onDestroy clears both the callback and the queue.
        jsApi = new JsApi(new JsApi.CallBack() {
            @Override
            public void call(Object o) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // setResult comes before finish so the 256 code reaches a caller that used
                        // startForResult.
                        setResult(256);
                        finish();
                    }
                });
            }

            @Override
            public void finishPage() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onPageLoaded() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        vFg.setVisibility(View.GONE);
                        ivLoading.setVisibility(View.GONE);
                    }
                });

            }

            @Override
            public void showShareButton(String title,  String content,String shareUrl, String image) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setupShareButton(title, content, shareUrl, image);
                    }
                });
            }

        });
        web.addJavascriptObject(jsApi, null);
        // Chosen once at setup: online it uses normal HTTP caching; offline it serves any cached
        // copy, even a stale one, before trying the network.
        boolean internetConnected = NetworkUtils.isConnected();
        if(internetConnected){
            web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
            web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true keeps the WebView from loading the URL, and nothing here opens it
                // elsewhere. URLs starting with "http", https included, load in place, while
                // others such as a custom scheme are dropped.
                return !(request.getUrl().toString().startsWith("http") ||
                        request.getUrl().toString().startsWith("https"));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (isFinishing()){
                    return;
                }
            }
        });
    }


    @Override
    public void doRequestData() {
        super.doRequestData();
        // The legacy sync manager must exist before getInstance().sync() below is called on
        // devices older than API 21.
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager =  CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.setAcceptCookie(true); // Ensure that the CookieManager is allowed to accept cookies
        cookieManager.removeSessionCookie(); // Remove the old session cookies from the CookieManager instance
        // Reads the cookies stored for url and writes them back, then persists the store: sync
        // before API 21, flush from 21 on.
        String cookies = cookieManager.getCookie(url);
        cookieManager.setCookie(url, cookies);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
        // Loads using the settings and bridge from initViews, so web must already be bound and
        // configured there.
        web.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // An open loading dialog consumes the back press: the dialog is cancelled, and the page
        // and activity stay as they are.
        if (MLoadingDialog.isLoading(this)) {
            MLoadingDialog.cancel2(this);
            return;
        }
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Dialog, bridge callback and pending posts are all cleared before super.onDestroy, so no
        // queued finish or overlay change runs against a torn-down screen.
        if (MLoadingDialog.isLoading(this)) {
            MLoadingDialog.cancel2(this);
        }
        if (jsApi != null) {
            jsApi.clearCallBack();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Loading is stopped and script disabled before destroy; nulling web makes the null checks
        // in onPause and onResume skip it.
        if (null != web) {
            web.removeAllViews();
            web.stopLoading();
            web.getSettings().setJavaScriptEnabled(false);
            web.destroy();
            web = null;
        }
        webPaused = false;
    }

    /**
     * Page paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pause errors are printed and swallowed; webPaused records that a matching resume is due.
        try {
            if (web != null) {
                web.onPause();
                webPaused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Resumes the web view only after a recorded pause, so the first onResume after
            // creation does nothing here.
            if (webPaused) {
                if (web != null) {
                    web.onResume();
                }
                webPaused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the main thread from the bridge; shows the base toolbar's right text as 分享 in
     * white, matching the white title and back icon.
     */
    private void setupShareButton(final String title, final String content, final String shareUrl, final String logo) {
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarRightTv.setText("分享");
        toolbarRightTv.setTextColor(Color.WHITE);
        toolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
