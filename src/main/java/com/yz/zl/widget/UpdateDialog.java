/*
 * Builds an app-update prompt. Builder collects the version, content, button labels, cancel
 * visibility and two listeners. create() makes a non-cancelable dialog with the CustomDialog
 * style, inflates its layout and copies the collected values onto the views in bindViews. Values
 * are read only at create time, so setters called afterwards do not affect that dialog, while
 * setConfirmEnabled works only after create has found the confirm button. Confirm only notifies
 * its listener; cancel notifies and then dismisses.
 */
package com.yz.zl.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yz.zl.R;

public class UpdateDialog extends Dialog {
    public UpdateDialog(@NonNull Context context) {
        super(context);
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public UpdateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Called on confirm. The dialog stays open, so closing it is left to whoever handles this
     * call.
     */
    public interface OnUpdateConfirmListener {
        void onConfirmClick();
    }

    public interface OnUpdateCancelListener {
        void onCancelClick();
    }

    public static class Builder {
        public Context context;
        public LayoutInflater inflater;
        public View dialogView;
        public String version;
        public String content;
        public OnUpdateCancelListener cancelListener;
        public OnUpdateConfirmListener confirmListener;
        public String confirmLabel;
        public String cancelLabel;
        public TextView contentText;
        public TextView versionText;
        public TextView cancelButton;
        public TextView confirmButton;
        public boolean cancelHidden;

        /**
         * Assigned on each create call. The cancel button dismisses whichever dialog this field
         * holds at the time of the click.
         */
        public UpdateDialog dialog;


        /**
         * Runs once from create, before the view becomes the dialog's content.
         */
        private void bindViews(View view) {
            contentText = view.findViewById(R.id.tv_update_content);
            confirmButton = view.findViewById(R.id.tv_update_confirm);
            cancelButton = view.findViewById(R.id.tv_update_cancel);
            versionText = view.findViewById(R.id.tv_version);
            // GONE also removes the cancel button's space from the layout.
            if (cancelHidden) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }
            // A null or empty string leaves the text the layout already defines; the same rule
            // holds for the three checks below.
            if (!TextUtils.isEmpty(version)) {
                versionText.setText(version);
            }
            if (!TextUtils.isEmpty(content)) {
                contentText.setText(content);
            }
            if (!TextUtils.isEmpty(confirmLabel)) {
                confirmButton.setText(confirmLabel);
            }
            if (!TextUtils.isEmpty(cancelLabel)) {
                cancelButton.setText(cancelLabel);
            }
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onConfirmClick();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onCancelClick();
                    }
                    // Dismisses after the listener returns, and also when no cancel listener was
                    // set.
                    dialog.dismiss();
                }
            });
        }

        /**
         * The inflater comes from the same context the dialog is later created with.
         */
        public Builder(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public Builder setCancelHidden(boolean cancelHidden) {
            this.cancelHidden = cancelHidden;
            return this;
        }

        public Builder setCancelListener(OnUpdateCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(OnUpdateConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public UpdateDialog create() {
            dialog = new UpdateDialog(context, R.style.CustomDialog);
            dialogView = inflater.inflate(R.layout.dialog_update, null, false);
            // Outside taps and the back key cannot close it. The cancel button is the only
            // built-in way out; when cancel is hidden, closing is left to the confirm listener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            bindViews(dialogView);
            dialog.setContentView(dialogView);
            return dialog;
        }

        /**
         * Not chainable, and it does nothing before create, since confirmButton is only looked up
         * in bindViews.
         */
        public void setConfirmEnabled(boolean enabled) {
            if(confirmButton != null) {
                confirmButton.setEnabled(enabled);
            }
        }

        public Builder setConfirmLabel(String confirmLabel) {
            this.confirmLabel = confirmLabel;
            return this;
        }

        public Builder setCancelLabel(String cancelLabel) {
            this.cancelLabel = cancelLabel;
            return this;
        }
    }
}
