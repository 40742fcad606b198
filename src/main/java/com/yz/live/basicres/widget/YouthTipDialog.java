/*
 * A dialog fragment built on BaseDialogFragmentV2 that shows the common_dialog_youth_tip layout at
 * screen width minus 96 dp with wrap-content height. It can be closed only with its cancel button;
 * back presses and outside taps do not dismiss it. The setting button opens
 * YouthDescriptionActivity with enable_youth_model set to true, and the dialog stays open.
 */
package com.yz.live.basicres.widget;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.basicres.BaseDialogFragmentV2;
import com.yz.live.livecp.ui.activity.YouthDescriptionActivity;
import com.yz.live.yequ.R;

public class YouthTipDialog extends BaseDialogFragmentV2 {

    public static YouthTipDialog newInstance() {
        YouthTipDialog dialog = new YouthTipDialog();
        return dialog;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public int getWindowWidth() {
        return ScreenUtils.getScreenWidth()- SizeUtils.dp2px(96f);
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_youth_tip;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public int getStyle() {
        return R.style.CommonYouthTipDialogStyle;
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public void applyWindowParams() {
        super.applyWindowParams();
        Dialog dialog = getDialog();
        // Applied after the base window parameters; these calls stop back presses and outside taps
        // from dismissing the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * A single handler serves both buttons by switching on the clicked view's id.
     */
    @OnClick({5369, 5042})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Dismissing with state loss allowed avoids an exception when the click arrives
                // after the host's state has been saved.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_setting:
                Intent intent = new Intent(getContext(), YouthDescriptionActivity.class);
                // Only this extra is set; the dialog itself is not dismissed here.
                intent.putExtra("enable_youth_model",true);
                startActivity(intent);
                break;
        }
    }

}
