/*
 * Binds gift-wall gift items (image and name) into the gift_wall_gift_item layout for a
 * RecyclerView, loading each image with Glide; with colorful off, images are drawn desaturated to
 * gray.
 */
package com.yz.live.livecp.widget.giftwall;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.entity.GiftWallBriefBean;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class GiftWallBriefAdapter extends BaseQuickAdapter<GiftWallBriefBean.GiftBean, BaseViewHolder> {

    /**
     * When false, convert applies a zero-saturation color filter so gift images render in
     * grayscale; defaults to true, so the one-argument constructor shows full color.
     */
    public boolean colorful = true;

    public GiftWallBriefAdapter(@Nullable List<GiftWallBriefBean.GiftBean> data) {
        super(R.layout.gift_wall_gift_item, data);
    }

    public GiftWallBriefAdapter(@Nullable List<GiftWallBriefBean.GiftBean> data, boolean colorful) {
        super(R.layout.gift_wall_gift_item, data);
        this.colorful = colorful;
    }

    @Override
    public void convert(BaseViewHolder helper, GiftWallBriefBean.GiftBean item) {
        ImageView iv = helper.getView(R.id.iv);
        GlideApp.with(getContext()).load(item.getGiftImage()).into(iv);
        if (!colorful) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            iv.setColorFilter(new ColorMatrixColorFilter(cm));
        }

        ((TextView) helper.getView(R.id.tv)).setText(item.getGiftName());

    }
}
