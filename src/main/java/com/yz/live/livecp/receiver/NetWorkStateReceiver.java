/*
 * Turns connectivity broadcasts into a three-state value and notifies a listener only when that
 * value changes. onReceive reads the Wi-Fi and mobile NetworkInfo, sets networkState (-1 none, 0
 * Wi-Fi, 1 mobile), calls NetworkStatusListener, and then either starts or cancels a countdown.
 * The countdown is a delayed MSG_COUNT_DOWN on handler; if nothing removes it within 70000 ms,
 * OnCountDownFinishListener fires.
 */
package com.yz.live.livecp.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yz.live.basicres.utils.YzLogUtils;

public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * The same code schedules, checks and removes the countdown message, so all three uses must
     * agree.
     */
    public static final int MSG_COUNT_DOWN = 22;
    public NetworkStatusListener networkStatusListener;
    /**
     * Because it starts at -1, a first broadcast that finds no connection counts as unchanged and
     * notifies nothing.
     */
    public int networkState = -1;//-1;没网,0;WIFI,1;移动网络
    public OnCountDownFinishListener countDownFinishListener;

    /**
     * Bound to the main looper, so onCountDownFinish runs on the UI thread whichever thread posted
     * the message.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == MSG_COUNT_DOWN) {
                if (countDownFinishListener != null) {
                    countDownFinishListener.onCountDownFinish();
                }
            }
        }
    };

    /**
     * Removing any pending message first keeps at most one countdown queued, so the 70-second
     * window restarts instead of producing two finishes.
     */
    private void startCountDown() {
        cancelCountDown();
        Message obtain = handler.obtainMessage(MSG_COUNT_DOWN);
        handler.sendMessageDelayed(obtain, 70000);
    }

    /**
     * 取消倒计时。
     */
    public void cancelCountDown() {
        if (handler.hasMessages(MSG_COUNT_DOWN)) {
            handler.removeMessages(MSG_COUNT_DOWN);
        }
    }

    public void setNetworkStatusListener(NetworkStatusListener listener) {
        this.networkStatusListener = listener;
    }

    public void setCountDownFinishListener(OnCountDownFinishListener listener) {
        this.countDownFinishListener = listener;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {

        YzLogUtils.d("ccc0918", "接收到网络状态变化的广播");

        ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo gprsInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // If both NetworkInfo are null, the broadcast is ignored and networkState stays as it
        // was.
        if (wifiInfo != null || gprsInfo != null) {
            // Wi-Fi is tested before mobile, so when both report connected the state becomes 0.
            if (wifiInfo != null && wifiInfo.isConnected()) {
                if (networkState == 0) {
                    return;//相同状态，不通知
                }
                networkState = 0;
                YzLogUtils.d("ccc0918", "正在使用wifi网络");
            } else if (gprsInfo != null && gprsInfo.isConnected()) {
                if (networkState == 1) {
                    return;//相同状态，不通知
                }
                networkState = 1;

                YzLogUtils.d("ccc0918", "正在使用移动网络");
            } else {
                if (networkState == -1) {
                    return;//相同状态，不通知
                }
                networkState = -1;
                YzLogUtils.d("ccc0918", "没有可用网络");
            }

            // The countdown is only started or cancelled inside this null check; with no
            // NetworkStatusListener set, networkState still updates but no timer runs.
            if (networkStatusListener != null) {
                networkStatusListener.onNetworkStatusChanged(networkState);
                if (networkState == -1) {
                    startCountDown();
                } else {
                    cancelCountDown();
                }
            }
        }
    }


    /**
     * Called when the 70-second no-network countdown expires without a reconnect cancelling it.
     */
    public interface OnCountDownFinishListener {
        void onCountDownFinish();
    }

}
