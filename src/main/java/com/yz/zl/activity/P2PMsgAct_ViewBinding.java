/*
 * Binds the P2PMsgAct screen's views and click handlers. It finds views in a source hierarchy,
 * assigns them to the activity's fields, and sends taps on the more and back icons to its btnClick
 * method. The constructor needs the content already inflated, because required views that are
 * missing make the lookup fail. unbind reverses this only once and detaches the listeners it
 * attached.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class P2PMsgAct_ViewBinding implements Unbinder {

    public P2PMsgAct target;

    public View ivMoreView;

    public View ivBackView;

    @UiThread
    public P2PMsgAct_ViewBinding(P2PMsgAct target) {
        // With no explicit source, lookups search the window's decor view, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public P2PMsgAct_ViewBinding(P2PMsgAct target, View source) {
        this.target = target;

        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.tvNickname = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_distance, "field 'tvDistance'", TextView.class);
        View view;
        // The same view fills the ivMore field and also gets a click listener, so it is kept in
        // ivMoreView for unbind to detach.
        view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_more, "field 'ivMore' and method 'btnClick'");
        target.ivMore = Utils.castView(view, com.yz.zl.R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The back icon has no activity field; only its listener is attached, and the view is
        // remembered in ivBackView.
        view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_back, "method 'btnClick'");
        ivBackView = view;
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
        P2PMsgAct target = this.target;
        // target is nulled on the first call, so a second call throws and unbind succeeds only
        // once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewStatus = null;
        target.tvNickname = null;
        target.tvDistance = null;
        target.ivMore = null;

        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
