/*
 * Builds a dialog for entering one line of quick-reply text, with a live length counter. Builder
 * fields are set through the chained setters. create() then constructs the dialog, inflates and
 * attaches its layout, wires the buttons and text watcher in initViews, and sizes the window to a
 * share of the screen width. cancelable is read only inside create(), so setCancelable must come
 * before it; the listeners are read at click time, so they can be set before or after.
 */
package com.yz.zl.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yz.zl.R;

/**
 * 添加快捷回复
 **/
public class AddQuickReplyDialog extends Dialog {
    public AddQuickReplyDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public interface CommonConfirmClickListener {
        void onConfirmClick(AddQuickReplyDialog dialog, String content);
    }

    public interface CommonCancelClickListener {
        void onCancelClick();
    }

    public static class Builder {
        public Context context;
        public View contentView;
        public AddQuickReplyDialog dialog;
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
            EditText etContent = contentView.findViewById(R.id.et_content);
            TextView tvStatistics = contentView.findViewById(R.id.tv_statistics);
            TextView cancelView = contentView.findViewById(R.id.tv_cancel);
            TextView confirmView = contentView.findViewById(R.id.tv_confirm);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel dismisses before notifying, so the listener runs with the dialog
                    // already closed; with no listener the click only dismisses.
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancelClick();
                    }
                }
            });
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm does not dismiss: the listener receives the dialog and must close it
                    // itself, so with no confirm listener the button does nothing. The text is
                    // passed on without any check, empty or not.
                    if (confirmListener != null) {
                        confirmListener.onConfirmClick(dialog, etContent.getText().toString());
                    }
                }
            });
            etContent.addTextChangedListener(new TextWatcher() {
                public CharSequence text;
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Keeps the sequence reported before the edit; onTextChanged reads the length
                    // of this captured sequence rather than the length of s.
                    text = s;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The label shows the length against a fixed 30, e.g. "12/30"; the 30 is only
                    // text here, and this watcher does not limit input.
                    tvStatistics.setText(String.format("%d/30", text.length()));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        /**
         * 构建Dialog
         */
        public AddQuickReplyDialog create() {
            //初始化dialog
            dialog = new AddQuickReplyDialog(context, R.style.CustomDialogStyle);
            //初始化布局
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_add_quick_reply, null, false);
            //设置内容
            dialog.setContentView(contentView);
            //初始化View
            initViews(contentView);
            //设置是否可以取消
            dialog.setCancelable(cancelable);
            //设置外层灰色背景点击是否Dismiss -should be same with dialog cancelable
            dialog.setCanceledOnTouchOutside(cancelable);

            //为了dialog不依靠着父View的宽度，获取Window
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // Width is 84% of the screen width in pixels, truncated: a 1080 px wide screen gives
            // (int) 907.2 = 907 px.
            layoutParams.width = (int) (d.widthPixels * 0.84);
            dialogWindow.setAttributes(layoutParams);

            // The returned instance is also kept in the dialog field, which the click listeners
            // read when they run.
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
