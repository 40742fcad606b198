/*
 * Hosts a text entry box for a drift-bottle message with a counter label beside it. Other code
 * reads the entered text through getContent. A text watcher installed in onInitView rewrites the
 * counter on each edit.
 */
package com.yz.zl.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.yz.baselib.base.BaseFragment;
import com.yz.zl.R;

public class TextDriftBottleFragment extends BaseFragment {
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_statistics)
    public TextView tvStatistics;


    public static TextDriftBottleFragment newInstance() {
        Bundle args = new Bundle();
        TextDriftBottleFragment fragment = new TextDriftBottleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public String getContent(){
        // Returns an empty string rather than failing when the view is not bound.
        return etContent!=null?etContent.getText().toString():"";
    }


    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_text_drift_bottle;
    }

    @Override
    public void onInitLazyData() {

    }

    @Override
    public void onInitView() {
        etContent.addTextChangedListener(new TextWatcher() {
            public CharSequence previousText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the sequence passed in before the edit, and onTextChanged writes its
                // length into the counter.
                previousText=s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label reads as a count followed by /30, for example 12/30 when the length is
                // 12.
                tvStatistics.setText(String.format("%d/30",previousText.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }





}
