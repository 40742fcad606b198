/*
 * Shows a consent dialog whose body text holds two colored, tappable phrases. The first opens an
 * in-app web page, the second opens the privacy screen. The Builder creates the dialog, inflates
 * the layout, and wires the text and buttons in initViews, then sets the content and width. Each
 * button dismisses the dialog and then calls its optional listener. The click handlers read the
 * listener fields at click time, so listeners set after build are still used.
 */
package com.yz.zl.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yz.live.basicres.ui.activity.WebViewActivity;
import com.yz.zl.R;
import com.yz.zl.activity.PrivacyAgreementAct;

public class ProtocolDialog extends Dialog {
    public ProtocolDialog(@NonNull Context context) {
        super(context);
    }

    public ProtocolDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ProtocolDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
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
        private View contentView;
        private TextView contentText;

        private TextView cancelButton;

        private TextView confirmButton;
        /**
         * Assigned in build before initViews runs, so the button handlers always have a dialog to
         * dismiss.
         */
        private ProtocolDialog dialog;

        private CommonCancelClickListener cancelListener;
        private CommonConfirmClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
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
         * 初始化控件
         */
        private void initViews(View contentView) {
            contentText = contentView.findViewById(R.id.tv_content);
            cancelButton = contentView.findViewById(R.id.tv_cancel);
            confirmButton = contentView.findViewById(R.id.tv_confirm);

            // The span offsets below count characters into this exact text. Changing any wording
            // before the two phrases shifts them.
            StringBuilder sb = new StringBuilder();
            sb.append("请你务必仔细阅读，充分理解“用户协议”和“隐私政策”各条款，可点击");
            sb.append("“用户协议”").append("和").append("“隐私政策”");
            sb.append("进行阅读；点击“同意”后方可正常使用app，点击”拒绝”退出使用app");
            SpannableString spannableString = new SpannableString(sb.toString());
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_FD5688));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_FD5688));
            // The opening sentence is 33 characters long. So 33 to 39 covers the first quoted
            // phrase, including its quote marks, and after the single joining character, 40 to 46
            // covers the second.
            spannableString.setSpan(colorSpan1, 33, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan2, 40, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //用户协议
                    WebViewActivity.start(context, "用户服务协议",
                            "https://protocol.example/agreement.html");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Super is not called, which skips ClickableSpan's default link color and
                    // underline. The ForegroundColorSpan color therefore shows on the phrase.
                    ds.setUnderlineText(false); //不显示下划线
                }
            };
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //隐私政策
                    PrivacyAgreementAct.start(context);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false); //不显示下划线
                }
            };
            // Each clickable span uses the same range as its color span, so the colored text and
            // the tap target match.
            spannableString.setSpan(clickableSpan1, 33, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan2, 40, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is required for the ClickableSpans to receive taps.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight hides the background that would otherwise flash behind a
            // tapped phrase.
            contentText.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            contentText.setText(spannableString);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the listener sees it
                    // already closing.
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancelClick();
                    }
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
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
         * 构建一个对话框
         */
        public ProtocolDialog build() {
            dialog = new ProtocolDialog(context, R.style.CustomDialog);
            contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_protocol, null, false);

            initViews(contentView);

            dialog.setContentView(contentView);
            // Together with disabling outside touches, this leaves the two buttons as the only way
            // to close the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is 74% of the screen, truncated. A 1080 px screen gives 799.
            layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.74);
            window.setAttributes(layoutParams);
            return dialog;
        }
    }
}
