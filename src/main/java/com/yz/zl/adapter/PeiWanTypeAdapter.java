/*
 * Binds PeiWanTypeBean tiles to item_peiwan_type, showing the type title and either a fixed icon
 * or a remote image.
 */
package com.yz.zl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.PeiWanTypeBean;

import org.jetbrains.annotations.NotNull;

public class PeiWanTypeAdapter extends BaseQuickAdapter<PeiWanTypeBean, BaseViewHolder> {
    public PeiWanTypeAdapter() {
        super(R.layout.item_peiwan_type, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PeiWanTypeBean item) {
        RoundedImageView riv_img = helper.getView(R.id.riv_img);
        helper.setText(R.id.tv_title, item.getMeetType());
        // An item flagged isMore gets a bundled mipmap instead of a URL load. Every other item is
        // loaded by Glide, with gray7 as placeholder and error image.
        if (item.isMore()) {
            riv_img.setImageResource(R.mipmap.ic_peiwan_more);
        } else {
            GlideApp.with(getContext())
                    .load(item.getUrl())
                    .error(R.color.gray7)
                    .placeholder(R.color.gray7)
                    .into(riv_img);
        }
    }
}
