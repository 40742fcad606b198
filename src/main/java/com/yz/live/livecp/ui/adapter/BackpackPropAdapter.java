/*
 * Binds backpack prop cells with the same layout as gifts. Name text, a right-hand quantity tip
 * and the selection stroke depend on goods id and selected state. The image loads with Glide. Only
 * the ids 11, 12 and 13 change the text; every other id gets the plain "name×quantity" form.
 */
package com.yz.live.livecp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.entity.BackpackBean;
import com.yz.live.yequ.R;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

/**
 * 背包道具列表adapter
 */

public class BackpackPropAdapter extends BaseQuickAdapter<BackpackBean, BaseViewHolder> {

    public BackpackPropAdapter(@Nullable List<BackpackBean> data) {
        super(R.layout.live_item_fragment_backpack, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BackpackBean item) {
        // Goods id 13 shows only its name. Any other id shows name, "×" and quantity; for example,
        // a quantity of 3 gives "name×3".
        String giftName;
        // 礼物名及数量
        if (item.getGoodsId() == 13) {// 该道具只显示名称
            giftName = item.getGoodsName();
        } else {
            giftName = item.getGoodsName() + "×" + item.getQuantity();
        }

        helper.setText(R.id.tv_gift_name_and_count, giftName);

        // The tip shows "×quantity" only when the item is selected and its goods id is 11 or 12.
        // For example, quantity 5 shows "×5". Every other case hides it.
        TextView giftTipRight = helper.getView(R.id.tv_gift_tip_right);
        // 选中时右侧显示数量
        if (item.isSelected()
                && (item.getGoodsId() == 11 || item.getGoodsId() == 12)) {
            String format = String.format(Locale.getDefault(), "×%d", item.getQuantity());
            giftTipRight.setText(format);
            giftTipRight.setVisibility(View.VISIBLE);
        } else {
            giftTipRight.setVisibility(View.GONE);
        }
        // 选中
        if (item.isSelected()) {
            // Set in both branches because recycled cells would otherwise keep a stale stroke.
            helper.getView(R.id.view_stroke_selected).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_stroke_selected).setVisibility(View.GONE);
        }
        // 图片
        GlideApp.with(getContext()).load(item.getGoodsImage()).into((ImageView) helper.getView(R.id.iv_pic));
    }
}
