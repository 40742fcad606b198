/*
 * ButterKnife-style binding that finds the dialog's views in the inflated layout, stores them in
 * its fields and routes clicks on four views to onViewClicked. unbind reverses every step. The
 * constructor must run after inflation, because each required lookup throws when its id is absent.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class WishSetDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind call fail.
     */
    public WishSetDialog target;

    /**
     * The clickable views are kept so unbind can clear their listeners. view_stub has no field in
     * the dialog and is held only here.
     */
    public View addWishLayoutView;
    public View addWishImgView;
    public View createTvView;
    public View viewStubView;

    @UiThread
    public WishSetDialog_ViewBinding(final WishSetDialog target, View source) {
        this.target = target;

        View view;
        // The description string ends up in the exception message if the view is missing or has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.add_wish_img, "field 'addWishImg' and method 'onViewClicked'");
        target.addWishImg = Utils.castView(view, R.id.add_wish_img, "field 'addWishImg'", ImageView.class);
        addWishImgView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_wish_layout, "field 'addWishLayout' and method 'onViewClicked'");
        target.addWishLayout = Utils.castView(view, R.id.add_wish_layout, "field 'addWishLayout'", LinearLayout.class);
        addWishLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The recycler view has no click handler, so only the dialog field is set.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.live_create_wish_tv, "field 'createTv' and method 'onViewClicked'");
        target.createTv = Utils.castView(view, R.id.live_create_wish_tv, "field 'createTv'", TextView.class);
        createTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // view_stub is bound only for its click, which onViewClicked treats as a request to exit.
        view = Utils.findRequiredView(source, R.id.view_stub, "method 'onViewClicked'");
        viewStubView = view;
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
        WishSetDialog target = this.target;
        // Clears the target first so any later call fails on the check above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addWishImg = null;
        target.addWishLayout = null;
        target.recyclerView = null;
        target.createTv = null;

        // Removing each listener drops the anonymous class's reference to the dialog, so the view
        // no longer keeps it alive.
        addWishImgView.setOnClickListener(null);
        addWishImgView = null;
        addWishLayoutView.setOnClickListener(null);
        addWishLayoutView = null;
        createTvView.setOnClickListener(null);
        createTvView = null;
        viewStubView.setOnClickListener(null);
        viewStubView = null;
    }
}
