/*
 * Binds IncomeRulesBean items to rows of the item_income_rules layout, putting the title and the
 * content of each rule into two text views.
 */
package com.yz.zl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.zl.R;
import com.yz.zl.bean.IncomeRulesBean;

import org.jetbrains.annotations.NotNull;

/**
 * 收益规则：one rule a row, its title above its text.
 */
public class IncomeRulesAdapter extends BaseQuickAdapter<IncomeRulesBean, BaseViewHolder> {

    /**
     * Passes the row layout to BaseQuickAdapter, which inflates it for each item.
     */
    public IncomeRulesAdapter() {
        super(R.layout.item_income_rules);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, IncomeRulesBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
    }
}
