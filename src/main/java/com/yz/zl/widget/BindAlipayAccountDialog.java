/*
 * Collects an Alipay account and real name in a two-field dialog and hands both to a confirm
 * callback only when neither field is empty. The Builder records cancelable and the listeners,
 * then create() inflates the layout, binds the fields and buttons, attaches the view and sizes the
 * window to a fraction of the screen width. cancelable is applied only inside create(), so it must
 * be set before that call.
 */
package com.yz.zl.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.yz.zl.R;

public class BindAlipayAccountDialog extends Dialog {
    public BindAlipayAccountDialog(@NonNull Context context) {
        super(context);
    }

    public BindAlipayAccountDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public BindAlipayAccountDialog(@NonNull Context context, boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * These interfaces are separate from the same-named ones in AddQuickReplyDialog: this confirm
     * callback receives the two strings instead of the dialog.
     */
    public interface CommonCancelClickListener {
        void onCancelClick();
    }

    public interface CommonConfirmClickListener {
        void onConfirmClick(String accountNum, String name);
    }

    public static class Builder {
        public BindAlipayAccountDialog dialog;
        public EditText accountEdit;
        public EditText nameEdit;
        public TextView cancelView;
        public TextView confirmView;
        public Context context;
        public View contentView;
        public CommonConfirmClickListener confirmListener;
        public CommonCancelClickListener cancelListener;
        public boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 初始化View
         */
        private void initViews(View contentView) {
            // The edit and button views are kept in Builder fields, and the confirm listener reads
            // the current text from them when pressed.
            accountEdit = contentView.findViewById(R.id.et_account);
            nameEdit = contentView.findViewById(R.id.et_name);
            cancelView = contentView.findViewById(R.id.tv_cancel);
            confirmView = contentView.findViewById(R.id.tv_confirm);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel dismisses first and then notifies; with no listener it only closes.
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancelClick();
                    }
                }
            });
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String accountNum = accountEdit.getText().toString();
                    String name = nameEdit.getText().toString();
                    // Checks run account first, then name; the first empty field shows a toast and
                    // returns, leaving the dialog open with its input. Whitespace-only text counts
                    // as not empty and passes.
                    if (TextUtils.isEmpty(accountNum)) {
                        ToastUtils.showShort("请输入支付宝账号");
                        return;
                    }
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShort("请输入支付宝真实姓名");
                        return;
                    }
                    // Reached only when both fields are non-empty: the dialog closes before the
                    // listener gets the values.
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirmClick(accountNum, name);
                    }
                }
            });
        }

        /**
         * initViews runs before setContentView; that order works because the lookups go through
         * contentView rather than the dialog.
         */
        public BindAlipayAccountDialog create() {
            //初始化dialog
            dialog = new BindAlipayAccountDialog(context, R.style.CustomDialog);
            //初始化布局
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bind_alipay_account, null, false);
            //初始化View
            initViews(contentView);
            //设置内容
            dialog.setContentView(contentView);
            //设置是否可以取消
            dialog.setCancelable(cancelable);
            //设置外层灰色背景点击是否Dismiss --should be same with dialog cancelable
            dialog.setCanceledOnTouchOutside(cancelable);

            //为了dialog不依靠着父View的宽度，获取Window
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // Width is 73.3% of the screen width in pixels, truncated: a 1080 px screen gives
            // 791.64, so 791 px.
            layoutParams.width = (int) (d.widthPixels * 0.733);
            dialogWindow.setAttributes(layoutParams);

            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelListener(CommonCancelClickListener listener) {
            cancelListener = listener;
            return this;
        }

        public Builder setConfirmListener(CommonConfirmClickListener listener) {
            confirmListener = listener;
            return this;
        }
    }
}
