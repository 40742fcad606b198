/*
 * Keeps an authenticated session alive once login has completed. doStatusLogic sends a heartbeat
 * every 10 seconds, arms a 30-second reply timeout and registers receivers for connection-state
 * and Doze broadcasts; the state receiver hands connection changes to the client through
 * setStatusState while this is the current status. Each heartbeat reply re-arms the timeout, and
 * each reconnect reported by the lower layer schedules a failure report. All posted runnables
 * share the client's login-flow handler, so removeAll can clear them together with the receivers.
 */
package cn.brivovia.im.sdk.state.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.msg.send.HeartBeatTask;
import cn.brivovia.im.sdk.util.Lg;

import com.yz.baselib.utils.LogUtils;

import sollelio.ServiceOuterClass;

public class LoginStatus extends StatusLifecycle {

    public static final String TAG = "LoginStatus";


    public static final String STATE_KEEP_ALIVE = "STATE_KEEP_ALIVE";
    public static final String STATE_LOGIN_OUT = "STATE_LOGIN_OUT";

    /**
     * Reconnect budget: quickTimes reaching this value triggers logout. A reconnect within
     * RECONNECT_INTEVAL of the last event counts 2, so thirty rapid reconnects in a row reach it.
     */
    public static final long MAX_RETRY = 60;
    /**
     * 快速重连间隔时间
     */
    public static final long RECONNECT_INTEVAL = 2000;
    /**
     * 接收手机休眠的广播
     */
    public BroadcastReceiver mDozeBroadcastReceiver;
    public BroadcastReceiver mBroadcastReceiver;
    /**
     * Guards registerStateChangeBroadcast and unregisterBroadcast so the two receivers are
     * registered and unregistered as a pair, once each until the flag is cleared.
     */
    public boolean register;
    /**
     * 心跳回应超时
     */
    public Runnable timeoutRunnable;
    /**
     * 快速重连
     */
    public Runnable reconnectedRunnable;
    /**
     * 发送心跳
     */
    public Runnable keepAliveRunnable;
    /**
     * 重连累计次数，间隔小于RECONNECT_INTEVAL的重连计2次；
     * 收到两次以上心跳响应后清零
     */
    public long quickTimes = 0;
    /**
     * 收到心跳响应的累计次数
     */
    public long aliveTimes = 0;
    /**
     * 上次重连成功或收到心跳响应的时间
     */
    public long lastStamp = 0;

    @Override
    public void preNextStatus() {

    }

    @Override
    public void processHandlerMessage(Message msg) {

    }


    @Override
    public void resetStatus(boolean reset) {
        // Reset propagates backwards: getPreviousStatus is STATUS_CERTIFY, which receives
        // reset=true and can pass it further back along its own previous status.
        if (reset && getPreviousStatus() != null) {
            getPreviousStatus().resetStatus(true);
        }
    }

    /**
     * 中断状态,当状态初始化过程中需要对
     * down 掉当前状态
     */
    @Override
    public void abort(IMClient client) {
        // Drops the timeout, heartbeat and reconnect runnables and unregisters both receivers; the
        // counters are left as they are, unlike the logout path, which also calls resetField.
        removeAll(client);
    }

