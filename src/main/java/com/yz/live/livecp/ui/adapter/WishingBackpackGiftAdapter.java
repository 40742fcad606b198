/*
 * Binds backpack gift cards in the wishing well. Each card shows a highlight background when
 * selected, the cover image, the name, the price labelled as lucky value, and a "current/quantity"
 * count.
 */
package com.yz.live.livecp.ui.adapter;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.entity.BackpackBean;
import com.yz.live.yequ.R;

public class WishingBackpackGiftAdapter extends BaseQuickAdapter<BackpackBean, BaseViewHolder> {

    public WishingBackpackGiftAdapter() {
        super(R.layout.live_item_wishing_well_backpack_gift);
    }

    @Override
    public void convert(BaseViewHolder helper, BackpackBean item) {
        // In this adapter library setVisible toggles between VISIBLE and INVISIBLE, so the
        // background keeps its layout space when hidden.
        helper.setVisible(R.id.view_bg, item.isSelected());
        GlideApp.with(getContext())
                .load(item.getGoodsImage())
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name, item.getGoodsName());
        helper.setText(R.id.tv_lucky_value, item.getGiftPrice() + "幸运值");
        // Only the current count gets the colour span, e.g. 3 of 10 shows a coloured "3" followed
        // by "/10".
        Spanny spanny = new Spanny()
                .append(item.getCurrentCount() + "", new ForegroundColorSpan(Color.parseColor("#FF335B")))
                .append("/")
                .append(item.getQuantity() + "");
        helper.setText(R.id.tv_num, spanny);
    }
}
