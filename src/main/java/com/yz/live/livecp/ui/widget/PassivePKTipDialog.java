/*
 * Shows a small centred prompt with one confirm button, and the user cannot dismiss it by back
 * press or by tapping outside. Tapping confirm runs the optional CallBack first and then closes
 * the dialog.
 */
package com.yz.live.livecp.ui.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.basicres.BaseDialogFragmentV2;
import com.yz.live.yequ.R;

/**
 * 被动pk接受提示弹窗
 */

public class PassivePKTipDialog extends BaseDialogFragmentV2 {
    public TextView confirmView;

    public CallBack callBack;

    @Override
    public int getWindowHeight() {
        // Fixed 234x180dp box shown at the centre of the screen.
        return SizeUtils.dp2px(180);
    }

    @Override
    public int getWindowWidth() {
        return SizeUtils.dp2px(234);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_passive_pk_tip;
    }

    /**
     * This dialog takes no arguments, so the bundle is ignored.
     */
    @Override
    public void handleArguments(Bundle bundle) {

    }

    @Override
    public void initView(View view) {
        confirmView = view.findViewById(R.id.tv_confirm);

        confirmView.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.call();
            }
            dismiss();
        });

        // The dialog is not cancelable, so within this class only the confirm button closes it.
        setCancelable(false);
    }


    public CallBack getCallBack() {
        return callBack;
    }

    public PassivePKTipDialog setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface CallBack {
        void call();
    }
}
