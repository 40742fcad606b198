/*
 * Bottom-sheet list of room managers built through the nested Builder, which inflates the layout,
 * fills a RecyclerView through RoomManagerAdapter and sizes the window to the full screen width at
 * the bottom. Tapping a child view of a row reports that manager's position, userId and nickname
 * to OnCancelRoomManagerClickListener; the dialog itself removes nothing. The caller removes a row
 * afterwards with removeItem, which only works after create has built the adapter.
 */
package com.yz.live.livecp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.yz.live.livecp.bean.RoomManagerResponseBean;
import com.yz.live.livecp.ui.adapter.RoomManagerAdapter;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class RoomManagerDialog extends Dialog {

    public RoomManagerDialog(@NonNull Context context) {
        super(context);
    }

    public RoomManagerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public RoomManagerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * setManagers should be called before create, because the list is handed to the adapter there;
     * the cancel listener is read at click time, so it may be set later.
     */
    public static class Builder {

        public RoomManagerDialog dialog;

        public Context context;

        public View dialogView;

        public ImageView backButton;

        public RecyclerView recyclerView;

        public RoomManagerAdapter adapter;

        public List<RoomManagerResponseBean> managerList;

        public View emptyView;

        /**
         * Notified when a row's child view is tapped; rows with an empty userId are skipped.
         */
        public OnCancelRoomManagerClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setManagers(List<RoomManagerResponseBean> managerList) {
            this.managerList = managerList;
            return this;
        }

        public Builder setOnCancelListener(OnCancelRoomManagerClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        private void bindViews(View view) {
            backButton = view.findViewById(R.id.iv_back);
            recyclerView = view.findViewById(R.id.rv_room_manager);
            // Uses the dialog field, which create assigns before calling bindViews.
            backButton.setOnClickListener(view1 -> dialog.dismiss());
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(manager);
            setupAdapter();
        }

        private void setupAdapter() {
            // Inflated against the RecyclerView for its layout params but not attached; the
            // adapter shows it when the list is empty.
            emptyView = LayoutInflater.from(context).inflate(R.layout.live_room_manager_empty, recyclerView, false);
            adapter = new RoomManagerAdapter(managerList);
            adapter.setEmptyView(emptyView);
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                // this.adapter is needed because the lambda's own first parameter is also named
                // adapter.
                RoomManagerResponseBean managerBen = this.adapter.getData().get(position);
                String userId = managerBen.getUserId();
                if (cancelListener != null && !TextUtils.isEmpty(userId)) {
                    cancelListener.onCancelRoomManagerClick(position, userId, managerBen.getNickName());
                }
            });
            recyclerView.setAdapter(adapter);
        }

        /**
         * Builds a new dialog and view set on each call, replacing the builder's dialog, adapter
         * and view fields.
         */
        public RoomManagerDialog create() {
            dialog = new RoomManagerDialog(context, R.style.MyCommonDialogStyle);
            dialogView = LayoutInflater.from(context).inflate(R.layout.live_dialog_room_manager, null, false);
            dialog.setContentView(dialogView);
            bindViews(dialogView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.common_dialog_bottom);
                WindowManager.LayoutParams param = window.getAttributes();
                // Full screen width and bottom gravity make the dialog sit as a bottom sheet, with
                // the bottom slide animation set above.
                param.width = ScreenUtils.getScreenWidth();
                param.gravity = Gravity.BOTTOM;
                window.setAttributes(param);
            }
            return dialog;
        }

        /**
         * Ignored before create and for positions at or past the end of the data, e.g. position 3
         * in a list of 3 does nothing.
         */
        public void removeItem(int position) {
            if (adapter != null && position < adapter.getData().size()) {
                adapter.remove(position);
            }
        }
    }

    public interface OnCancelRoomManagerClickListener {
        void onCancelRoomManagerClick(int position, String userId, String userName);
    }
}
