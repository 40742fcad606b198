/*
 * Lets the signed-in user attach a mobile number to the account. Each edit of the phone field
 * recomputes phoneValid and enables or greys out the code button. A tap on the code button
 * validates the number again, starts a 60-second countdown and asks codePresenter for a code of
 * type "bind". The code field's watcher sets codeValid, and updateBindButton enables the bind
 * button exactly when both flags are true. Tapping bind re-checks both fields and sends uid,
 * number and code through bindPresenter; on success the returned number is stored in YzUserManager
 * and the screen closes. A non-null countDownDisposable tells the phone watcher that a countdown
 * is still running.
 */
package com.yz.live.usercp.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.gyf.immersionbar.OnKeyboardListener;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.usercp.bean.BindMobileRequestBean;
import com.yz.live.usercp.bean.BindMobileResponseBean;
import com.yz.live.usercp.bean.GetMobileCodeRequestBean;
import com.yz.live.usercp.contract.UserContract;
import com.yz.live.usercp.presenter.BindMobilePresenterImpl;
import com.yz.live.usercp.presenter.GetMobileCodePresenterImpl;
import com.yz.live.yequ.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * 手机号绑定Activity
 */
public class BindPhoneActivity extends BaseActivity implements UserContract.GetMobileCodeView, UserContract.BindMobileView {

    /**
     * The view fields below are filled in by BindPhoneActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(3853)
    public EditText etPhone;
    @BindView(5050)
    public TextView tvCode;
    @BindView(3848)
    public EditText etCode;
    @BindView(5039)
    public TextView tvBind;
    @BindView(5538)
    public View viewStatus;

    /**
     * Both presenters are created and attached in initPresenter and detached together in onDestroy
     * through releasePresenters.
     */
    public GetMobileCodePresenterImpl codePresenter;
    public BindMobilePresenterImpl bindPresenter;

    /**
     * phone is overwritten with the trimmed field text by both requestMobileCode and submitBind;
     * code is written only by submitBind.
     */
    public String phone;
    public String code;
    /**
     * Written by onBindMobileSuccess just before finishWithBoundPhone reads the new number from
     * it.
     */
    public BindMobileResponseBean bindResponse;

    //倒计时
    public Disposable countDownDisposable;

