/*
 * Builds the two-button dialog for a contact result from the dialog_contact_result layout. Builder
 * stores the texts, the listeners and the cancelable flag. create inflates the layout, fills in
 * any non-empty texts, wires both buttons and sets the window to 80% of the screen width. Each
 * button dismisses the dialog before calling its listener, and a null listener means the button
 * only closes the dialog.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yz.zl.R;

public class ContactResultDialog extends Dialog {

    public ContactResultDialog(@NonNull Context context) {
        super(context);
    }

    public ContactResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ContactResultDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The values are held until create; setters called after create do not update a dialog that
     * was already built.
     */
    public static class Builder {
        public ContactResultDialog dialog;
        public Context context;
        public View contentView;
        public TextView tvContent;
        public TextView tvCancel;
        public TextView tvConfirm;

        public CommonCancelClickListener cancelListener;
        public CommonConfirmClickListener confirmListener;
        public String content;
        public String cancelText;
        public String confirmText;
        /**
         * Left false unless setCancelable(true) is called, which keeps the dialog open on back
         * presses and outside touches.
         */
        public boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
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

        public Builder setCancelListener(CommonCancelClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(CommonConfirmClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * Only non-empty strings replace the layout's text, so passing null or an empty string
         * keeps the default label.
         */
        private void bindViews(View view) {
            tvContent = view.findViewById(R.id.tv_content);
            tvCancel = view.findViewById(R.id.tv_cancel);
            tvConfirm = view.findViewById(R.id.tv_confirm);
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
            if (!TextUtils.isEmpty(confirmText)) {
                tvConfirm.setText(confirmText);
            }
            // The dismissal comes first, so the dialog is already closing when the listener runs.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancelClick();
                    }
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirmClick();
                    }
                }
            });
        }

        /**
         * The dialog field is overwritten on every call, and the button handlers close whichever
         * dialog was built last. Example: a 720 px wide screen gives (int)(720 * 0.8) = 576 px.
         */
        public ContactResultDialog create() {
            dialog = new ContactResultDialog(context, R.style.CustomDialog);
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_contact_result, null, false);
            bindViews(contentView);
            dialog.setContentView(contentView);
            // The same flag is used for both back-key cancelling and outside-touch dismissal.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            params.width = (int) (d.widthPixels * 0.8);
            dialogWindow.setAttributes(params);
            return dialog;
        }
    }

    /**
     * Runs after the dialog has been dismissed.
     */
    public interface CommonCancelClickListener {
        void onCancelClick();
    }

    public interface CommonConfirmClickListener {
        void onConfirmClick();
    }
}
