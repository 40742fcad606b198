/*
 * Connects the activity's views and listeners by id. The constructor looks up the status view,
 * comment list, input, send button and send bar and stores them in the target's fields. It also
 * attaches debounced click listeners to the input and send button, plus a text watcher on the
 * input, all forwarding to the activity. unbind undoes this once, nulling the fields and detaching
 * the listeners; a second call throws.
 */
package com.yz.zl.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altaro.dsvre.R;

public class DynamicDetailAct_ViewBinding implements Unbinder {
    public DynamicDetailAct target;

    /**
     * Views and watcher kept here so unbind can detach them after the target's own fields are
     * nulled.
     */
    public View enterCommentView;
    public TextWatcher enterCommentTextWatcher;
    public View sendCommentView;

    @UiThread
    public DynamicDetailAct_ViewBinding(DynamicDetailAct target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicDetailAct_ViewBinding(final DynamicDetailAct target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the given description when the id is absent from the
        // layout.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.rvComment = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.yz.zl.R.id.et_enter_comment, "field 'etEnterComment', method 'onViewClicked', and method 'onTextChanged'");
        target.etEnterComment = Utils.castView(view, com.yz.zl.R.id.et_enter_comment, "field 'etEnterComment'", EditText.class);
        enterCommentView = view;
        // Clicks on the input go to the same dispatcher as the send button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        enterCommentTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(enterCommentTextWatcher);
        view = Utils.findRequiredView(source, com.yz.zl.R.id.tv_send_comment, "field 'tvSendComment' and method 'onViewClicked'");
        target.tvSendComment = Utils.castView(view, com.yz.zl.R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
        sendCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llSendComment = Utils.findRequiredViewAsType(source, com.yz.zl.R.id.ll_send_comment, "field 'llSendComment'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicDetailAct target = this.target;
        // Clearing target first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.rvComment = null;
        target.etEnterComment = null;
        target.tvSendComment = null;
        target.llSendComment = null;

        // Listeners are removed through the stored views because the target's field for the input
        // is already null.
        enterCommentView.setOnClickListener(null);
        ((TextView) enterCommentView).removeTextChangedListener(enterCommentTextWatcher);
        enterCommentTextWatcher = null;
        enterCommentView = null;
        sendCommentView.setOnClickListener(null);
        sendCommentView = null;
    }
}