    //手机号码是否有效
    public boolean phoneValid;
    //验证码是否有效
    public boolean codeValid;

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
        return R.layout.user_activity_bind_phone;
    }

    @Override
    public void initViews() {
    }

    /**
     * Attaches the status-bar spacer to viewStatus and hides the bind button while the soft
     * keyboard is up, showing it again once the keyboard closes.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(viewStatus)
                .keyboardEnable(true, 34)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        if (isPopup) {
                            tvBind.setVisibility(View.GONE);
                        } else {
                            tvBind.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // phoneValid is recomputed on every edit, so shortening or clearing the number
                // disables the bind button at once even while codeValid stays true.
                phoneValid = RegexUtils.isMobileExact(s.toString());
                updateBindButton();
                // The code button is re-enabled only when the number is valid and no countdown is
                // held. While countDownDisposable is non-null, every edit greys the button out, so
                // typing cannot cut a countdown short.
                if (RegexUtils.isMobileExact(s.toString()) && countDownDisposable == null) {
                    tvCode.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.font_theme_yellow));
                    tvCode.setEnabled(true);
                } else {
                    tvCode.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.color_font_tip));
                    tvCode.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initVariables() {
        // Presenters have to exist before either button handler runs, since both handlers call
        // them without a null check.
        initPresenter();
    }

    /**
     * 初始化Presenter对象
     */
    private void initPresenter() {
        codePresenter = new GetMobileCodePresenterImpl();
        // Attaching this activity as the view is how the success and failure callbacks of both
        // presenters reach this screen.
        codePresenter.attachView(this);
        bindPresenter = new BindMobilePresenterImpl();
        bindPresenter.attachView(this);
    }

    @Override
    public void onGetMobileCodeSuccess() {
        ToastUtils.showShort(R.string.common_get_verification_code_success);
    }

    @Override
    public void onGetMobileCodeFailure(int code, String message) {
    }

    /**
     * 开始60s倒计时
     */
    private void startCountDown() {
        // The button is greyed out and disabled before subscribing, so a second tap cannot start a
        // parallel countdown.
        tvCode.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.color_font_tip));
        tvCode.setEnabled(false);
        // interval with take(61) emits 0 through 60, one value per second, on an io thread. Each
        // value is delivered on the main thread so the TextView can be updated, and the stream
        // then passes through a LifeCycleTransformer built with this activity.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so that the phone watcher can tell a countdown is running and
                        // onDestroy can stop it.
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtils.e("zyfff", aLong);
                        // Counts down from 60: tick 0 shows 60s, tick 59 shows 1s, and the last
                        // tick, 60, shows 0s just before completion.
                        tvCode.setText(String.valueOf((60 - aLong)) + "s后重新获取");
                    }

                    @Override
                    public void onComplete() {
                        // The button is restored only when the view still exists and the countdown
                        // was not disposed.
                        if (tvCode == null || countDownDisposable == null || countDownDisposable.isDisposed()) {
                            return;
                        }
                        tvCode.setText("获取验证码");
                        // After the countdown the button follows the current phoneValid. A number
                        // edited into an invalid one during the countdown therefore leaves the
                        // button grey and disabled.
                        tvCode.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, phoneValid ? R.color.font_theme_yellow : R.color.color_font_tip));
                        tvCode.setEnabled(phoneValid);
                        // Clearing the field lets later edits of the phone field enable the code
                        // button again.
                        countDownDisposable = null;
                    }
                });
    }

    /**
     * 请求获取验证码
     */
    private void requestMobileCode() {
        phone = etPhone.getText().toString().trim();
        // Checked again with a fixed pattern: exactly 11 digits beginning with 1. A 1 followed by
        // ten digits passes, while ten digits in all or a leading 2 show the error toast and start
        // no countdown.
        if (!TextUtils.isEmpty(phone) && Pattern.matches("^[1]\\d{10}$", phone)) {
            // The countdown starts before the request is sent, so it keeps running even if the
            // request fails.
            startCountDown();
            GetMobileCodeRequestBean requestBean = new GetMobileCodeRequestBean();
            requestBean.setMobile(phone);
            // ChangePhoneActivity sends the same request with the type "change_bind" instead.
            requestBean.setType("bind");
            codePresenter.getMobileCode(requestBean);
        } else {
            ToastUtils.showShort(R.string.common_mobile_num_error);
        }
    }

    /**
     * 释放Presenter
     */
    private void releasePresenters() {
        PresenterUtils.detachAll(codePresenter, bindPresenter);
    }

    /**
     * 验证码输入变化，6位时视为有效
     */
    @OnTextChanged(value = R.id.edit_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMobileTextWatcher(Editable s) {
        // Only the length is checked, so any six characters count as valid and five or seven do
        // not.
        codeValid = !TextUtils.isEmpty(s) && s.length() == 6;
        updateBindButton();
    }

    /**
     * 提交绑定手机号信息
     */
    private void submitBind() {
        // Reads fresh, trimmed text instead of relying on the flags. The number must pass the
        // 11-digit pattern, while the code only has to be non-empty here.
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !Pattern.matches("^[1]\\d{10}$", phone)) {
            ToastUtils.showShort(R.string.common_mobile_num_error);
            return;
        }

        code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(R.string.common_no_verification_code);
            return;
        }

        BindMobileRequestBean requestBean = new BindMobileRequestBean();
        // The uid comes from YzUserManager, not from anything entered on this screen.
        requestBean.setUid(YzUserManager.getUid());
        requestBean.setMobile(phone);
        requestBean.setValidateCode(code);
        bindPresenter.bindMobile(requestBean);
    }

    @Override
    public void onBindMobileSuccess(BindMobileResponseBean bindMobileResponse) {
        // Stored first because finishWithBoundPhone reads the new number from this field.
        this.bindResponse = bindMobileResponse;

        finishWithBoundPhone();
    }

    @Override
    public void onBindMobileFailure(int code, String message) {

    }

    /**
     * 提示绑定成功，保存绑定的手机号并关闭页面
     */
    private void finishWithBoundPhone() {
        ToastUtils.showShortText("手机号绑定成功");

        // Saves the number carried in the response, not the text typed into etPhone.
        YzUserManager.setUserMobile(bindResponse.getMobile());
        finish();
    }

    /**
     * 更新绑定按钮
     */
    private void updateBindButton() {
        // Called from both text watchers, so the button reflects the latest state of either field.
        tvBind.setEnabled(this.phoneValid && this.codeValid);
    }

    @OnClick({5050, 5039})
    public void btnClick(View view) {
        // Both clickable views share this handler and are told apart by their id.
        int id = view.getId();
        if (id == R.id.tv_code) {
            //发送获取验证码请求
            requestMobileCode();
        } else if (id == R.id.tv_bind) {
            //绑定手机号
            submitBind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops further ticks from writing to tvCode once the screen is gone; the
        // presenters are then detached.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        releasePresenters();
    }
}
