/*
 * Runs the login entry screen, and on start it goes straight into the mobile-login path and then
 * finishes. The mobile path either opens LoginAct or runs the one-key flow: phone-info pre-check,
 * auth page, token, then presenter.login. The WeChat path gets the profile through UMShareAPI and
 * passes the openId to presenter.loginWx. The presenter answers through onLoginSuccess, which
 * saves the session, logs into both chat SDKs and navigates, or through onLoginFailure, where code
 * 103 opens RegisterInfoAct. The nickname, avatar and retryCount fields carry state between these
 * callbacks.
 */
package com.yz.zl.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yz.baselib.base.AppCache;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.BaseAppManager;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.BaseResponse;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.live.basiclib.widget.MLoadingDialog;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.helper.YouthHelper;
import com.yz.zl.MainAct;
import com.yz.zl.R;
import com.yz.zl.bean.RegisterBean;
import com.yz.zl.bean.RegisterRequestBean;
import com.yz.zl.bean.LoginRequestBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.helper.OneKeyLoginHelper;
import com.yz.zl.helper.WxLoginHelper;
import com.yz.zl.nim.NimCache;
import com.yz.zl.presenter.LoginPresenterImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 登录类型选择
 */
public class LoginTypeAct extends BaseActivity implements AppContract.LoginView {


    /**
     * Both layouts are public so LoginTypeAct_ViewBinding can assign them and null them on unbind;
     * setBtnEnable null-checks each one, so it does nothing to a layout after unbind.
     */
    @BindView(R.id.cl_wx_login)
    public ConstraintLayout clWxLogin;
    @BindView(R.id.cl_mobile_login)
    public ConstraintLayout clMobileLogin;


    /**
     * Created in initVariables with this activity attached as its view; loginWithToken and the
     * WeChat onComplete callback both call into it.
     */
    private LoginPresenterImpl presenter;
    /**
     * Filled from the WeChat profile in onComplete and read only when a WeChat login fails with
     * code 103, to prefill the registration request; both stay null if no WeChat profile has been
     * received.
     */
    private String nickname,avatar;
    private final int maxRetries = 3;
    /**
     * Shared by every recursive loginNim call and never reset in this class, so one activity
     * instance makes at most 3 retries in total.
     */
    private int retryCount = 0;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_login_type;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void initVariables() {
        // Creates the presenter before any login can be sent through it.
        initPresenter();
    }

    @Override
    public void initViews() {
        // Starts the mobile-login path without waiting for a tap, then calls finish(); the async
        // SDK callbacks set up by onMobileLogin still call back into this instance.
        onMobileLogin();
        finish();
    }


