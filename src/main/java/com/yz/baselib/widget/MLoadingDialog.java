/*
 * Keeps at most one loading dialog per Context in a static map, built lazily by getInstance.
 * showLoading and showWithMessage set the text and show that dialog. Each dialog's dismiss
 * listener removes its own entry, and dismiss and dismissAll also cancel dialogs and remove
 * entries directly. getInstance and the listener lock on the class; the other static methods use
 * the map without that lock.
 */
package com.yz.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yz.baselib.R;

import java.util.HashMap;
import java.util.Iterator;

public class MLoadingDialog extends Dialog {

    /**
     * An entry, and the Context it holds, stays in the map until the dialog is dismissed or dismiss
     * or dismissAll removes it.
     */
    public static HashMap<Context, MLoadingDialog> dialogMap = new HashMap();

    public TextView messageView;

    public static void dismissAll() {
        try {
            Iterator ite = dialogMap.keySet().iterator();

            while (ite.hasNext()) {
                try {
                    // getInstance returns the dialog already mapped to this key, so no new dialog
                    // is built here.
                    getInstance((Context) ite.next()).cancel();
                } catch (IllegalArgumentException e) {
                }
                ite.remove();
            }

            // An IllegalArgumentException from cancel skips only that dialog; its entry is still
            // removed.
            dialogMap.clear();
        } catch (IllegalArgumentException e) {
        }

    }

    /**
     * If no entry exists, getInstance builds a fresh dialog, and it is cancelled without being
     * shown and then removed.
     */
    public static void dismiss(@Nullable Context context) {
        if (context == null) {
            return;
        }

        try {
            getInstance(context).cancel();
            dialogMap.remove(context);
        } catch (IllegalArgumentException e) {
        }

    }

    public static boolean isShowing(@Nullable Context context) {
        if (context == null) {
            return false;
        } else {
            // Reports whether the map has an entry, not whether the dialog is visible. A dismissed
            // dialog removes its own entry.
            return dialogMap.get(context) != null;
        }
    }

    public MLoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Together with FLAG_DIM_BEHIND below, this darkens the content behind the dialog by 15
        // percent.
        lp.dimAmount = 0.15F;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A tap outside does not close it; only cancel or dismiss does.
        this.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.mloading_dialog, null);
        this.messageView = (TextView) view.findViewById(R.id.dialog_content_tv);
        this.setContentView(view);
    }

    public TextView getMessageView() {
        return this.messageView;
    }

    public void setMessageView(TextView messageView) {
        this.messageView = messageView;
    }

    /**
     * Returns the existing dialog for this Context, or creates, registers and returns a new one.
     */
    public static synchronized MLoadingDialog getInstance(Context context) {
        MLoadingDialog dialog = dialogMap.get(context);
        if (dialog == null) {
            dialog = new MLoadingDialog(context);
            final Context key = context;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    synchronized (MLoadingDialog.class) {
                        // The identity check keeps a listener from an older dialog from removing a
                        // newer dialog registered under the same Context.
                        if (dialogMap.get(key) == d) {
                            dialogMap.remove(key);
                        }
                    }
                }
            });
            dialogMap.put(context, dialog);
        }

        return dialog;
    }

    /**
     * This null check also covers showWithMessage's fallback, which has no null check of its own.
     */
    public static void showLoading(Context context) {
        if (context == null) {
            return;
        }

        showWithMessage(context, "正在加载");
    }

    public static void showWithMessage(Context context, String message) {
        // A null or empty message falls back to the default text through showLoading. That text is
        // non-empty, so the two methods call each other only once.
        if (message != null && !"".equals(message)) {
            MLoadingDialog dialog = getInstance(context);
            dialog.getMessageView().setText(message);

            try {
                // Any Throwable from show is printed and swallowed, and the map entry stays in
                // place.
                dialog.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            showLoading(context);
        }

    }

    /**
     * Skips the dim setup and the layout inflation, so messageView stays null here. getInstance
     * never uses this constructor.
     */
    public MLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
