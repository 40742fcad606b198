/*
 * Shows the stored mobile number in masked form, or a prompt to bind when none is stored. Tapping
 * the change-phone view opens VerifyPhoneActivity for a result under request code 3001. When that
 * request returns, the text is re-read from YzUserManager, so the page shows whatever number is
 * stored at that moment.
 */
package com.yz.live.usercp.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

/**
 * 已绑定手机号
 */
public class BindedPhoneActivity extends BaseActivity {

    @BindView(5281)
    public TextView tvPhone;
    @BindView(5045)
    public TextView tvChangePhone;
    @BindView(5538)
    public View viewStatus;

    @Override
    public String getToolbarTitleText() {
        return "绑定手机";
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.user_activity_binded_phone;
    }

    @Override
    public void initViews() {
        // The text is set here once at start and changed again only in onActivityResult.
        refreshPhoneText();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(viewStatus)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so resultCode and data are ignored and a cancelled
        // return also refreshes the text.
        if (requestCode != 3001) {
            return;
        }

        //刷新展示的手机号
        refreshPhoneText();
    }

    /**
     * 刷新页面展示的手机号码
     */
    private void refreshPhoneText() {
        // A null or empty stored number shows the bind prompt instead of a masked one.
        if (TextUtils.isEmpty(YzUserManager.getUserMobile())) {
            tvPhone.setText("立即绑定");
        } else {
            tvPhone.setText(getMaskedPhone());
        }
    }

    /**
     * 获取脱敏处理后的手机号：保留前3位和第8位起的部分，中间用****替代
     */
    private String getMaskedPhone() {
        // Needs at least seven characters. For 11 digits the first three and the last four are
        // kept, giving 3 + 4 asterisks + 4 = 11 characters.
        String mobile = YzUserManager.getUserMobile();
        String phonePrefix = mobile.substring(0, 3);
        String phoneSuffix = mobile.substring(7, mobile.length());
        return phonePrefix + "****" + phoneSuffix;
    }

    @OnClick({5045})
    public void btnClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_change_phone) {
            Intent intent = new Intent(this, VerifyPhoneActivity.class);
            // 3001 has to match the check in onActivityResult, or the refresh will not run.
            startActivityForResult(intent, 3001);
        }
    }
}
