/*
 * Shows a fixed-size, centered prompt that offers to pay the given price to continue for the given
 * number of minutes, with a check image that toggles auto-renewal. newInstance packs price and
 * time into the arguments and attaches the listener. handleArguments copies them into fields that
 * initView then uses to build the message, so the base class must call handleArguments before
 * initView. The positive button reports the choice to the listener and dismisses; the negative
 * button only dismisses.
 */
package com.yz.secret;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.basicres.BaseDialogFragmentV2;
import com.yz.live.yequ.R;

public class ObneVoWarnDialog extends BaseDialogFragmentV2 {


    /**
     * Minutes of continued chat shown on the second line of the message, read from the TIME_KEY
     * argument.
     */
    public int time;
    public int price;
    /**
     * Reset to false in handleArguments, so the box always opens unchecked; only the check image's
     * click handler changes it afterwards.
     */
    public boolean autoRenewal;
    public static final String TIME_KEY = "KEY_TIME";
    public static final String PRICE_KEY = "KEY_PRICE";
    public static final String AUTO_RENEWAL_KEY = "KEY_AUTO_RENEWAL";


    public static ObneVoWarnDialog newInstance(int price, int time, boolean autoRenewal, OnActionListener listener) {
        ObneVoWarnDialog dialog = new ObneVoWarnDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(PRICE_KEY, price);
        bundle.putInt(TIME_KEY, time);
        bundle.putBoolean(AUTO_RENEWAL_KEY, autoRenewal);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    /**
     * Kept only as a field, not in the arguments Bundle, so it is gone when the framework
     * re-creates the fragment; the positive button checks it for null.
     */
    public OnActionListener listener;

    @Override
    public int getWindowHeight() {
        return SizeUtils.dp2px(240);
    }

    @Override
    public int getWindowWidth() {
        // Leaves 40dp on each side; for example, a 1080px screen at density 3 gives 1080 - 240 =
        // 840px.
        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80);
    }

    @Override
    public int getLayoutId() {
        return R.layout.secret_set_warn_dialog;
    }

    @Override
    public int getStyle() {
        return R.style.dialog_default_style;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        autoRenewal = false;
        price = bundle.getInt(PRICE_KEY);
        time = bundle.getInt(TIME_KEY);
    }

    @Override
    public void initView(View view) {
        TextView textView = view.findViewById(R.id.tv_msg);

        // Two-line message with the price on the first line and the minutes on the second, both
        // inserted as raw ints.
        textView.setText(
                "30s后将关闭连麦，花费" + price + "\n" +
                        "椰币继续聊" + time + "分钟吗"
        );
        ImageView checkView = view.findViewById(R.id.cb);
        // Starts with the unchecked icon to match autoRenewal being false after handleArguments.
        checkView.setImageResource(R.drawable.xxhdpi_sys_ico_unchecked);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first and the icon is then chosen from the new value, so the
                // image always mirrors the field.
                autoRenewal = !autoRenewal;
                if (autoRenewal) {
                    checkView.setImageResource(R.drawable.sys_ico_checked);
                } else {
                    checkView.setImageResource(R.drawable.xxhdpi_sys_ico_unchecked);
                }
            }
        });

        View okView = view.findViewById(R.id.tv_positive);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onAutoRenewal is always called first. onOneMore follows only when auto-renewal
                // is off, so a checked box produces just onAutoRenewal(true). The listener may be
                // null after re-creation, since it is not part of saved state.
                if (listener != null) {
                    listener.onAutoRenewal(autoRenewal);
                    if (!autoRenewal) {
                        listener.onOneMore();
                    }
                }
                // Dismisses whether or not a listener is attached.
                dismiss();
            }
        });
        View cancelView = view.findViewById(R.id.tv_negative);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Together with setCancelable(false), this blocks closing by outside touch and by the back
        // key, so the dialog closes only through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }


    /**
     * onAutoRenewal receives the checkbox state on confirm, and onOneMore asks for a single
     * extension; it is called only when auto-renewal is off.
     */
    public interface OnActionListener {
        void onAutoRenewal(boolean autoRenewal);

        void onOneMore();
    }


}
