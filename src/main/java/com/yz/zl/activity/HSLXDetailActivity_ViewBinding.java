/*
 * Connects HSLXDetailActivity to its layout. The constructor finds each required view under the
 * given root and assigns it to the activity, keeping the two clickable views so unbind can later
 * remove their listeners and clear every reference it set.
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

/**
 * Binds the status view and list, and routes debounced clicks on tv_add and toolbarRightTv to
 * btnClick. view_status comes from com.altaro.dsvre.R and the rest from com.yz.zl.R.
 */
public class HSLXDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second unbind call is detected.
	 */
	public HSLXDetailActivity target;

	public View tvAddView;
	public View toolbarRightView;

	@UiThread
	public HSLXDetailActivity_ViewBinding(HSLXDetailActivity t) {
		// With no root given, the search runs over the whole window's decor view.
		this(t, t.getWindow().getDecorView());
	}

	@UiThread
	public HSLXDetailActivity_ViewBinding(final HSLXDetailActivity t, View v) {
		this.target = t;

		// Each required lookup fails right away when the id is missing, and its message names the
		// field or method.
		t.viewStatus = Utils.findRequiredView(v, R.id.view_status, "field 'viewStatus'");
		t.rvData = Utils.findRequiredViewAsType(v, com.yz.zl.R.id.rv_data, "field 'rvData'", RecyclerView.class);
		View view = Utils.findRequiredView(v, com.yz.zl.R.id.tv_add, "method 'btnClick'");
		tvAddView = view;
		// Debouncing drops a click that follows another too quickly, so btnClick cannot run twice
		// from one double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				t.btnClick(v);
			}
		});
		view = Utils.findRequiredView(v, com.yz.zl.R.id.toolbarRightTv, "method 'btnClick'");
		toolbarRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				t.btnClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		HSLXDetailActivity t = this.target;
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;
		t.viewStatus = null;
		t.rvData = null;

		// Removing the listeners stops the views from keeping a reference to the activity after
		// unbinding.
		tvAddView.setOnClickListener(null);
		tvAddView = null;
		toolbarRightView.setOnClickListener(null);
		toolbarRightView = null;
	}
}
