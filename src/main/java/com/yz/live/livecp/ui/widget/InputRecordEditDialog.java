/*
 * An editor dialog for one stored phrase. The owner calls setEditTarget with a position (-1 for a
 * new entry) and the text, then show(). Confirm closes without a callback when the trimmed text
 * equals the original, rejects blank input or input over 10 characters with a toast, and otherwise
 * passes the position and the untrimmed text to ChangeListener before dismissing. setEditTarget
 * writes into the field only once onCreate has created it; before that, onCreate loads
 * originalText itself.
 */
package com.yz.live.livecp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.yequ.R;

public class InputRecordEditDialog extends Dialog {
    public InputRecordEditDialog(@NonNull Context context) {
        super(context, R.style.LiveEditDialogStyle);
    }

    public EditText editText;
    public TextView cancelView, confirmView;
    public String originalText;
    public int position;
    public InputDialog.OnDialogDismissListener dismissListener;
    public ChangeListener changeListener;

    private boolean isInputValid() {
        String text = editText.getText().toString().trim();
        // Counts UTF-16 chars after trimming: an 11-character phrase is rejected and a
        // 10-character one passes.
        if (text.length() > 10) {
            ToastUtils.showShortText("输入超过10个字");
            return false;
        }
        return true;
    }

    /**
     * Hides the keyboard first, so it does not stay open after this window closes.
     */
    public void dismissWithKeyboard() {
        KeyboardUtils.hideSoftInput(editText);
        super.dismiss();
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setEditTarget(int pos, String text) {
        this.position = pos;
        this.originalText = text;
        // Before the first show the field does not exist yet; onCreate then applies originalText
        // instead.
        if (editText != null) {
            editText.setText(text);
            if (!TextUtils.isEmpty(text)) {
                editText.setSelection(text.length());
            }
        }
    }

    public void setDismissListener(InputDialog.OnDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_layout_input_dialog);
        editText = findViewById(R.id.edit_content);
        editText.requestFocus();
        editText.setText(originalText);
        if (!TextUtils.isEmpty(originalText)) {
            editText.setSelection(originalText.length());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView.setOnClickListener(v -> dismiss());
        confirmView.setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            // Trimmed text equal to the original closes the dialog silently, so whitespace-only
            // changes are not reported.
            if (text.equals(originalText)) {
                dismiss();
                return;
            }
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShortText("请输入内容！");
                return;
            }
            if (!isInputValid()) {
                return;
            }
            if (changeListener != null) {
                // The listener receives the untrimmed text, so any surrounding spaces are stored
                // as typed.
                changeListener.change(position, editText.getText().toString());
            }
            dismiss();
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    // Reports a close with a null field and empty text, since there is no chat
                    // field to hand back.
                    dismissListener.onDialogDismiss(null, "");
                }
            }
        });
    }

    public interface ChangeListener {
        void change(int position, String text);
    }
}
