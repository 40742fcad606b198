/*
 * Binds YouthMainActivity's status bar, avatar, nickname, grid and refresh-layout fields from its
 * layout, and wires the exit text to onViewClicked; unbind reverses this. Construction needs the
 * layout already inflated, because each lookup is required and raises an error naming the field
 * when the id is missing. The exit view has no field in the activity, so this binder keeps it in
 * exitView for unbind.
 */
package com.yz.live.livecp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yz.live.yequ.R;

public class YouthMainActivity_ViewBinding implements Unbinder {
    public YouthMainActivity target;

    /**
     * Kept only so unbind can remove the click listener from the exit text.
     */
    public View exitView;

    @UiThread
    public YouthMainActivity_ViewBinding(YouthMainActivity target) {
        // Searches for the ids from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YouthMainActivity_ViewBinding(final YouthMainActivity target, View source) {
        this.target = target;

        View view;
        target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The description string names onViewClicked in the error raised when tv_exit is missing.
        view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
        exitView = view;
        // Filters rapid repeated taps, so one burst opens the description screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YouthMainActivity target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the bound view fields are cleared; the activity's presenters, adapter and emptyView
        // are left as they are.
        target.mStatusView = null;
        target.mIvAvatar = null;
        target.mTvNickname = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        exitView.setOnClickListener(null);
        exitView = null;
    }
}
