/*
 * Prompts for one line of text with cancel and confirm buttons. Builder holds the button texts,
 * cancelability and listeners. create() builds the dialog, inflates the layout, has bindViews fill
 * and wire the views, and sizes the window to 80% of screen width. Confirm trims the input; if the
 * result is empty it shows a short toast and leaves the dialog open. Otherwise it dismisses the
 * dialog and passes the trimmed text to the confirm listener.
 */
package com.yz.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.yz.baselib.R;

public class CommonInputDialog extends Dialog {
    public CommonInputDialog(@NonNull Context context) {
        super(context);
    }

    public CommonInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonInputDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Setters only store values; the views exist only after create() runs bindViews.
     */
    public static class Builder {
        public View rootView;
        public Context context;
        public CommonInputDialog dialog;
        public String cancelText;
        public String confirmText;
        public EditText inputView;
        public TextView cancelView;
        public TextView confirmView;
        public boolean cancelable;
        public CommonCancelClickListener cancelListener;
        public CommonConfirmClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A null or empty button text keeps the label from the layout.
         */
        private void bindViews(View root) {

            inputView = (EditText) root.findViewById(R.id.et_content);
            cancelView = (TextView) root.findViewById(R.id.tv_cancel);
            confirmView = (TextView) root.findViewById(R.id.tv_confirm);

            if (!TextUtils.isEmpty(cancelText)) {
                cancelView.setText(cancelText);
            }
            if (!TextUtils.isEmpty(confirmText)) {
                confirmView.setText(confirmText);
            }

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancelClick();
                    }
                }
            });
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because of the trim, input made only of whitespace counts as empty. For
                    // example, "  " becomes "" and triggers the toast, while " 42 " is passed on
                    // as "42".
                    String inputString = inputView.getText().toString().trim();
                    if (TextUtils.isEmpty(inputString)) {
                        ToastUtils.showShort("输入UID");
                        return;
                    }
                    // Dismissed before the listener runs, the same order as the cancel button.
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirmClick(inputString);
                    }
                }
            });
        }


        public Builder setCancelListener(CommonCancelClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setConfirmListener(CommonConfirmClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public CommonInputDialog create() {
            // Assigned before bindViews because both handlers dismiss through this field when
            // tapped.
            dialog = new CommonInputDialog(context, R.style.CustomDialog);
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common_input, null, false);
            bindViews(rootView);
            dialog.setContentView(rootView);
            // One flag covers both back-key and outside-touch cancel, and it defaults to false.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
            window.setAttributes(lp);
            return dialog;
        }
    }

    public interface CommonCancelClickListener {
        void onCancelClick();
    }

    public interface CommonConfirmClickListener {
        /**
         * Receives the trimmed, non-empty text typed into the dialog.
         */
        void onConfirmClick(String uid);
    }
}
