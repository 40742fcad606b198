/*
 * Builds a dialog that lists recommended friends in a three-column grid, with cancel and confirm
 * buttons. Builder stores the list and the two listeners. create inflates dialog_friend_recommend,
 * hands the list to FriendRecommendAdapter, wires the buttons and sizes the window to 73.3% of the
 * screen width. The dialog cannot be cancelled by the back key or an outside touch, so only the
 * buttons close it.
 */
package com.yz.zl.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yz.zl.R;
import com.yz.zl.adapter.FriendRecommendAdapter;
import com.yz.zl.bean.FriendRecommendBean;

import java.util.List;

public class FriendRecommendDialog extends Dialog {

    public FriendRecommendDialog(@NonNull Context context) {
        super(context);
    }

    public FriendRecommendDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    public static class Builder {
        public FriendRecommendDialog dialog;
        public Context context;
        public View contentView;
        public TextView tvCancel;
        public TextView tvConfirm;
        public RecyclerView recyclerView;
        public OnCancelClickListener cancelListener;
        public OnConfirmClickListener confirmListener;
        public FriendRecommendAdapter adapter;
        /**
         * Read only when create runs, where it is handed to a new adapter; setFriends after create
         * does not reach that adapter.
         */
        public List<FriendRecommendBean> friends;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFriends(List<FriendRecommendBean> friends) {
            this.friends = friends;
            return this;
        }

        public Builder setCancelListener(OnCancelClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(OnConfirmClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * A span of 3 fills the rows in threes: for example, seven friends give rows of 3, 3 and
         * 1.
         */
        private void bindViews(View view) {
            recyclerView = view.findViewById(R.id.rv_list);
            tvCancel = view.findViewById(R.id.tv_cancel);
            tvConfirm = view.findViewById(R.id.tv_confirm);
            adapter = new FriendRecommendAdapter(friends);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(adapter);
            // Each button dismisses first and then calls its listener, if one was set.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancelClick();
                    }
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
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
         * Cancelability is fixed to false here, and there is no setter for it. Example width: a
         * 1080 px screen gives (int)(1080 * 0.733) = (int)791.64 = 791 px.
         */
        public FriendRecommendDialog create() {
            dialog = new FriendRecommendDialog(context, R.style.CustomDialog);
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_friend_recommend, null, false);
            bindViews(contentView);
            dialog.setContentView(contentView);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            params.width = (int) (d.widthPixels * 0.733);
            dialogWindow.setAttributes(params);
            return dialog;
        }
    }
    /**
     * Called after the dialog has been dismissed by the cancel button.
     */
    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
