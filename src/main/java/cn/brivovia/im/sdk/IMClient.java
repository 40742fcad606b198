/*
 * Holds one shared client that runs an IM login as a chain of StatusLifecycle states, with each
 * transition made on the main looper. init prepares key-value storage and xlog file logging, and
 * in the main or Mars service process it also registers a connectivity receiver and a Mars profile
 * whose host and port come from multi-process storage. A login enters the chain at the token state
 * when no token is stored, otherwise at the gate state. States call back through nextStatus,
 * failStatus and setStatusState, and reaching STATUS_LOGIN reports success to every login
 * callback. The class also passes message sends, cancels and receive listeners to the Mars proxy
 * and MessageHandler, and keeps timeout listeners keyed by service name plus sequence.
 */
package cn.brivovia.im.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.brivovia.im.sdk.login.ClientInfoProviderBean;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.msg.receive.MessageHandler;
import cn.brivovia.im.sdk.msg.receive.OnReceiveMsgCallback;
import cn.brivovia.im.sdk.shortlink.ShortLinkClient;
import cn.brivovia.im.sdk.state.lifecycle.StatusLifecycle;
import cn.brivovia.im.sdk.state.lifecycle.StatusPool;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.storage.MultiProcessStorage;
import cn.brivovia.im.sdk.storage.SimpleIMKVUtil;
import cn.brivovia.im.sdk.storage.SimpleStorage;
import cn.brivovia.im.sdk.util.Constant;
import cn.brivovia.im.sdk.util.Lg;
import cn.brivovia.im.sdk.util.ProcessUtil;

