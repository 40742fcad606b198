/*
 * Reports soft keyboard height changes for an activity through a global layout listener on its
 * decor view. On each layout pass, the height hidden below the visible window frame is computed
 * and passed on only when it differs from the last value. A static map ties each callback to its
 * layout listener, so unregistering needs the same callback object, plus the activity, to detach
 * it.
 */
package com.yz.live.basiclib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 软键盘弹出/收起的监听: 按窗口可见区域算出键盘高度, 高度变了就通知.
 */
public class MyKeyboardUtils {
    /**
     * Keyed by callback; a callback already present is not registered again, even for a different
     * activity.
     */
    private static final Map<OnSoftInputChangedListener, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new HashMap<>();

    public interface OnSoftInputChangedListener {
        /** height 为键盘高度, 0 表示收起 */
        void onSoftInputChanged(int height);
    }

    public static void registerSoftInputChangedListener(Activity activity, final OnSoftInputChangedListener listener) {
        if (activity == null || listener == null || LISTENERS.containsKey(listener)) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout always reports, even a height of 0, since
            // softInputHeight never returns a negative value.
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                int height = softInputHeight(decorView);
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(listener, layoutListener);
    }

    public static void unregisterSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        // The map entry is dropped first; detaching from the view tree also needs the activity.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = LISTENERS.remove(listener);
        if (activity != null && layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    private static int softInputHeight(View decorView) {
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // The covered height is measured from the bottom of the visible frame down to the root
        // view's height; e.g. root 2000 px with visible bottom 1200 gives 800, above the 400 px
        // threshold, so 800 is reported, while a 120 px bar gives 0.
        int covered = decorView.getRootView().getHeight() - visible.bottom;
        // 少于窗口的 1/5 的是导航栏之类, 不算键盘
        return covered > decorView.getRootView().getHeight() / 5 ? covered : 0;
    }
}
