/*
 * Collects a password in one of two modes chosen by the "enable_youth_model" extra (default true).
 * In enable mode, the first full code is stored as firstPassword and the screen switches to a
 * confirm step. A matching second entry is then sent to the presenter's setPassword. In disable
 * mode, each full entry goes to checkPassword. On presenter success in either mode,
 * finishWithSuccess saves the flag, closes every tracked activity, and opens youth home or the
 * normal main screen. Back and cancel first step back from confirm to setting before leaving.
 */
package com.yz.live.livecp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yz.baselib.base.BaseAppManager;
import com.yz.baselib.utils.BridgeHelper;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.helper.YouthHelper;
import com.yz.live.basicres.widget.PasswordEditText;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.presenter.YouthPasswordPresenter;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

public class YouthPasswordActivity extends BaseActivity implements LiveApiContract.YouthPasswordView {

    public static final String TAG = "YouthPasswordActivity";

    @BindView(R2.id.status_view)
    public View mStatusView;
    @BindView(R2.id.tv_title)
    public TextView mTvTitle;
    @BindView(R2.id.tv_action_hint)
    public TextView mTvActionHint;
    @BindView(R2.id.password_view)
    public PasswordEditText mPasswordView;
    @BindView(R2.id.tv_password_hint)
    public TextView mTvPasswordHint;
    @BindView(R2.id.tv_forget)
    public TextView mTvForget;
    @BindView(R2.id.tv_contract)
    public TextView mTvContract;

    /**
     * Read once in initViews from the Intent; every later branch reads this field.
     */
    public boolean enableYouthModel;

    /**
     * 首次输入的密码
     */
    public String firstPassword;

    /**
     * Created lazily by obtainPresenter on the first full entry that needs it.
     */
    public YouthPasswordPresenter presenter;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_activity_youth_password;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mStatusView)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false, 21)
                .init();
    }

    @Override
    public void initViews() {
        enableYouthModel = getIntent().getBooleanExtra("enable_youth_model", true);
        mTvTitle.setText(enableYouthModel ? R.string.setting_password : R.string.disable_youth_model);
        mTvActionHint.setText(enableYouthModel ? R.string.please_input_four_num_password : R.string.please_input_password);
        mTvPasswordHint.setText(enableYouthModel ? R.string.twice_input_password_different : R.string.input_password_error);
        mTvPasswordHint.setVisibility(View.INVISIBLE);
        // The forget and contract texts are shown only in disable mode.
        mTvForget.setVisibility(enableYouthModel ? View.INVISIBLE : View.VISIBLE);
        mTvContract.setVisibility(!enableYouthModel ? View.VISIBLE : View.INVISIBLE);
        mPasswordView.setPasswordListener(new PasswordEditText.PasswordListener() {
            @Override
            public void onPasswordChange(boolean isComplete) {
                if (isComplete) {
                    // Typing 1234 stores "1234", and typing 1234 again sends "1234" to
                    // setPassword. Typing 1243 instead shows the hint and clears the field, but
                    // keeps "1234" so the user retries the confirm step.
                    if (enableYouthModel) {
                        if (hasFirstPassword()) {
                            if (firstPassword.equals(mPasswordView.getPassword())) {
                                obtainPresenter().setPassword(firstPassword);
                            } else {
                                showMismatchHint();
                            }
                        } else {
                            switchToConfirm();
                        }
                    } else {
                        // Disable mode has no confirm step: each full entry is checked, and
                        // onCheckPasswordFailed shows the hint and clears the field for another
                        // try.
                        obtainPresenter().checkPassword(mPasswordView.getPassword());
                    }
                } else {
                    // The length check keeps the hint up while the field is empty, as it is right
                    // after showMismatchHint clears it. The hint is hidden once the next digit is
                    // typed.
                    if (mTvPasswordHint.getVisibility() == View.VISIBLE && mPasswordView.getPasswordLength() > 0) {
                        mTvPasswordHint.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (enableYouthModel) {
            // In the confirm step, back returns to the setting step with firstPassword cleared
            // instead of closing the screen.
            if (hasFirstPassword()) {
                resetToSetting();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Drops any messages or callbacks still pending on the password widget's handler so they
        // don't run after the activity is gone.
        mPasswordView.handler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    public void onSetPasswordSuccess() {
        finishWithSuccess();
    }

    @Override
    public void onSetPasswordFailed() {
    }

    @Override
    public void onCheckPasswordSuccess() {
        finishWithSuccess();
    }

    @Override
    public void onCheckPasswordFailed() {
        showMismatchHint();
    }

    private void switchToConfirm() {
        firstPassword = mPasswordView.getPassword();
        mTvTitle.setText(R.string.confirm_password);
        mTvActionHint.setText(R.string.please_input_password_again);
        mPasswordView.clear();
        mTvPasswordHint.setVisibility(View.INVISIBLE);
    }

    private void resetToSetting() {
        firstPassword = null;
        mTvTitle.setText(R.string.setting_password);
        mTvActionHint.setText(R.string.please_input_four_num_password);
        mPasswordView.clear();
        mTvPasswordHint.setVisibility(View.INVISIBLE);
    }

    private void finishWithSuccess() {
        // Saves the new mode first, then finishes every activity the app manager tracks. This
        // activity is removed from that list, starts the next screen from its own context, and is
        // finished last.
        YzUserManager.setYouthModel(enableYouthModel);
        BaseAppManager.getInstance().finishAllActivities();
        BaseAppManager.removeActivity(this);
        if (enableYouthModel) {
            YouthHelper.toYouthMain(this);
        } else {
            // With no bridge set, disabling starts no main screen and this activity just finishes.
            if (BridgeHelper.getBridge() != null) {
                BridgeHelper.getBridge().toMain(this);
            }
        }
        finish();
    }

    @OnClick(R2.id.tv_cancel)
    public void onViewClicked(View view) {
        // Cancel behaves exactly like back, including stepping back from the confirm step.
        if (view.getId() == R.id.tv_cancel) {
            onBackPressed();
        }
    }

    private boolean hasFirstPassword() {
        // Null and empty both mean no first entry yet, i.e. the setting step.
        return !TextUtils.isEmpty(firstPassword);
    }

    /**
     * 启动activity
     *
     * @param isEnable 传true，代表是启用青少年模式
     *                 否则是关闭青少年模式
     */
    public static void launch(Context cxt, boolean isEnable) {
        Intent i = new Intent(cxt, YouthPasswordActivity.class);
        i.putExtra("enable_youth_model", isEnable);
        cxt.startActivity(i);
    }

    private void showMismatchHint() {
        mTvPasswordHint.setVisibility(View.VISIBLE);
        // Clearing lets the user retype at once; the listener hides the hint again once typing
        // resumes.
        mPasswordView.clear();
    }

    private YouthPasswordPresenter obtainPresenter() {
        // Attaches this activity as the view on first creation so results come back through the
        // callbacks above.
        if (presenter == null) {
            presenter = new YouthPasswordPresenter();
            presenter.attachView(this);
        }
        return presenter;
    }
}
