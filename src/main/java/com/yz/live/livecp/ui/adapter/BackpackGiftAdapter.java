/*
 * Binds backpack gift cells: the name joined with "×" and the quantity, a selection stroke shown
 * only for selected items, and the goods image loaded with Glide. Selection lives in each bean, so
 * a change needs a notify call to redraw.
 */
package com.yz.live.livecp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.entity.BackpackBean;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

/**
 * 背包礼物列表adapter
 */

public class BackpackGiftAdapter extends BaseQuickAdapter<BackpackBean, BaseViewHolder> {

    public BackpackGiftAdapter(@Nullable List<BackpackBean> data) {
        super(R.layout.live_item_fragment_backpack, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BackpackBean item) {
        // 礼物名及数量
        helper.setText(R.id.tv_gift_name_and_count, item.getGoodsName() + "×" + item.getQuantity());
        // 选中
        if (item.isSelected()) {
            // Both branches set visibility because a recycled cell would otherwise keep the
            // previous item's stroke.
            helper.getView(R.id.view_stroke_selected).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_stroke_selected).setVisibility(View.GONE);
        }
        // 图片
        GlideApp.with(getContext()).load(item.getGoodsImage()).into((ImageView) helper.getView(R.id.iv_pic));
    }
}
