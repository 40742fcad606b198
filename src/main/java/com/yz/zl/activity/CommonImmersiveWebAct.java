/*
 * Shows a web page in a DWebView under a transparent toolbar, with a status bar view for immersive
 * mode. start puts the url and title into extras, and initVariables reads them. initViews then
 * configures the web view, and doRequestData loads the url. Back steps through the web history
 * before leaving the screen, and onDestroy tears the web view down. Resource ids come from two R
 * classes: view_status from com.altaro.dsvre.R, and the web view id and the layout from
 * com.yz.zl.R.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.altaro.dsvre.R;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;

import wendu.dsbridge.DWebView;

/**
 * 带标题的包含沉浸式状态栏的通用活动
 */
public class CommonImmersiveWebAct extends BaseActivity {

    @BindView(com.yz.zl.R.id.d_webView)
    public DWebView web;

    @BindView(R.id.view_status)
    public View viewStatus;

    /**
     * Null when the matching extra is absent; title feeds getToolbarTitleText and url feeds
     * doRequestData.
     */
    public String title;
    public String url;

    /**
     * 打开通用WebView页面
     * @param context
     * @param url
     * @param title
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonImmersiveWebAct.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initVariables() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skips styling when the activity is finishing or the status bar view is not bound.
        if(!isFinishing() && viewStatus!=null){
            ImmersionBar.with(this).statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public void initViews() {
        configureWebView();
    }

    private void configureWebView() {
        WebSettings webSettings = web.getSettings();
        webSettings.setDomStorageEnabled(true);
        // A color of 0 is fully transparent, so the window shows behind the page.
        web.setBackgroundColor(0);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setBuiltInZoomControls(false);
        web.getSettings().setSupportZoom(false);
        web.getSettings().setDisplayZoomControls(false);
        web.getSettings().setBlockNetworkImage(false);

        // setMixedContentMode exists from API 21. With NEVER_ALLOW, an https page cannot load http
        // resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // The cache mode is picked once here. A later change in connectivity does not switch it.
        if (NetworkUtils.isConnected()) {
            //根据cache-control决定是否从网络上取数据。
            web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        //https和http混合加载问题
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //非http(s)链接不在WebView中加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Any URL starting with "http" stays in the WebView, and that covers "https" too.
                // Other schemes such as "tel:" return true, so the WebView does not load them and
                // nothing here opens them elsewhere.
                if (request.getUrl().toString().startsWith("http")
                        || request.getUrl().toString().startsWith("https")) {
                    return false;
                } else {

                    return true;
                }
            }

        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if(isFinishing()){
                    return;
                }

            }
        });
    }

    @Override
    public void doRequestData() {
        super.doRequestData();

        // The page is loaded here rather than in initViews, so configureWebView has already set up
        // the client and settings.
        web.loadUrl(url);
    }

    @Override
    public int getContentViewLayoutID() {
        return com.yz.zl.R.layout.act_common_web;
    }

    @Override
    public String getToolbarTitleText() {
        return title;
    }

    @Override
    public int getToolbarBackground() {
        // A transparent toolbar lets the web content and status bar view show through.
        return com.yz.zl.R.color.transparent;
    }

    @Override
    public void onBackPressed() {
        //判断是否有上一个页面
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //**回收 WebView**
        if (web != null) {
            web.removeAllViews();
            web.stopLoading();
            web.getSettings().setJavaScriptEnabled(false);
            web.removeAllViews();
            web.destroy();
            web = null;
        }


    }

    @Override
    public boolean shouldBindEvent() {

        return false;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }
}