    /**
     * 初始化presenter
     */
    private void initPresenter() {
        presenter = new LoginPresenterImpl();
        presenter.attachView(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the WeChat authorization started in loginWithWechat
        // can reach its UMAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops one-key listeners and closes the auth page so neither outlives this activity.
        cleanupLoginSdk();
    }

    @Override
    public void onLoginSuccess(RegisterBean registerBean) {
        // Session values go into UserManager before the chat logins start; both logins run async,
        // their results are only logged, and navigation below does not wait for them.
        AppCache.setLiveAvailable(false);
        UserManager.setUid(registerBean.getUid());
        UserManager.setToken(registerBean.getToken());
        UserManager.setSex(registerBean.getSex());
        UserManager.setKfId(registerBean.getKfImId());
        loginNim(registerBean.getYxId(), registerBean.getYxToken());
        loginIm(registerBean.getImId(), registerBean.getImToken());
        // Closes the one-key auth page and any loading dialog left open by loginWithToken or the
        // WeChat flow.
        finishOneKeyLogin();
        MLoadingDialog.cancelAll();
        // In youth mode the youth-mode screen opens and this activity finishes; otherwise the app
        // goes on to MainAct.
        if (YzUserManager.isYouthModel()) {
            YouthHelper.openYouthMode(this);
            finish();
        } else {
            readyGoThenKill(MainAct.class);
        }
    }


    /**
     * One-key and WeChat login report failures with the response (below); these forms do not
     * reach this screen.
     */
    @Override
    public void onLoginFailure(int useType, String msg, int code) {
    }

    @Override
    public void onLoginFailure(int useType, String msg, LoginRequestBean bean, int code) {
    }

    @Override
    public void onLoginFailure(int loginCode, String message, BaseResponse baseResponse, int loginType) {
        // Dismisses the dialog for every failure; loginType 2 is the mobile one-key path and 3 is
        // WeChat, and any other value only dismisses it.
        MLoadingDialog.cancelAll();
        if (loginType == 2) {
            handleMobileLoginFailure(loginCode, message, baseResponse);
        } else if (loginType == 3) {
            handleWechatLoginFailure(loginCode, message, baseResponse);
        }
    }

    /**
     * 处理手机号登录失败
     */
    private void handleMobileLoginFailure(int loginCode, String message, BaseResponse baseResponse) {
        // Closes the auth page before any branch, including the one that moves on to registration.
        finishOneKeyLogin();
        // Code 103 sends the user to registration: the response data must be a RegisterBean with
        // both mobile and token, or the generic failure runs.
        if (loginCode == 103) {
            if (baseResponse == null || baseResponse.data == null) {
                onOneKeyLoginFailed(true);
                return;
            }

            try {
                // A non-RegisterBean payload throws ClassCastException here, which the catch turns
                // into the toasted failure.
                RegisterBean registerBean = (RegisterBean) baseResponse.data;
                String mobile = registerBean.getMobile();
                String token = registerBean.getToken();

                // 验证数据完整性
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(token)) {
                    onOneKeyLoginFailed(true);
                    return;
                }

                RegisterRequestBean requestBean = new RegisterRequestBean();
                requestBean.setMobile(mobile);
                requestBean.setToken(token);
                RegisterInfoAct.start(this, requestBean);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                onOneKeyLoginFailed(true);
            }
        } else if (loginCode == 101) {
            // Code 101 gets the generic toast; any other code shows the server message and skips
            // the generic toast, so only one toast appears.
            onOneKeyLoginFailed(true);
        } else {
            ToastUtils.showShort(message);
            onOneKeyLoginFailed(false);
        }
    }


    /**
     * 清理登录SDK
     */
    private void cleanupLoginSdk() {
        // Listeners are removed first, so closing the auth page cannot trigger callbacks into this
        // activity.
        OneKeyLoginManager.getInstance().removeAllListener();
        finishOneKeyLogin();
    }


    /**
     * 微信登录失败
     */
    private void onWechatLoginFailed(boolean needToast) {
        // Unlike onOneKeyLoginFailed, this stays on the current screen and only re-enables the
        // buttons.
        setBtnEnable(true);
        if (needToast) {
            ToastUtils.showShort("微信登录失败，请使用其他方式登录");
        }
    }

