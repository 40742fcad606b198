/*
 * Binds the RecyclerView with id rv_gift into the fragment's rvGift field and clears it again on
 * unbind. A second unbind throws IllegalStateException, because the fragment reference is nulled
 * on the first call.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class BackpackPropItemFragment_ViewBinding implements Unbinder {
    public BackpackPropItemFragment fragment;

    @UiThread
    public BackpackPropItemFragment_ViewBinding(BackpackPropItemFragment fragment, View source) {
        this.fragment = fragment;
        // Fails with an exception when the layout has no rv_gift view, or when that view is not a
        // RecyclerView.
        fragment.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackpackPropItemFragment fragmentTemp = this.fragment;
        if (fragmentTemp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;

        fragmentTemp.rvGift = null;
    }
}
