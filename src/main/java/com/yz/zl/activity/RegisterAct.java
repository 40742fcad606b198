/*
 * Runs the phone-number registration screen: the user enters a phone number, requests an SMS code,
 * then submits phone plus code for verification once the agreement box is ticked. Clicks go
 * through btnClick to the two presenters, and their callbacks come back through the SendCodeView
 * and CodeVerifyView methods. A 60-second countdown on the get-code button is held in the
 * disposable field, and the phone text watcher reads that field to leave the button disabled while
 * the countdown runs. A successful verification opens RegisterInfoAct, and a FinishRegisterEvent
 * closes this screen.
 */
package com.yz.zl.activity;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.zl.R;
import com.yz.zl.bean.RegisterRequestBean;
import com.yz.zl.bean.SendCodeBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.FinishRegisterEvent;
import com.yz.zl.presenter.CodeVerifyPresenterImpl;
import com.yz.zl.presenter.SendCodePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class RegisterAct extends BaseActivity implements AppContract.SendCodeView, AppContract.CodeVerifyView {
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;
    @BindView(R.id.cb_agreement)
    public CheckBox cbAgreement;
    public SendCodePresenterImpl sendCodePresenter;
    public CodeVerifyPresenterImpl codeVerifyPresenter;
    /**
     * Non-null only while the resend countdown is running; onComplete, onError and onDestroy clear
     * it.
     */
    public Disposable disposable;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_register;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    private boolean isTextNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    @Override
    public void initVariables() {
        initPresenter();
    }

    /**
     * Both presenters get this activity as their view, so their results arrive in the callbacks
     * further down.
     */
    private void initPresenter() {
        sendCodePresenter = new SendCodePresenterImpl();
        sendCodePresenter.attachView(this);

        codeVerifyPresenter = new CodeVerifyPresenterImpl();
        codeVerifyPresenter.attachView(this);
    }

    /**
     * Accepts exactly eleven digits with a leading 1, so a 1 followed by ten digits passes, while
     * ten digits or a leading 2 fail.
     */
    private boolean isPhoneValid(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        //以1开头的11位数字
        return phoneNumber.matches("^[1]\\d{10}$");
    }

    @Override
    public void initViews() {
        initAgreementText();
    }

    /**
     * Span offsets are counted in chars: the prefix is 7 chars, so the first title spans 7 to 13,
     * the separator sits at 13, and the second title spans 14 to 20, which is the full length.
     */
    private void initAgreementText() {
        String text = "我已阅读并同意" + "《用户协议》" + "、" + "《隐私协议》";
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_FD5688));
        // One colour span covers both titles and the separator between them.
        spannableString.setSpan(colorSpan, 7, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //用户协议
        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                readyGo(UserAgreementAct.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Without a call to super, the link colour is also not applied, so the colour from
                // colorSpan shows instead.
                ds.setUnderlineText(false);//去除下划线
            }
        };
        UnderlineSpan underlineSpan = new UnderlineSpan();

        spannableString.setSpan(userSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(underlineSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私协议
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                readyGo(PrivacyAgreementAct.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去除下划线
            }
        };

        spannableString.setSpan(privacySpan, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());//点击事件必须设置
        // Hides the highlight that LinkMovementMethod draws while a link is pressed.
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvAgreement.setText(spannableString);
    }

    /**
     * These setters check for null because RegisterAct_ViewBinding.unbind sets the view fields to
     * null, and a late timer or presenter callback then does nothing.
     */
    private void setGetCodeButtonEnabled(boolean enabled) {
        if (tvGetCode != null) {
            tvGetCode.setEnabled(enabled);
        }
    }

    private void setGetCodeButtonText(String text) {
        if (tvGetCode != null) {
            tvGetCode.setText(text);
        }
    }

    private void setNextButtonEnabled(boolean enabled) {
        if (tvNext != null) {
            tvNext.setEnabled(enabled);
        }
    }

    /**
     * The countdown starts as soon as a send is requested, even if that send later fails.
     */
    private void startTimer() {
        setGetCodeButtonEnabled(false);//防止重复点击
        // interval(0, 1s).take(61) emits 0 through 60 one second apart, so the label runs from 60S
        // down to 0S before onComplete.
        Observable.interval(0L, 1L, TimeUnit.SECONDS).take(61L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<>(RegisterAct.this))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the text watcher can see that a countdown is active and
                        // onDestroy can stop it.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        setGetCodeButtonText("重新发送(" + (60L - aLong) + "S)");
                    }

                    @Override
                    public void onError(Throwable e) {
                        setGetCodeButtonEnabled(true);
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                        }
                    }

                    @Override
                    public void onComplete() {
                        setGetCodeButtonText("重新发送");
                        // Re-enables the button only if the phone field still holds a valid number
                        // at the moment the countdown ends.
                        setGetCodeButtonEnabled(isPhoneValid(etPhone.getText().toString().trim()));
                        disposable = null;
                    }
                });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code: {
                String phone = etPhone.getText().toString().trim();
                if (isPhoneValid(phone)) {
                    sendCodePresenter.sendCode(phone, 0);
                    // The text watcher cannot re-enable the button until the countdown completes.
                    startTimer();
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }
                break;
            }
            case R.id.tv_next: {
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (isPhoneValid(phone)) {
                    if (isTextNotEmpty(code)) {
                        if (cbAgreement.isChecked()) {
                            // Re-enabled by either verification callback, so a second tap cannot
                            // send a second request while one is pending.
                            setNextButtonEnabled(false);//防止重复点击
                            codeVerifyPresenter.codeVerify(phone, code);
                        } else {
                            ToastUtils.showShort("请同意用户协议");
                        }
                    } else {
                        ToastUtils.showShort("请输入验证码");
                    }

                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skips status-bar setup when the activity is closing or the status view is not bound.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(true, 0.2F).init();
        }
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
                // While the countdown runs, typing must not turn the button back on; once it ends,
                // each edit enables the button only for a valid number.
                if (disposable != null) {
                    return;
                }
                setGetCodeButtonEnabled(isPhoneValid(s.toString()));
            }
        });
    }

    @Override
    public void onSendCodeSuccess(SendCodeBean sendCodeBean) {

    }

    @Override
    public void onSendCodeFailure(int code, String message) {
        // Only the message is shown; a countdown already started keeps running.
        ToastUtils.showShort(message);
    }

    @Override
    public void onCodeVerifySuccess(String mobile, String code) {
        // On this path the next button is not re-enabled and no screen is opened.
        if (isFinishing()) {
            return;
        }
        setNextButtonEnabled(true);//恢复下一步的可点击状态
        RegisterRequestBean requestBean = new RegisterRequestBean();
        requestBean.setMobile(mobile);
        requestBean.setCode(code);
        RegisterInfoAct.start(this, requestBean);
    }

    @Override
    public void onCodeVerifyFailure(int code, String message) {
        // Only restores the button; no message is shown to the user.
        setNextButtonEnabled(true);//恢复下一步的可点击状态
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the interval so it no longer ticks for a destroyed screen.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Subscribe
    public void onFinishRegisterEvent(FinishRegisterEvent event) {
        // Finishes this screen when the registration flow signals that it is done.
        if (!isFinishing()) {
            finish();
        }
    }
}