    /**
     * 处理微信登录失败
     */
    private void handleWechatLoginFailure(int loginCode, String message, BaseResponse baseResponse) {
        // Same 103 rule as the mobile path, but keyed on openId, with the saved WeChat nickname
        // and avatar added to the request.
        if (loginCode == 103) {
            if (baseResponse == null || baseResponse.data == null) {
                onWechatLoginFailed(true);
                return;
            }

            try {
                RegisterBean registerBean = (RegisterBean) baseResponse.data;
                String openId = registerBean.getOpenId();
                String token = registerBean.getToken();

                // 验证数据完整性
                if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
                    onWechatLoginFailed(true);
                    return;
                }

                RegisterRequestBean requestBean = new RegisterRequestBean();
                requestBean.setOpenId(openId);
                requestBean.setToken(token);
                requestBean.setNickname(nickname);
                requestBean.setAvatar(avatar);
                // Passes 3, the same value onLoginFailure uses for WeChat, so RegisterInfoAct can
                // tell this request apart from a mobile one.
                RegisterInfoAct.startWithFromType(this, requestBean, 3);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                onWechatLoginFailed(true);
            }
        } else {
            // Shows only the server message, not the generic WeChat toast.
            ToastUtils.showShort(message);
            onWechatLoginFailed(false);
        }
    }

    @OnClick({R.id.cl_mobile_login, R.id.cl_wx_login})
    public void btnClick(View view) {
        // Drops rapid repeat taps; the generated binding also debounces clicks.
        if (CheckClickUtils.isFastTap()) {
            return;
        }
        switch (view.getId()) {
            case R.id.cl_wx_login:
                loginWithWechat();
                break;
            case R.id.cl_mobile_login:
                onMobileLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 发起手机号登录
     */
    private void onMobileLogin() {
        // When AppCache.isKfOnline() is false the one-key flow is skipped and LoginAct opens
        // instead.
        boolean liveAvailable = AppCache.isKfOnline();
        if (!liveAvailable) {
            navigateToLogin();
        } else {
            startOneKeyLogin();
        }
    }

    /**
     * 发起微信登录
     */
    private void loginWithWechat() {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showShort("未安装微信，请使用手机号登录");
            return;
        }

        // The buttons stay disabled until one of the listener callbacks below turns them back on.
        setBtnEnable(false);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // If the signature check on the package name fails, no loading dialog is shown and
                // the buttons are re-enabled at once.
                if (WxLoginHelper.getInstance().checkSign(AppUtils.getAppPackageName())) {
                    MLoadingDialog.showLoadingWithMessage(LoginTypeAct.this, "请求授权");
                } else {
                    setBtnEnable(true);
                }
                LogUtils.debug("ccc0326", "onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The profile map's "uid" entry is used as the openId; name and iconurl are kept
                // in fields for a possible registration later.
                String openId = map.get("uid");
                nickname = map.get("name");
                avatar = map.get("iconurl");
                MLoadingDialog.cancel2(LoginTypeAct.this);
                presenter.loginWx(openId);
                // Buttons are re-enabled as soon as the request is sent, not when the server
                // replies.
                setBtnEnable(true);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // A message containing "-4" gets the refusal toast; any other message, or a null
                // one, falls to the else branch.
                if (throwable.getMessage() != null && throwable.getMessage().contains("-4")) {
                    ToastUtils.showShort("用户拒绝");
                } else {
                    ToastUtils.showShort(throwable.getMessage());
                }
                MLoadingDialog.cancel2(LoginTypeAct.this);
                setBtnEnable(true);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.showShort("用户取消");
                MLoadingDialog.cancel2(LoginTypeAct.this);
                setBtnEnable(true);
            }
        });
    }

    /**
     * 导航到登录界面
     */
    private void navigateToLogin() {
        // Opens LoginAct and closes this screen.
        LoginAct.launch(this);
        setBtnEnable(true);
        finish();
    }


    /**
     * 终止一键登录
     */
    private void finishOneKeyLogin() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }


    /**
     * 登录网易云信
     */
    private void loginNim(final String account, final String token) {
        // Credentials are saved before the attempt, so they stay in UserManager even if every
        // retry fails.
        UserManager.setFid(account);
        UserManager.setYxToken(token);
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtils.debug("ccc0806", "nim login success");
                NimCache.setAccount(account);
            }

            @Override
            public void onFailed(int code) {
                // Codes 302 and 404 are logged and never retried; any other code and any exception
                // retry at once, with no delay.
                if (code == 302 || code == 404) {
                    LogUtils.debug("ccc0806", "nim 登录失败");
                } else {
                    LogUtils.debug("ccc0806", "nim 登录失败: " + code);
                    // Example: the first failure finds retryCount 0, raises it to 1 and retries;
                    // after the third retry raises it to 3, the next failure only logs.
                    if (retryCount < maxRetries) {
                        retryCount++;
                        loginNim(account, token);
                    } else {
                        LogUtils.debug("ccc0806", "retry" + "登录失败: " + code);
                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.debug("ccc0806", "登录出现异常");
                if (retryCount < maxRetries) {
                    retryCount++;
                    loginNim(account, token);
                } else {
                    LogUtils.debug("ccc0806", "retry" + "登录出现异常");
                }
            }
        });
    }

    /**
     * 登录IM
     */
    private void loginIm(long imId, String imToken) {
        // The ID and token go into both IMKVUtil and UserManager, and the login reads the user ID
        // back from IMKVUtil.
        IMKVUtil.getInstance().setUserId(imId);
        IMKVUtil.getInstance().setToken(imToken);
        UserManager.setImId(imId);
        UserManager.setImToken(imToken);
        IMClient.getInstance().login(IMKVUtil.getInstance().getUserId(), new LoginCallback() {
            @Override
            public void loginFail(String msg) {
                LogUtils.debug("ccc0806", "im登陆失败" + msg);
            }

            @Override
            public void loginSuccess(long uid) {
                LogUtils.debug("ccc0806", "im登陆成功" + uid);
            }
        });
    }


    /**
     * 一键登录失败处理
     */
    private void onOneKeyLoginFailed(boolean needToast) {
        // Every one-key failure ends here: buttons on, an optional toast, auth page closed,
        // LoginAct opened and this activity finished.
        setBtnEnable(true);
        if (needToast) {
            ToastUtils.showShort("一键登录失败，请使用其他方式登录");
        }
        finishOneKeyLogin();
        LoginAct.launch(this);
        finish();
    }

    /**
     * 开始一键登录流程
     */
    private void startOneKeyLogin() {
        // Disabled during the whole flow; only a successful auth-page open or a failure re-enables
        // them.
        setBtnEnable(false);

        // 检查一键登录是否可用
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                  @Override
                  public void getPhoneInfoStatus(int code, String result) {
                      // Only 1022 counts as a successful pre-check, as the logs show; any other
                      // code goes to LoginAct with no toast.
                      if (code == 1022) {
                          // The auth-page theme must be set before openLoginAuth, which shows the
                          // page.
                          OneKeyLoginManager.getInstance().setAuthThemeConfig(OneKeyLoginHelper.getUiConfig(LoginTypeAct.this), null);
                          OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                              @Override
                              public void getOpenLoginAuthStatus(int code, String result) {
                                  // 1000 means the auth page opened, so the buttons are usable
                                  // again; any other code falls back to LoginAct without a toast.
                                  if (code == 1000) {
                                      setBtnEnable(true);
                                  } else {
                                      onOneKeyLoginFailed(false);
                                      LogUtils.debug("ccc1106", "调起授权页失败 code= " + code + ", result = " + result);
                                  }
                              }
                          }, new OneKeyLoginListener() {
                              @Override
                              public void getOneKeyLoginStatus(int code, String result) {
                                  LogUtils.debug("ccc1106", "一键登录 code= " + code);
                                  if (code == 1011) {
                                      // 用户点击返回，不做处理
                                  } else if (code == 1000) {
                                      // The result is parsed as a string map, and only its "token"
                                      // entry is used; e.g. {"token":"abc"} leads to
                                      // loginWithToken("abc").
                                      Map<String, String> mapTemp = new Gson().fromJson(result, new TypeToken<HashMap<String, String>>() {
                                      }.getType());
                                      if (mapTemp == null || TextUtils.isEmpty(mapTemp.get("token"))) {// 获取token失败，无法走用户注册流程
                                          onOneKeyLoginFailed(true);
                                      } else {
                                          loginWithToken(mapTemp.get("token"));
                                      }
                                  } else { // 一键登录失败
                                      onOneKeyLoginFailed(true);
                                  }
                              }
                          });
                          LogUtils.debug("ccc1106", "getPhoneInfoStatus success result = " + result);
                      } else {
                          LogUtils.debug("ccc1106", "getPhoneInfoStatus failure result = " + result);
                          onOneKeyLoginFailed(false);
                      }
                  }
              }
        );
    }


    /**
     * 设置按钮是否可点击
     */
    private void setBtnEnable(boolean enable) {
        // Null checks keep this harmless once the binding has cleared the fields.
        if (clWxLogin != null) {
            clWxLogin.setEnabled(enable);
        }
        if (clMobileLogin != null) {
            clMobileLogin.setEnabled(enable);
        }
    }

    /**
     * 用拿到的token去登录
     */
    private void loginWithToken(String token) {
        // The dialog goes on the top activity from BaseAppManager rather than on this one.
        MLoadingDialog.showLoadingWithMessage(BaseAppManager.getInstance().getTopActivity(), "正在登陆...");
        // The outcome comes back through the LoginView callbacks, which close this dialog.
        presenter.login(token);
    }


}
