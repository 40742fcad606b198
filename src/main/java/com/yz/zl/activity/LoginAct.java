/*
 * Drives a phone-number and SMS-code login screen. The get-code button asks sendCodePresenter for
 * a code, and on success a 60-second countdown keeps that button disabled; the phone field's
 * watcher re-enables it only while no countdown runs and the number is valid. The login button
 * checks the number, the code and the agreement box before calling loginPresenter. On success the
 * returned account data goes into UserManager, both chat services are signed in and the screen
 * moves on, while error code 103 hands the mobile and code to registration. A FinishRegisterEvent
 * closes the screen.
 */
package com.yz.zl.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kwai.monitor.log.TurboAgent;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.yz.baselib.base.AppCache;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.baselib.net.BaseResponse;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.helper.YouthHelper;
import com.yz.live.basicres.ui.activity.WebViewActivity;
import com.yz.zl.MainAct;
import com.yz.zl.R;
import com.yz.zl.bean.LoginRequestBean;
import com.yz.zl.bean.RegisterBean;
import com.yz.zl.bean.RegisterRequestBean;
import com.yz.zl.bean.SendCodeBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.FinishRegisterEvent;
import com.yz.zl.nim.NimCache;
import com.yz.zl.presenter.LoginPresenterImpl;
import com.yz.zl.presenter.SendCodePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/*
登录页
  * */

public class LoginAct extends BaseActivity implements AppContract.SendCodeView, AppContract.LoginView {

