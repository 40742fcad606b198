/*
 * Brings up the network connection for the login flow. doStatusLogic registers a receiver for
 * connection-state broadcasts and then either initialises the Mars service proxy with push
 * listeners or points the existing proxy at the stored TCP address. Connect-start and connecting
 * events arm or re-arm a 10-second timeout that reports failure; a connected event cancels it,
 * unregisters the receiver and advances toward STATUS_CERTIFY. timeoutRunnable and
 * mBroadcastReceiver are the state shared between these steps and abort.
 */
package cn.brivovia.im.sdk.state.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.msg.receive.PushMessageHandlerDeamon;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.tencent.mars.app.AppLogic;
import com.tencent.mars.sample.wrapper.remote.MarsServiceProxy;
import com.tencent.mars.stn.StnLogic;

public class ServerStatus extends StatusLifecycle {

    /**
     * Action and extra key of the broadcast that carries connection states; LoginStatus listens
     * for the same action, and the STATE_ values are what doStateLogic receives as desc.
     */
    public static final String ACTION_STATE_CHANGE = "imsdk.com.action_state_change";
    public static final String KEY_STATE = "key_state";
    public static final String STATE_CONNECTED = "STATE_CONNECTED";
    public static final String STATE_CONNECTING = "STATE_CONNECTING";
    public static final String STATE_CONNECT_FAILED = "STATE_CONNECT_FAILED";
    public static final String STATE_CONNECT_START = "STATE_CONNECT_START";
    public static final String STATE_SERVICE_BIND_FAILED = "STATE_SERVICE_BIND_FAILED";
    public static final String STATE_SERVICE_CONNECTED = "STATE_SERVICE_CONNECTED";
    public static final String STATE_SERVICE_DESTROY = "STATE_SERVICE_DESTROY";
    public static final String STATE_SERVICE_DISCONNECTED = "STATE_SERVICE_DISCONNECTED";
    public static final String STATE_SERVICE_START = "STATE_SERVICE_START";

    public static final String TAG = "ServerStatus";
    public Runnable timeoutRunnable;

    public BroadcastReceiver mBroadcastReceiver;

    @Override
    public void preNextStatus() {

    }

    @Override
    public void processHandlerMessage(Message msg) {

    }

    @Override
    public void resetStatus(boolean reset) {
        if (reset && getPreviousStatus() != null) {
            getPreviousStatus().resetStatus(true);
        }
    }

    @Override
    public void abort(IMClient client) {
        unregisterStateChangeBroadcast(client);
        removeTimeout(client);
    }

    @Override
    public void doStateLogic(IMClient imClient, String desc) {
        Lg.d(TAG, "transferLogic : " + desc);
        imClient.setCurrentMarsState(desc);
        switch (desc) {
            // Service lifecycle events return early and touch neither the timeout nor the
            // receiver.
            case STATE_SERVICE_START:
                return;
            case STATE_SERVICE_CONNECTED:
                return;
            case STATE_SERVICE_DISCONNECTED:
                return;
            case STATE_SERVICE_BIND_FAILED:
                return;
            case STATE_SERVICE_DESTROY:
                return;
            // Start and connecting both restart the 10-second window, so the timeout fires only
            // when 10 seconds pass without another start, connecting or connected event.
            case STATE_CONNECT_START:
                postTimeOut(imClient);
                break;
            case STATE_CONNECTING:
                postTimeOut(imClient);
                break;
            case STATE_CONNECTED:
                removeTimeout(imClient);
                // Advances only when a receiver was still registered; once it is cleared, a
                // repeated STATE_CONNECTED cancels the timeout but does not call nextStatus again.
                if (unregisterStateChangeBroadcast(imClient)) {
                    nextStatus(imClient);
                }
                break;
            case STATE_CONNECT_FAILED:
                break;
        }
    }

    @Override
    public void doStatusLogic(IMClient client) {
        startServer(client);
    }

    @Override
    public StatusLifecycle getNextStatus() {
        return StatusPool.STATUS_CERTIFY;
    }

    @Override
    public StatusLifecycle getPreviousStatus() {
        return StatusPool.STATUS_GATE;
    }

