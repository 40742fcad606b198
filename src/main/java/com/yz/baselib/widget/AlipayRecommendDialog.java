/*
 * Builds a dialog offering two payment choices from a custom layout. Builder collects a title, a
 * discount text, a wx text, cancelability and two click listeners. create() inflates the layout,
 * sizes the window, fills in the texts and wires the two payment views to those listeners. Setters
 * must run before create(), since create() reads the fields only once.
 */
package com.yz.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.yz.baselib.R;

/**
 * Only passes the context and theme to Dialog; all setup happens in Builder.create().
 */
public class AlipayRecommendDialog extends Dialog {
    public AlipayRecommendDialog(Context context) {
        super(context);
    }

    public AlipayRecommendDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * The fields are read only in create(), and a null or empty text keeps whatever the layout
     * already shows.
     */
    public static class Builder {
        public Context context;
        public String title;
        public String discountText;
        public String wxText;
        public boolean cancelable;
        public DialogInterface.OnClickListener wxPayListener;
        public DialogInterface.OnClickListener alipayListener;

        /**
         * Assigned in create() and then always made visible, whether or not discountText was set.
         */
        public Group discountGroup;


        /**
         * Holds the view inflated by the most recent create() call; each call replaces it.
         */
        public View contentView = null;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDiscountText(String text) {
            this.discountText = text;
            return this;
        }

        public Builder setWxText(String text) {
            this.wxText = text;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setWxPayListener(OnClickListener listener) {
            this.wxPayListener = listener;
            return this;
        }

        public Builder setAlipayListener(OnClickListener listener) {
            this.alipayListener = listener;
            return this;
        }

        public AlipayRecommendDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final AlipayRecommendDialog dialog = new AlipayRecommendDialog(context, R.style.CustomDialogStyle);
            // Inflated without a parent, so the explicit WRAP_CONTENT params passed in the next
            // call supply its layout size.
            contentView = inflater.inflate(R.layout.layout_alipay_recommend, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            //修改窗口宽度
            Window window = dialog.getWindow();
            // The window width is 78.7% of the screen width in pixels. For example, a display 1080
            // pixels wide gives (int)(1080 * 0.787) = 849 pixels.
            WindowManager.LayoutParams params = window.getAttributes();
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            params.width = (int) (dm.widthPixels * 0.787);
            window.setAttributes(params);

            // One flag controls both back-key cancel and outside-touch cancel, and it stays false
            // when setCancelable was never called.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            TextView tvTitle = contentView.findViewById(R.id.tv_title);
            TextView tvDiscount = contentView.findViewById(R.id.tv_discount);
            TextView tvWx = contentView.findViewById(R.id.tv_wx);
            View wxPayView = contentView.findViewById(R.id.view_wx_pay);
            View alipayView = contentView.findViewById(R.id.view_alipay);
            discountGroup = contentView.findViewById(R.id.group_discount);
            discountGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            if (!TextUtils.isEmpty(discountText)) {
                tvDiscount.setText(discountText);
            }

            if (!TextUtils.isEmpty(wxText)) {
                tvWx.setText(wxText);
            }

            // Both handlers pass the dialog and BUTTON_POSITIVE, so a caller tells the two choices
            // apart only by which listener is called. Each listener is called directly, so it must
            // be set before its view is tapped. Neither handler dismisses the dialog, so closing
            // it is left to the listener.
            wxPayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wxPayListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            alipayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alipayListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.setContentView(contentView);
            return dialog;
        }
    }


}
