package com.tencent.mars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.mars.sample.wrapper.remote.MarsServiceProxy;

/**
 * Stand-in for Mars' BaseEvent: the connectivity receiver tells the long link that the network is back,
 * so a link that dropped connects again at once.
 */
public class BaseEvent {

    public static class ConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected() && MarsServiceProxy.inst != null) {
                MarsServiceProxy.inst.onNetworkChange();
            }
        }
    }
}
