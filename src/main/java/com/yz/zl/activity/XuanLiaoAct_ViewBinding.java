/*
 * Connects XuanLiaoAct to its layout in ButterKnife's binding style. The constructor looks up the
 * status-bar view and the two RecyclerViews by id and writes them into the activity's public
 * fields. It also routes refresh-button taps through a debouncing listener to btnClick. unbind
 * undoes this by nulling the fields and removing the listener.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class XuanLiaoAct_ViewBinding implements Unbinder {

    public XuanLiaoAct target;

    public View clickView;

    @UiThread
    public XuanLiaoAct_ViewBinding(XuanLiaoAct act) {
        // Binds against the window's decor view, so ids anywhere in the activity's content can be
        // found.
        this(act, act.getWindow().getDecorView());
    }

    @UiThread
    public XuanLiaoAct_ViewBinding(final XuanLiaoAct target, View source) {
        this.target = target;
        // The findRequired lookups throw when an id is missing, naming the field or method in the
        // message.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.rvVideo = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_video, "field 'rvVideo'",
                RecyclerView.class);

        target.rvType = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_type, "field 'rvType'",
                RecyclerView.class);

        clickView = Utils.findRequiredView(source, com.yz.zl.R.id.tv_refresh, "method 'btnClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XuanLiaoAct act = target;
        // A second unbind throws, because target is nulled on the first.
        if (act == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        act.viewStatus = null;
        act.rvVideo = null;
        act.rvType = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
