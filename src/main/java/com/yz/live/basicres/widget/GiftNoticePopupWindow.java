/*
 * Shows a non-focusable bubble of tip text above an anchor view and closes it by itself two
 * seconds later. Callers set the text with the chainable setTipResId or setTipText, then call
 * showAtAnchor. showAtAnchor measures the content, caps its width at the screen width, picks a
 * horizontal offset that keeps the bubble on screen and passes the anchor's center to the
 * background layout. The dismiss listener removes any pending auto-close message.
 */
package com.yz.live.basicres.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.yequ.R;

/**
 * @Description: 赠送礼物气泡提示框
 */
public class GiftNoticePopupWindow extends PopupWindow {
    public static final int DISMISS_WHAT=11;
    public final WindowBackgroundLayout contentLayout;
    public final TextView tipText;
    public final int screenWidth;
    public final Handler handler;

    public GiftNoticePopupWindow(Context context) {
        screenWidth = ScreenUtils.getScreenWidth();
        contentLayout = (WindowBackgroundLayout) LayoutInflater.from(context).inflate(R.layout.common_flower_tip_window_layout, null);
        tipText = contentLayout.findViewById(R.id.tv_tips);
        tipText.setMaxWidth(screenWidth);
        setContentView(contentLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        handler=new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (DISMISS_WHAT==msg.what){
                    dismissSelf();
                }
            }
        };
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // A manual dismiss removes the pending close message; otherwise a stale message
                // could close the next showing early.
                if (handler.hasMessages(DISMISS_WHAT)){
                    handler.removeMessages(DISMISS_WHAT);
                }
            }
        });
    }

    public void dismissSelf(){
        // dismiss can throw IllegalArgumentException when the window's view is no longer attached,
        // so the error is printed and ignored.
        try {
            dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    public GiftNoticePopupWindow setTipResId(@StringRes int resId) {
        tipText.setText(resId);
        return this;
    }

    public GiftNoticePopupWindow setTipText(String msg) {
        tipText.setText(msg);
        return this;
    }

    public void showAtAnchor(View anchorView) {
        // Calls made while the bubble is already showing do nothing, so they neither move the
        // bubble nor restart the timer.
        if (!isShowing()) {
            int[] size = SizeUtils.measureView(contentLayout);
            if (size[0]>screenWidth){
                size[0]=screenWidth;
            }
            setWidth(size[0]);
            setHeight(size[1]);
            int contentWidth = size[0];
            int anchorWidth = anchorView.getWidth();
            // Half the width difference: a 300px bubble over a 100px anchor gives 100.
            int xOff=Math.abs(anchorWidth-contentWidth)/2;
            if (contentWidth > anchorWidth) {
                int[] location = getScreenLocation(anchorView);
                // Anchor too near the left edge: anchor x 50, width 100, bubble 300 on a 1080
                // screen clamps tempOff to 0, so the bubble starts at the anchor's left and
                // setOffset gets 50, the anchor center.
                if (xOff>location[0]){
                    int tempOff=contentWidth-anchorWidth-(screenWidth-location[0]-anchorWidth);
                    if (tempOff<0){
                        tempOff=0;
                    }
                    xOff=-(tempOff);
                    int realOff = Math.abs(xOff) + (anchorWidth / 2);
                    contentLayout.setOffset(realOff);
                }else if (xOff>screenWidth-location[0]-anchorWidth){
                    int tempOff=contentWidth-anchorWidth-location[0];
                    if (tempOff<0){
                        tempOff=0;
                    }
                    xOff=-(contentWidth-anchorWidth-tempOff);
                    int realOff = Math.abs(xOff) + (anchorWidth / 2);
                    contentLayout.setOffset(realOff);
                }else {
                    contentLayout.setOffset(0);
                    xOff=-xOff;
                }
            }else {
                contentLayout.setOffset(0);
            }
            try {
                // Raising the bubble by the anchor height plus the bubble height moves it from
                // below the anchor to just above it; the timer starts only after a successful
                // show.
                showAsDropDown(anchorView, xOff,  -(anchorView.getHeight() + size[1]));
                handler.sendEmptyMessageDelayed(DISMISS_WHAT,2000);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private int[] getScreenLocation(View anchorView) {
        int[] location=new int[2];
        anchorView.getLocationOnScreen(location);
        return location;
    }
}
