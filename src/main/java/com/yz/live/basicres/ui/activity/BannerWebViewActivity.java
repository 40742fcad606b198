/*
 * Hosts a DWebView that shows the page whose url comes from the start intent, under a white base
 * toolbar titled from the intent's title. initVariables reads both extras, and initViews then
 * configures the web view, registers a JsApi bridge and loads the page. Bridge callbacks are
 * posted to a main-looper handler so the page can finish the activity, finish it with result 256,
 * or reveal a share button. Back presses walk the web history first, and pause, resume and destroy
 * are passed on to the web view.
 */
package com.yz.live.basicres.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.JsApi;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

import wendu.dsbridge.DWebView;

/**
 * 栏目---网络页
 */

public class BannerWebViewActivity extends BaseActivity {

    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.banner_web)
    DWebView bannerWeb;
    /**
     * Bound to the main looper so bridge callbacks can make activity and view calls on the UI
     * thread; its queue is cleared in onDestroy.
     */
    private Handler handler=new Handler(Looper.getMainLooper());

    private String title;
    private String url;
    /**
     * True only between an onPause that reached the web view and the next onResume, so the web
     * view is resumed only after it was actually paused.
     */
    private boolean webPaused;
    private JsApi jsApi;

    void initWebView() {
        // The callback reaches the activity through these anonymous classes; onDestroy clears it
        // so later bridge calls no longer touch a destroyed screen.
        jsApi = new JsApi(new JsApi.CallBack() {
            @Override
            public void call(Object o) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // setResult comes before finish so a caller waiting for a result receives
                        // code 256 when the page triggers call.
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
            public void showShareButton(String title, String content, String shareUrl, String image) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setupShareButton(title, content, shareUrl, image);
                    }
                });
            }
        });
        // Exposes jsApi's methods to page script under the bridge's null namespace.
        bannerWeb.addJavascriptObject(jsApi, null);
        WebSettings settings = bannerWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, HTTPS pages may not load HTTP subresources.
            bannerWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        bannerWeb.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Cache mode is chosen once, when the view is built: online it follows normal HTTP
        // caching; offline it serves cached copies even when stale, and goes to the network only
        // when nothing is cached.
        boolean internetConnected = NetworkUtils.isConnected();
        if (internetConnected) {
            bannerWeb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            bannerWeb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        bannerWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the URL, and nothing here opens it
                // elsewhere. Any URL beginning with "http", which covers https, loads in place,
                // while something like tel: or a custom scheme is dropped.
                return !(request.getUrl().toString().startsWith("http") ||
                        request.getUrl().toString().startsWith("https"));
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
            }
        });
        bannerWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (isFinishing()) {
                    return;
                }
            }
        });
        // url is whatever the start intent carried; without a url extra this is null.
        bannerWeb.loadUrl(url);
    }

    /**
     * Uses startActivity without a request code, so the 256 result set by the bridge is not
     * delivered to anyone from this entry point.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BannerWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.recommend_activity_banner_web_view;
    }

    @Override
    public void initVariables() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    @Override
    public int getToolbarBackground() {
        return R.color.common_color_white;
    }

    @Override
    public String getToolbarTitleText() {
        // A missing or empty title gives an empty toolbar title rather than null.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    public int getToolbarTitleTextColor() {
        return ContextCompat.getColor(this, R.color.common_color_222222);
    }

    @Override
    public void initViews() {
        initWebView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's history; only when no history is left does it
        // leave the activity.
        if (bannerWeb.canGoBack()) {
            bannerWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Drop the bridge callback and any pending posts first, so no queued finish or
        // share-button update runs after destruction.
        if (jsApi != null) {
            jsApi.clearCallBack();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (null != bannerWeb) {
            bannerWeb.removeAllViews();
            bannerWeb.stopLoading();
            // JavaScript is switched off before destroy, and the field is then nulled so the null
            // checks in onPause and onResume skip the dead view.
            bannerWeb.getSettings().setJavaScriptEnabled(false);
            bannerWeb.removeAllViews();
            bannerWeb.destroy();
            bannerWeb = null;
        }
        webPaused = false;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Errors from pausing the web view are printed and swallowed so the activity lifecycle
        // still completes.
        try {
            if (bannerWeb != null) {
                bannerWeb.onPause();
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
            // Skips the first onResume after creation, when no pause has happened yet.
            if (webPaused) {
                if (bannerWeb != null) {
                    bannerWeb.onResume();
                }
                webPaused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses viewStatus as the status-bar spacer and asks for dark status-bar text.
        mImmersionBar.statusBarView(viewStatus).statusBarDarkFont(true, 0.2F).init();
    }

    /**
     * Runs on the main thread via the bridge; shows the base toolbar's right text as 分享 in the
     * toolbar's right-text colour.
     */
    private void setupShareButton(final String title, final String content, final String shareUrl, final String logo) {
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarRightTv.setText("分享");
        toolbarRightTv.setTextColor(getToolbarRightTvColor());
        toolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

}
