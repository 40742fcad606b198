/*
 * Shows a bottom sheet of live-room function buttons and reports taps through a FuncCallBack as an
 * integer code plus a state. A BottomSheetBuilder collects the settings, build copies them into a
 * new sheet through the private constructor, and newInstance shows that sheet. initView sets the
 * network and mic labels from those settings. onViewClicked applies a level check, flips the
 * network state and decides whether the sheet hides before or after the callback runs. The
 * settings live only in plain fields, so a sheet rebuilt by the system through the public
 * no-argument constructor has default values and no callback.
 */
package com.yz.live.livecp.widget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yz.live.basiclib.widget.BaseBottomSheet;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.NobleUtil;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

public class FuncBottomSheet extends BaseBottomSheet {

    public static String TAG = FuncBottomSheet.class.getSimpleName();

    @BindView(R2.id.tv_room_center)
    public TextView tvActivityCenter;
    @BindView(R2.id.tv_room_lm)
    public TextView tvRoomLm;
    @BindView(R2.id.tv_room_network)
    public TextView tvRoomNetwork;

    public boolean lmHidden, reloadable, onMic, anchorMode;
    public FuncCallBack callback;
    public long roomId;
    public String lmText;
    /**
     * Toggled between 0 and 1 by the network button. initView leaves the label untouched for any
     * other value.
     */
    public int networkState;
    public int queueCount;

    /**
     * Failures while showing are caught inside show, so the returned sheet may not be on screen.
     */
    public static FuncBottomSheet newInstance(BottomSheetBuilder builder, FragmentManager manager){
        FuncBottomSheet dialog =  builder.build();

        dialog.show(manager, TAG);

        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_live_setting_audience;
    }

    @Override
    public void initView() {
        if (this.networkState == 0){
            tvRoomNetwork.setText("网速监控");
        }else if (this.networkState == 1){
            tvRoomNetwork.setText("取消监控");
        }
        // Being on the mic takes priority for the label. Otherwise, a positive queueCount shows
        // the count instead of the apply text.
        if (onMic){
            setLmText("结束连麦");
        }else {
            if (queueCount > 0){
                setLmText(queueCount + "人排队");
            }else {
                setLmText("申请连麦");
            }
        }
    }

    /**
     * Call this only after the views are bound, since tvRoomLm is read directly.
     */
    public void setLmEnabled(boolean enabled){
        tvRoomLm.setEnabled(enabled);
    }

    public void setLmText(String text) {
        if(tvRoomLm != null)
            tvRoomLm.setText(text);
    }

    /**
     * The flag is always stored so onResume can read it later, but the visibility changes
     * immediately only while the dialog is showing.
     */
    public void setLmHidden(final boolean hidden) {
        this.lmHidden = hidden;

        if(isDialogShowing()){
            tvRoomLm.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the visible state is restored here. A true lmHidden takes effect through
        // setLmHidden while the sheet is up.
        if(!lmHidden){
            tvRoomLm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 功能库按钮
     */
    @OnClick({R2.id.tv_room_center, R2.id.tv_room_lm, R2.id.tv_room_network, R2.id.tv_room_reload})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.tv_room_lm) {
            // Non-noble users below level 12 get a toast and the callback is not called; nobles
            // skip the level check. Example: a level 11 user without nobility stops here, while a
            // level 12 user continues.
            if (!NobleUtil.isNoble(YzUserManager.getUserInfo().getNobilityId())) {
                if (YzUserManager.getUserLevel()< 12) {
                    ToastUtils.showShortText("您还未达到12级哦，开通贵族就可以解锁使用啦");
                    return;
                }
            }
            if (callback != null) {
                callback.onFuncClick(2,-1);
            }
        } else if (id == R.id.tv_room_network) {
            // Any value other than 0 flips to 0, so the callback always receives 0 or 1.
            if (this.networkState == 0){
                this.networkState = 1;
                tvRoomNetwork.setText("取消监控");
            }else {
                this.networkState = 0;
                tvRoomNetwork.setText("网速监控");
            }
            if (callback != null) {
                callback.onFuncClick(3,this.networkState);
            }
        }else if (id == R.id.tv_room_reload) {
            // The reload button hides the sheet before calling back, while the centre button calls
            // back first and then hides.
            hideOrDismiss(true);
            if (callback != null) {
                callback.onFuncClick(5,-1);
            }
        } else if (id == R.id.tv_room_center) {
            if (callback != null) {
                callback.onFuncClick(6,-1);
            }
            hideOrDismiss(true);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Exceptions from showing, such as the state-loss error raised after the host has saved
        // its state, are printed and swallowed, so callers see no failure.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class BottomSheetBuilder {
        public boolean lmHidden, reloadable, onMic, anchorMode;
        public FuncCallBack callback;
        public long roomId;
        public String lmText;
        public int networkState;
        public int queueCount;

        public BottomSheetBuilder setCallback(FuncCallBack callback) {
            this.callback = callback;
            return this;
        }

        public BottomSheetBuilder setAnchorMode(boolean anchorMode){
            this.anchorMode = anchorMode;
            return this;
        }

        public BottomSheetBuilder setOnMic(boolean onMic){
            this.onMic = onMic;
            return this;
        }

        public BottomSheetBuilder setQueueCount(int queueCount){
            this.queueCount = queueCount;
            return this;
        }

        public BottomSheetBuilder setNetworkState(int networkState){
            this.networkState = networkState;
            return this;
        }
        public BottomSheetBuilder setLmHidden(boolean lmHidden) {
            this.lmHidden = lmHidden;
            return this;
        }

        public BottomSheetBuilder setRoomId(long roomId) {
            this.roomId = roomId;
            return this;
        }

        public BottomSheetBuilder setReloadable(boolean reloadable) {
            this.reloadable = reloadable;
            return this;
        }

        public FuncBottomSheet build() {
            // Each call builds a new sheet from the builder's current values. Later changes to the
            // builder do not reach sheets that were already built.
            FuncBottomSheet fragment = new FuncBottomSheet(this);

            return fragment;
        }
    }

    public FuncBottomSheet() {
    }

    /**
     * Lint flags fragments with non-default constructors because the system can only recreate a
     * fragment through its no-argument constructor; this annotation silences that check.
     */
    @SuppressLint("ValidFragment")
    private FuncBottomSheet(BottomSheetBuilder builder) {
        anchorMode = builder.anchorMode;
        roomId = builder.roomId;
        lmText = builder.lmText;
        callback = builder.callback;
        networkState = builder.networkState;
        reloadable = builder.reloadable;
        lmHidden = builder.lmHidden;
        queueCount = builder.queueCount;
        onMic = builder.onMic;
    }

    /**
     * type identifies the button: 2 for mic, 3 for network, 5 for reload and 6 for centre. state
     * carries the new network state, or -1 where there is none.
     */
    public interface FuncCallBack {
        void onFuncClick(int type,int state);
    }
}
