/*
 * Shows a web page in a DWebView, built from the "url" extra with the user id, tokens, coin
 * balance, a scaled status-bar height and an optional room id added as query parameters. The
 * activity registers itself as the JavaScript bridge object, so the page can push a new coin
 * balance or close the screen. The web view's pause and resume follow the activity lifecycle
 * through the webPaused flag, and onDestroy stops and destroys it.
 */
package com.yz.live.usercp.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import wendu.dsbridge.DWebView;

public class ExchangeCenterActivity extends BaseActivity {
    @BindView(R2.id.web)
   public DWebView web;

    /**
     * True only between onPause and the next onResume, so onResume resumes only a web view that
     * this class paused.
     */
    public boolean webPaused;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.user_activity_exchage_center;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String id = intent.getStringExtra("id");
        // An empty or missing url fails at once instead of loading a blank page.
        if (TextUtils.isEmpty(url))
            throw new NullPointerException("launch ExchangeCenterActivity is not intent.putExtra(IntentExtra.URL,url)");
        url = buildUrl(url, id);
        WebSettings webSettings = web.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);

        // Blocks http resources that are requested from an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        web.setBackgroundColor(0);//是否支持透明度
        // With a null namespace, the @JavascriptInterface methods below can be called by their
        // plain names from the page.
        web.addJavascriptObject(this, null);

        // When offline, cached content is used even if it is stale; when online, normal cache
        // rules apply.
        if (NetworkUtils.isConnected()) {
            web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        } else {
            web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the load. Any URL that starts with "http" (https included)
                // loads in the web view, and other schemes such as "tel:123" are dropped.
                return !request.getUrl().toString().startsWith("http") && !request.getUrl().toString().startsWith("https");
            }
        });

        web.setWebChromeClient(new WebChromeClient());
        web.loadUrl(url);

    }

    /**
     * Appends the query with "?", so the url is expected to carry no query of its own. The
     * status-bar height is scaled to a screen 667 units tall, with the multiplication done before
     * the integer division to keep precision. For example, a 72 px bar on a 1334 px screen gives
     * 667*72/1334 = 36. roomId is added only when id is non-empty.
     */
    private String buildUrl(String url,String id) {

        return  url + "?userId="+YzUserManager.getUid() + "&access_token=" +YzUserManager.getAccessToken()+"&refresh_token="+YzUserManager.getSessionToken()
                +"&coins="+YzUserManager.getChargeCoinBalance()+ "&status_bar_height=" + 667 * BarUtils.getStatusBarHeight() / ScreenUtils.getScreenHeight()
                +(TextUtils.isEmpty(id)?"":"&roomId="+id);
    }


    @JavascriptInterface
    public void dsBridgeCoinBalance(Object balance) {//刷新椰币余额
        // A null value is ignored; any other value is parsed from its string form as a long.
        if (balance != null) {
            LogUtils.d("兑换中心->dsBridgeCoinBalance->value=" + balance.toString());
            YzUserManager.setChargeCoinBalance(FormatUtils.parseLong(balance.toString()));
        }
    }

    @JavascriptInterface
    public void dsBridgeGoChargePage(Object com) {
        // Only logs the stored balance.
        YzLogUtils.log("椰币余额"+YzUserManager.getChargeCoinBalance());
    }

    @JavascriptInterface
    public void dsBridgehidePage(Object place) {//主动关闭页面
        // The isFinishing check avoids a second finish call if the page asks more than once.
        if (!isFinishing())
            finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from pausing the web view is printed rather than thrown.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading is stopped and JavaScript is turned off before destroy. The field is nulled so
        // that the null checks elsewhere skip the destroyed view.
        if (null != web) {
            web.removeAllViews();
            web.stopLoading();
            web.getSettings().setJavaScriptEnabled(false);
            web.removeAllViews();
            web.destroy();
            web = null;
        }
    }
}
