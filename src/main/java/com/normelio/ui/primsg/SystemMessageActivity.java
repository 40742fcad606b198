/*
 * Shows the system notice screen: its layout, dark status-bar text, and a toolbar title made of
 * the official icon followed by text. Setting up variables does nothing, and event binding is
 * turned off for this screen.
 */
package com.normelio.ui.primsg;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.binaryfork.spanny.Spanny;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.utils.CenterAlignImageSpan;
import com.yz.live.yequ.R;

/**
 * NIM 系统通知 Activity
 */
public class SystemMessageActivity extends BaseActivity {

    @Override
    public int getContentViewLayoutID() {
        return R.layout.nim_system_message_activity;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.view_status).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void initViews() {
        Drawable faq = ContextCompat.getDrawable(this, R.drawable.ic_msg_official);
        // An ImageSpan draws with the drawable's bounds, so they are set to its intrinsic size
        // before the span is built.
        faq.setBounds(0, 0, faq.getIntrinsicWidth(), faq.getIntrinsicHeight());
        Spanny sp = new Spanny().append("", new CenterAlignImageSpan(faq));
        sp.append(" 系统通知");
        mTvToolbarTitle.setTextSize(18);
        mTvToolbarTitle.setText(sp);
    }

    @Override
    public void initVariables() {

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
