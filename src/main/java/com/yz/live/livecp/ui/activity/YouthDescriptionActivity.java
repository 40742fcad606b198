/*
 * Shows the youth-mode explanation screen and hands off to YouthPasswordActivity to turn the mode
 * on or off. Two Intent extras drive it. "enable_youth_model" (default true) picks the button and
 * hint texts and the mode passed on when the button is tapped. "disable_time" (default false)
 * removes the toolbar back icon and makes the back key need a second press. initViews starts a
 * login in the background if the user is not logged in, and does not wait for it.
 */
package com.yz.live.livecp.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yz.baselib.base.UserManager;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.logincp.helper.YqLoginHelper;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

public class YouthDescriptionActivity extends BaseActivity {

    @BindView(R2.id.status_view)
    public View mStatusView;
    @BindView(R2.id.tv_commit)
    public TextView mTvCommit;
    @BindView(R2.id.tv_hint)
    public TextView mTvHint;

    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always shows the toast.
     */
    public long lastBackPressTime;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_activity_youth_description;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getToolbarNavIcon() {
        // Returning 0 drops the navigation icon, so with "disable_time" the toolbar offers no way
        // back.
        return isDisableTime() ? 0 : super.getToolbarNavIcon();
    }

    @Override
    public String getToolbarTitleText() {
        return getString(R.string.youth_model);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mStatusView).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void initViews() {
        loginUser();
        mTvCommit.setText(isYouthModelEnabled() ? R.string.enable_youth_model : R.string.disable_youth_model);
        mTvHint.setText(isYouthModelEnabled() ? R.string.enable_youth_model_hint : R.string.disable_youth_model_hint);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDisableTime()) {
                // Only with "disable_time" is back gated. A press more than 3000 ms after the last
                // toast shows the toast again and is consumed. With a toast at 10,000 ms, a press
                // at 11,500 ms (1,500 ms later) falls through to super at the end of the method
                // instead.
                if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                    com.blankj.utilcode.util.ToastUtils.showShort("再按一次退出应用");
                    lastBackPressTime = System.currentTimeMillis();
                    return true;
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R2.id.tv_commit)
    public void onViewClicked() {
        YouthPasswordActivity.launch(this, isYouthModelEnabled());
    }

    private void loginUser() {
        if (!YzUserManager.isStatusLogin()) {
            // The login result does not change this screen: success is only logged, and failure
            // logs and shows a toast. The uid is turned into a String by concatenating it with "".
            YqLoginHelper.getInstance().login(UserManager.getUid() + "", UserManager.getToken(), UserManager.getImId(), UserManager.getImToken(), new YqLoginHelper.OnLoginStateChangeListener() {
                @Override
                public void onLoginSuccess() {
                    YzLogUtils.debug("登录成功");
                }

                @Override
                public void onLoginFailed() {
                    YzLogUtils.debug("登录失败");
                    ToastUtils.showToast("用户登录失败");
                }
            });
        }
    }

    private boolean isYouthModelEnabled() {
        return getIntent().getBooleanExtra("enable_youth_model", true);
    }

    private boolean isDisableTime() {
        return getIntent().getBooleanExtra("disable_time", false);
    }
}
