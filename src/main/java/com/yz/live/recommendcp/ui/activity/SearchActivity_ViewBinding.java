/*
 * Looks up the search screen's input box, search button and result list in the given root view and
 * stores them into the activity's fields. Clicks on the search button, back image and clear icon
 * all go to the activity's single onViewClicked handler, which tells them apart by the clicked
 * view. The three clickable views are also kept here so unbind can detach their listeners. Binding
 * happens once in the constructor, and unbind may be called only once.
 */
package com.yz.live.recommendcp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yz.live.yequ.R;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    public View backImgView;

    public View tvSearchView;

    public View clearView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // With no explicit root, views are searched in the whole window decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes the required lookup throw, with the field named in the message,
        // instead of leaving a null field.
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        // The debouncing listener ignores further clicks until the main thread has re-enabled it
        // after the previous one, so fast repeated taps do not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.tvSearch = null;
        target.rvSearch = null;

        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
