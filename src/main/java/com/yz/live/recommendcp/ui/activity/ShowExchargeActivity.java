/*
 * Shows the user's diamond and coin balances and the current diamond-to-coin exchange ratio, under
 * a base toolbar whose right-hand text opens diamond recharge. The ratio arrives asynchronously
 * from ScaleHelper and is written by showExchangeRate. It is requested once in initViews and again
 * when the recharge screen returns with request code 10037. The balance texts are filled only in
 * initViews.
 */
package com.yz.live.recommendcp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalmelia.impl.ImUIKit;
import com.yz.baselib.base.UserManager;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.logincp.helper.ScaleHelper;
import com.yz.live.yequ.R;

public class ShowExchargeActivity extends BaseActivity {

    public View statusBarView;
    public TextView diamondAmountText;
    public TextView yequAmountText;
    public TextView exchargePointText;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_show_excharge;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "兑换中心";
    }

    @Override
    public String getToolbarRightText() {
        return "充值钻石";
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // Tinting is skipped once the activity is finishing, and also while statusBarView is still
        // null, which is the case if this runs before initViews has found it.
        if (isFinishing()) return;
        if (statusBarView != null) {
            mImmersionBar.statusBarView(statusBarView).statusBarDarkFont(false, 0.2f).init();
        }
    }

    @Override
    public void initViews() {
        statusBarView = findViewById(R.id.view_status);
        // The right toolbar text is looked up here so the listener below can be attached to it; a
        // layout without this id would make setOnClickListener throw.
        toolbarRightTv = findViewById(R.id.toolbarRightTv);
        diamondAmountText = findViewById(R.id.tv_diamond_amount);
        yequAmountText = findViewById(R.id.tv_yequ_amount);
        exchargePointText = findViewById(R.id.tv_excharge_point);

        diamondAmountText.setText(UserManager.getDiamond() + "");
        yequAmountText.setText(YzUserManager.getChargeCoinBalance() + "");

        ScaleHelper.getInstance().requestScale(new ScaleHelper.ScaleCallBack() {
            @Override
            public void onGetScale(double scale) {
                ShowExchargeActivity.this.showExchangeRate(scale);
            }
        });
        toolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recharge opens only when a session event listener is registered; otherwise the
                // tap does nothing. The same 10037 request code is matched in onActivityResult.
                if (ImUIKit.getSessionEventListener() != null) {
                    ImUIKit.getSessionEventListener().toRechargeDiamondForResult(ShowExchargeActivity.this, 10037);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so the ratio is refreshed even when recharge is cancelled.
        if (requestCode == 10037) {
            ScaleHelper.getInstance().requestScale(new ScaleHelper.ScaleCallBack() {
                @Override
                public void onGetScale(double scale) {
                    ShowExchargeActivity.this.showExchangeRate(scale);
                }
            });
        }
    }

    private void showExchangeRate(double rate) {
        // The callback may arrive after the screen is closing, and the text is left alone then.
        // For rate 1.5 the text ends with 1钻石兑换1.5椰币.
        if (isFinishing()) return;
        exchargePointText.setText("当前比例值：1钻石兑换" + rate + "椰币");
    }
}
