/*
 * Binds SelectHSLXDialog's title and list views to its fields, and clears them again on unbind.
 * The constructor looks up each view by id with findRequiredViewAsType. unbind can succeed only
 * once.
 */
package com.yz.zl.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.zl.R;

public class SelectHSLXDialog_ViewBinding implements Unbinder {

    public SelectHSLXDialog target;

    @UiThread
    public SelectHSLXDialog_ViewBinding(SelectHSLXDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectHSLXDialog target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.rvData = null;
    }
}
