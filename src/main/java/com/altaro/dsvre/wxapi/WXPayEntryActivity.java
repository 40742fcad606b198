/*
 * Screen shown after a WeChat payment: both the creating intent and any later one sent to the
 * running instance go to WechatSdkUtil.onPayFinish with this activity.
 */
package com.altaro.dsvre.wxapi;

import android.content.Intent;

import com.altaro.dsvre.R;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.utils.WechatSdkUtil;

public class WXPayEntryActivity extends BaseActivity {
    @Override
    public int getContentViewLayoutID() {
        return R.layout.wechat_pay_result;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initVariables() {
        WechatSdkUtil.onPayFinish(this, getIntent());
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the intent just handled.
        setIntent(intent);
        WechatSdkUtil.onPayFinish(this, intent);
    }
}
