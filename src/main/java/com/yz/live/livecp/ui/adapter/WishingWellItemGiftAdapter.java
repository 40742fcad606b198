/*
 * Binds one gift of a wishing-well record, loading the gift image with Glide and showing the gift
 * count.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.livecp.bean.WishingWellRecordItemBean;
import com.yz.live.yequ.R;

public class WishingWellItemGiftAdapter extends BaseQuickAdapter<WishingWellRecordItemBean.InnerGiftBean, BaseViewHolder> {

    public WishingWellItemGiftAdapter() {
        super(R.layout.live_item_wishing_well_gift);
    }

    @Override
    public void convert(BaseViewHolder helper, WishingWellRecordItemBean.InnerGiftBean item) {
        GlideApp.with(getContext())
                .load(item.getGiftImage())
                .into((ImageView) helper.getView(R.id.iv_pic));
        // The count is prefixed with a multiplication sign, e.g. 5 shows as "×5".
        helper.setText(R.id.tv_count, "×" + item.getGiftNum());
    }
}
