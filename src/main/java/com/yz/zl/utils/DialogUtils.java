/*
 * Shows a VIP-required prompt built with CommonVipDialog, whose confirm button opens
 * GuizuiRechargeAct and whose cancel callback adds no behaviour of its own.
 */
package com.yz.zl.utils;

import android.content.Context;
import android.text.TextUtils;

import com.yz.baselib.widget.CommonVipDialog;
import com.yz.zl.activity.GuizuiRechargeAct;

public class DialogUtils {
    /**
     * 展示需要贵族的提示框
     *
     * @param context 上下文
     * @param text    提示文案
     * @param btnText 按钮文案
     */
    public static void showVipRequiredDialog(final Context context, String text, String btnText) {
        // A null or empty text falls back to the default hint, but btnText gets no default and is
        // passed to the builder as it is.
        if (TextUtils.isEmpty(text)) {
            text = "需要先开通贵族";
        }
        new CommonVipDialog.Builder(context)
                .setHintText(text)
                .setBuyText("我再想想")
                .setGetVipText(btnText)
                .setCancelListener(new CommonVipDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {

                    }
                })
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    // The context captured from the method argument launches the recharge screen,
                    // so it must still be usable when the button is tapped.
                    @Override
                    public void onConfirmClick() {
                        GuizuiRechargeAct.launch(context);
                    }
                })
                .create().show();
    }
}
