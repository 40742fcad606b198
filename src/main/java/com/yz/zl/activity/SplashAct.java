/*
 * Runs the splash screen and picks the first screen to show. initVariables attaches both
 * presenters and clears the session when the app version code has risen. initViews then either
 * calls startFlow at once or waits behind a protocol dialog whose confirm stores the agreement and
 * calls startFlow. startFlow initialises the SDKs, stores a device id, resolves DNS and then asks
 * for install registration and verify state, and finally schedules navigation with an RxJava
 * timer. The timer's disposable is kept in a field and disposed in onDestroy. The presenter
 * callbacks write their results into AppCache.
 */
package com.yz.zl.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.brivovia.im.sdk.IMClient;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.com.yz.beijing.greendao.entity.ImUserInfoBean;
import com.altaro.dsvre.R;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmelia.storage.UserInfoBeanDb;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.meituan.android.walle.WalleChannelReader;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.ActivityMgr;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.avchatkit2.base.ActivityMgr2;
import com.netease.nim.avchatkit2.biz.AVChatKit2;
import com.netease.nim.avchatkit2.config.AVChatOptions2;
import com.netease.nim.avchatkit2.model.IUserInfoProvider2;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.yanzhenjie.permission.RequestExecutor;
import com.yz.baselib.base.AppCache;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.Constants;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.transformer.SchedulerTransformer;
import com.yz.baselib.utils.DeviceUtils;
import com.yz.baselib.utils.StringUtils;
import com.yz.baselib.utils.WechatSdkUtil;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.helper.YouthHelper;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.livecp.zego.ZegoApiManager;
import com.yz.zl.App;
import com.yz.zl.MainAct;
import com.yz.zl.bean.VerifyResponse;
import com.yz.zl.contract.AppContract;
import com.yz.zl.helper.ActiveUtil;
import com.yz.zl.nim.NIMInitManager;
import com.yz.zl.nim.NimCache;
import com.yz.zl.nim.NimSDKOptionConfig;
import com.yz.zl.presenter.AppInstallPresenterImpl;
import com.yz.zl.presenter.VerifyStatePresenterImpl;
import com.yz.zl.utils.DNSJavaResolver;
import com.yz.zl.widget.ProtocolDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashAct extends BaseActivity implements AppContract.AppInstallView, AppContract.VerifyStateView {

    @BindView(R.id.view_status)
    public View viewStatus;

    /**
     * Holds the pending navigation timer subscription: scheduleNavigation's onSubscribe sets it,
     * onComplete clears it, and onDestroy disposes it so the timer cannot route after the activity
     * is gone.
     */
    public Disposable disposable;
    public AppInstallPresenterImpl appInstallPresenter;
    public VerifyStatePresenterImpl verifyStatePresenter;
    /**
     * Per-instance guard so at most one install request is sent, even though doRequestData and
     * startFlow can both reach requestInstall.
     */
    private boolean installRequested;

    @Override
    public int getContentViewLayoutID() {
        return com.yz.zl.R.layout.act_splash;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        }
    }

    @Override
    public void initVariables() {
        // Presenters are attached before anything else, because the later DNS callbacks call into
        // them.
        initPresenter();
        if (UserManager.isLoggedIn()) {
            long curVerCode = AppUtils.getAppVersionCode();
            long oldVerCode = UserManager.getAppVersion();
            // Only a strictly higher version code than the stored one logs out and clears the user, so an
            // upgrade forces a fresh login. An equal or lower value keeps the session.
            if (curVerCode > oldVerCode) {
                IMClient.getInstance().logout();
                UserManager.logout();
            }
        }
        // Written on every launch, logged in or not. For example, with stored code 12 and current
        // code 13 the user is logged out and 13 is saved, so the next launch compares 13 > 13,
        // which is false, and keeps the session.
        UserManager.setAppVersion(AppUtils.getAppVersionCode());
    }

    @Override
    public void initViews() {
        // The stored agreement flag gates all SDK initialisation; until it is set, nothing in
        // startFlow runs.
        if(UserManager.isProtocolAgreed()){
            startFlow();
        } else {
            /**
             * 展示协议与服务弹窗
             */
            showProtocolDialog();
        }
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        //有渠道号的标识不走 DNS 请求流程
        if(!hasTrackingChannel() && UserManager.isProtocolAgreed()){
            DNSJavaResolver.resolve(this, new DNSJavaResolver.ResolverCallback() {
                @Override
                public void onSuccess(String[] ipAddress) {
                    requestInstall();
                }

                @Override
                public void onFail() {
                    requestInstall();
                }
            });
        }
    }

    private void requestInstall() {
        // Skips the request when it was already sent by this instance or AppCache already records
        // a successful install; the flag is set before the call, so a failed request is not
        // retried by this instance.
        if (!installRequested && !AppCache.isAppInstalled()) {
            installRequested = true;
            appInstallPresenter.appInstall();
        }
    }

    private void requestVerifyState() {
        // Sends the version name, the fixed value 2 and the channel stored in UserManager.
        verifyStatePresenter.getVerifyState(AppUtils.getAppVersionName(),2, UserManager.getChannel());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Opens the system application-details settings page for this package so the user can grant
     * permissions by hand.
     */
    private void showPermissionSettingDialog() {
        new AlertDialog.Builder(this)
                .setMessage(com.yz.zl.R.string.permission_setting_text)
                .setNegativeButton(com.yz.zl.R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(com.yz.zl.R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                })
                .show();
    }

    private void showProtocolDialog() {
        // Cancel only finishes the activity, leaving the agreement flag unset so the dialog
        // appears again on the next launch; confirm stores the flag before starting the flow, so
        // later launches skip the dialog.
        new ProtocolDialog.Builder(this)
                .setCancelListener(new ProtocolDialog.CommonCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        finish();
                    }
                })
                .setConfirmListener(new ProtocolDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        UserManager.setProtocolAgreed(true);
                        launchAfterProtocol(SplashAct.this);
                    }
                })
                .build()
                .show();
    }

    /**
     * Confirm resumes the pending permission request through the executor; cancel abandons it.
     */
    private void showPermissionDeniedDialog(RequestExecutor requestExecutor) {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this)
                .setMessage(com.yz.zl.R.string.permission_denied_text)
                .setPositiveButton(com.yz.zl.R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    requestExecutor.execute();
                })
                .setNegativeButton(com.yz.zl.R.string.common_hint_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    requestExecutor.cancel();
                })
                .create();
        mAlertDialog.show();
    }

    private void trackChannel(){
        //渠道统计
        String channel = WalleChannelReader.get(this.getApplicationContext(), "tracking");
        if(!TextUtils.isEmpty(channel)){
            if(channel.equals("baidu")){
                ActiveUtil.activateBd();
            } else if(channel.equals("toutiao")){
                ActiveUtil.activateToutiao(0);
            }
        }
    }

    /**
     * Keeps an already stored id; otherwise it tries the IMEI/MEID and falls back to the device
     * unique id when that result fails isNonZeroString, then stores whichever it got.
     */
    private void ensureDeviceIdStored(){
        if(!StringUtils.isNonZeroString(UserManager.getDeviceId())){
            String odId = DeviceUtils.getImeiOrMeid(this);
            if(!StringUtils.isNonZeroString(odId)){
                odId = DeviceUtils.getDeviceUniqueId(this);
            }
            UserManager.setDeviceId(odId);
        }
    }

    /**
     * Unlike ensureDeviceIdStored, this uses only the device unique id and checks emptiness with
     * TextUtils.isEmpty instead of isNonZeroString.
     */
    private void ensureDeviceIdIfEmpty(){
        //保存机器码
        String odId = UserManager.getDeviceId();
        if(TextUtils.isEmpty(odId)){
            odId = DeviceUtils.getDeviceUniqueId(this);
            UserManager.setDeviceId(odId);
        }
    }

    private void goAfterDelay(){
        // The splash is shown for a fixed 2000 ms before routing.
        scheduleSplash(2000);
    }

    /**
     * These static helpers forward to instance members so that the anonymous callbacks can reach
     * them; both go-and-kill helpers call the same readyGoThenKill.
     */
    public static void launchAfterProtocol(SplashAct splashAct) {
        splashAct.startFlow();
    }

    public static void requestInstallStatic(SplashAct splashAct) {
        splashAct.requestInstall();
    }

    public static void requestVerifyStateStatic(SplashAct splashAct) {
        splashAct.requestVerifyState();
    }

    public static Disposable setDisposable(SplashAct splashAct, Disposable disposable) {
        splashAct.disposable = disposable;
        return disposable;
    }

    public static void goMainThenKill(SplashAct splashAct, Class cls) {
        splashAct.readyGoThenKill(cls);
    }

    public static void goLoginThenKill(SplashAct splashAct, Class cls) {
        splashAct.readyGoThenKill(cls);
    }

    private void initTurboAgent() {
        // Any exception while building or initialising the config is printed and swallowed, so
        // startFlow continues.
        try {
            TurboConfig config = TurboConfig.TurboConfigBuilder.create(this)
                    .setAppId("YOUR_TURBO_APP_ID")
                    .setAppName("YOUR_TURBO_APP_NAME")
                    .setAppChannel("kuaishou_10")
                    .setEnableDebug(true)
                    .build();
            TurboAgent.init(config);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private void initWechatSdk() {
        // Stores the created API object in a static field for later use elsewhere.
        WechatSdkUtil.wxApi = WXAPIFactory.createWXAPI(SplashAct.this, Constants.WECHAT_APP_ID);
    }

    /**
     * True when the tracking value is non-empty; doRequestData uses this to skip its own DNS and
     * install path.
     */
    private boolean hasTrackingChannel(){
        String channel = WalleChannelReader.get(this.getApplicationContext(), "tracking");
        return !TextUtils.isEmpty(channel);
    }

    private void trackAndDelay(){
        if(hasTrackingChannel()){
            // startFlow has already called this, so it normally finds the stored id and returns.
            ensureDeviceIdStored();

            //广告渠道跟踪
            trackChannel();
        }

        //延时进入
        goAfterDelay();
    }

    private void initPresenter() {
        appInstallPresenter = new AppInstallPresenterImpl();
        appInstallPresenter.attachView(this);

        verifyStatePresenter = new VerifyStatePresenterImpl();
        verifyStatePresenter.attachView(this);
    }

    private void startFlow(){
        // The helpers catch their own exceptions, so this outer catch mainly guards the one-key
        // login init; an exception there skips nothing that follows it.
        try {
            initTurboAgent();
            initNim();
            initStorageAndZego();
            initUmeng();
            App.getInstance().initOneKeyLogin();
        } catch (Exception ignore){
            ignore.printStackTrace();
        }

        //保存机器码
        ensureDeviceIdStored();

        //接口调用
        DNSJavaResolver.resolve(this, new DNSJavaResolver.ResolverCallback() {
            @Override
            public void onSuccess(String[] ipAddress) {
                requestInstallStatic(SplashAct.this);
                requestVerifyStateStatic(SplashAct.this);
            }

            @Override
            public void onFail() {
                requestInstallStatic(SplashAct.this);
                requestVerifyStateStatic(SplashAct.this);
            }
        });

        // MainAct in the stack means the app is already running. An intent with notice=true then
        // opens the chat for imId (default 0) when logged in, or login otherwise, with no timer;
        // without the flag it only waits. A cold start also goes through channel tracking.
        if (ActivityUtils.isActivityExistsInStack(MainAct.class)) {
            Intent intent = getIntent();
            if (intent != null && intent.getBooleanExtra("notice", false)) {
                if (UserManager.isLoggedIn()) {
                    P2PMsgAct.start(this, intent.getLongExtra("imId", 0));
                    finish();
                } else {
                    readyGoThenKill(LoginAct.class);
                }
            } else {
                goAfterDelay();
            }
        } else {
            trackAndDelay();
        }
    }

    private void scheduleSplash(long mills){
        scheduleNavigation(mills, null);
    }

    private void scheduleNavigation(long delayed, String link) {
        // The timer emits once after the delay and the transformer applies the project's
        // schedulers; routing happens in onComplete, not onNext.
        Observable.timer(delayed, TimeUnit.MILLISECONDS)
                .compose(new SchedulerTransformer<>())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Cleared first so onDestroy does not dispose a subscription that has
                        // already finished.
                        disposable = null;

                        if (UserManager.isLoggedIn()) {
                            // Logged-in users in youth mode get the youth page instead of MainAct.
                            if (YzUserManager.isYouthModel()) {
                                YouthHelper.startYouthPage(SplashAct.this);
                                finish();
                            } else {
                                goMainThenKill(SplashAct.this, MainAct.class);
                            }
                        } else {
                            goLoginThenKill(SplashAct.this, LoginAct.class);
                        }
                    }
                });
    }

    private void initChannel(){
        // An empty channel read from the package falls back to a fixed default before it is stored
        // for later requests.
        String channel = WalleChannelReader.getChannel(this.getApplicationContext());
        if(TextUtils.isEmpty(channel)){
            channel = "kuaishou_10";
        }
        UserManager.setChannel(channel);
    }

    private LoginInfo buildLoginInfo() {
        // Login info is built only when both the fid and the IM token are non-empty. NimCache gets
        // the lower-cased account while LoginInfo keeps the original case; otherwise null is
        // passed to NIMClient.init.
        String account = UserManager.getFid();
        String token = UserManager.getImToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            NimCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    private void initAVChatKit() {
        // 初始化
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {
            }
        };
        avChatOptions.entranceActivity = SplashAct.class;
        avChatOptions.notificationIconRes = com.yz.zl.R.mipmap.ic_app;
        ActivityMgr.INST.init(getApplication());
        AVChatKit.init(avChatOptions);

        // 设置用户信息提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public String getUserDisplayName(String account) {
                String displayName = UserInfoHelper.getUserDisplayName(account);
                return displayName;
            }

            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }
        });

    }

    private void initAVChatKit2() {
        AVChatKit2.setContext(getApplicationContext());
        // 初始化
        AVChatOptions2 avChatOptions = new AVChatOptions2() {
            @Override
            public void logout(Context context) {
            }
        };
        avChatOptions.entranceActivity = SplashAct.class;
        avChatOptions.notificationIconRes = com.yz.zl.R.mipmap.ic_app;
        ActivityMgr2.INST.init(getApplication());
        AVChatKit2.init(avChatOptions);

        // 设置用户信息提供者
        AVChatKit2.setUserInfoProvider(new IUserInfoProvider2() {
            @Override
            public ImUserInfoBean getUserInfo(long imId) {
                return new UserInfoBeanDb().queryById(imId);
            }
        });

    }

    private void initStorageAndZego(){
        // One try covers all three steps, so an exception from Hawk skips the ZEGO and network
        // client setup.
        try {
            //初始化存储工具
            Hawk.init(SplashAct.this).build();
            //初始化ZEGO
            ZegoApiManager.getInstance().initSDK(SplashAct.this);
            ServiceFactory.initClient();
        } catch (Exception ignore){
            ignore.printStackTrace();
        }
    }

    private void initUmeng(){
        try {
            // Uses the channel already stored in UserManager, with the phone device type.
            UMConfigure.init(getApplication(), "YOUR_UMENG_APP_KEY", UserManager.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        } catch (Exception ignore){
            ignore.printStackTrace();
        }
    }

    private void initNim() {
        try {
            //初始化IM Client
            NIMClient.init(SplashAct.this, buildLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));
            AVChatKit.setContext(getApplicationContext());
            if (NIMUtil.isMainProcess(getApplicationContext())) {
                NIMInitManager.getInstance().init(true);

                // init AVChatKit
                initAVChatKit();

                // init AVChatKit2
                initAVChatKit2();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void onAppInstallSuccess() {
        // Marks the install as done, which makes requestInstall skip from then on.
        AppCache.setAppInstalled(true);
    }

    /**
     * Nothing is recorded on failure, so AppCache still allows a new instance to send the request
     * again.
     */
    @Override
    public void onAppInstallFailure(int errorCode, String errorMsg) {
    }

    @Override
    public void onVerifySuccess(VerifyResponse verifyResponse) {
        // A null response or empty status counts as verified; otherwise only "1" does. For
        // example, "0" gives false and "1" gives true.
        if (verifyResponse == null || TextUtils.isEmpty(verifyResponse.getVersionChannelStatus())) {
            AppCache.setVerifyState(true);
        } else {
            AppCache.setVerifyState(verifyResponse.getVersionChannelStatus().equals("1"));
        }
    }

    @Override
    public void onVerifyFailure(int errorCode, String errorMsg) {
        // Failure is treated the same as a missing status, as verified.
        AppCache.setVerifyState(true);
    }

}
