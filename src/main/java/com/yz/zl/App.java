/*
 * Starts the app's shared services when the process launches: network clients, key-value stores,
 * the utility library, the install channel, the WeChat API handle, analytics pre-initialisation,
 * continuous location tracking, the IM layer and the live SDK. It also tracks foreground and
 * background state to switch notifications on and off. Each location fix is written into
 * UserManager and announced on EventBus. Server notifications arrive as protobuf messages on the
 * IM client; they are parsed from JSON and routed by type to events, dialogs and chat writes. A
 * kick-off message or a failed reconnect logs out of every session and reopens the login screen.
 * Static fields hold the state other classes share.
 */
package com.yz.zl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDex;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.login.ClientInfoProviderBean;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.msg.receive.OnReceiveMsgCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bun.miitmdid.core.JLibrary;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.com.yz.beijing.greendao.entity.ImUserInfoBean;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dalmelia.impl.ImUIKit;
import com.dalmelia.model.location.LocationProvider;
import com.dalmelia.model.session.SessionEventListener;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.msg.offline.OfflineMsgTask;
import com.dalmelia.msg.receiver.ChatMsgReceiver;
import com.dalmelia.msg.userinfo.UserInfoTask;
import com.dalmelia.storage.ChatBeanDb;
import com.dalmelia.storage.ChatDb;
import com.dalmelia.storage.UserInfoBeanDb;
import com.dalmelia.ui.primsg.attachment.CommandAttachment;
import com.dalmelia.ui.primsg.attachment.SendGiftAttachment;
import com.dalmelia.ui.primsg.attachment.ShoppingAttachment;
import com.dalmelia.ui.primsg.attachment.ShoppingTipAttachment;
import com.normelio.msg.receiver.H5MsgDispacher;
import com.normelio.msg.receiver.YqChatRoomMsgReceiver;
import com.normelio.msg.receiver.YqMsgReceiver;
import com.meituan.android.walle.WalleChannelReader;
import com.netease.nim.avchatkit.activity.AVChatIncomingCallActivity;
import com.netease.nim.avchatkit.activity.AVChatOutgoingCallActivity;
import com.netease.nim.avchatkit2.ui.activity.AVChatAnchorCallActivity2;
import com.netease.nim.avchatkit2.ui.activity.AVChatLambCallActivity2;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.yz.avchatbiz.msg.receiver.AvChatMsgReceiver;
import com.yz.avchatbiz.msg.receiver.GameMsgReceiver;
import com.yz.baselib.base.AppCache;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.BaseAppManager;
import com.yz.baselib.base.Constants;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.entity.DanMuBean;
import com.yz.baselib.entity.InstructionBean;
import com.yz.baselib.entity.NotificationBean;
import com.yz.baselib.entity.ZhiLiaoGiftBean;
import com.yz.baselib.event.DateNotifyEvent;
import com.yz.baselib.event.DynamicNotifyEvent;
import com.yz.baselib.event.MuiltyTimeRejectCallEvent;
import com.yz.baselib.event.RechargeDiamondSuccessEvent;
import com.yz.baselib.event.RechargeVipSuccessEvent;
import com.yz.baselib.event.ShoppingPayEvent;
import com.yz.baselib.event.SysNotifyEvent;
import com.yz.baselib.log.JyLogger;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.utils.BridgeHelper;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.NotifyManager;
import com.yz.baselib.utils.PathUtils;
import com.yz.baselib.utils.UploadLogHelper;
import com.yz.baselib.utils.WechatSdkUtil;
import com.yz.baselib.widget.DanMuDialog;
import com.yz.live.basicres.event.FirstLocateEvent;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.livecp.zego.ZegoApiManager;
import com.yz.live.logincp.helper.YqLoginHelper;
import com.yz.zl.activity.LoginTypeAct;
import com.yz.zl.activity.OrderConfirmAct;
import com.yz.zl.activity.P2PMsgAct;
import com.yz.zl.activity.RechargeDiamondAct;
import com.yz.zl.activity.RegisterAct;
import com.yz.zl.activity.RegisterInfoAct;
import com.yz.zl.activity.SplashAct;
import com.yz.zl.activity.UserDetailAct;
import com.yz.zl.activity.VideoChatToMeFullScreenAct;
import com.yz.zl.activity.VipRechargeAct;
import com.yz.zl.bean.BottleTipBean;
import com.yz.zl.event.UpdateUserSiteEvent;
import com.yz.zl.event.VideoInviteEvent;
import com.yz.zl.helper.ActiveUtil;
import com.yz.zl.helper.MiitHelper;
import com.yz.zl.helper.WxLoginHelper;
import com.yz.zl.utils.CheckChatUtils;
import com.yz.zl.widget.BottleTipDialog;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import pb_msg_gate.Gate;

