/*
 * Shows a confirm prompt built from a layout resource. The chained setters only store values in
 * fields, so they must run before the dialog creates its view; onViewCreated then copies them onto
 * the title, content and confirm views. Cancel dismisses the dialog itself, while confirm only
 * calls the listener and leaves dismissing to it.
 */
package com.yz.live.basicres.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.yz.live.yequ.R;

/**
 * 确认弹窗: 标题、内容、取消与确认两个按钮. 取消关掉弹窗, 确认交给 confirmListener.
 */
public class ConfirmDialog extends DialogFragment {
    private CharSequence titleText;
    private CharSequence content;
    private CharSequence confirmText;
    /**
     * Receives the confirm button view as its argument; null makes the button do nothing.
     */
    private View.OnClickListener confirmListener;

    public static ConfirmDialog newInstance() {
        return new ConfirmDialog();
    }

    public ConfirmDialog setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        return this;
    }

    public ConfirmDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public ConfirmDialog setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Alias of setConfirmListener.
     */
    public ConfirmDialog setOnConfirmListener(View.OnClickListener confirmListener) {
        return setConfirmListener(confirmListener);
    }

    public void showDialog(FragmentManager manager) {
        // Uses the fixed tag "ConfirmDialog" in the FragmentManager.
        show(manager, "ConfirmDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_dialog_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.tv_title);
        TextView contentView = view.findViewById(R.id.tv_content);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        // A null title or content hides that view instead of leaving an empty gap; an empty string
        // still shows it.
        title.setVisibility(titleText == null ? View.GONE : View.VISIBLE);
        title.setText(titleText);
        contentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        // Without confirmText, the button keeps the text from the layout.
        if (confirmText != null) {
            confirm.setText(confirmText);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // The listener is read at click time, so setting it after show still takes effect.
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });
    }
}
