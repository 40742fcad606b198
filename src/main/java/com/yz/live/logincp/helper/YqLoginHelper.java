/*
 * Runs the login flow. login sends the request, and when the response carries user info it stores
 * the tokens and uid in YzUserManager, refreshes the gift lists, then fetches the full profile
 * with retries before telling the listener the result. The helper is a lazily created singleton.
 * Its fields hold the pending response, the login request's Disposable and the caller's listener,
 * so a new login or release cancels the previous request first. logout and refreshUserInfo work on
 * YzUserManager directly and post RefreshYqInfoEvent, without touching that per-login state.
 */
package com.yz.live.logincp.helper;

import android.text.TextUtils;

import com.yz.live.basicres.YqAppCache;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.CheckErrorCheckerTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.utils.GiftUtils;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.logincp.apiservice.LoginApiService;
import com.yz.live.logincp.bean.LoginRequestBean;
import com.yz.live.logincp.bean.LoginResponseBean;
import com.yz.live.logincp.event.RefreshYqInfoEvent;
import com.yz.live.usercp.apiservice.UserApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录 Helper
 */
public class YqLoginHelper {
    private static final String TAG = "LoginHelper";

    /**
     * Response from the latest login request; it is set before applyLoginState reads it and
     * dropped by clearLoginState.
     */
    private LoginResponseBean loginResponse;

    /**
     * Subscription of the pending login request, captured in doOnSubscribe so clearLoginState can
     * cancel it when a new login starts or release is called.
     */
    private Disposable disposable;

    private long loginTime;

    /**
     * Receives the outcome of the current login; the profile step clears it after notifying, so a
     * later profile result finds no listener to call.
     */
    private OnLoginStateChangeListener stateListener;

    /**
     * Caps the retries in loadUserInfoWithRetry; with delays growing by 500 ms per attempt, the
     * fifth retry waits 2500 ms, 7500 ms in total.
     */
    private static final int maxRetryCount = 5; //最多重试5次


    /**
     * Creates the shared instance on first use; the second null check inside the lock keeps two
     * threads racing on the first call from each building one.
     */
    public static YqLoginHelper getInstance() {
        if (instance == null) {
            synchronized (YqLoginHelper.class) {
                if (instance == null) {
                    instance = new YqLoginHelper();
                }
            }
        }
        return instance;
    }

    private static YqLoginHelper instance;

    /**
     * Runs once the login response is accepted; saveLoginInfo must come before
     * loadUserInfoWithRetry because the profile request reads the uid that saveLoginInfo writes.
     */
    private void applyLoginState() {
        GiftUtils.fetchGiftList(true);
        GiftUtils.fetchNimGiftList(true);
        saveLoginInfo(loginResponse, this.loginTime);
        //获取用户信息，最多重试5次。
        loadUserInfoWithRetry();
    }

    /**
     * 退出登录
     */
    public static void logout() {

        // Does nothing when not logged in, so a second call has no further effect.
        if (YzUserManager.isStatusLogin()) {

            // Resets the session flag, identity, tokens, IM account and cached auth state to their
            // logged-out values.
            YzUserManager.setStatusLogin(false);
            YzUserManager.setAuthenticationState(-1);
            YzUserManager.setUid(0L);
            YzUserManager.setUsername("椰粉");
            YzUserManager.clearUserInfo();
            YzUserManager.setUserMobile("");
            YzUserManager.setMobileLoginType(false);
            YqAppCache.setAuthState(-1);
            // 退出im登录,存储的相关信息
            YzUserManager.setNimImToken("");
            YzUserManager.setNimImAccount("");
            YzUserManager.setAccessToken("123456");
            YzUserManager.setSessionToken("123456");

            YzUserManager.setSystemMessageCount(-1);
            YqAppCache.enabled = false;
            // Posted only after every field is reset, so subscribers that refresh their views read
            // the logged-out state.
            EventBus.getDefault().post(new RefreshYqInfoEvent());
        }
    }

