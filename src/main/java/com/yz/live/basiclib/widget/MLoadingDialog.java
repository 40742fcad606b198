/*
 * Keeps one loading dialog per Context in a static map and offers static calls to show, relabel,
 * query and cancel it. getInstance creates and registers a dialog on first use for a context.
 * showLoading and showLoadingWithMessage set its text and show it, while setMessage only updates a
 * dialog that already exists. Entries leave the map through cancel2, cancelAll, or the dialog's
 * own window detachment.
 */
package com.yz.live.basiclib.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.yz.live.yequ.R;

import java.util.HashMap;
import java.util.Iterator;

public class MLoadingDialog extends Dialog {

    public TextView contentTextView;

    /**
     * Contexts are held strongly here. An entry stays until cancel2 or cancelAll removes it, or
     * its dialog window is detached.
     */
    public static HashMap<Context, MLoadingDialog> dialogs = new HashMap<>();

    public static void cancelAll() {
        try {
            // The key is still in the map when getInstance runs, so it returns the existing
            // dialog. The entry is then removed through the iterator before cancelling, and
            // clear() empties anything left over.
            Iterator<Context> iterator = dialogs.keySet().iterator();
            while (iterator.hasNext()) {
                MLoadingDialog dialog = getInstance(iterator.next());
                iterator.remove();
                dialog.cancel();
            }
            dialogs.clear();
        } catch (IllegalArgumentException e) {
        }
    }

    public static void cancel2(Context context) {
        if (context == null) {
            return;
        }
        try {
            // getInstance creates and registers a dialog when none exists, so cancelling an
            // unknown context builds one, cancels it and removes it again.
            getInstance(context).cancel();
            dialogs.remove(context);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static boolean isLoading(Context context) {
        if (context == null) {
            return false;
        }
        // True while an entry exists; a shown dialog drops its entry when its window is detached.
        return dialogs.get(context) != null;
    }

    public MLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public MLoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        // Dims the background by 0.15 and blocks cancelling by outside touches; only outside
        // touches are disabled, so the back key can still cancel.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.dimAmount = 0.15f;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.setCanceledOnTouchOutside(false);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.mloading_dialog, null);
        contentTextView = view.findViewById(R.id.dialog_content_tv);
        setContentView(view);
    }

    public synchronized static MLoadingDialog getInstance(Context context) {
        MLoadingDialog instance = dialogs.get(context);//键是Context对象
        if (instance == null) {
            instance = new MLoadingDialog(context);
            dialogs.put(context, instance);
        }
        return instance;
    }

    public static void setMessage(Context context, String msg) {
        if (context == null) {
            return;
        }
        // Uses get rather than getInstance, so a context without a dialog is left alone.
        MLoadingDialog dialog = dialogs.get(context);
        if (dialog != null) {
            dialog.getContentTextView().setText(msg);
        }
    }

    public static void showLoading(Context context) {
        if (context == null) {
            return;
        }
        // The default message is not empty, so showLoadingWithMessage takes its show branch and
        // does not call back here.
        showLoadingWithMessage(context, "正在加载");
    }

    public static void showLoadingWithMessage(Context context, String msg) {
        if (context == null) {
            return;
        }
        // A null or empty message falls back to the default text through showLoading.
        if (TextUtils.isEmpty(msg)) {
            showLoading(context);
        } else {
            MLoadingDialog mLoadingDialog = getInstance(context);
            mLoadingDialog.getContentTextView().setText(msg);
            mLoadingDialog.show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the map entry whose value is this dialog, so the next getInstance for that
        // context builds a fresh one.
        dialogs.values().remove(this);
    }

    public TextView getContentTextView() {
        return contentTextView;
    }

    public void setContentTextView(TextView contentTextView) {
        this.contentTextView = contentTextView;
    }
}
