/*
 * Binds hourly-ranking rows with avatar, nickname, coin income and a live-status label. The rank
 * text is the adapter position plus 4, so the list holds entries from fourth place on.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.livecp.bean.HourRankListBean;
import com.yz.live.yequ.R;

public class HourRankAdapter extends BaseQuickAdapter<HourRankListBean.InfoBean, BaseViewHolder> {

    public HourRankAdapter() {
        super(R.layout.live_item_hour_rank);
    }

    @Override
    public void convert(BaseViewHolder holder, HourRankListBean.InfoBean item) {
        GlideApp.with(getContext())
                .load(item.getHeaderImageOriginal())
                .placeholder(R.mipmap.ic_default_header)
                .into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getNickName());
        holder.setText(R.id.tv_hour, "收入：" +item.getCoinAmount() + "椰币");
        holder.setVisible(R.id.tv_rank, true);
        // Offset of 4, e.g. adapter position 0 shows "4" and position 2 shows "6".
        holder.setText(R.id.tv_rank, String.valueOf(holder.getAdapterPosition() + 4));
        // Both branches set the label, hiding it as gone when not live, so recycled holders never
        // show a stale state.
        if(item.isLiveStatus()){
            holder.setGone(R.id.tv_live_status, false);
        } else {
            holder.setGone(R.id.tv_live_status, true);
        }

    }
}
