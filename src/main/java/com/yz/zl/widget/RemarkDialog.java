/*
 * Shows a modal dialog where the user types a remark and then confirms or cancels it. Callers
 * configure a Builder with optional button labels and a confirm listener, then call create().
 * create() builds the dialog, inflates its layout, wires the buttons in bindViews and sizes the
 * window. The button handlers read the Builder's dialog field only when clicked, which is why
 * create() assigns that field before wiring them. The trimmed, non-empty text reaches the caller
 * only through ConfirmClickListener.
 */
package com.yz.zl.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;

/**
 * 备注提示dialog
 */
public class RemarkDialog extends Dialog {
    public RemarkDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RemarkDialog(Context context) {
        super(context);
    }

    public RemarkDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Collects settings for create(). Set the labels before create(), because bindViews reads them
     * only once.
     */
    public static class Builder {
        public Context context;
        public TextView tvCancel;
        public TextView tvConfirm;
        public EditText etRemark;

        public String cancelText;
        public String confirmText;

        public RemarkDialog dialog;
        public View view;
        public ConfirmClickListener confirmClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * Looks up the three views in the inflated layout and applies each custom label only when
         * it is non-empty. A null or empty label keeps the text the layout defines.
         */
        private void bindViews(View view) {
            tvCancel = view.findViewById(R.id.tv_cancel);
            tvConfirm = view.findViewById(R.id.tv_confirm);
            etRemark = view.findViewById(R.id.et_remark);

            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
            if (!TextUtils.isEmpty(confirmText)) {
                tvConfirm.setText(confirmText);
            }
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when CheckClickUtils.isFastClick() reports a fast click, so
                    // that tap is dropped.
                    if (CheckClickUtils.isFastClick()) {
                        return;
                    }
                    // Trimming makes input of only spaces count as empty, which shows a toast and
                    // leaves the dialog open. Any other text goes to the listener, if one is set,
                    // and then the dialog closes.
                    String etREmarkText = etRemark.getText().toString().trim();
                    if (TextUtils.isEmpty(etREmarkText)) {
                        ToastUtils.showShort("内容不能为空");
                    } else {
                        if (confirmClickListener != null) {
                            confirmClickListener.onConfirmClick(etREmarkText);
                        }
                        dialog.dismiss();
                    }
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CheckClickUtils.isFastClick()) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
        }

        public RemarkDialog create() {
            // The dialog is assigned first because the click handlers wired in bindViews dismiss
            // it through this field.
            dialog = new RemarkDialog(context, R.style.CustomDialog);
            // Inflating with no parent means the root's own layout size is not applied, so the
            // width is set on the window below.
            view = LayoutInflater.from(context).inflate(R.layout.dialog_remark, null, false);
            bindViews(view);
            dialog.setContentView(view);
            // Back presses and outside touches are both disabled, so only the confirm or cancel
            // button closes the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The window width becomes 84% of the screen width in pixels, truncated to an int. A
            // 1080-pixel-wide display gives 907.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            //设置window属性
            layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.84);
            window.setAttributes(layoutParams);
            return dialog;
        }

        /**
         * The listener is read at click time, so it can be set before or after create().
         */
        public Builder setConfirmClickListener(ConfirmClickListener confirmClickListener) {
            this.confirmClickListener = confirmClickListener;
            return this;
        }
    }

    /**
     * Receives the trimmed, non-empty remark when confirm is accepted.
     */
    public interface ConfirmClickListener {
        void onConfirmClick(String content);
    }
}