    /**
     * 登录Handler做业务逻辑
     */
    @Override
    public void doStateLogic(final IMClient imClient, String desc) {
        Lg.d(TAG, "transferLogic : " + desc);
        imClient.setCurrentMarsState(desc);
        switch (desc) {
            case ServerStatus.STATE_CONNECT_START:
                break;
            case ServerStatus.STATE_CONNECTING:
                Lg.d(TAG, "网络断开，底层会尝试重连");
                break;
            case ServerStatus.STATE_CONNECTED:
                Lg.d(TAG, "重连成功，需要重新认证");
                LogUtils.debug(TAG, "重连成功，需要重新认证");
                // A reconnect less than 2000 ms after the previous reconnect or heartbeat reply
                // counts double, and its failure report is delayed by 2000 ms, replacing any
                // pending one; otherwise it counts once and is posted at once. Example: lastStamp
                // at 10:00:00.000 and a connect at 10:00:01.500 adds 2 and posts with the delay.
                if (System.currentTimeMillis() - lastStamp < RECONNECT_INTEVAL) {
                    quickTimes += 2;
                    imClient.getLoginFlowHandler().removeCallbacks(reconnectedRunnable);
                    imClient.getLoginFlowHandler().postDelayed(reconnectedRunnable, RECONNECT_INTEVAL);
                } else {
                    quickTimes += 1;
                    imClient.getLoginFlowHandler().post(reconnectedRunnable);
                }
                LogUtils.debug(TAG, "quickTimes: " + quickTimes);
                Lg.d(TAG, "quickTimes: " + quickTimes);
                // Updated after the comparison so the next reconnect measures its gap from this
                // one.
                lastStamp = System.currentTimeMillis();
                // 重连次数达到上限：登出，状态监听收到 doLogout
                if (quickTimes >= MAX_RETRY) {
                    // Checked after posting, so the reconnect runnable for this event is already
                    // queued when logout is requested.
                    imClient.logout(true);
                }
                break;
            case ServerStatus.STATE_CONNECT_FAILED:
                break;
            case STATE_KEEP_ALIVE:
                Handler outerHandler = imClient.getLoginFlowHandler();
                // Each heartbeat reply pushes the 30-second timeout back; with heartbeats every 10
                // seconds, about three replies in a row must go missing before timeoutRunnable
                // fires.
                outerHandler.removeCallbacks(timeoutRunnable);
                outerHandler.postDelayed(timeoutRunnable, 30000);
                lastStamp = System.currentTimeMillis();
                aliveTimes++;
                // The reconnect count is cleared only from the third reply since postTimeOut reset
                // aliveTimes, so a connection that drops after one or two replies keeps adding
                // toward MAX_RETRY.
                if (aliveTimes > 2 && quickTimes != 0) {
                    quickTimes = 0;
                }
                LogUtils.debug(TAG, "收到心跳响应，心跳响应超时开始计时:" + aliveTimes);
                break;
            case STATE_LOGIN_OUT:
                Lg.d(TAG, "收到登出状态");
                // Counters are cleared before moving on so a later login starts with a fresh
                // reconnect budget; getNextStatus names STATUS_CLOSE as the target.
                resetField();
                removeAll(imClient);
                nextStatus(imClient);
                break;
        }
    }

    /**
     * 做这个状态各个步骤的逻辑处理
     */
    @Override
    public void doStatusLogic(IMClient imClient) {
        //发送心跳
        postTimeOut(imClient);
        //监听连接状态
        registerStateChangeBroadcast(imClient.getAppContext());
    }

