/*
 * Connects FemaleMeFg's annotated fields to views in its layout and routes clicks on the edit
 * button to onViewClicked. Only the edit button gets a listener here; the header and footer views
 * are wired inside the fragment itself. unbind clears the fields and the listener, and it may run
 * only once.
 */
package com.yz.zl.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FemaleMeFg_ViewBinding implements Unbinder {
    public FemaleMeFg target;

    /**
     * Kept so unbind can remove the listener from the same view.
     */
    public View viewEdit;

    @UiThread
    public FemaleMeFg_ViewBinding(final FemaleMeFg target, View source) {
        this.target = target;

        View view;
        // The status placeholder id comes from a different R class than the other views bound
        // here.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.rivAvatar = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvSexAndAge = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_sex_and_age, "field 'tvSexAndAge'", TextView.class);
        target.rvFemale = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_female, "field 'rvFemale'", RecyclerView.class);
        // The edit button has no field in the fragment; it is looked up only to attach the
        // debounced click listener.
        view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_edit, "method 'onViewClicked'");
        viewEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FemaleMeFg target = this.target;
        // A second unbind call throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.rivAvatar = null;
        target.tvNickname = null;
        target.tvId = null;
        target.tvSexAndAge = null;
        target.rvFemale = null;

        // Removing the listener releases the fragment captured by the anonymous listener.
        viewEdit.setOnClickListener(null);
        viewEdit = null;
    }
}
