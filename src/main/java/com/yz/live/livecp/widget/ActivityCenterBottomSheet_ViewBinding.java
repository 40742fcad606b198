/*
 * Binds the sheet's tab strip and web view fields to views found by id in the inflated source; a
 * missing view or wrong type fails at bind time. unbind clears both fields.
 */
package com.yz.live.livecp.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yz.live.basicres.widget.SlidingPureTabLayout;
import com.yz.live.yequ.R;

import wendu.dsbridge.DWebView;

public class ActivityCenterBottomSheet_ViewBinding implements Unbinder {
	public ActivityCenterBottomSheet target;

	@UiThread
	public ActivityCenterBottomSheet_ViewBinding(ActivityCenterBottomSheet target, View source) {
		this.target = target;

		target.mTl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTl'", SlidingPureTabLayout.class);
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWebView'", DWebView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		ActivityCenterBottomSheet target = this.target;
		// unbind works once: the target is nulled here, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTl = null;
		target.mWebView = null;
	}
}