import sollelio.Comm;
import sollelio.ServiceNotifyOuterClass;

public class App extends Application {
    /**
     * Stays null until the first getProxyCacheServer call builds it, then is reused for the life
     * of the process.
     */
    public HttpProxyCacheServer proxyCacheServer;
    public static App instance;
    /**
     * Written with badgeCount by setEnabledAndBadgeCount. Both are static, so they are shared by
     * every caller regardless of which App reference it holds.
     */
    public static boolean enabled = true;
    /**
     * Defaults to 0. getBadgeCount returns it as a decimal string, for example 5 becomes "5".
     */
    public static int badgeCount;

    /**
     * Replaced by each createLocationOption call. It holds the options of the most recently built
     * client.
     */
    public static AMapLocationClientOption locationOption = null;
    /**
     * Null until onCreate runs initLocation, and swapped for a new client on every initLocation
     * call. This is why startLocation checks it for null.
     */
    public static AMapLocationClient locationClient = null;

    // 下拉刷新默认的头部和底部样式
    static {
        // Runs once when the class loads. It registers factories that SmartRefreshLayout uses for
        // any layout that sets no header of its own. The header gets a transparent primary colour
        // and a white accent colour.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((Context context, RefreshLayout layout) -> {
            layout.setPrimaryColorsId(android.R.color.transparent, android.R.color.white);
            return new MaterialHeader(context);
        });
        // The default footer is a classic footer with a 20-unit drawable and a 13-unit title text
        // size.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((Context context, RefreshLayout layout) -> new ClassicsFooter(context).setDrawableSize(20.0F)
                .setTextSizeTitle(13.0F));
    }


    /**
     * Returns the object that onCreate stores in instance. The location error path and
     * getProxyCacheServer reach the live application through this method.
     */
    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    /**
     * Reads the "tracking" key from the channel data in the APK. It calls activateToutiao(2) only
     * when that key equals one exact value; an empty or different value returns at once. It runs
     * after the VIP and diamond recharge notifications.
     */
    private void checkToutiaoChannel() {
        String channel = WalleChannelReader.get(getApplicationContext(), "tracking");
        if (TextUtils.isEmpty(channel) || !channel.equals("toutiao")) {
            return;
        }
        ActiveUtil.activateToutiao(2);
    }

    public static void setEnabled(boolean enabled) {
        App.enabled = enabled;
    }

    public static void setEnabledAndBadgeCount(boolean enabled, int badgeCount) {
        App.enabled = enabled;
        App.badgeCount = badgeCount;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getBadgeCount() {
        return String.valueOf(badgeCount);
    }

    /**
     * Returns false while AppCache.isRechargeBlocked is set, when the activity is null or
     * finishing, or when it is a splash, registration, full-screen video or call screen. Case 14
     * of dispatchNotification sets the block flag after showing its dialog.
     */
    private boolean canShowPopup(Activity activity) {
        return !AppCache.isRechargeBlocked &&
                activity != null && !activity.isFinishing() &&
                !(activity instanceof SplashAct) &&
                !(activity instanceof RegisterAct) &&
                !(activity instanceof RegisterInfoAct) &&
                !(activity instanceof VideoChatToMeFullScreenAct) &&
                !(activity instanceof AVChatIncomingCallActivity) &&
                !(activity instanceof AVChatOutgoingCallActivity) &&
                !(activity instanceof AVChatAnchorCallActivity2) &&
                !(activity instanceof AVChatLambCallActivity2) ;
    }


    @Override
    public void attachBaseContext(Context base) {
        // MultiDex.install has to run here, before any class from a secondary dex is loaded.
        // JLibrary.InitEntry is wrapped in a Throwable catch, so any error, linkage errors
        // included, is printed and startup continues.
        super.attachBaseContext(base);
        MultiDex.install(this);
        try {
            JLibrary.InitEntry(base);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so that getInstance calls made during the initialisation below return
        // this object.
        instance = this;
        // The Gson client built here is later handed to IMClient in initImUIKit, so this call must
        // come before initImUIKit.
        ServiceFactory.initGsonClient();
        ServiceFactory.initAdmonitorClient();
        ServiceFactory.initSummaryClient();
        // MMKV and the utility library must be initialised before the calls below that use them,
        // such as the AppUtils listener and ToastUtils in later callbacks.
        MMKV.initialize(this);
        Utils.init(this);
        //读取微信签名信息
        WxLoginHelper.getInstance().loadSignMap();
        // Must run before initUmeng, because initUmeng reads the channel that this call stores in
        // UserManager.
        initChannel();
        initWechat();
        initUmeng();
        //高德地图定位的初始化
        initLocation();
        //im
        initImUIKit();
        //初始化首页的回调事件
        initMainBridge();
        // the live side (Hawk store, Zego, live HTTP) is read by the main screen's drawer and the live screens
        initLiveSdk();
        // The flag is set true whenever an activity comes to the foreground and false when the app
        // goes to the background. Until the first callback it keeps whatever value AppCache
        // already had.
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                AppCache.setNotificationEnabled(true);
            }

            @Override
            public void onBackground(Activity activity) {
                AppCache.setNotificationEnabled(false);
            }
        });

    }

    private void initChannel() {
        // Reads the channel packed into the APK. A missing or empty value falls back to a fixed
        // default, so UserManager always receives a non-empty channel.
        String channel = WalleChannelReader.getChannel(getApplicationContext());
        UserManager.setChannel(TextUtils.isEmpty(channel) ? "kuaishou_10" : channel);
    }

    private void initWechat() {
        // Stores the created API handle in the static WechatSdkUtil.wxApi so that other classes
        // can reach it.
        WechatSdkUtil.wxApi = WXAPIFactory.createWXAPI(this, Constants.WECHAT_APP_ID);
    }

    /**
     * Only pre-initialises the analytics SDK, using the channel that initChannel stored.
     */
    private void initUmeng() {
        //友盟预初始化
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", UserManager.getChannel());
    }

    private void initLiveSdk() {
        // Sets up the Hawk store, the Zego SDK and the live module's own ServiceFactory, which is
        // a different class from the baselib ServiceFactory used in onCreate.
        Hawk.init(this).build();
        ZegoApiManager.getInstance().initSDK(this);
        com.yz.live.basicres.net.factory.ServiceFactory.init();
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        options.appCacheDir = PathUtils.getNimPath();
        return options;
    }

    /**
     * Does nothing if initLocation has not yet created a client.
     */
    public static void startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }


    /**
     * 高德地图定位
     */
    public void initLocation() {
        // Each call stops and destroys the previous client, builds a new client and options and
        // replaces the static references. The error path below relies on this.
        if (locationClient != null) {
            // The old client is stopped before it is destroyed, so it delivers no more fixes to
            // its listener after it has been replaced.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // The new client gets fresh options from createLocationOption, which also overwrites the
        // static locationOption.
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationOption(createLocationOption());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null location is ignored. Error code 0 is the success path; any other code
                // takes the failure branch.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功
                        int cacheCityIsEmpty = TextUtils.isEmpty(UserManager.getCity())
                                || TextUtils.isEmpty(UserManager.getLongitude())
                                || TextUtils.isEmpty(UserManager.getLatitude()) ? 1 : 0;

                        // Locale.ENGLISH makes the decimal separator a dot on every device locale.
                        // For example, a longitude of 116.4074 is stored as "116.407400".
                        UserManager.setLongitude(String.format(Locale.ENGLISH, "%.6f", amapLocation.getLongitude()));
                        UserManager.setLatitude(String.format(Locale.ENGLISH, "%.6f", amapLocation.getLatitude()));
                        UserManager.setCity(amapLocation.getCity());
                        // When the map SDK returns no city, the code falls back to the platform
                        // Geocoder. It does this only when both coordinates are non-zero. The
                        // Geocoder lookup runs synchronously inside this callback.
                        if (TextUtils.isEmpty(UserManager.getCity())
                                && amapLocation.getLatitude() != 0 && amapLocation.getLongitude() != 0) {
                            UserManager.setCity(reverseGeocode(amapLocation.getLatitude(), amapLocation.getLongitude()));
                        }

                        UserManager.setLocationStatus(true);
                        UserManager.setProvince(amapLocation.getProvince());
                        // The district and street are joined with no separator. Under Java string
                        // concatenation a null part becomes the text "null".
                        UserManager.cachedValue = amapLocation.getDistrict() + amapLocation.getStreet();
                        LogUtils.debug("ccc0224", "longitude = " + UserManager.getLongitude() + "  latitude = " + UserManager.getLatitude());
                        // Posted on every successful fix, not only the first one.
                        EventBus.getDefault().post(new FirstLocateEvent());

                        // Posted only when the cache was incomplete before this fix, for example
                        // on the first fix after a logout has cleared the user data.
                        if (cacheCityIsEmpty == 1) {
                            EventBus.getDefault().post(new UpdateUserSiteEvent());
                        }

                    } else {
                        //定位失败
                        LogUtils.debug("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        // Re-creating the client replaces the static locationClient, so the
                        // startLocation call below goes to the new client, not the one that
                        // failed.
                        // locationError is set true after the first failure and nothing here
                        // resets it, so the restart and the toast happen on the first failure
                        // only.
                        if (!locationError) {
                            getInstance().initLocation();
                            locationClient.startLocation();
                        }
                        // The toast and setLocationStatus(false) happen only for error code 13,
                        // only before any earlier failure, and only when the device brand or model
                        // contains one of the listed strings.
                        if (amapLocation.getErrorCode() == 13) {
                            if (!locationError && (Build.BRAND.contains("Redmi") || Build.BRAND.contains("Xiaomi") || Build.MODEL.contains("Redmi"))) {
                                //未打开定位权限   一次
                                ToastUtils.showShort("定位失败，请到设置--授权管理或安全中心打开定位权限后重试");
                                UserManager.setLocationStatus(false);
                            }
                        }
                        // Set after both checks above, so that both of them read the value from
                        // before this failure.
                        locationError = true;
                    }
                }

            }
        });
    }

    /**
     * An instance field. The error path calls getInstance().initLocation(), and the listener is an
     * inner class of the App that created it, so the flag is read and written on the application
     * object.
     */
    public boolean locationError = false;

    /**
     * Asks for at most one result. It returns "" on an IOException or when there is no address.
     * Otherwise it returns the locality of the first address, which can itself be null.
     */
    private String reverseGeocode(double latitude, double longitude) {
        String city = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addressList = null;
        try {
            addressList = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addressList == null || addressList.isEmpty()) {
            return city;
        }
        Address address = addressList.get(0);
        city = address.getLocality();
        return city;
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption createLocationOption() {
        // Every call builds a new options object and stores it in the static field. The same
        // object is then given to the new client.
        locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，
        //Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息
        locationOption.setNeedAddress(true);
        //连续定位
        locationOption.setOnceLocation(false);
        // Wi-Fi active scanning is enabled, along with high-accuracy mode, address lookup and
        // continuous fixes every 20 000 ms.
        locationOption.setWifiActiveScan(true);
        //可选，设置是否允许模拟位置,默认为false，不允许模拟位置
        locationOption.setMockEnable(false);
        //定位间隔20秒
        locationOption.setInterval(20 * 1000);
        return locationOption;
    }


    /**
     * Assigns the value and returns it. appIds stays null until a value is stored; in this class
     * the only writer is idsUpdater.
     */
    public static String setAppIds(String ids) {
        return appIds = ids;
    }

    public static String appIds;

    public static String getAppIds() {
        return appIds;
    }

    /**
     * The callback logs the oaid it receives and stores it through setAppIds, so getAppIds returns
     * it from then on.
     */
    public MiitHelper.AppIdsUpdater idsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String oaid) {
            LogUtils.debug("++++++ids: ", oaid);
            setAppIds(oaid);
        }
    };

    /**
     * Builds the server on the first call and caches it on the application object. Later calls
     * return the same instance.
     */
    public static HttpProxyCacheServer getProxyCacheServer() {
        App app = (App) App.getInstance().getApplicationContext();
        HttpProxyCacheServer proxyCacheServer = app.proxyCacheServer;
        return proxyCacheServer == null ? (app.proxyCacheServer = app.buildProxyCacheServer()) : proxyCacheServer;
    }

    private HttpProxyCacheServer buildProxyCacheServer() {
        // The video cache keeps at most 30 files.
        return new HttpProxyCacheServer.Builder(this).maxCacheFilesCount(30).build();
    }

    private void initMainBridge() {
        // Registers a bridge so that modules which cannot reference MainAct directly can still
        // open it, using the context they pass in.
        BridgeHelper.setBridge(new BridgeHelper.Bridge() {
            @Override
            public void toMain(Context context) {
                context.startActivity(new Intent(context, MainAct.class));
            }
        });
    }

    private void initImUIKit() {
        // ImUIKit.init runs before the location provider and session listener are set on it.
        ImUIKit.init(this);
        //  uikit定位初始化
        ImUIKit.setLocationProvider(new LocationProvider() {
            @Override
            public void requestLocation(Context context, Callback callback) {

            }

            @Override
            public void openMap(Context context, double longitude, double latitude, String geoString, String address) {

            }
        });
        ImUIKit.setSessionEventListener(new SessionEventListener() {
            @Override
            public void sendCommandMsg(long tagetId, InstructionBean instructionBean) {
                if (instructionBean != null) {
                    CommandAttachment attachment = new CommandAttachment();
                    attachment.setInstructionAmount(instructionBean.getAmount());
                    attachment.setInstructionAnimUrl(instructionBean.getIconUrlReserve());
                    attachment.setInstructionImgUrl(instructionBean.getIconUrl());
                    attachment.setInstructionContent(instructionBean.getName());
                    attachment.setInstructionId(instructionBean.getId());

                    ImChatBean imChatBean = ChatHelper.createCustomBean(attachment.toJson(false), tagetId);
                    ChatHelper.saveLocal(imChatBean);
                }

            }

            @Override
            public void sendGiftMsg(long tagetId, ZhiLiaoGiftBean zhiLiaoGiftBean) {
                if (zhiLiaoGiftBean != null) {
                    SendGiftAttachment attachment = new SendGiftAttachment();
                    attachment.setPropId(zhiLiaoGiftBean.getId());
                    // Each gift message records a quantity of 1, whatever the gift.
                    attachment.setPropAmount(1);
                    attachment.setPropPrice(zhiLiaoGiftBean.getPropValue());
                    attachment.setPropIcon(zhiLiaoGiftBean.getIconUrl());
                    attachment.setPropAnim(zhiLiaoGiftBean.getIconUrlReserve());
                    attachment.setPropName(zhiLiaoGiftBean.getName());

                    ImChatBean imChatBean = ChatHelper.createCustomBean(attachment.toJson(false), tagetId);
                    ChatHelper.saveLocal(imChatBean);
                }

            }

            @Override
            public void toRechargeVip(Context context) {
                // Opens the VIP recharge screen. The diamond variants below open
                // RechargeDiamondAct either directly or for a result with the caller's request
                // code.
                VipRechargeAct.launch(context);
            }


            @Override
            public void toRechargeDiamondForResult(Activity context, int requestCode) {
                context.startActivityForResult(new Intent(context, RechargeDiamondAct.class), requestCode);
            }

            @Override
            public void toRechargeDiamond(Context context, int wallet) {
                RechargeDiamondAct.start(context);
            }

            @Override
            public void onAvatarClicked(Context context, ImChatBean bean) {
                // Opens the user detail page by IM id only when CheckChatUtils accepts the target
                // id. Other avatars do nothing when clicked.
                if (CheckChatUtils.isValidPeerId(bean.getTargetId())) {
                    UserInfoBeanDb userInfoBeanDb = new UserInfoBeanDb();
                    ImUserInfoBean imUserInfoBean = userInfoBeanDb.queryById(bean.getTargetId());
                    if (imUserInfoBean != null) {
                        imUserInfoBean.getAppId();
                    }
                    UserDetailAct.startByImId(context, bean.getTargetId(), true);
                }
            }

            @Override
            public void onAvatarLongClicked(Context context, ImChatBean bean) {

            }

        });
        // Handles two kinds of message. The first is any pbName that contains the ServiceNotify
        // simple name, which is a substring match. The second is an exact match on the KickOffUser
        // full name. All other messages are ignored here.
        IMClient.getInstance().registerMsgReceiveListener(new OnReceiveMsgCallback() {
            @Override
            public void onReceiveMsg(Comm.PBMessage pbMessage) {
                //在收到服务器通知的时候
                try {
                    if (pbMessage.getPbName().contains(ServiceNotifyOuterClass.ServiceNotify.class.getSimpleName())) {
                        ServiceNotifyOuterClass.ServiceNotify notify = ServiceNotifyOuterClass.ServiceNotify.parseFrom(
                                pbMessage.getPbData());
                        // The notification's body and type go to dispatchNotification, which
                        // parses the body as JSON.
                        dispatchNotification(notify.getMessageBody(), notify.getMessageType(), 0);
                    } else if (pbMessage.getPbName().equals(Gate.KickOffUser.getDescriptor().getFullName())) {
                        // The kick is acted on only when common data is present and its source id
                        // equals the id of the user logged in to IM.
                        if (pbMessage.getPbCommData() != null && pbMessage.getPbCommData().getSrcId() == IMKVUtil.getInstance().getUserId()) {
                            // With no scheduler the action runs at once on the thread that calls
                            // subscribe. No error consumer is supplied.
                            Completable.fromAction(new Action() {
                                @Override
                                public void run() throws Exception {
                                    //切换账号的时候被顶
                                    if (!AppCache.isLiveAvailable()) {
                                        AppCache.setLiveAvailable(true);
                                        LogUtils.debug("ccc0910", "知聊 im 顶号");
                                        ToastUtils.showShort("登陆状态异常，请重新登陆");
                                        LiveRoomLogger.getInstance().enqueueLog("登录登出逻辑日志===IM收到登出通知，被踢了");
                                        // Tears down the IM, NIM, live and user sessions, then
                                        // finishes activities through both managers. The login
                                        // screen is started from the application context, which
                                        // requires FLAG_ACTIVITY_NEW_TASK.
                                        IMClient.getInstance().logout();
                                        NIMClient.getService(AuthService.class).logout();
                                        YqLoginHelper.logout();
                                        UserManager.logout();
                                        BaseAppManager.getInstance().finishAllActivities();
                                        ActivityUtils.finishAllActivities();
                                        Intent intent = new Intent(App.this, LoginTypeAct.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        App.this.startActivity(intent);
                                    }
                                }
                            }).subscribe();
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }

            }
        });

        // Reuses the Gson client that ServiceFactory.initGsonClient built in onCreate.
        IMClient.getInstance().setClient(ServiceFactory.getGsonClient());

        // The client info uses fixed values for model type 0, app version 223, the system name and
        // the channel "beijing". The package name, SDK level and phone model are read from the
        // device.
        IMClient.getInstance().setClientInfoProvider(new IMClient.ClientInfoProvider() {
            @Override
            public ClientInfoProviderBean provideClientInfo() {
                ClientInfoProviderBean clientInfoProviderBean = new ClientInfoProviderBean();
                clientInfoProviderBean.modelType = 0;
                clientInfoProviderBean.packageName = AppUtils.getAppPackageName();
                clientInfoProviderBean.systemVersion = Build.VERSION.SDK_INT;
                clientInfoProviderBean.phoneModel = Build.MODEL;
                clientInfoProviderBean.appVersion = 223;
                PermissionChecker.checkSelfPermission(App.this.getApplicationContext(), "android.permission.READ_PHONE_STATE");
                clientInfoProviderBean.systemName = "android";
                clientInfoProviderBean.channel = "beijing";
                return clientInfoProviderBean;
            }
        });
        boolean debugBuild;
        // The baselib BuildConfig flag is passed to IMClient.init as its debug switch.
        debugBuild = com.yz.baselib.BuildConfig.isdebug;
        IMClient.getInstance().init(getApplicationContext(), new LoginCallback() {
            @Override
            public void loginSuccess(long userId) {
                AppCache.setCallPermitted(true);
                if (AppCache.isLiveAvailable()) {
                    LogUtils.debug("ccc0910", "login success in app but need logout");
                    IMClient.getInstance().logout();
                } else {
                    IMClient.getInstance().sendMsg(new OfflineMsgTask(0, 0L, userId));
                    LogUtils.debug("yzIm", "登录成功" + userId);
                    IMClient.getInstance().sendMsg(new UserInfoTask(IMKVUtil.getInstance().getUserId()));
                }
            }

            @Override
            public void loginFail(String reason) {
                // A failed login withdraws call permission and logs the reason.
                AppCache.setCallPermitted(false);
                LogUtils.debug("yzIm", "登录失败：" + reason);
            }
        }, debugBuild);

        // Runs the same teardown as the kick handler except IMClient.logout. JyLogger debug is
        // switched on for one write and then off, so it always ends up false, whatever it was
        // before.
        IMClient.getInstance().addStateObserver(new IMClient.StateObserver() {
            @Override
            public void doLogout() {
                ToastUtils.showShort("连接异常，请重新登录");
                JyLogger.setDebug(true);
                JyLogger.writeLog("Mars重连次数达到上限，已退出登录");
                JyLogger.setDebug(false);
                NIMClient.getService(AuthService.class).logout();
                YqLoginHelper.logout();
                UserManager.logout();
                BaseAppManager.getInstance().finishAllActivities();
                ActivityUtils.finishAllActivities();
                Intent intent = new Intent(App.this, LoginTypeAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.this.startActivity(intent);
            }
        });

        // The remaining message receivers are registered after IMClient has been configured and
        // initialised.
        ChatMsgReceiver.registerMsgReceiveListener2();
        YqChatRoomMsgReceiver.registerMsgListener();
        YqMsgReceiver.registerListeners();
        H5MsgDispacher.registerGameHandler();
        AvChatMsgReceiver.init();
        GameMsgReceiver.init();

    }

    /**
     * Not called from onCreate. Only result code 1022 counts as success; any other code sets the
     * online flag false and logs the code.
     */
    public void initOneKeyLogin() {
        OneKeyLoginManager.getInstance().init(this, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                if (code == 1022) {
                    AppCache.setKfOnline(true);
                    LogUtils.debug("ccc1106", "闪验init Success result = " + result);
                } else {
                    AppCache.setKfOnline(false);
                    LogUtils.debug("ccc1106", "闪验init failure code =" + code + " ,result = " + result);
                }


            }
        });
    }

    private void showDanMu(DanMuBean danMuBean) {
        // Bullets are shown only on a non-finishing BaseActivity that is not the splash or
        // full-screen video screen. An added dialog gets the bullet appended; otherwise a new
        // dialog is created and stored on that activity. Tapping a bullet opens the chat with its
        // sender.
        final Activity topActivity = BaseAppManager.getInstance().getTopActivity();
        if (topActivity == null || topActivity.isFinishing() || !(topActivity instanceof BaseActivity) || topActivity instanceof SplashAct || topActivity instanceof VideoChatToMeFullScreenAct) {
            return;
        }
        BaseActivity baseActivity = (BaseActivity) topActivity;
        DanMuDialog danMuDialog = baseActivity.getDanMuDialog();
        if (danMuDialog != null && danMuDialog.isAdded()) {
            //弹幕弹窗已显示时直接追加
            danMuDialog.addBullet(danMuBean);
        } else {
            LogUtils.debug("ccc1012", "dialog = null");
            danMuDialog = DanMuDialog.newInstance(danMuBean);
            baseActivity.setDanMuDialog(danMuDialog);
            danMuDialog.setClickListener(new DanMuDialog.DanMuClickListener() {
                @Override
                public void onDanMuClick(long targetId) {
                    //跳转到会话
                    P2PMsgAct.start(topActivity, targetId);
                }
            });
            danMuDialog.show(baseActivity.getSupportFragmentManager(), DanMuDialog.TAG);
        }

    }

    /**
     * 处理服务器通知
     *
     * @param msgType 消息类型
     */
    private void dispatchNotification(String content, int msgType, int targetappid) {
        LogUtils.debug("ccc0720", "notification --> messageType: " + msgType + ", messageBody: " + content);
        // A new Gson instance is created for each notification.
        Gson gson = new Gson();
        NotificationBean notificationBean = null;
        // A parse failure or an empty body leaves notificationBean null. Cases 1, 13 and 14 check
        // for that before using it; types 7, 10 and 12 are dropped below.
        try {
            notificationBean = gson.fromJson(content, new TypeToken<NotificationBean>() {
            }.getType());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (notificationBean == null && (msgType == 7 || msgType == 10 || msgType == 12)) {
            return;
        }
        // Read once, before the switch. Cases 13 and 14 use it.
        final FragmentActivity topActivity = (AppCompatActivity) BaseAppManager.getInstance().getTopActivity();
        switch (msgType) {
            case 1:
                //视频邀请
                if (notificationBean != null) {
                    VideoInviteEvent videoInviteEvent = new VideoInviteEvent();
                    videoInviteEvent.setAvatar(notificationBean.getAvatar());
                    videoInviteEvent.setNickName(notificationBean.getNickname());
                    videoInviteEvent.setSex(notificationBean.getSex());
                    videoInviteEvent.setAge(notificationBean.getAge());
                    videoInviteEvent.setHeight(notificationBean.getHeight());
                    videoInviteEvent.setProfession(notificationBean.getProfession());
                    videoInviteEvent.setDistanceString(notificationBean.getDistanceStr());
                    videoInviteEvent.setPrice(notificationBean.getPrice());
                    videoInviteEvent.setUid(notificationBean.getSendUid());
                    videoInviteEvent.setVideoUrl(notificationBean.getUrl());
                    EventBus.getDefault().post(videoInviteEvent);
                }
                break;
            case 2:
                //系统通知
                EventBus.getDefault().post(new SysNotifyEvent());
                break;
            case 3:
                //动态通知
                if (!UserManager.isMale()) {
                    EventBus.getDefault().post(new DynamicNotifyEvent());
                }
                break;
            case 4:
                //vip充值成功
                EventBus.getDefault().post(new RechargeVipSuccessEvent());
                // A recharge notification also runs the channel activation check in
                // checkToutiaoChannel.
                checkToutiaoChannel();
                break;
            case 5:
                //钻石充值成功
                EventBus.getDefault().post(new RechargeDiamondSuccessEvent());
                checkToutiaoChannel();
                break;
            case 7:
                //弹幕
                DanMuBean danMuBean = new DanMuBean();
                // The null check before the switch guarantees notificationBean here; the same
                // holds for cases 10 and 12.
                danMuBean.setUid(notificationBean.getUid());
                danMuBean.setImId(notificationBean.getImId());
                danMuBean.setAvatar(notificationBean.getAvatar());
                danMuBean.setNickname(notificationBean.getNickname());
                danMuBean.setGrade(notificationBean.getGrade());
                danMuBean.setSex(notificationBean.getSex());
                danMuBean.setIntimacy(notificationBean.getIntimacy());
                showDanMu(danMuBean);
                break;
            case 10:
                //上传日志
                UploadLogHelper.uploadLogs(notificationBean.getDate());
                break;
            case 12:
                //多次拒绝通话
                EventBus.getDefault().post(new MuiltyTimeRejectCallEvent(notificationBean.getMessage(), notificationBean.getCallType()));
                break;
            case 13:
                //支付成功
                ToastUtils.showShort("支付成功");
                if (notificationBean != null) {
                    String info = notificationBean.getContent();
                    long targetId = notificationBean.getImId();
                    // sn stays 0 when msgSn is empty or not numeric. For example, "12345" gives
                    // 12345 and "abc" gives 0.
                    long sn = 0;
                    String msgSn = notificationBean.getMsgSn();
                    if (!TextUtils.isEmpty(msgSn)) {
                        try {
                            sn = Long.parseLong(msgSn);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // For male users, when the target is not themselves, a payment tip is sent to
                    // that chat. The order message with the same sn is then marked state 1.
                    // ShoppingPayEvent is posted only when that order message is found.
                    if (UserManager.isMale()) {
                        if (targetId != UserManager.getImId()) {
                            //向会话发送支付提示
                            ShoppingTipAttachment shoppingTipAttachment = new ShoppingTipAttachment();
                            shoppingTipAttachment.setTip(info);
                            shoppingTipAttachment.setSn(sn);
                            ImChatBean tipBean = ChatHelper.createCustomBean(shoppingTipAttachment.toJson(false), targetId);
                            ChatHelper.wrapAndSend(tipBean);
                            //更新对应订单消息的状态
                            ChatDb<ImChatBean> chatBeanDb = new ChatBeanDb();
                            ImChatBean queryBySn = chatBeanDb.queryBySn(sn);
                            if (queryBySn != null) {
                                ShoppingAttachment shoppingAttachment = new ShoppingAttachment(queryBySn.getAttach());
                                shoppingAttachment.setState(1);
                                queryBySn.setAttach(shoppingAttachment.toJson(false));
                                chatBeanDb.update(queryBySn);
                                ShoppingPayEvent shoppingPayEvent = new ShoppingPayEvent(targetId, sn);
                                EventBus.getDefault().post(shoppingPayEvent);
                            }
                        }
                    } else {
                        // For other users, the order confirmation screen is closed if it is on
                        // top.
                        if (topActivity != null && topActivity instanceof OrderConfirmAct) {
                            //关闭订单确认页
                            topActivity.finish();
                        }
                    }
                }

                break;
            case 14:
                //瓶子回复提示
                if (!UserManager.isMale()) {
                    if (canShowPopup(topActivity) && notificationBean != null) {
                        BottleTipBean bottleTipBean = new BottleTipBean(notificationBean.getContent(), notificationBean.getBottleId());
                        BottleTipDialog bottleTipDialog = BottleTipDialog.newInstance(bottleTipBean);
                        bottleTipDialog.show(topActivity.getSupportFragmentManager(), BottleTipDialog.TAG);
                        NotifyManager.playNotify(topActivity);
                        AppCache.isRechargeBlocked = true;
                    }
                }
                break;
            case 15:
                EventBus.getDefault().post(new DateNotifyEvent());
                break;
            // Any type without a case of its own, that is anything other than 1–5, 7, 10 and
            // 12–15, is ignored.
            default:
                break;
        }
    }
}
