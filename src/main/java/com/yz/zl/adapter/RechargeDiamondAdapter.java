/*
 * Binds diamond recharge options into list rows. Each row shows the diamond count, a price
 * converted from cents into yuan text, a bonus label that appears only when there is a bonus, and
 * a background whose selected state follows the item's flag.
 */
package com.yz.zl.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.entity.DiamondConfigBean;
import com.yz.zl.R;

public class RechargeDiamondAdapter extends BaseQuickAdapter<DiamondConfigBean.DiamondItemBean, BaseViewHolder> {
    public RechargeDiamondAdapter() {
        super(R.layout.item_recharge_diamond, null);
    }

    /**
     * Treats price as hundredths of a yuan. For 1990 the float 19.9 differs from the integer 19,
     * so the result is "19.9元". For 2000 both values are 20, so the result is "20元" with no
     * decimal.
     */
    private String getShowPrice(int price) {
        float num = price / (float) 100;
        int num2 = price / 100;
        String type = "元";
        if (num == num2) {
            return num2 + type;
        } else {
            return num + type;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, DiamondConfigBean.DiamondItemBean item) {
        holder.setText(R.id.tv_num, item.getGoodsCount() + "钻");
        holder.setText(R.id.tv_price, getShowPrice(item.getPrice()));
        if (item.getGiveGoodsCount() > 0) {
            holder.setText(R.id.tv_free, "加送" + item.getGiveGoodsCount() + "钻");
            holder.setGone(R.id.tv_free, false);
        } else {
            holder.setGone(R.id.tv_free, true);
        }
        View view = holder.getView(R.id.view_bg);
        view.setSelected(item.isSelected());
    }
}
