/*
 * Authentication step of the login state machine. Entering it sends a gate login task through the
 * Mars proxy and starts a 10-second timeout on the login-flow handler. After that, state strings
 * drive it: certified clears the timer and advances, a wrong certificate empties the stored token
 * and fails, and certifying restarts the timer. abort cancels both the task and the timer.
 */
package cn.brivovia.im.sdk.state.lifecycle;

import android.os.Handler;
import android.os.Message;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.login.ClientInfoProviderBean;
import cn.brivovia.im.sdk.msg.send.GateMessageTask;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.tencent.mars.sample.wrapper.remote.MarsServiceProxy;

public class CertifyStatus extends StatusLifecycle {
    public static final String TAG = "CertifyStatus";

    public final static String STATE_CERTIFYIED = "STATE_CERTIFYIED";
    public final static String STATE_CERTIFYING = "STATE_CERTIFYING";
    public final static String STATE_CERTIFY_WRONG = "STATE_CERTIFY_WRONG";

    /**
     * Reused across attempts, so the object cancelled before a resend is the same one that was
     * sent last time.
     */
    public GateMessageTask mGateMessageTask = null;

    public Runnable timeoutRunnable;

    /**
     * One runnable is made lazily and reused so that removeCallbacks can match it. Removing any
     * pending copy before posting gives a fresh 10000 ms window instead of two timers.
     */
    private void postTimeOut(IMClient imClient) {
        final Handler handler = imClient.getLoginFlowHandler();
        if (timeoutRunnable == null) {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    failStatus(imClient, "认证响应超时");
                }
            };
        } else {
            Lg.d(TAG, "认证响应超时移除");
            handler.removeCallbacks(timeoutRunnable);
        }
        Lg.d(TAG, "认证响应超时开始计时");
        handler.postDelayed(timeoutRunnable, 10000L);
    }

    @Override
    public void doStatusLogic(final IMClient imClient) {
        putLoginMsg(imClient);
        postTimeOut(imClient);
    }

    private void putLoginMsg(IMClient imClient) {
        ClientInfoProviderBean clientInfo = imClient.getClientInfo();
        if (mGateMessageTask != null) {
            // Stops any in-flight send from the previous attempt before the task is refreshed with
            // the current user id and client info.
            MarsServiceProxy.cancel(mGateMessageTask);
            mGateMessageTask.refresh(imClient.getAppUserId(), clientInfo);
        } else {
            mGateMessageTask = new GateMessageTask(imClient.getAppUserId(), clientInfo);
        }
        MarsServiceProxy.send(mGateMessageTask);
        MarsServiceProxy.setOnPushMessageListener(10007);
    }

    @Override
    public void abort(IMClient imClient) {
        if (mGateMessageTask != null) {
            MarsServiceProxy.cancel(mGateMessageTask);
        }
        removeTimeout(imClient);
    }

    @Override
    public void doStateLogic(IMClient imClient, String status) {
        switch (status) {
            case STATE_CERTIFYIED:
                removeTimeout(imClient);
                nextStatus(imClient);
                break;
            case STATE_CERTIFY_WRONG:
                // The token is set to empty, and the timer is removed before failStatus so it
                // cannot fire a second failure.
                IMKVUtil.getInstance().setToken("");
                removeTimeout(imClient);
                failStatus(imClient, "认证错误");
                break;
            case STATE_CERTIFYING:
                // Each further certifying signal restarts the full 10 s window.
                postTimeOut(imClient);
                break;
        }
    }

    private void removeTimeout(IMClient imClient) {
        if (timeoutRunnable != null) {
            Handler handler = imClient.getLoginFlowHandler();
            Lg.d(TAG, "认证响应超时移除");
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void preNextStatus() {
    }

    @Override
    public StatusLifecycle getNextStatus() {
        return StatusPool.STATUS_LOGIN;
    }

    @Override
    public StatusLifecycle getPreviousStatus() {
        return StatusPool.STATUS_SERVER;
    }


    @Override
    public void resetStatus(boolean fromNext) {
        // This state has no counter of its own, so reset only passes up the chain, and only when
        // it comes from the next state.
        if (fromNext && getPreviousStatus() != null) {
            getPreviousStatus().resetStatus(true);
        }
    }

    @Override
    public void processHandlerMessage(Message msg) {
    }
}
