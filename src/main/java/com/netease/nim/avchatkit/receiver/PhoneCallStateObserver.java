/*
 * Notifies registered observers when the device's own phone goes off-hook, so an app call can be
 * ended. Observers are kept in a list without duplicates. Every register or unregister call
 * re-checks the list: the telephony listener is attached while at least one observer exists and
 * detached once the list is empty. The listener compares each reported call state with the last
 * one seen and fires only on the change into off-hook.
 */
package com.netease.nim.avchatkit.receiver;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机来电监听：通话中接起本机电话（摘机）时通知观察者挂断音视频通话。
 */
public class PhoneCallStateObserver {

    private static final PhoneCallStateObserver instance = new PhoneCallStateObserver();

    private final List<Observer<Integer>> observers = new ArrayList<>();
    private TelephonyManager telephonyManager;
    /**
     * Starts idle, so the first off-hook report after listening begins counts as a change.
     */
    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Only the edge into OFFHOOK notifies: for IDLE→OFFHOOK→OFFHOOK the observers fire
            // once.
            if (state == TelephonyManager.CALL_STATE_OFFHOOK && lastState != TelephonyManager.CALL_STATE_OFFHOOK) {
                // Iterates over a copy so an observer that unregisters itself inside onEvent does
                // not modify the list being looped over.
                for (Observer<Integer> observer : new ArrayList<>(observers)) {
                    observer.onEvent(state);
                }
            }
            lastState = state;
        }
    };

    public static PhoneCallStateObserver getInstance() {
        return instance;
    }

    public void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
        listen(!observers.isEmpty());
    }

    private void listen(boolean on) {
        Context context = AVChatKit.getContext();
        if (context == null) {
            return;
        }
        // The TelephonyManager is fetched once and cached; with no context yet, the call returns
        // and the listening state stays as it was.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (telephonyManager == null) {
            return;
        }
        try {
            telephonyManager.listen(listener, on ? PhoneStateListener.LISTEN_CALL_STATE : PhoneStateListener.LISTEN_NONE);
        } catch (SecurityException e) {
            // Without READ_PHONE_STATE the local phone is not watched.
        }
    }
}
