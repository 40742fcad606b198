/*
 * Binds fan-ranking rows, picking one of four layouts from each item's type: types 0 to 2 get
 * their own layouts and type 3 gets the common one. Every row shows the nickname, a formatted
 * contribution value and an avatar that falls back to the default header image while loading or on
 * error.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.livecp.bean.FansRankListBean;
import com.yz.live.yequ.R;

/**
 * 分组排行榜Adapter
 * @see FansRankListBean
 */
public class FansRankListAdapter extends BaseMultiItemQuickAdapter<FansRankListBean.DatasBean, BaseViewHolder> {

    public FansRankListAdapter() {
        // Passing null starts the adapter with no data, so rows appear only after data is set or
        // added later.
        super(null);
        addItemType(0, R.layout.live_item_rank_first);
        addItemType(1, R.layout.live_item_rank_second);
        addItemType(2, R.layout.live_item_rank_third);
        addItemType(3, R.layout.live_item_rank_common);
    }

    @Override
    public void convert(BaseViewHolder holder, FansRankListBean.DatasBean item) {
        holder.setText(R.id.tv_nickname, item.getNickName());
        // The glamour value goes through Double.valueOf before formatting, so a value that does
        // not parse as a number throws instead of showing text.
        holder.setText(R.id.tv_glamour, String.format("贡献值:%s", FormatUtils.formatCountFloor(Double.valueOf(item.getGlamour()))));
        GlideApp.with(getContext())
                .load(item.getHeaderImageOriginal())
                .error(R.mipmap.ic_default_header)
                .placeholder(R.mipmap.ic_default_header)
                .into((ImageView)holder.getView(R.id.riv_avatar));
        // Only rows of the common type 3 get their rank written as text; rows of types 0 to 2
        // leave that field as the layout provides it.
        if(holder.getItemViewType() == 3){
            holder.setText(R.id.tv_rank, item.getRank()+"");
        }
    }
}
