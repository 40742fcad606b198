/*
 * Shows a full-width bottom sheet with one pay-now button that runs the optional CallBackListener
 * and then dismisses itself. onCreate sets the content, binds the button and then styles the
 * window: bottom gravity, screen width, no dimming, a transparent background, a slide animation
 * and a white navigation bar where the platform supports it.
 */
package com.yz.live.livecp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

public class PaymentRemindDialog extends Dialog{
    public TextView paymentNowView;
    public CallBackListener callBackListener;

    public PaymentRemindDialog(@NonNull Context context) {
        // This constructor applies MyCommonDialogStyle by default, and the other constructors
        // leave the style to the caller.
        super(context, R.style.MyCommonDialogStyle);
    }

    public PaymentRemindDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public PaymentRemindDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_dialog_payment_remind);
        // Binding comes after setContentView because findViewById only finds views once the layout
        // is inflated.
        bindViews();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ScreenUtils.getScreenWidth();
            // A dim amount of 0 keeps whatever is behind the sheet fully visible.
            window.setDimAmount(0);//设置透明度 不模糊
            window.setWindowAnimations(R.style.common_dialog_bottom);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The edited attributes take effect only once they are written back here, which
            // applies both the gravity and the width.
            window.setAttributes(lp);
            // setNavigationBarColor exists only from API 21 (Lollipop), so older devices keep
            // their default bar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setNavigationBarColor(Color.parseColor("#ffffff"));
            }
        }
    }

    private void bindViews() {
        paymentNowView = findViewById(R.id.live_dialog_tv_payment_now);
        paymentNowView.setOnClickListener(v -> {
            // The listener runs before dismiss, and the sheet closes whether or not a listener is
            // set.
            if(callBackListener != null){
                callBackListener.callBack();
            }
            dismiss();
        });
    }

    public PaymentRemindDialog setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
        return this;
    }

    public interface CallBackListener {
        void callBack();
    }
}
