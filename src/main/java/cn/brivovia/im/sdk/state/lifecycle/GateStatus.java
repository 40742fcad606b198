/*
 * Gateway-lookup step of the login state machine. doStatusLogic schedules a request after a
 * backoff of 0, 1, 4, 7 or 10 seconds chosen by delayIndex, and registers a receiver for
 * connection-state broadcasts. The request goes through GateService. A good reply saves the TCP ip
 * and port, advances, and unregisters the receiver; any other outcome calls failStatus. abort and
 * resetStatus set the backoff back to its start.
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
import cn.brivovia.im.sdk.shortlink.gate.GateBean;
import cn.brivovia.im.sdk.shortlink.gate.GateService;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.storage.MultiProcessStorage;
import cn.brivovia.im.sdk.util.Constant;
import cn.brivovia.im.sdk.util.Lg;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public class GateStatus extends StatusLifecycle {
    public static final String TAG = "GateStatus";
    public final int[] DELAY_TIME = {0, 1, 4, 7, 10};

    public BroadcastReceiver mBroadcastReceiver;
    public boolean register;

    /**
     * Seconds to wait before each attempt. Entry 0 makes the first try immediate.
     */
    public final int[] delayTime = new int[]{0, 1, 4, 7, 10};
    public Runnable requestRun;
    public int mDelayIndex = 0;
    /**
     * Rises each time a scheduled attempt actually runs, and is clamped when read.
     */
    public int delayIndex = 0;
    public Runnable delayRunnable;

    private void getGate(final IMClient imClient) {
        GateService.getGate(imClient.getAppUserId(), new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Network errors go straight to failStatus, and a call cancelled by
                // GateService.cancel also arrives here with an IOException.
                failStatus(imClient, "onGateFail : " + e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        // string() reads the whole body and closes it, so it can be called only
                        // once.
                        String json = responseBody.string();
                        GateBean gateBean = new Gson().fromJson(json, GateBean.class);

                        Lg.d(TAG, "onGateResult : " + gateBean);
                        // Success needs both an accepted result code and non-null data. A success
                        // code with null data falls through to the failStatus below.
                        if (Constant.isLongLinkRespSuccess(gateBean.getResult()) && gateBean.getData() != null) {
                            MultiProcessStorage impl = IMKVUtil.getInstance();
                            impl.saveTcpIp(gateBean.getIp());
                            impl.saveTcpPort(gateBean.getPort());
                            // The address is saved before nextStatus, so it is in place before the
                            // next state begins.
                            nextStatus(imClient);
                            unregisterBroadcast(imClient.getAppContext());
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        failStatus(imClient, "onGateWrong");
                        return;
                    }
                }
                failStatus(imClient, "onGateWrong");
            }
        });
    }

    @Override
    public void doStateLogic(IMClient imClient, String status) {
        Lg.d(TAG, "transferLogic : " + status);
        // Only records the broadcast state on the client; this state does not branch on it.
        imClient.setCurrentMarsState(status);
    }

    @Override
    public void preNextStatus() {

    }

    @Override
    public void doStatusLogic(final IMClient imClient) {
        int index = delayIndex;
        // Keeps later retries on the last entry. For example, delayIndex 7 becomes index 4, so the
        // wait is 10000 ms.
        if (index >= delayTime.length) {
            index = delayTime.length - 1;
        }
        final int delay = delayTime[index] * 1000;

        // Created once and reused so that abort's removeCallbacks matches the posted instance. It
        // captures the imClient from the first call.
        if (delayRunnable == null) {
            delayRunnable = new Runnable() {
                @Override
                public void run() {
                    // The counter rises only when the attempt runs, so a wait removed by abort
                    // does not advance the backoff.
                    delayIndex++;
                    getGate(imClient);
                }
            };
        }
        imClient.getLoginFlowHandler().postDelayed(delayRunnable, delay);

        // Guarded by the register flag, so entering this state again does not add a second
        // receiver.
        registerStateChangeBroadcast(imClient.getAppContext());
    }

    @Override
    public void abort(IMClient imClient) {
        GateService.cancel();
        if (delayRunnable != null) {
            Handler handler = imClient.getLoginFlowHandler();
            handler.removeCallbacks(delayRunnable);
        }
        // The next entry into this state starts again with an immediate request.
        delayIndex = 0;
    }

    @Override
    public StatusLifecycle getNextStatus() {
        return StatusPool.STATUS_SERVER;
    }

    @Override
    public StatusLifecycle getPreviousStatus() {
        return StatusPool.STATUS_TOKEN;
    }

    @Override
    public void resetStatus(boolean fromNext) {
        // Restarts the backoff at 0 s before passing the reset back up the chain.
        delayIndex = 0;
        if (fromNext && getPreviousStatus() != null) {
            getPreviousStatus().resetStatus(true);
        }
    }

    @Override
    public void processHandlerMessage(Message msg) {

    }

    private void registerStateChangeBroadcast(Context context) {
        if (!register) {
            register = true;
            IntentFilter filter = new IntentFilter("imsdk.com.action_state_change");
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (context == null || intent == null || !"imsdk.com.action_state_change".equals(intent.getAction()))
                        return;
                    String status = intent.getStringExtra("key_state");
                    Lg.d(TAG, "收到连接状态改变的通知：" + status);

                    // Broadcasts are forwarded only while gate is the current state, because the
                    // receiver stays registered until a good reply arrives.
                    if (IMClient.getInstance().getCurrentStatus() == StatusPool.STATUS_GATE) {
                        IMClient.getInstance().setStatusState(status);
                    }
                }
            };
            // From Android 13 a runtime receiver must state whether it is exported.
            // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(mBroadcastReceiver, filter);
            }
        }
    }

    private void unregisterBroadcast(Context context) {
        if (register) {
            // The register flag keeps a second call from unregistering an absent receiver, which
            // would throw IllegalArgumentException.
            context.unregisterReceiver(mBroadcastReceiver);
            register = false;
        }
    }
}
