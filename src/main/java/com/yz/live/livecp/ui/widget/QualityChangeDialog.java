/*
 * Shows a full-width bottom sheet for picking one of four stream quality levels (2 to 5), with the
 * current level marked as selected. Callers pass the current level through setQuality and a
 * listener through setCallBackListener. A tap on a level goes through switchQuality, which accepts
 * the change only if a listener exists, the level differs from the current one and at least 3
 * seconds have passed since the last accepted switch. An accepted switch updates the selection,
 * shows a toast and reports the new level. Every tap on a level closes the dialog, whatever the
 * outcome.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

public class QualityChangeDialog extends Dialog {
    public TextView genericText,highText,veryHighText,superHighText;
    public ImageView backButton;
    public CallBackListener callBackListener;
    /**
     * Current level: 2, 3, 4 and 5 map to the generic, high, very-high and super-high texts, and
     * any other value leaves all four unselected.
     */
    public int quality;
    /**
     * Static, so the 3-second throttle is shared by every instance in the process, and opening a
     * new dialog does not reset it.
     */
    public static long lastSwitchTime = 0;//上次切换时间
    public QualityChangeDialog(@NonNull Context context) {
        super(context, R.style.MyCommonDialogStyle);
    }

    public QualityChangeDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }
    public QualityChangeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_dialog_quality_change);
        bindViews();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ScreenUtils.getScreenWidth();
            window.setDimAmount(0);//设置透明度 不模糊
            window.setWindowAnimations(R.style.common_dialog_bottom);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setNavigationBarColor(Color.parseColor("#ffffff"));
            }
        }
    }

    // 画质切换间隔至少 3 秒
    private void switchQuality(int targetQuality){
        // All three conditions must hold. For example, with the last switch at t=10000 and a tap
        // at t=14000, the 4000 ms gap passes; a tap at t=12000 fails on the 2000 ms gap.
        if(callBackListener!=null && quality!=targetQuality && (System.currentTimeMillis()-lastSwitchTime)>=3000) {
            lastSwitchTime = System.currentTimeMillis();
            quality = targetQuality;
            updateSelection();
            switch (quality){
                case 2:
                    ToastUtils.showToast("已切换为流畅画质");
                    break;
                case 3:
                    ToastUtils.showToast("已切换为普通画质");
                    break;
                case 4:
                    ToastUtils.showToast("已切换为高清画质");
                    break;
                case 5:
                    ToastUtils.showToast("已切换为超清画质");
                    break;
            }
            // The listener hears the new level only after the selection and toast have been
            // updated.
            callBackListener.callBack(targetQuality);
        } else if((System.currentTimeMillis()-lastSwitchTime)<3000){
            ToastUtils.showToast("操作频繁，请稍后重试");
        }
        // Every level tap closes the dialog, including rejected ones.
        this.dismiss();
    }
    private void bindViews() {
        backButton = findViewById(R.id.iv_back);
        genericText = findViewById(R.id.live_dialog_quality_txt_generic);
        highText = findViewById(R.id.live_dialog_quality_txt_high);
        veryHighText = findViewById(R.id.live_dialog_quality_txt_veryhigh);
        superHighText = findViewById(R.id.live_dialog_quality_txt_superhigh);
        backButton.setOnClickListener(v -> {
            // isShowing guards against dismissing a dialog that is not on screen.
            if(isShowing()) {
                dismiss();
            }
        });
        // Reflects any level set through setQuality before the dialog was created.
        updateSelection();
        genericText.setOnClickListener(v -> {
            switchQuality(2);
        });
        highText.setOnClickListener(v -> {
            switchQuality(3);
        });
        veryHighText.setOnClickListener(v -> {
            switchQuality(4);
        });
        superHighText.setOnClickListener(v -> {
            switchQuality(5);
        });
    }

    public QualityChangeDialog setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
        return this;
    }

    private void updateSelection(){
        switch (quality){
            case 5:
                genericText.setSelected(false);
                highText.setSelected(false);
                veryHighText.setSelected(false);
                superHighText.setSelected(true);
                break;
            case 4:
                genericText.setSelected(false);
                highText.setSelected(false);
                veryHighText.setSelected(true);
                superHighText.setSelected(false);
                break;
            case 3:
                genericText.setSelected(false);
                highText.setSelected(true);
                veryHighText.setSelected(false);
                superHighText.setSelected(false);
                break;
            case 2:
                genericText.setSelected(true);
                highText.setSelected(false);
                veryHighText.setSelected(false);
                superHighText.setSelected(false);
                break;
        }
    }

    /**
     * This can be called before onCreate. In that case the views are still null and the selection
     * is applied later in bindViews.
     */
    public void setQuality(int quality) {
        this.quality = quality;
        if(genericText != null){
            updateSelection();
        }
    }

    public interface CallBackListener {
        /**
         * Receives the newly chosen level, one of 2, 3, 4 or 5.
         */
        void callBack(int type);
    }
}
