/*
 * Shows one web page under the base toolbar, launched through start with a title and URL passed as
 * intent extras. initVariables reads both extras into fields: the title feeds the toolbar, and
 * doRequestData loads the URL, so loading relies on initVariables having run first. initViews
 * configures the DWebView that the binding class assigns. The pause, resume, back and destroy
 * overrides keep that web view in step with the screen's lifecycle, sharing the webPaused flag.
 */
package com.yz.live.basicres.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.yequ.R;

import wendu.dsbridge.DWebView;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web)
    public DWebView web;

    public String url;
    public String title;
    /**
     * True only from an onPause that reached the web view until the next onResume, so onResume
     * skips web.onResume when no pause was recorded.
     */
    public boolean webPaused;

    /**
     * The extra keys "title" and "url" must match those read in initVariables; no new-task flag is
     * added, so callers should pass an Activity context.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.common_activity_webview;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return title;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.view_status)
                .statusBarDarkFont(true).init();
    }

    @Override
    public void initVariables() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void initViews() {
        WebSettings settings = web.getSettings();
        settings.setDomStorageEnabled(true);
        web.setBackgroundColor(Color.TRANSPARENT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        // 设置webView是否支持扩展控制（缩放）--本页面不适合使用
        settings.setBuiltInZoomControls(false);
        // 设置是否支持缩放
        settings.setSupportZoom(false);
        // 设置webview 是否支持缩放按钮的显示
        settings.setDisplayZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setBlockNetworkImage(false);

        // The cache mode is picked once, from connectivity at setup time, and is not changed if
        // the network comes or goes later.
        if (NetworkUtils.isConnected()) {
            //根据cache-control获取数据。
            web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true for any URL not starting with "http" keeps the WebView from
                // loading it, and nothing here handles it, so other schemes are dropped while http
                // and https links load in place; this overload is only called from API 24 on.
                if (!request.getUrl().toString().startsWith("http") && !request.getUrl().toString().startsWith("https")) {
                    return true;
                }
                return false;
            }
        });


        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isFinishing()) {
                    return;
                }
            }
        });
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // Loads the url field filled by initVariables.
        web.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history and leaves the screen only when there is none.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops loading and turns off JavaScript before destroying the view, then nulls the field
        // so the null checks in onPause and onResume skip a destroyed view.
        if (web != null) {
            web.removeAllViews();
            web.stopLoading();
            web.getSettings().setJavaScriptEnabled(false);
            web.removeAllViews();
            web.destroy();
            web = null;
        }
        webPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exceptions from pausing the web view are printed and swallowed so they do not escape the
        // lifecycle callback.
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
}