    /**
     * Forgets the previous response and cancels its request, so a late reply to an earlier login
     * can't overwrite the new session.
     */
    private void clearLoginState() {
        loginResponse = null;
        loginTime = 0;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Expects response.getUserInfo() to be non-null, which login checks before calling
     * applyLoginState; stores the access and refresh tokens and the uid, then marks the user as
     * logged in.
     */
    private void saveLoginInfo(LoginResponseBean response, long loginTime) {
        LoginResponseBean.UserInfoBean userInfo = response.getUserInfo();
        YqAppCache.enabled = true;
        YzUserManager.setAccessToken(response.getAccess_token());
        YzUserManager.setSessionToken(response.getRefresh_token());
        YzUserManager.setUid(userInfo.getId());
        YzUserManager.setMobileLoginType(false);
        YzUserManager.setUserMobile(userInfo.getMobile());
        YzUserManager.setStatusLogin(true);

    }

    //用户切换信息更新
    public void refreshUserInfo() {
        // Fetches the current uid's profile once, with no retries and no listener callbacks; on
        // success it saves the profile and posts RefreshYqInfoEvent, and an empty or null nickname
        // falls back to the default name.
        ServiceFactory.getDefaultService(UserApiService.class)
            .getUserInfo(YzUserManager.getUid(), YzUserManager.getUid())
            .compose(new RemoteTransformer<>())
            .subscribe(new ToastObserver<UserInfo>() {
                @Override
                public void onApiError(ErrorException e) {
                    super.onApiError(e);
                }

                @Override
                public void onData(UserInfo data) throws Exception {
                    YzUserManager.saveUserInfo(data);
                    YzUserManager.setUid(data.getId());
                    YzUserManager.setUsername(TextUtils.isEmpty(data.getNickName()) ? "椰粉" : data.getNickName());
                    EventBus.getDefault().post(new RefreshYqInfoEvent());
                }
            });
    }

    /**
     * 加载用户信息，最多重试5次。
     */
    public void loadUserInfoWithRetry() {
        // One-element array so the anonymous retry function can increment it; it is local, so each
        // call starts again from zero.
        final int[] attempts = {0};
        ServiceFactory.getDefaultService(UserApiService.class)
            .getUserInfo(YzUserManager.getUid(), YzUserManager.getUid())
            .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                    return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(Throwable throwable) throws Exception {
                            // An IOException ends the chain at once with a new Throwable instead
                            // of retrying.
                            if (throwable instanceof IOException) {
                                //发生 I/O 异常时不重试。
                                return Observable.error(new Throwable("发生了网络异常（I/O异常）"));
                            }
                            // Retry n waits n × 500 ms: 500, 1000, 1500, 2000 and then 2500 ms;
                            // the sixth failure emits an error and stops.
                            if (attempts[0] < maxRetryCount) {
                                attempts[0]++;
                                return Observable.just(1).delay(attempts[0] * 500L, TimeUnit.MILLISECONDS);
                            } else {
                                return Observable.error(new Throwable("重试次数已超过设置次数 = " +
                                    attempts[0] + "，即 不再重试"));
                            }
                        }
                    });
                }
            })
            .compose(new RemoteTransformer<>())
            .subscribe(new ToastObserver<UserInfo>() {
                @Override
                public void onApiError(ErrorException e) {
                    // Reports failure and clears the listener, so this observer tells it at most
                    // once.
                    super.onApiError(e);
                    //登录失败
                    if(stateListener!=null){
                        stateListener.onLoginFailed();
                        stateListener = null;
                    }
                }

                @Override
                public void onData(UserInfo data) throws Exception {
                    // Saves the profile and posts RefreshYqInfoEvent before reporting success,
                    // then clears the listener.
                    YzUserManager.saveUserInfo(data);
                    YzUserManager.setUid(data.getId());
                    YzUserManager.setUsername(TextUtils.isEmpty(data.getNickName()) ? "椰粉" : data.getNickName());
                    YzLogUtils.d("ccc1018", "zego reInit");
                    YqAppCache.enabled = false;
                    EventBus.getDefault().post(new RefreshYqInfoEvent());
                    //登录成功
                    if(stateListener!=null){
                        stateListener.onLoginSuccess();
                        stateListener = null;
                    }
                }
            });
    }

    /**
     * Replaces the listener and cancels any earlier request before sending the new one; the
     * request runs on the IO scheduler and results arrive on the main thread.
     */
    public void login(String scene, String phone, long mobileOrDeviceId, String sign, OnLoginStateChangeListener listener) {
        stateListener = listener;
        //清空之前登录数据
        clearLoginState();

        LoginRequestBean request = new LoginRequestBean(scene, phone, mobileOrDeviceId, sign);
        ServiceFactory.getDefaultService(LoginApiService.class)
            .doLogin(request)
            .subscribeOn(Schedulers.io())
            .compose(new CheckErrorCheckerTransformer<>())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    // Kept so clearLoginState can cancel this request.
                    YqLoginHelper.this.disposable = disposable;
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ToastObserver<LoginResponseBean>() {
                @Override
                public void onApiError(ErrorException e) {
                    super.onApiError(e);
                    //登录失败
                    if(stateListener!=null) stateListener.onLoginFailed();
                }

                @Override
                public void onData(LoginResponseBean loginResponseBean) throws Exception {
                    // Stored before the check, so it stays set even when the login is rejected for
                    // missing user info.
                    loginResponse = loginResponseBean; // 待保存登录信息
                    if (loginResponseBean.getUserInfo() != null) {
                        // A response without user info counts as a failure, because saveLoginInfo
                        // reads its id and mobile.
                        YqAppCache.setPlaying(loginResponseBean.getUserInfo().isRegisterFlag());
                    } else {
                        //缺少用户信息，登录失败
                        if(stateListener!=null) stateListener.onLoginFailed();
                        return;
                    }
                    applyLoginState();

                }
            });
    }

    /**
     * Drops the listener and cancels a pending login request; a profile request already running
     * still completes but finds no listener.
     */
    public void release() {
        stateListener = null;
        clearLoginState();
    }


    /**
     * 登录状态监听
     */
    public interface OnLoginStateChangeListener {


        /**
         * 登录失败处理
         */
        void onLoginFailed();


        /**
         * 登录成功处理
         *
         */
        void onLoginSuccess();
    }
}
