/*
 * Shows a full-width, 92dp-high panel with one auto-renewal switch. The switch starts from the
 * bundle value and reports each toggle to an OnActionListener.
 */
package com.yz.secret;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.yz.live.basicres.BaseDialogFragmentV2;
import com.yz.live.yequ.R;

public class ObneVoSetDialog extends BaseDialogFragmentV2 {

    public OnActionListener listener;

    /**
     * Bundle key under which newInstance stores the starting switch state and handleArguments
     * reads it back.
     */
    public static final String AUTO_RENEWAL_KEY = "KEY_AUTO_RENEWAL";

    public boolean autoRenewal;

    public static ObneVoSetDialog newInstance(boolean autoRenewal, OnActionListener listener) {
        ObneVoSetDialog dialog = new ObneVoSetDialog();
        Bundle args = new Bundle();
        args.putBoolean(AUTO_RENEWAL_KEY, autoRenewal);
        dialog.setArguments(args);
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public int getWindowHeight() {
        return SizeUtils.dp2px(92);
    }

    @Override
    public int getWindowWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getLayoutId() {
        return R.layout.secret_set_dialog;
    }

    @Override
    public void handleArguments(Bundle args) {
        // A missing key yields false. initView reads this value, so this must run before the view
        // is set up.
        autoRenewal = args.getBoolean(AUTO_RENEWAL_KEY);
    }

    @Override
    public void initView(View view) {
        SwitchButton switchButton = (SwitchButton) view.findViewById(R.id.sb);
        // The state is set before the listener is attached, so the initial value does not trigger
        // onAutoRenewalChange.
        switchButton.setChecked(autoRenewal);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // listener may be null after re-creation, since it is not part of saved state.
                if (listener != null) {
                    listener.onAutoRenewalChange(isChecked);
                }
            }
        });
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the switch's new state on every toggle made after setup, whether by the user or by
     * code.
     */
    public interface OnActionListener {
        void onAutoRenewalChange(boolean isChecked);
    }
}
