/*
 * Shows the payment link passed through start() in a WebView that fills the activity. http and
 * https navigations stay inside the WebView; any other scheme is handed to the system as an
 * ACTION_VIEW intent, after which the activity closes.
 */
package com.yz.baselib.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 微信 H5 支付：在应用内打开下单返回的支付页（orderInfo 为支付链接）；页面跳往微信（weixin://）时交给微信客户端，
 * 未安装微信时提示并关闭。支付结果由发起支付的界面查询订单得知。
 */
public class H5PayInAppActivity extends AppCompatActivity {

    public static final String KEY_URL = "key_url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, H5PayInAppActivity.class);
        intent.putExtra(KEY_URL, url);
        // A context that is not an activity, such as the application, needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(KEY_URL);
        // A missing or empty extra finishes at once, before any WebView is created.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("支付信息有误");
            finish();
            return;
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String target) {
                // Returning false lets the WebView load web pages itself, so redirects between
                // payment pages stay in place.
                if (target.startsWith("http://") || target.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                } catch (ActivityNotFoundException e) {
                    // Shown when no installed app handles the scheme.
                    ToastUtils.showShort("未安装微信");
                }
                // The page closes in both cases, whether or not an app was found.
                finish();
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(url);
    }
}
