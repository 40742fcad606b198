/*
 * Shows the outcome of a red packet claim: a coin amount when coins is above 0, otherwise a
 * failure text. Building the dialog already adds coins to the balance stored by YzUserManager, so
 * each instance adds its amount once, whether shown or not. The confirm button calls the listener
 * only when that button is in the selected state, and both buttons close the dialog.
 */
package com.yz.live.livecp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yz.live.basicres.YzUserManager;
import com.yz.live.yequ.R;

/**
 * <pre>
 *     desc   : 抢红包结果弹框
 * </pre>
 */
public class RobRedPacketResultDialog extends Dialog {

    public ImageView closeButton;
    public TextView tipText;
    public ConstraintLayout rootLayout;
    public TextView failText;
    public TextView robCoinsText;
    public TextView coinsText;
    public ImageView confirmButton;
    public long coins;//红包币
    public CallBackListener callBackListener;

    public RobRedPacketResultDialog(@NonNull Context context, long coins, CallBackListener callBackListener) {
        super(context, R.style.MyCommonDialogStyle);
        this.coins = coins;
        this.callBackListener = callBackListener;
        // Runs at construction, before the dialog is shown, so the balance is updated even if show
        // is never called.
        YzUserManager.setChargeCoinBalance(coins+YzUserManager.getChargeCoinBalance());
    }

    private void bindViews() {
        rootLayout = (ConstraintLayout) findViewById(R.id.live_rob_red_packet_cl_root);
        failText = (TextView) findViewById(R.id.live_rob_red_packet_tv_fail);
        robCoinsText = (TextView) findViewById(R.id.live_rob_red_packet_tv_rob_coins);
        coinsText = (TextView) findViewById(R.id.live_rob_red_packet_tv_coins);
        confirmButton = (ImageView) findViewById(R.id.live_rob_red_packet_iv_btn);
        closeButton = (ImageView) findViewById(R.id.live_rob_red_packet_iv_close);

        // The root's selected state switches between success and failure styles; e.g. coins 50
        // shows "50" with the coin label and hides the failure text, while 0 or below shows only
        // the failure text.
        if (coins > 0) {
            rootLayout.setSelected(true);
            coinsText.setVisibility(View.VISIBLE);
            robCoinsText.setVisibility(View.VISIBLE);
            robCoinsText.setText(coins + "");
            failText.setVisibility(View.GONE);
        } else {
            rootLayout.setSelected(false);
            coinsText.setVisibility(View.GONE);
            robCoinsText.setVisibility(View.GONE);
            failText.setVisibility(View.VISIBLE);
        }

        closeButton.setOnClickListener(view -> dismiss());
        // Dismisses in every case; the listener runs only if the button is selected and a listener
        // is set.
        confirmButton.setOnClickListener(view -> {
            if (confirmButton.isSelected() && callBackListener != null) {
                callBackListener.callBack();
            }
            dismiss();
        });
    }

    public RobRedPacketResultDialog setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, so the user closes it through its buttons.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.live_dialog_rob_red_packet_result);
        bindViews();
    }

    public interface CallBackListener {
        void callBack();
    }
}
