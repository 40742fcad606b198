/*
 * Binds MyTaskItemBean rows to item_my_task: icon, title, penalty text, description, and a status
 * badge whose text and background follow isFinish.
 */
package com.yz.zl.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.MyTaskBean;

import org.jetbrains.annotations.NotNull;

public class MyTaskAdapter extends BaseQuickAdapter<MyTaskBean.MyTaskItemBean, BaseViewHolder> {
    public MyTaskAdapter() {
        super(R.layout.item_my_task);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MyTaskBean.MyTaskItemBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GlideApp.with(getContext())
                .load(item.getUrl())
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(iv_icon);
        helper.setText(R.id.tv_my_task_title, item.getName());
        // String.format fills %s with the getDiamondAmount value, so whatever type it returns is
        // printed in its string form.
        helper.setText(R.id.tv_my_task_punishment, String.format("未完成扣%s钻", item.getDiamondAmount()));
        helper.setText(R.id.tv_my_task_desc, item.getContent());
        // Both branches set text and background together, so a recycled row never keeps the other
        // state's look. Finished tasks get the d8d8d8 shape and pending ones the theme gradient.
        if (item.isFinish()) {
            helper.setText(R.id.tv_my_task_status, "已完成");
            helper.setBackgroundResource(R.id.tv_my_task_status, R.drawable.shape_d8d8d8_r12);
        } else {
            helper.setText(R.id.tv_my_task_status, "待完成");
            helper.setBackgroundResource(R.id.tv_my_task_status, R.drawable.shape_theme_gradient_corner_12);
        }
    }
}
