/*
 * Invite-to-video item. It shows the title and the sample content as example text, and because
 * there is no user input to check, it always yields a bean with just the type and the interval
 * time.
 */
package com.yz.zl.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.yz.zl.R;
import com.yz.zl.bean.HSLXEditTempBean;
import com.yz.zl.bean.HSLXSampleBean;

public class HSLXItemInvite extends HSLXItemCommon {

    public TextView titleView;
    public TextView hintView;

    public HSLXItemInvite(Context context, HSLXSampleBean sample, int index) {
        super(context, sample, index);
    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        hintView = (TextView) findViewById(R.id.tv_hint);
    }

    private void bindData() {
        titleView.setText(getItemTitle());
        hintView.setText("示例内容：" + getHint());
    }

    @Override
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_item_hslx_edit_invite,
                this, true);
        findViews();
        bindData();
    }

    @Override
    public void release() {

    }

    @Override
    public HSLXEditTempBean getItemBean() {
        // Never null; type comes from initType, which gives 201 for msgType 4.
        return new HSLXEditTempBean(type, getTime());
    }
}