    private void postTimeOut(final IMClient imClient) {
        final Handler loginFlowHandler = imClient.getLoginFlowHandler();
        // One runnable is created per instance and reused, so removeCallbacks on the same object
        // cancels the previous countdown before the new one is posted.
        if (timeoutRunnable == null) {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    failStatus(imClient, "连接状态超时");
                }
            };
        } else {
            Lg.d(TAG, "连接状态超时移除");
            loginFlowHandler.removeCallbacks(timeoutRunnable);
        }
        Lg.d(TAG, "连接状态超时开始计时");
        loginFlowHandler.postDelayed(timeoutRunnable, 10000);
    }


    private void startServer(IMClient client) {
        Lg.w(TAG, "proxy.inst is : " + MarsServiceProxy.inst);
        Context appContext = client.getAppContext();
        // Registered before connecting so state broadcasts produced by the connect attempt are
        // caught.
        registerStateChangeBroadcast(appContext);
        final MarsServiceProxy proxy = MarsServiceProxy.inst;
        // On the first start the proxy is created with the debug address and account info, and one
        // daemon is attached as push listener for each command id; later starts reuse the proxy
        // and reconnect to the host and port held in IMKVUtil.
        if (proxy == null) {
            StnLogic.setDebugIP("localhost", "127.0.0.1");
            MarsServiceProxy.init(appContext, null);
            MarsServiceProxy.inst.accountInfo = new AppLogic.AccountInfo(client.getAppUserId(), "你的名字");
            PushMessageHandlerDeamon deamon = new PushMessageHandlerDeamon();
            MarsServiceProxy.setOnPushMessageListener(6, deamon);
            MarsServiceProxy.setOnPushMessageListener(10004, deamon);
            MarsServiceProxy.setOnPushMessageListener(10003, deamon);
            MarsServiceProxy.setOnPushMessageListener(10002, deamon);
            MarsServiceProxy.setOnPushMessageListener(10005, deamon);
        } else {
            MarsServiceProxy.inst.accountInfo = new AppLogic.AccountInfo(client.getAppUserId(), "你的名字");
            MarsServiceProxy.inst.reconnectTcp(IMKVUtil.getInstance().getTcpIp(), IMKVUtil.getInstance().getTcpPort());
            // 连接状态已是STATE_CONNECTED时不会再收到广播，需要主动通知状态变化
            if (client.getCurrentMarsState().equals(STATE_CONNECTED) &&
                    IMClient.getInstance().getCurrentStatus() == StatusPool.STATUS_SERVER) {
                IMClient.getInstance().setStatusState(STATE_CONNECTED);
            }
        }
    }

    private void registerStateChangeBroadcast(Context appContext) {
        IntentFilter intentFilter = new IntentFilter(ACTION_STATE_CHANGE);
        // Each call builds a new receiver and stores it in the field, which is the one
        // unregisterStateChangeBroadcast removes. Events are forwarded only while STATUS_SERVER is
        // current.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (context == null || intent == null) {
                    return;
                }
                if (!ACTION_STATE_CHANGE.equals(intent.getAction())) {
                    return;
                }
                String stateType = intent.getStringExtra(KEY_STATE);
                Lg.d(TAG, "收到连接状态改变的通知：" + stateType);
                if (IMClient.getInstance().getCurrentStatus() == StatusPool.STATUS_SERVER) {
                    IMClient.getInstance().setStatusState(stateType);
                }
            }
        };
        // Android 13 and later require the exported flag on context-registered receivers for app
        // broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    private boolean unregisterStateChangeBroadcast(IMClient client) {
        // Returns false when no receiver is stored, and doStateLogic then skips nextStatus.
        if (mBroadcastReceiver == null) {
            return false;
        }
        try {
            client.getAppContext().unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException registeredOnAnEarlierContext) {
            // init with a new application context (a new Application in the same process) left the
            // receiver behind on the old one
        }
        // Cleared even when unregistering threw, so the next call returns false instead of trying
        // the old receiver again.
        mBroadcastReceiver = null;
        return true;
    }

    private void removeTimeout(IMClient client) {
        // Null until the first connect-start or connecting event, so there is nothing to cancel
        // before then.
        if (timeoutRunnable != null) {
            final Handler loginFlowHandler = client.getLoginFlowHandler();
            Lg.d(TAG, "连接状态超时移除");
            loginFlowHandler.removeCallbacks(timeoutRunnable);
        }
    }
}
