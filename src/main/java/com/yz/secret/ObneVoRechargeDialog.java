/*
 * Shows a fixed-size, centered confirmation dialog that back presses and outside touches cannot
 * close; only the negative button dismisses it.
 */
package com.yz.secret;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.basicres.BaseDialogFragmentV2;
import com.yz.live.yequ.R;

public class ObneVoRechargeDialog extends BaseDialogFragmentV2 {
    public static ObneVoRechargeDialog newInstance() {
        ObneVoRechargeDialog dialog = new ObneVoRechargeDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getWindowHeight() {
        // The height is fixed at 170dp whatever the content, converted to pixels for the current
        // density.
        return SizeUtils.dp2px(170);
    }

    @Override
    public int getWindowWidth() {
        // Leaves 80dp in total, 40dp on each side when centered. At density 3 on a 1080px-wide
        // screen that is 1080 - 240 = 840px.
        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }


    @Override
    public int getLayoutId() {
        return R.layout.secret_set_recharge_dialog;
    }

    @Override
    public int getStyle() {
        return R.style.dialog_default_style;
    }

    @Override
    public void handleArguments(Bundle args) {
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tv_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        view.findViewById(R.id.tv_negative).setOnClickListener(new View.OnClickListener() {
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
        // Both flags are set on the created dialog, so outside taps and the back key are ignored
        // and tv_negative is the way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

}
