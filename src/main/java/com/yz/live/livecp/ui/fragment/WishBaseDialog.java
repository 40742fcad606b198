/*
 * Base for the bottom picker dialogs. A subclass supplies a layout and init, and may override
 * getStyleRes for the theme. onCreateDialog builds one cancelable, title-less Dialog, inflates and
 * binds the subclass layout into it, runs init and caches the result. Later creations of the same
 * instance therefore reuse the views and init runs once. onCreateView sizes the window to full
 * width at the bottom, and show ignores calls while the fragment is already added.
 */
package com.yz.live.livecp.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.yz.live.yequ.R;

import io.reactivex.annotations.NonNull;

import javax.annotation.Nullable;

public abstract class WishBaseDialog extends RxDialogFragment {
    /**
     * Cached across shows, so bound views and their state carry over from one show to the next.
     */
    public Dialog dialog;

    public int getStyleRes(){
        return R.style.LiveMessageListDialogStyle ;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(),getStyleRes());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            View inflate = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
            dialog.setContentView(inflate);
            // The returned Unbinder is not kept, so these bindings last as long as the instance.
            ButterKnife.bind(this, inflate);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            init();
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment creates the dialog before calling onCreateView, so getDialog is non-null
        // here.
        Window win = getDialog().getWindow();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true); // 点击空白取消
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM ;//设置对话框的底部
        win.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public abstract void init();


    public abstract int getLayoutId();

    @Override
    public void show(FragmentManager fm, String tag) {
        // Skipping show while already added avoids adding the same fragment twice.
        if (!isAdded()) {
            super.show(fm, tag);
        }
    }
}
