/*
 * ButterKnife binding that looks up three views for UserAlbumAct and stores them in its public
 * fields. It clears those fields again on unbind.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserAlbumAct_ViewBinding implements Unbinder {
    public UserAlbumAct target;

    @UiThread
    public UserAlbumAct_ViewBinding(UserAlbumAct target) {
        // With no source view given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAlbumAct_ViewBinding(UserAlbumAct target, View source) {
        this.target = target;

        // The status view id comes from the imported com.altaro.dsvre.R, while the other two ids
        // use com.yz.zl.R.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvData = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_data, "field 'rvData'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAlbumAct target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.refreshLayout = null;
        target.rvData = null;
    }
}
