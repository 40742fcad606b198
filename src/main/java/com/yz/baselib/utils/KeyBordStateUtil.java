/*
 * Detects the soft keyboard by watching the window's visible height. Each constructor registers
 * globalLayoutListener on the first child of the activity's content view. Every layout pass then
 * runs checkKeyboardState, which compares the visible frame height with a recorded full height and
 * reports show (with a height) or hide to the listener. Events are sent only after
 * setRecordFullHeight(true), because fullHeight stays 0 otherwise. release unregisters the layout
 * listener and drops the callback.
 */
package com.yz.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.SizeUtils;

public class KeyBordStateUtil {
    public interface onKeyBordStateListener {
        void onSoftKeyBoardShow(int softKeyboardHeight);

        void onSoftKeyBoardHide();
    }

    public onKeyBordStateListener listener;

    public void setKeyBordStateListener(onKeyBordStateListener listener1) {
        listener = listener1;
    }

    /**
     * @description 视图树
     **/
    public View contentView;
    /**
     * When true, 50 dp is subtracted from the full height before the keyboard height is computed.
     */
    public boolean hasStatusBarOffset = false;//判断键盘与底部输入框的偏差

    /**
     * 记录layout监听最后可见高度
     */
    public int lastVisibleHeight; //上次可见高度
    public int fullHeight;//window最大高度

    /**
     * 是否记录最大高度
     */
    public boolean recordFullHeight = false;


    /**
     * 构造
     *
     * @param activity
     * @param hasStatusBarOffset
     */
    public KeyBordStateUtil(Activity activity, boolean hasStatusBarOffset) {
        this.hasStatusBarOffset = hasStatusBarOffset;
        ViewGroup content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }


    /**
     * Field initializers run before constructor bodies, so this listener already exists when the
     * constructors register it.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            KeyBordStateUtil.notifyLayoutChanged(KeyBordStateUtil.this);
        }
    };

    public static void notifyLayoutChanged(KeyBordStateUtil util) {
        util.checkKeyboardState();
    }

    private void checkKeyboardState() {
        Rect visibleRect = new Rect();
        //获取当前view可视区域
        contentView.getWindowVisibleDisplayFrame(visibleRect);
        int visibleHeight = visibleRect.height();
        // The first layout only records a baseline height and sends no event.
        if (lastVisibleHeight == 0) {
            //初始值
            lastVisibleHeight = visibleHeight;
            return;
        }

        // fullHeight is captured once, from the first layout after recording is turned on, and is
        // not updated afterwards.
        if (fullHeight == 0 && recordFullHeight) { //记录全屏高度
            fullHeight = visibleHeight;
        }

        //高度没有变化
        if (lastVisibleHeight == visibleHeight) {
            return;
        }

        // While fullHeight is 0, lastVisibleHeight is not updated, so the baseline stays at the
        // first height seen.
        if (fullHeight == 0) { //未开启高度记录
            return;
        }

        //更新高度
        lastVisibleHeight = visibleHeight;

        //判断，如果当前可视高度小于最大高度，说明键盘打开
        boolean isKeyboardOpen = visibleHeight < fullHeight;


        if (isKeyboardOpen) {
            //键盘打开，需要减去偏差高度
            int statusBarHeight = hasStatusBarOffset ? SizeUtils.dp2px(50) : 0;
            // For example, with a full height of 2000 px and a visible height of 1200 px, the
            // keyboard height is 800. With the offset at density 3 (150 px), it is |1200 − 1850| =
            // 650.
            int keyboardHeight = Math.abs(lastVisibleHeight - (fullHeight - statusBarHeight));
            if (listener != null) {
                listener.onSoftKeyBoardShow(keyboardHeight);
            }
        } else {
            if (listener != null) {
                listener.onSoftKeyBoardHide();
            }
        }

    }

    /**
     * 释放资源
     */
    public void release() {
        if (contentView != null && globalLayoutListener != null) {
            // Below API 16 only the older removeGlobalOnLayoutListener name exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            } else {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
        if (listener != null) {
            listener = null;
        }
    }


    public void setRecordFullHeight(boolean recordFullHeight) {
        this.recordFullHeight = recordFullHeight;
    }


    /**
     * This constructor leaves hasStatusBarOffset false, so keyboard heights include no 50 dp
     * offset.
     */
    public KeyBordStateUtil(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }


}