    /**
     * Builds all three runnables; doStateLogic posts and removes these same instances, so this has
     * to run before connection events or heartbeat replies are handled. aliveTimes restarts at
     * zero for each login.
     */
    private void postTimeOut(final IMClient imClient) {
        final Handler loginFlowHandler = imClient.getLoginFlowHandler();
        aliveTimes = 0;
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // On timeout the heartbeat loop and any pending reconnect are stopped and the
                // receivers dropped before failure is reported, so nothing from this status keeps
                // running.
                loginFlowHandler.removeCallbacks(keepAliveRunnable);
                loginFlowHandler.removeCallbacks(reconnectedRunnable);
                unregisterBroadcast(imClient.getAppContext());
                LogUtils.debug(TAG, "心跳响应超时");
                failStatus(imClient, "心跳响应超时");
            }
        };
        reconnectedRunnable = new Runnable() {
            @Override
            public void run() {

                // removeAll also cancels the heartbeat loop and the reply timeout, so this
                // reconnect yields a single failure report.
                removeAll(imClient);
                failStatus(imClient, "mars 底层重连");
            }
        };
        Lg.d(TAG, "心跳响应超时开始计时");
        LogUtils.debug(TAG, "心跳响应超时开始计时");
        loginFlowHandler.postDelayed(timeoutRunnable, 30000);
        keepAliveRunnable = new Runnable() {
            @Override
            public void run() {
                Lg.d(TAG, "心跳开始发送");
                LogUtils.debug(TAG, "心跳开始发送");
                imClient.sendMsg(new HeartBeatTask(imClient.getLoginUserId(), ServiceOuterClass.Service.gate, null));
                // Re-posts itself, making the heartbeat periodic until removeCallbacks stops it;
                // the first send happens at once through the post below.
                loginFlowHandler.postDelayed(keepAliveRunnable, 10000);
            }
        };
        loginFlowHandler.post(keepAliveRunnable);
    }

    private void removeAll(IMClient client) {
        //清除全部发送handler
        final Handler loginFlowHandler = client.getLoginFlowHandler();
        LogUtils.debug(TAG, "removeAll timeoutRunnable keepAliveRunnable");
        loginFlowHandler.removeCallbacks(timeoutRunnable);
        loginFlowHandler.removeCallbacks(keepAliveRunnable);
        loginFlowHandler.removeCallbacks(reconnectedRunnable);
        unregisterBroadcast(client.getAppContext());
    }

    private void resetField() {
        quickTimes = 0;
        aliveTimes = 0;
        lastStamp = 0;
    }

    @Override
    public StatusLifecycle getNextStatus() {
        return StatusPool.STATUS_CLOSE;
    }

    @Override
    public StatusLifecycle getPreviousStatus() {
        return StatusPool.STATUS_CERTIFY;
    }

    private void registerStateChangeBroadcast(Context appContext) {
        if (!register) {
            register = true;
            IntentFilter intentFilter = new IntentFilter(ServerStatus.ACTION_STATE_CHANGE);
            // Connection-state changes are forwarded only while STATUS_LOGIN is current, so
            // broadcasts after the flow has left this status are ignored.
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (context == null || intent == null) {
                        return;
                    }
                    if (!ServerStatus.ACTION_STATE_CHANGE.equals(intent.getAction())) {
                        return;
                    }
                    String stateType = intent.getStringExtra(ServerStatus.KEY_STATE);
                    Lg.d(TAG, "收到连接状态改变的通知：" + stateType);
                    if (IMClient.getInstance().getCurrentStatus() == StatusPool.STATUS_LOGIN) {
                        IMClient.getInstance().setStatusState(stateType);
                    }
                }
            };
            registerAppReceiver(appContext, mBroadcastReceiver, intentFilter);
            // Registered together with the state receiver and under the same flag, because
            // unregisterBroadcast removes both at once.
            registerDozeModeChangeBroadcast(appContext);
        }
    }

    private static void registerAppReceiver(Context appContext, BroadcastReceiver receiver, IntentFilter filter) {
        // From Android 13 (TIRAMISU) a context-registered receiver must state whether it is
        // exported; RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    /**
     * 注册Doze模式变化时收到系统发出的广播
     */
    private void registerDozeModeChangeBroadcast(Context appContext) {
        IntentFilter intentFilter = new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        mDozeBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (context == null || intent == null) {
                    return;
                }
                if (!PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(intent.getAction())) {
                    return;
                }

                // isDeviceIdleMode exists from API 23 (M), so the idle state is logged only there;
                // the receiver does nothing else.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    Lg.e(TAG, String.format("收到Doze空闲模式改变的通知：当前状态 %s",
                            context.getSystemService(PowerManager.class).isDeviceIdleMode() ? "空闲" : "非空闲"));
                }
            }
        };
        appContext.registerReceiver(mDozeBroadcastReceiver, intentFilter);
    }

    private void unregisterBroadcast(Context appContext) {
        if (register) {
            // Unregisters only when the flag shows both receivers were registered, avoiding the
            // IllegalArgumentException unregisterReceiver throws for an unknown receiver.
            appContext.unregisterReceiver(mBroadcastReceiver);
            appContext.unregisterReceiver(mDozeBroadcastReceiver);
            register = false;
        }
    }
}
