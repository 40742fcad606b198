/*
 * Fills each flower-income ranking row with avatar, pendant, nickname and flower income, then
 * picks how the rank is shown from the row's adapter position. Positions 0 to 2 show a medal image
 * and hide the number. Later rows hide the image and show position + 1, so list order itself is
 * the ranking. A live marker appears only when the item reports live status.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.utils.HangUtils;
import com.yz.live.basicres.widget.HangLayout;
import com.yz.live.livecp.bean.FlowerRankListBean;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class FlowerRankAdapter extends BaseQuickAdapter<FlowerRankListBean.InfoBean, BaseViewHolder> {
    public FlowerRankAdapter(@Nullable List<FlowerRankListBean.InfoBean> data) {
        super(R.layout.live_item_flower_rank, data);
    }

    @Override
    public void convert(BaseViewHolder holder, FlowerRankListBean.InfoBean item) {
        GlideApp.with(getContext())
                .load(item.getHeaderImageOriginal())
                .placeholder(R.mipmap.ic_default_header)
                .into((ImageView) holder.getView(R.id.iv_avatar));
        HangUtils.loadHangImage(getContext(), item.getHeadPendantUrl() , (HangLayout) holder.getView(R.id.hl));
        holder.setText(R.id.tv_name, item.getNickName());

        holder.setText(R.id.tv_flower, "收入：" + item.getFlowersAmount() + "鲜花");
        // Every branch sets both the image and the text visibility because holders are recycled: a
        // view shown for a top-three row must be reset when the same holder is reused for a lower
        // rank.
        switch (holder.getAdapterPosition()) {
            case 0:
                holder.setVisible(R.id.iv_rank, true);
                holder.setVisible(R.id.tv_rank, false);
                holder.setImageResource(R.id.iv_rank, R.mipmap.rank_flower_1);
                break;
            case 1:
                holder.setVisible(R.id.iv_rank, true);
                holder.setVisible(R.id.tv_rank, false);
                holder.setImageResource(R.id.iv_rank, R.mipmap.rank_flower_2);
                break;
            case 2:
                holder.setVisible(R.id.iv_rank, true);
                holder.setVisible(R.id.tv_rank, false);
                holder.setImageResource(R.id.iv_rank, R.mipmap.rank_flower_3);
                break;
            default:
                holder.setVisible(R.id.iv_rank, false);
                holder.setVisible(R.id.tv_rank, true);
                // Ranks are 1-based, e.g. adapter position 5 shows "6".
                holder.setText(R.id.tv_rank, String.valueOf(holder.getAdapterPosition() + 1));
                break;
        }
        // setGone(id, true) hides the marker. Both branches set it, so a recycled row never keeps
        // the previous item's live state.
        if(item.isLiveStatus()){
            holder.setGone(R.id.iv_live_on, false);
        } else {
            holder.setGone(R.id.iv_live_on, true);
        }
    }
}
