package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.zl.R;

import wendu.dsbridge.DWebView;

/**
 * @des 用户协议 (the user agreement page, beside PrivacyAgreementAct)
 */
public class UserAgreementAct extends BaseActivity {

    public static final String KEY_TYPE = "key_type";
    /**
     * The same page the login screen's agreement link opens.
     */
    public static final String AGREEMENT_URL = "https://agreement.example/user-agreement.html";

    @BindView(R.id.d_webView)
    public DWebView webView;
    /**
     * type: the page kind; 0, the only one the app opens, is the user agreement.
     */
    public static void launch(Context context, int type) {
        Intent starter = new Intent(context, UserAgreementAct.class);
        starter.putExtra(KEY_TYPE, type);
        context.startActivity(starter);
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void initViews() {
        webView.loadUrl(AGREEMENT_URL);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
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
        return "用户协议";
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }
}
