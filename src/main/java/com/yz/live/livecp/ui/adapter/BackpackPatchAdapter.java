/*
 * Binds patch cells: name, selection stroke, required count as plain text and image loaded with
 * Glide. The selected flag comes from each bean, so the owner of the list changes it and then
 * notifies the adapter.
 */
package com.yz.live.livecp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.entity.PatchMarketBean;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

/**
 * 背包补丁标签适配器
 */

public class BackpackPatchAdapter extends BaseQuickAdapter<PatchMarketBean, BaseViewHolder> {

    public BackpackPatchAdapter(@Nullable List<PatchMarketBean> data) {
        super(R.layout.live_item_fragment_patch, data);
    }

    /**
     * The count is turned into text by adding it to an empty string, so a resource-id overload of
     * setText is never chosen.
     */
    @Override
    public void convert(BaseViewHolder helper, PatchMarketBean item) {
        // 补丁名称
        helper.setText(R.id.tv_gift_name, item.getGiftName());
        // 选中状态
        if (item.isSelected()) {
            // Sets visibility in both branches so recycled cells never show a stale selection
            // stroke.
            helper.getView(R.id.view_stroke_selected).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_stroke_selected).setVisibility(View.GONE);
        }
        // 数目
        helper.setText(R.id.tv_price, item.getRequiredNum()+"");
        // 图片
        GlideApp.with(getContext()).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.iv_pic));
    }
}
