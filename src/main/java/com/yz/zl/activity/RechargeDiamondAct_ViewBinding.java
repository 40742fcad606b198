/*
 * Connects RechargeDiamondAct's annotated fields to views found by id under a root view, and
 * routes clicks on the buy, close, WeChat and Alipay views to onViewClicked through
 * DebouncingOnClickListener. The constructor does all the lookups and wiring. unbind reverses it
 * by nulling every bound field, detaching the four click listeners and dropping the target, so the
 * activity must not use its views afterwards. A required lookup fails with its quoted field or
 * method description when the id is absent from the layout.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class RechargeDiamondAct_ViewBinding implements Unbinder {

    public RechargeDiamondAct target;

    /**
     * Clickable views are kept so that unbind can remove their listeners.
     */
    public View viewTvBuy;

    public View viewIvClose;

    public View viewLlWechat;

    public View viewLlAli;

    @UiThread
    public RechargeDiamondAct_ViewBinding(RechargeDiamondAct target) {
        // Uses the window's decor view as the search root, so every id must exist in the
        // activity's content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeDiamondAct_ViewBinding(final RechargeDiamondAct target, View source) {
        this.target = target;

        // Only view_status resolves through the imported com.altaro.dsvre.R. Every other id is
        // qualified with com.yz.zl.R and must match the same ids used in the activity's @BindView
        // annotations.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.tvDiamondLeft = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_diamond_left, "field 'tvDiamondLeft'", TextView.class);
        target.ivWxSelected = Utils.findRequiredView(source, com.yz.zl.R.id.iv_wx_selected, "field 'ivWxSelected'");
        target.ivZfbSelected = Utils.findRequiredView(source, com.yz.zl.R.id.iv_zfb_selected, "field 'ivZfbSelected'");
        target.tvZfbDiscount = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_zfb_discount, "field 'tvZfbDiscount'", TextView.class);
        target.rvDiamond = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_diamond, "field 'rvDiamond'", RecyclerView.class);
        // One lookup serves both the tvBuy field and its click handler, and castView checks that
        // the view is a TextView.
        View view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, com.yz.zl.R.id.tv_buy, "field 'tvBuy'", TextView.class);
        viewTvBuy = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one is
        // processed, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_cut = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.tv_cut, "field 'tv_cut'", TextView.class);
        target.footer = Utils.findRequiredView(source, com.yz.zl.R.id.cl_footer, "field 'footer'");
        target.iv_go = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.iv_go, "field 'iv_go'", ImageView.class);
        view = Utils.findRequiredView(source, com.yz.zl.R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.yz.zl.R.id.ll_wechat, "method 'onViewClicked'");
        viewLlWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.yz.zl.R.id.ll_ali, "method 'onViewClicked'");
        viewLlAli = view;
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
        RechargeDiamondAct target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.tvDiamondLeft = null;
        target.ivWxSelected = null;
        target.ivZfbSelected = null;
        target.tvZfbDiscount = null;
        target.rvDiamond = null;
        target.tvBuy = null;
        target.tv_cut = null;
        target.footer = null;
        target.iv_go = null;

        // Removing the listeners means the views no longer hold the anonymous classes that
        // reference the activity.
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewLlWechat.setOnClickListener(null);
        viewLlWechat = null;
        viewLlAli.setOnClickListener(null);
        viewLlAli = null;
    }
}
