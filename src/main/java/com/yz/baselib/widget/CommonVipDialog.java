/*
 * Shows a dialog with a hint line and two buttons, and it cannot be cancelled. Builder collects
 * three texts and two listeners. create() builds the dialog, inflates the layout, has bindViews
 * fill and wire the views, and sizes the window to 73% of screen width. Either button dismisses
 * the dialog, then calls its listener if one is set.
 */
package com.yz.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yz.baselib.R;

public class CommonVipDialog extends Dialog {
    public CommonVipDialog(@NonNull Context context) {
        super(context);
    }

    public CommonVipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonVipDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Listener fields do not match their setter names: setConfirmListener fills getVipListener,
     * and setCancelListener fills buyListener.
     */
    public static class Builder {
        public View rootView;
        public Context context;
        public CommonVipDialog dialog;
        public ConfirmClickListener getVipListener;
        public CancelClickListener buyListener;
        public TextView hintView;
        public TextView getVipView;
        public TextView buyView;
        public String hintText;
        public String getVipText;
        public String buyText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Texts are applied unconditionally, unlike in the other builders, so a text never given
         * to the builder is set as null instead of keeping the layout's label.
         */
        private void bindViews(View root) {
            hintView = (TextView) root.findViewById(R.id.tv_hint);
            getVipView = (TextView) root.findViewById(R.id.tv_get_vip);
            buyView = (TextView) root.findViewById(R.id.tv_buy);
            hintView.setText(hintText);
            getVipView.setText(getVipText);
            buyView.setText(buyText);

            getVipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (getVipListener != null) {
                        getVipListener.onConfirmClick();
                    }
                }
            });
            buyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (buyListener != null) {
                        // The buy button reports through the cancel interface's onCancelClick.
                        buyListener.onCancelClick();
                    }
                }
            });
        }

        public Builder setHintText(String hintText) {
            this.hintText = hintText;
            return this;
        }

        public Builder setCancelListener(CancelClickListener buyListener) {
            this.buyListener = buyListener;
            return this;
        }


        public Builder setConfirmListener(ConfirmClickListener getVipListener) {
            this.getVipListener = getVipListener;
            return this;
        }

        public Builder setGetVipText(String getVipText) {
            this.getVipText = getVipText;
            return this;
        }

        public Builder setBuyText(String buyText) {
            this.buyText = buyText;
            return this;
        }

        public CommonVipDialog create() {
            dialog = new CommonVipDialog(context, R.style.CustomDialog);
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common_vip, null, false);
            bindViews(rootView);
            dialog.setContentView(rootView);
            // Cancelability is always false and has no setter, so neither the back key nor an
            // outside touch closes the dialog; only the two buttons do.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a display 1080 pixels wide gives (int)(1080 * 0.73) = 788 pixels.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.73);
            window.setAttributes(lp);
            return dialog;
        }
    }

    /**
     * Called by the buy button after the dialog is dismissed.
     */
    public interface CancelClickListener {
        void onCancelClick();
    }

    /**
     * Called by the get-vip button after the dialog is dismissed.
     */
    public interface ConfirmClickListener {
        void onConfirmClick();
    }
}
