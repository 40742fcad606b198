/*
 * Wires PeiWanSubListAct to its layout. It finds the status bar spacer, refresh layout, list and
 * no-location image in the source hierarchy, stores them in the activity's fields, and sends taps
 * on the no-location image and the publish button to btnClick. Views that got listeners are kept
 * here so unbind can detach them; unbind also clears the fields and may run only once.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PeiWanSubListAct_ViewBinding implements Unbinder {

    public PeiWanSubListAct target;

    public View ivNoLocationView;

    public View publishView;

    @UiThread
    public PeiWanSubListAct_ViewBinding(PeiWanSubListAct target) {
        // Uses the window decor view as the search root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PeiWanSubListAct_ViewBinding(PeiWanSubListAct target, View source) {
        this.target = target;

        // viewStatus takes its id from com.altaro.dsvre.R, while the other ids come from
        // com.yz.zl.R, matching the activity's annotations.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvData = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_data, "field 'rvData'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_no_location, "field 'ivNoLocation' and method 'btnClick'");
        target.ivNoLocation = Utils.castView(view, com.yz.zl.R.id.iv_no_location, "field 'ivNoLocation'", ImageView.class);
        ivNoLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The publish button gets only a listener and no field, which is why only publishView
        // holds it.
        view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_publish, "method 'btnClick'");
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PeiWanSubListAct target = this.target;
        // target is nulled on the first call, so a repeated unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewStatus = null;
        target.refreshLayout = null;
        target.rvData = null;
        target.ivNoLocation = null;

        ivNoLocationView.setOnClickListener(null);
        ivNoLocationView = null;
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
