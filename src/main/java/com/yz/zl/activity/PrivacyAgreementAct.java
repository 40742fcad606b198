/*
 * Shows a policy page in a DWebView, loading a fixed base address with the app's display name
 * appended in URL-encoded form. initVariables reads the name before initViews builds the final
 * address and loads it, so that order is required.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.zl.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import wendu.dsbridge.DWebView;

/**
 * @des 隐私政策
 */

public class PrivacyAgreementAct extends BaseActivity {

    @BindView(R.id.d_webView)
    public DWebView webView;
    /**
     * initViews appends to this field in place, so each call to it adds the encoded name again.
     */
    public String agreementUrl = "https://privacy.example/agreement.html";

    public String appName;

    public static void start(Context context) {
        Intent starter = new Intent(context, PrivacyAgreementAct.class);
        context.startActivity(starter);
    }

    private void loadAgreement() {
        webView.loadUrl(agreementUrl);
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void initVariables() {
        appName = getString(R.string.app_name);
    }

    @Override
    public void initViews() {
        try {
            // Encoding turns characters outside the URL-safe set into escapes; a name like "My
            // App" is appended as "My+App".
            agreementUrl = agreementUrl + URLEncoder.encode(appName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            agreementUrl = agreementUrl + URLEncoder.encode(appName);
        } finally {
            // The finally block loads the page on both the normal and the fallback path.
            loadAgreement();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the toolbar below the status bar, and the status bar icons are drawn dark.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_user_agreement;
    }

    @Override
    public String getToolbarTitleText() {
        return "隐私政策";
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }
}
