/*
 * Shows a hint dialog with an optional title, content text and up to two buttons, assembled by the
 * nested Builder. The setters only store values. build creates the dialog with the CustomDialog
 * theme, inflates its layout, lets bindViews show or hide each view depending on whether its
 * string is empty, then sizes the window to 80 % of the screen width. Each button dismisses the
 * dialog first and then calls its listener, if one is set.
 */
package com.yz.baselib.widget;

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

import com.blankj.utilcode.util.SizeUtils;
import com.yz.baselib.R;

public class GameHintDialog extends Dialog {

    public GameHintDialog(@NonNull Context context) {
        super(context);
    }

    public GameHintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public GameHintDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface CommonCancelClickListener {
        void onCancelClick();
    }

    public interface CommonConfirmClickListener {
        void onConfirmClick();
    }

    public static class Builder {


        private Context context;
        private String title;
        private String content;
        private String confirmText;
        private String cancelText;
        /**
         * Defaults to false, so both back press and outside touch are blocked unless
         * setCancelable(true) is called.
         */
        private boolean cancelable;
        private CommonCancelClickListener cancelListener;
        private CommonConfirmClickListener confirmListener;
        private TextView titleView;
        private TextView contentTextView;
        private View divider;
        private View secondDivider;
        private TextView cancelButton;
        private TextView confirmButton;
        /**
         * Assigned in build before bindViews runs, because the button handlers capture it.
         */
        private GameHintDialog dialog;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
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
         * Requires dialog to be set already, which build does before calling this.
         */
        private void bindViews(View view) {
            titleView = view.findViewById(R.id.tv_title);
            divider = view.findViewById(R.id.view_divider);
            secondDivider = view.findViewById(R.id.view_divider2);
            contentTextView = view.findViewById(R.id.tv_content);
            cancelButton = view.findViewById(R.id.tv_cancel);
            confirmButton = view.findViewById(R.id.tv_confirm);

            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }

            // Empty content leaves the text from the layout as it is.
            if (!TextUtils.isEmpty(content)) {
                contentTextView.setText(content);
            }

            if (!TextUtils.isEmpty(cancelText)) {
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText(cancelText);
            } else {
                cancelButton.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(confirmText)) {
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText(confirmText);
            } else {
                confirmButton.setVisibility(View.GONE);
            }

            // Three button layouts. With no buttons, both dividers are hidden and the bottom
            // padding is 45 dp. With both buttons, both dividers show. With one button, only the
            // second divider shows. The last two both use 36 dp.
            if (confirmButton.getVisibility() == View.GONE && cancelButton.getVisibility() == View.GONE) {
                divider.setVisibility(View.GONE);
                secondDivider.setVisibility(View.GONE);
                contentTextView.setPadding(0, 0, 0, SizeUtils.dp2px(45));
            } else if (confirmButton.getVisibility() == View.VISIBLE && cancelButton.getVisibility() == View.VISIBLE) {
                secondDivider.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                contentTextView.setPadding(0, 0, 0, SizeUtils.dp2px(36));
            } else {
                secondDivider.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
                contentTextView.setPadding(0, 0, 0, SizeUtils.dp2px(36));
            }

            // Each build makes new views and rebinds them, so every click dismisses the dialog it
            // was built with.
            final GameHintDialog boundDialog = dialog;
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dismisses before notifying, so the listener runs after the dialog has
                    // started to close.
                    boundDialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancelClick();
                    }
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boundDialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirmClick();
                    }
                }
            });
        }

        /**
         * Each call makes a new dialog and view from the stored fields, so one Builder can build
         * several dialogs.
         */
        public GameHintDialog build() {
            dialog = new GameHintDialog(context, R.style.CustomDialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(R.layout.dialog_game_hint, null, false);
            bindViews(contentView);

            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            // One flag controls both back-press cancel and outside-touch cancel.
            dialog.setCanceledOnTouchOutside(cancelable);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            // Example: a 1080 px wide display gives a window 864 px wide. The height stays as the
            // theme sets it.
            lp.width = (int) (metrics.widthPixels * 0.8);
            window.setAttributes(lp);
            return dialog;
        }
    }
}
