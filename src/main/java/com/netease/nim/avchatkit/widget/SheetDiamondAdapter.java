/*
 * Fills each row of the diamond package list with its diamond count, its price converted from
 * hundredths to yuan, an optional bonus line and a selected background. Selection is read from the
 * item's own flag at bind time.
 */
package com.netease.nim.avchatkit.widget;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.avchatkit.R;
import com.yz.baselib.entity.DiamondConfigBean;

/**
 * 选择钻石item适配器
 */
public class SheetDiamondAdapter extends BaseQuickAdapter<DiamondConfigBean.DiamondItemBean, BaseViewHolder> {

    public SheetDiamondAdapter() {
        super(R.layout.item_sheet_diamond, null);
    }

    @Override
    public void convert(BaseViewHolder helper, DiamondConfigBean.DiamondItemBean item) {
        helper.setText(R.id.tv_num, item.getGoodsCount() + "钻");
        helper.setText(R.id.tv_price, getShowPrice(item.getPrice()));
        TextView tv_gift = helper.getView(R.id.tv_gift_num);
        // Rows are recycled, so both branches set text and visibility; INVISIBLE keeps the bonus
        // line's space in the layout.
        if (item.getGiveGoodsCount() > 0) {
            tv_gift.setText("加送" + item.getGiveGoodsCount() + "钻");
            tv_gift.setVisibility(View.VISIBLE);
        } else {
            tv_gift.setText("");
            tv_gift.setVisibility(View.INVISIBLE);
        }
        View view_bg = helper.getView(R.id.view_bg);
        view_bg.setSelected(item.isSelected());
    }


    /**
     * Drops the decimal for whole yuan: 600 gives 6.0, equal to 6, so "6元"; 650 gives "6.5元".
     */
    private String getShowPrice(int price) {
        float showPrice = price / 100f;
        if (showPrice == (price / 100)) {
            return (price / 100) + "元";
        } else {
            return showPrice + "元";
        }
    }
}
