/*
 * A bottom-anchored message input dialog. The Builder inflates the input layout and wires both the
 * send button and the dialog's dismiss event to one SendListener. It then sizes the window to full
 * width at the bottom of the screen with the keyboard requested. Tapping send trims the text and
 * ignores it if it is empty; otherwise the text goes to onSendClick and the dialog closes. Every
 * dismissal, after a send or otherwise, then reaches the listener's dismiss().
 */
package com.yz.gomoku.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yz.gomoku.R;

/**
 * The text input at the bottom of the game screen; a non-empty text is handed to the
 * SendListener and the dialog closes.
 */
public class GomokuInputDialog extends Dialog {

    /**
     * Callbacks from the dialog. onSendClick gets trimmed, non-empty text, and dismiss runs after
     * the dialog closes for any reason, including right after a send.
     */
    public interface SendListener {
        void dismiss();

        void onSendClick(String message);
    }

    public GomokuInputDialog(@NonNull Context context) {
        super(context, R.style.GomokuInputDialog);
    }

    public static class Builder {

        private final Context context;
        /**
         * Read each time a callback fires, not captured in create(), so a later setSendListener on
         * the same Builder changes the listener the built dialog calls; null is allowed and both
         * callbacks skip it.
         */
        private SendListener sendListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSendListener(SendListener sendListener) {
            this.sendListener = sendListener;
            return this;
        }

        public GomokuInputDialog create() {
            final GomokuInputDialog dialog = new GomokuInputDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_gomoku_input, null, false);
            final EditText etInput = view.findViewById(R.id.et_input);
            TextView tvSend = view.findViewById(R.id.tv_send);
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because of the trim, input made only of spaces counts as empty and leaves
                    // the dialog open.
                    String message = etInput.getText().toString().trim();
                    if (TextUtils.isEmpty(message)) {
                        return;
                    }
                    if (sendListener != null) {
                        sendListener.onSendClick(message);
                    }
                    // Dismissing after the send callback means onSendClick always runs before the
                    // listener's dismiss().
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (sendListener != null) {
                        sendListener.dismiss();
                    }
                }
            });
            dialog.setContentView(view);
            // Touching outside closes the dialog, which also reaches the listener's dismiss()
            // through the dismiss listener above.
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                // The window gets full width and content height at the bottom edge, and asks for
                // the soft keyboard to be shown when the dialog appears.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            return dialog;
        }
    }
}
