/*
 * Lets a dialog hand clicks back to its caller through a public listener field, set with a
 * chainable setter; the class never calls the listener itself.
 */
package com.yz.live.basicres.widget;

import androidx.fragment.app.DialogFragment;

/**
 * 可以把点击动作交给调用方的弹窗
 */
public class CustomDialogFragment extends DialogFragment {
    public OnActionListener actionListener;

    public CustomDialogFragment setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public interface OnActionListener {
        /** 点了说明, position 为要打开的页 */
        void onDesClick(int position);
    }
}