import com.tencent.mars.BaseEvent;
import com.tencent.mars.sample.wrapper.remote.MarsServiceProxy;
import com.tencent.mars.sample.wrapper.remote.NanoMarsTaskWrapper;
import com.tencent.mars.sample.wrapper.service.DebugMarsServiceProfile;
import com.tencent.mars.sample.wrapper.service.MarsServiceNative;
import com.tencent.mars.sample.wrapper.service.MarsServiceProfile;
import com.tencent.mars.sample.wrapper.service.MarsServiceProfileFactory;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class IMClient {
    public static final String TAG = "IMClient";

    /**
     * Read once per instance at construction; logPath below is built from it at that same moment.
     */
    public final String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Created lazily by getInstance and reused on later calls.
     */
    public static IMClient sIMClient;

    public Context appContext;

    public static final String XLOG_PREFIX = "imsdk";
    public SimpleStorage mSimpleStorage;
    public MultiProcessStorage mMultiProcessStorage;

    /**
     * The flow begins closed; isCloseStatus treats a null status the same as STATUS_CLOSE.
     */
    public StatusLifecycle mCurrentStatus = StatusPool.STATUS_CLOSE;

    /**
     * failStatus reads this flag: true restarts the flow from toFLowStart, false reports loginFail
     * and closes. nextStatus sets it on reaching STATUS_LOGIN, init's resume path starts with it
     * true, and logout clears it.
     */
    public boolean mLoginFlowNeedRetry;// login flow need retry, default false,when mars state service already success,
    // change this value to true
    public long mLoginUserId;
    /**
     * Changed by setCurrentMarsState and only logged by nextStatus.
     */
    public String mCurrentMarsState = "STATE_CONNECT_START";

    /**
     * Every message sent to this handler goes to the current status's processHandlerMessage; when
     * the status is null the message is dropped after the base handling.
     */
    public Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mCurrentStatus != null) {
                mCurrentStatus.processHandlerMessage(msg);
            }
        }
    };

    public BaseEvent.ConnectionReceiver mConnectionReceiver;
    /**
     * login and registerLoginCallBack skip a callback already present, but init adds its callback
     * without that check.
     */
    public List<LoginCallback> mLoginCallbacks = new ArrayList<>();
    public List<StateObserver> stateObservers = new ArrayList<>();
    /**
     * The id the running flow was started for; initLoginFlow compares a new id against it to
     * choose between reusing and restarting the flow.
     */
    public long mAppUserId;
    public ClientInfoProvider mInfoProvider;
    /**
     * initXLog appends the provider's package name, so setClientInfoProvider must run before init
     * for the name to appear in the path.
     */
    public String logPath = SDCARD + "/imsdk/log/";

    public static IMClient getInstance() {
        if (sIMClient == null) {
            sIMClient = new IMClient();
        }
        return sIMClient;
    }

    /**
     * Returns true only when the stored user id is nonzero; the token checks are only logged. With
     * uid 0, init does not resume a session.
     */
    private boolean alreadySimpleStorage() {
        String token = IMKVUtil.getInstance().getToken();
        long uid = IMKVUtil.getInstance().getUserId();
        Lg.d(TAG, "current uid : " + uid + " | token set : " + !TextUtils.isEmpty(token) + " | imtoken set : "
                + !TextUtils.isEmpty(mSimpleStorage.getIMToken()));
        return 0 != uid;
    }

    /**
     * Behaves in one of three ways. When closed, it records the id and retry flag and starts the
     * flow. For the same id while a flow is active, it replays loginSuccess only if already in
     * STATUS_LOGIN; otherwise it lets the running flow report. For a different id it aborts and
     * restarts, so a client logged in as 5 that calls login with 7 restarts.
     */
    private void initLoginFlow( long appUserId , boolean loginFlowNeedRetry) {
        Lg.d(TAG, "mCurrentStatus：" + mCurrentStatus + " mAppUserId : " + mAppUserId);
        if (isCurrentCloseStatus()) {
            mLoginFlowNeedRetry = loginFlowNeedRetry;
            mAppUserId = appUserId;
            toFLowStart();
        } else {
            if (mAppUserId == appUserId) {
                if (mCurrentStatus == StatusPool.STATUS_LOGIN) {
                    for (LoginCallback callback : mLoginCallbacks) {
                        callback.loginSuccess(mLoginUserId);
                    }
                }
            } else {
                mAppUserId = appUserId;
                mLoginFlowNeedRetry = loginFlowNeedRetry;
                restartLoginFlow();
            }
        }
    }

    private void initStorage() {
        mSimpleStorage = SimpleIMKVUtil.getInstance();
        mMultiProcessStorage = IMKVUtil.getInstance();
    }

    /**
     * The two native libraries must load before any Xlog call. The process name is found by
     * matching this pid among the running processes, and if no match is found the method returns
     * without opening the appender.
     */
    private void initXLog() {
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");

        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        if (processName == null) {
            return;
        }
        if (mInfoProvider != null && mInfoProvider.provideClientInfo() != null){
            logPath += mInfoProvider.provideClientInfo().packageName;
        }
        String logName;
        // The main process logs to "imsdk". A process named like "app:push" logs to "imsdk_push",
        // using the text after the colon.
        if (processName.indexOf(":") == -1) {
            logName = XLOG_PREFIX;
        } else {
            logName = XLOG_PREFIX + "_" + processName.substring(processName.indexOf(":") + 1);
        }
        Xlog.appenderOpen(0, 0, "", logPath, logName, 0, "");
        Xlog.setConsoleLogOpen(false);
        // Caps each log file at 15 MB, that is 15 * 1024 * 1024 bytes.
        Xlog.setMaxFileSize(15 * 1024 * 1024);
        Log.setLogImp(new Xlog());
    }

    private boolean isCloseStatus(StatusLifecycle status) {
        return status == null || (status == StatusPool.STATUS_CLOSE);
    }

    private boolean isCurrentCloseStatus() {
        return isCloseStatus(mCurrentStatus);
    }

    private boolean isMainThread() {
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        Lg.d(TAG, "当前线程：" + isMainThread);
        return isMainThread;
    }

    /**
     * 注册网络变化监听
     */
    private void registerNetReceiver() {
        // The receiver is kept in a field so unregisterNetReceiver can unregister it once and then
        // null it, since Android throws on unregistering a receiver that is not registered.
        mConnectionReceiver = new BaseEvent.ConnectionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        appContext.registerReceiver(mConnectionReceiver, intentFilter);
    }

    /**
     * restart login flow
     */
    private void restartLoginFlow() {
        // abort current status
        mCurrentStatus.abort(this);
        // if token exist count in current login status, then remove it
        if (mCurrentStatus == StatusPool.STATUS_LOGIN)
            SimpleIMKVUtil.getInstance().removeIMToken();
        // After the old status is aborted and its IM token is dropped when it was logged in, the
        // flow restarts from the token or gate state.
        toFLowStart();
    }

    /**
     * On the main thread the runnable runs inline; from any other thread it is queued on
     * mMainHandler, so the status changes made through here happen in main-looper order.
     */
    private void runOnMainThread(Runnable r) {
        if (isMainThread()) {
            r.run();
        } else
            mMainHandler.post(r);
    }

    /**
     * An empty stored token selects STATUS_TOKEN, any other value selects STATUS_GATE, and that
     * state's logic runs at once on the calling thread.
     */
    private void toFLowStart() {
        if (TextUtils.isEmpty(IMKVUtil.getInstance().getToken()))
            mCurrentStatus = StatusPool.STATUS_TOKEN;
        else {
            mCurrentStatus = StatusPool.STATUS_GATE;
        }
        mCurrentStatus.doStatusLogic(this);
    }

    private void unregisterNetReceiver() {
        if (mConnectionReceiver != null) {
            appContext.unregisterReceiver(mConnectionReceiver);
            mConnectionReceiver = null;
        }
    }

    public StatusLifecycle getCurrentStatus() {
        return mCurrentStatus;
    }

    public interface TimeOutListener {
        void keep(int times, String msgSeq);
    }

    public interface StateObserver {
        void doLogout();
    }

    public interface ClientInfoProvider {
        ClientInfoProviderBean provideClientInfo();
    }

    /**
     * Keys join service.name() and seq with nothing between them; a service whose name is "A" with
     * seq "1" gives "A1". The add, keep and remove methods build the key the same way.
     */
    public Map<String, TimeOutListener> heartBeatKeeper = new HashMap<>();

    /**
     * init listener for tcp(marsservice)
     *
     * @param context application or main process activity
     */
    public void init(Context context, LoginCallback callback, boolean isOnline) {
        // Stored first because initXLog and registerNetReceiver both use appContext.
        appContext = context;
        Constant.setIsOnline(isOnline);
        initStorage();
        initXLog();
        String currentProcessName = ProcessUtil.getProcessName(context);
        // Only the main process keeps login callbacks and resumes a stored session with retry on.
        // The process that runs Mars' service registers the network receiver and the profile
        // factory: "marsservice", or the main process where no such process is started.
        if (ProcessUtil.isMainProcess(context, currentProcessName)) {
            mLoginCallbacks.add(callback);
            // A stored nonzero uid resumes that session with retry on, so failures restart the
            // flow instead of reaching loginFail.
            if (alreadySimpleStorage()) {
                initLoginFlow(IMKVUtil.getInstance().getUserId(),true);
            }
        }
        if (currentProcessName.contains("marsservice") || ProcessUtil.isMainProcess(context, currentProcessName)) {
            registerNetReceiver();
            // The profile reads host and port from storage each time its methods are called, not
            // during init. The port goes through Integer.valueOf, which throws
            // NumberFormatException for stored text that is not a number.
            MarsServiceNative.setProfileFactory(
                    new MarsServiceProfileFactory() {
                        @Override
                        public MarsServiceProfile createMarsServiceProfile() {
                            return new DebugMarsServiceProfile() {

                                @Override
                                public String longLinkHost() {
                                    return mMultiProcessStorage.getTcpIp();
                                }

                                @Override
                                public int[] longLinkPorts() {
                                    return new int[]{Integer.valueOf(mMultiProcessStorage.getTcpPort())};
                                }

                                @Override
                                public short productID() {
                                    return 200;
                                }
                            };
                        }
                    });
        }
    }

    /**
     * 保活
     */
    public void keepHeartBeat(ServiceOuterClass.Service service, String seq, int timeOut) {
        // Does nothing when no listener is registered for service name plus seq.
        TimeOutListener listener = heartBeatKeeper.get(service.name() + seq);
        if (listener != null) {
            listener.keep(timeOut, seq);
        }
    }

    /**
     * login im sdk
     */
    public void login(long loginUserId, LoginCallback callback) {
        // The return value is ignored; the call only logs the stored uid and token state.
        alreadySimpleStorage();
        Lg.d(TAG, "登录传入的id ： "+loginUserId);
        if (!mLoginCallbacks.contains(callback)) {
            mLoginCallbacks.add(callback);
        }
        // Starts with retry off, so the first failure reports loginFail to callbacks instead of
        // restarting.
        initLoginFlow( loginUserId,false);
    }

    /**
     * 添加状态监听
     */
    public void addStateObserver(StateObserver observer) {
        // Null and duplicate observers are ignored.
        if (observer != null && !stateObservers.contains(observer)) {
            stateObservers.add(observer);
        }
    }

    public void registerLoginCallBack(LoginCallback callback) {
        if (!mLoginCallbacks.contains(callback)) {
            mLoginCallbacks.add(callback);
        }
    }

    /**
     * 添加发送回执监听
     */
    public void addTimeOutListener(ServiceOuterClass.Service service, String seq, TimeOutListener listener) {
        // A second listener for the same service and seq replaces the first.
        heartBeatKeeper.put(service.name() + seq, listener);
    }

    public void cancelMsg(NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder> task) {
        MarsServiceProxy.cancel(task);
    }

    /**
     * Only unregisters the receiver and closes the log appender; the login status and stored
     * session are left as they are.
     */
    public void close() {
        unregisterNetReceiver();
        Log.appenderClose();
    }

    /**
     * Always runs on the main thread. With retry on, the flow restarts; otherwise every callback
     * gets loginFail and the status returns to close, so the next login starts fresh.
     */
    public void failStatus(final String errStr) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Lg.d(TAG, "fail status : " + errStr);
                if (mLoginFlowNeedRetry) {
                    toFLowStart();
                } else {
                    for (LoginCallback callback : mLoginCallbacks) {
                        callback.loginFail(errStr);
                    }
                    mCurrentStatus = StatusPool.STATUS_CLOSE;
                }
            }
        });
    }

    public Context getAppContext() {
        return appContext;
    }

    public long getAppUserId() {
        return mAppUserId;
    }

    public ClientInfoProviderBean getClientInfo() {
        // A missing provider yields an empty new bean; otherwise the provider's result is returned
        // as is.
        return mInfoProvider == null ? new ClientInfoProviderBean() : mInfoProvider.provideClientInfo();
    }

    public Context getContext() {
        return appContext;
    }

    public String getCurrentMarsState() {
        return mCurrentMarsState;
    }

    public String getLogPath() {
        return logPath;
    }

    public Handler getLoginFlowHandler() {
        return mMainHandler;
    }

    public long getLoginUserId() {
        return mLoginUserId;
    }

    /**
     * Clears the uid and tokens in both stores and turns retry off before telling Mars and the
     * current status to log out. State observers are notified only when needRemoveKV is true.
     */
    public void logout(boolean needRemoveKV) {
        Lg.d(TAG, "IM登出");
        mSimpleStorage.removeUid();
        mSimpleStorage.removeUidInternal();
        mSimpleStorage.removeIMToken();
        mMultiProcessStorage.removeUserId();
        mMultiProcessStorage.removeIMToken();
        mLoginFlowNeedRetry = false;
        // Skipped when the Mars proxy instance has not been created.
        if (MarsServiceProxy.inst != null) {
            MarsServiceProxy.inst.logout();
        }
        setStatusState("STATE_LOGIN_OUT");
        if (needRemoveKV) {
            for (StateObserver stateObserver : stateObservers) {
                stateObserver.doLogout();
            }
        }
    }

    /**
     * Runs preNextStatus before advancing. On reaching STATUS_LOGIN it turns retry on, resets the
     * state, saves the uid and notifies callbacks before running the new state's logic. A null
     * next status ends the chain, and it then counts as closed.
     */
    public void nextStatus() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mCurrentStatus.preNextStatus();
                mCurrentStatus = mCurrentStatus.getNextStatus();
                android.util.Log.d(TAG, mCurrentMarsState);
                if (mCurrentStatus == StatusPool.STATUS_LOGIN) {
                    mLoginFlowNeedRetry = true;
                    mCurrentStatus.resetStatus(true);
                    mSimpleStorage.saveUidInternal(mLoginUserId);
                    for (LoginCallback callback : mLoginCallbacks) {
                        callback.loginSuccess(mLoginUserId);
                    }
                }
                if (mCurrentStatus != null) {
                    mCurrentStatus.doStatusLogic(IMClient.this);
                }
            }
        });
    }

    /**
     * 注册接收消息监听
     */
    public void registerMsgReceiveListener(OnReceiveMsgCallback callback) {
        MessageHandler.registerMessage(callback);
    }

    public void removeLoginCallback(LoginCallback callback) {
        mLoginCallbacks.remove(callback);
    }

    public void removeStateObserver(StateObserver observer) {
        stateObservers.remove(observer);
    }

    public void removeTimeOutListener(ServiceOuterClass.Service service, String seq) {
        heartBeatKeeper.remove(service.name() + seq);
    }

    public void sendMsg(NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder> task) {
        // Hands the task to MarsServiceProxy; cancelMsg withdraws a task through the same proxy.
        MarsServiceProxy.send(task);
    }

    /*
     * 上层应用监听前后台回调设置前后台状态
     * @param isForeground 是否前台
     * */
    public void setAppGroundState(boolean isForeground) {
        // Has no effect until the Mars proxy instance exists.
        if (MarsServiceProxy.inst != null) {
            MarsServiceProxy.inst.setForeground(isForeground);
        }
    }

    public void setClient(OkHttpClient client){
        ShortLinkClient.setClient(client);
    }

    public void setClientInfoProvider(ClientInfoProvider provider) {
        mInfoProvider = provider;
    }

    public void setCurrentMarsState(String state) {
        mCurrentMarsState = state;
    }

    public void setLoginUserId(final long userId) {
        // Always posted, even from the main thread, so the new id is visible only after the
        // current main-thread task returns.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoginUserId = userId;
            }
        });
    }

    /**
     * Passes the raw state string to the current status on the main thread, and drops it when
     * there is no status.
     */
    public void setStatusState(final String statusState) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Lg.d(TAG, "currentStatus : " + mCurrentStatus + " --- statusState : " + statusState);
                if (mCurrentStatus == null) {
                    return;
                }
                mCurrentStatus.doStateLogic(IMClient.this, statusState);
            }
        });
    }

    /**
     * 解注册接收消息监听
     */
    public void unregisterMsgReceiveListener(OnReceiveMsgCallback callback) {
        MessageHandler.unregisterMessage(callback);
    }

    public void logout() {
        // Clears the session like logout(true) but never calls the state observers' doLogout.
        logout(false);
    }
}
