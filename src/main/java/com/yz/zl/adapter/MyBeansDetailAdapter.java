/*
 * Binds MyBeansDetailBean ledger rows to item_my_beans_detail with title, time, a signed amount
 * and a fixed unit label.
 */
package com.yz.zl.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.zl.R;
import com.yz.zl.bean.MyBeansDetailBean;

public class MyBeansDetailAdapter extends BaseQuickAdapter<MyBeansDetailBean, BaseViewHolder> {
    public MyBeansDetailAdapter() {
        super(R.layout.item_my_beans_detail, null);
    }

    @Override
    public void convert(BaseViewHolder helper, MyBeansDetailBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getIncomeTime());
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvDescName = helper.getView(R.id.tv_desc_name);
        // Non-negative amounts get an explicit plus sign, so 5 shows +5 and 0 shows +0. Negative
        // amounts already carry their minus, so -3 shows -3.
        if (item.getAmount() >= 0) {
            tvDesc.setText("+" + item.getAmount());
        } else if (item.getAmount() < 0) {
            tvDesc.setText("" + item.getAmount());
        }

        tvDescName.setText("豆");
    }
}
