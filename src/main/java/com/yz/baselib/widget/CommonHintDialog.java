/*
 * Shows a prompt with an optional title, a message and cancel/confirm buttons. Builder collects
 * the texts, cancelability and two listener interfaces. create() builds the dialog, inflates the
 * layout, has bindViews fill and wire the views, and then sets the window to 80% of screen width.
 * Each button dismisses the dialog before calling its listener; with a null listener, a tap only
 * closes the dialog.
 */
package com.yz.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yz.baselib.R;

public class CommonHintDialog extends Dialog {
    public CommonHintDialog(@NonNull Context context) {
        super(context);
    }

    public CommonHintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonHintDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Setters only store values; nothing reaches the views until create() calls bindViews.
     */
    public static class Builder {
        public View rootView;
        public Context context;
        public CommonHintDialog dialog;
        public String title;
        public String content;
        public String cancelText;
        public String confirmText;
        public TextView contentView;
        public TextView cancelView;
        public TextView confirmView;
        public TextView titleView;
        public boolean cancelable;
        public CommonCancelClickListener cancelListener;
        public CommonConfirmClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The click handlers read the dialog field when tapped, so create() must have assigned it.
         * A null or empty content or button text keeps the layout's default. The title works
         * differently: the title view is hidden entirely when title is empty.
         */
        private void bindViews(View root) {
            titleView = (TextView) root.findViewById(R.id.tv_title);
            contentView = (TextView) root.findViewById(R.id.tv_content);
            cancelView = (TextView) root.findViewById(R.id.tv_cancel);
            confirmView = (TextView) root.findViewById(R.id.tv_confirm);
            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                cancelView.setText(cancelText);
            }
            if (!TextUtils.isEmpty(confirmText)) {
                confirmView.setText(confirmText);
            }
            // Both visibility states are set explicitly, so the title view always follows whether
            // title is set.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, so the listener runs after the dialog has
                    // started closing and can open another dialog or screen.
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancelClick();
                    }
                }
            });
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirmClick();
                    }
                }
            });
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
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

        public CommonHintDialog create() {
            // Assigned before bindViews so the button handlers dismiss this instance.
            dialog = new CommonHintDialog(context, R.style.CustomDialog);
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common_hint, null, false);
            bindViews(rootView);
            dialog.setContentView(rootView);
            dialog.setCancelable(cancelable);
            // Back-key and outside-touch cancel share one flag, and it is false unless
            // setCancelable(true) was called.
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a display 1080 pixels wide gives (int)(1080 * 0.80) = 864 pixels.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
            window.setAttributes(lp);
            return dialog;
        }
    }

    /**
     * Called by the cancel button after the dialog is dismissed.
     */
    public interface CommonCancelClickListener {
        void onCancelClick();
    }

    /**
     * Called by the confirm button after the dialog is dismissed.
     */
    public interface CommonConfirmClickListener {
        void onConfirmClick();
    }
}