    /**
     * Bound from a different R class than the other views; initImmersionBar uses it as the
     * status-bar placeholder.
     */
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.tv_login)
    public TextView tvLogin;

    @BindView(R.id.cb_agreement)
    public CheckBox checkBox;

    /**
     * Both presenters are set by initPresenter during initVariables and must exist before any
     * click handler runs.
     */
    public SendCodePresenterImpl sendCodePresenter;

    public LoginPresenterImpl loginPresenter;


    /**
     * attachView(this) lets each presenter call back into the onSendCode* and onLogin* methods
     * below.
     */
    private void initPresenter() {
        sendCodePresenter = new SendCodePresenterImpl();
        sendCodePresenter.attachView(this);

        loginPresenter = new LoginPresenterImpl();
        loginPresenter.attachView(this);
    }

    private boolean isNotEmpty(String string) {
        return !TextUtils.isEmpty(string);
    }

    /**
     * Accepts only "1" followed by exactly ten digits. For example, "13800000000" passes, while
     * "23800000000" and any 12-digit string fail. Null or empty input returns false before the
     * regex runs.
     */
    private boolean isPhoneNumber(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String regex = "^[1]\\d{10}$";
        return phone.matches(regex);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginAct.class);
        context.startActivity(intent);
    }


    /**
     * Saves the id and token in UserManager before logging in, so they are kept even if the login
     * fails. retryCount is a field, so retries count across every call on this activity instance,
     * up to maxRetryCount (3).
     */
    private void loginNim(final String yxId, final String token) {
        //记住用户id,yxToken
        UserManager.setFid(yxId);
        UserManager.setYxToken(token);
        // 登录
        LoginInfo loginInfo = new LoginInfo(yxId, token);
        NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtils.debug("ccc0806", "nim login success");
                NimCache.setAccount(yxId);
            }

            @Override
            public void onFailed(int code) {
                // Codes 302 and 404 are only logged and never retried; any other code retries
                // while the shared counter allows.
                if (code == 302 || code == 404) {
                    LogUtils.debug("ccc0806", "nim 登录失败");
                } else {
                    LogUtils.debug("ccc0806", "nim 登录失败: " + code);

                    if (retryCount < maxRetryCount) {
                        retryCount++;
                        // The retry re-enters this method, which stores the same id and token
                        // again before calling login.
                        loginNim(yxId, token);
                    } else {
                        LogUtils.debug("ccc0806", "retry登录失败: " + code);
                    }
                }

            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.debug("ccc0806", "登录出现异常");

                // Exceptions retry under the same cap as failure codes.
                if (retryCount < maxRetryCount) {
                    retryCount++;
                    loginNim(yxId, token);
                } else {
                    LogUtils.debug("ccc0806", "retry登录出现异常");
                }
            }
        });


    }


    /**
     * Stores the credentials in both IMKVUtil and UserManager, then logs in with the user id read
     * back from IMKVUtil. Either outcome is only logged, and nothing waits for it.
     */
    private void loginIm(final long userId, final String userSig) {
        //记住用户id,imToken
        IMKVUtil.getInstance().setUserId(userId);
        IMKVUtil.getInstance().setToken(userSig);

        UserManager.setImId(userId);
        UserManager.setImToken(userSig);

        // 登陆IM
        IMClient.getInstance().login(IMKVUtil.getInstance().getUserId(), new LoginCallback() {
            @Override
            public void loginFail(String error) {
                LogUtils.debug("ccc0806", "im登陆失败" + error);
            }

            @Override
            public void loginSuccess(long accountID) {
                LogUtils.debug("ccc0806", "im登陆成功" + accountID);
            }
        });
    }

    /**
     * Non-null only while a countdown runs. The phone watcher checks it so that typing cannot
     * re-enable the get-code button mid-countdown.
     */
    public Disposable timerDisposable;

    /**
     * Null-checked because the countdown and presenter callbacks can arrive after the view binding
     * has cleared tvGetCode.
     */
    private void setGetCodeEnabled(boolean enabled) {
        if (tvGetCode != null) {
            tvGetCode.setEnabled(enabled);
        }
    }

    private void setGetCodeText(String string) {
        if (tvGetCode != null) {
            tvGetCode.setText(string);
        }
    }


    private void startTimer() {
        setGetCodeEnabled(false);

        // take(61) emits the values 0 to 60, one per second starting immediately, so the countdown
        // lasts about 60 seconds.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(61L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<Long>(this))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Set here so the field is already non-null before the first onNext, which
                        // blocks the phone watcher at once.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Value 0 shows 60S and value 60 shows 0S, just before onComplete fires.
                        setGetCodeText("重新发送(" + (60L - value) + "S)");
                    }

                    @Override
                    public void onError(Throwable e) {
                        setGetCodeEnabled(true);
                        if (timerDisposable != null) {
                            timerDisposable.dispose();
                            timerDisposable = null;
                        }
                    }

                    @Override
                    public void onComplete() {
                        setGetCodeText("重新发送");
                        // The button is re-enabled only if the current phone text is still valid;
                        // clearing the disposable lets the watcher take control again.
                        setGetCodeEnabled(isPhoneNumber(etPhone.getText().toString().trim()));
                        timerDisposable = null;
                    }

                });
    }


    @OnClick({R.id.tv_get_code, R.id.tv_login, R.id.tv_register})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register: {
                readyGo(RegisterAct.class);
                break;
            }

            case R.id.tv_login: {
                String mobile = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();

                if (isPhoneNumber(mobile)) {
                    if (isNotEmpty(code)) {
                        // The agreement check comes after the phone and code checks. Both dialog
                        // buttons only dismiss, and the early return leaves tvLogin enabled.
                        if (!checkBox.isChecked()) {
                            AlertDialog alertDialog = new AlertDialog.Builder(this)
                                    .setMessage("请先仔细阅读《用户使用协议》，同意请勾选")
                                    .setPositiveButton("我知道了", (dialog, which) -> dialog.dismiss())
                                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                    .create();
                            alertDialog.show();
                            return;
                        }


                        // tvLogin stays disabled until onLoginFailure re-enables it for codes
                        // other than 103, or the screen moves on.
                        tvLogin.setEnabled(false);
                        MLoadingDialog.showWithMessage(this, "正在登录...");
                        loginPresenter.login(mobile, code);
                    } else {
                        ToastUtils.showShort("请输入验证码");
                    }
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }
                break;
            }

            case R.id.tv_get_code: {
                String mobile = etPhone.getText().toString().trim();
                if (isPhoneNumber(mobile)) {
                    // Disabled at once so repeated taps cannot send a second request while one is
                    // pending; failure or the countdown's end re-enables it.
                    setGetCodeEnabled(false);
                    sendCodePresenter.sendCode(mobile, 0);
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }
                break;
            }
        }
    }


    @Override
    public void onSendCodeSuccess(SendCodeBean bean) {
        startTimer();
    }

    @Override
    public void onSendCodeFailure(int errCode, String msg) {
        // Error 103 gets a fixed message telling the user to register; any other code shows the
        // server's message.
        if (errCode == 103) {
            ToastUtils.showShort("用户不存在，请注册");
        } else {
            ToastUtils.showShort(msg);
        }
        setGetCodeEnabled(true);

    }

    @Override
    public void onLoginSuccess(RegisterBean bean) {
        MLoadingDialog.dismiss(this);

        AppCache.setLiveAvailable(false);

        //存储用户资料
        UserManager.setUid(bean.getUid());
        UserManager.setToken(bean.getToken());
        UserManager.setSex(bean.getSex());
        UserManager.setKfId(bean.getKfImId());

        // 登录网易云
        String yxId = bean.getYxId();
        String yxToken = bean.getYxToken();
        // Neither chat login is awaited; navigation below proceeds whatever their outcome.
        loginNim(yxId, yxToken);


        // 登陆im
        long imId = bean.getImId();
        String imToken = bean.getImToken();
        loginIm(imId, imToken);


        // In youth mode the youth flow opens and this screen finishes; otherwise readyGoThenKill
        // opens MainAct.
        if (YzUserManager.isYouthModel()) {

            YouthHelper.openYouthMode(this);
            finish();


        } else {

            readyGoThenKill(MainAct.class);

        }
    }

    /**
     * The phone-code login reports failures with the request (below); these forms do not reach
     * this screen.
     */
    @Override
    public void onLoginFailure(int useType, String msg, int code) {
    }

    /**
     * Left empty, like the overload above.
     */
    @Override
    public void onLoginFailure(int useType, String msg, BaseResponse bean, int code) {
    }

    @Override
    public void onLoginFailure(int errCode, String msg, LoginRequestBean loginRequestBean, int what) {
        // For code 103, the mobile and code from the failed request pre-fill a
        // RegisterRequestBean, and this screen closes. Other codes only re-enable the login
        // button, with no message here.
        MLoadingDialog.dismiss(this);
        if (errCode == 103) {
            TurboAgent.onRegister();

            RegisterRequestBean registerRequestBean = new RegisterRequestBean();
            registerRequestBean.setMobile(loginRequestBean.getMobile());
            registerRequestBean.setCode(loginRequestBean.getCode());
            RegisterInfoAct.start(this, registerRequestBean);
            finish();
        } else {
            if (tvLogin != null) {
                tvLogin.setEnabled(true);
            }
        }
    }

    //=====================nim=====================
    public final int maxRetryCount = 3;
    /**
     * Counts NIM login retries for this activity instance, checked against maxRetryCount.
     */
    public int retryCount = 0;


    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_login;
    }

    @Override
    public void initViews() {

        findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(LoginAct.this, "用户服务协议", "https://agreement.example/user-agreement.html");
            }
        });

    }

    @Override
    public void initVariables() {
        initPresenter();
    }

    /**
     * Returns true so this screen opts into event binding, which onFinishRegisterEvent relies on.
     */
    @Override
    public boolean shouldBindEvent() {
        return true;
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
                // While a countdown runs, edits must not change the get-code button.
                if (timerDisposable != null) {
                    return;
                }
                // Checks the untrimmed text, unlike the click handlers, which trim before
                // validating.
                setGetCodeEnabled(isPhoneNumber(s.toString()));
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skipped when the activity is finishing or the placeholder view is not bound.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops countdown callbacks from touching views after destroy.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }


    // ======================== EventBus ========================
    @Subscribe
    public void onFinishRegisterEvent(FinishRegisterEvent event) {
        // The check avoids calling finish on a screen that is already finishing.
        if (!isFinishing()) {
            finish();
        }

    }


}
