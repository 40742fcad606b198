/*
 * Binds anchor PK level rank rows: rank icon or number, avatar, nickname, raw score, anchor-grade
 * icon, a live marker and a PK level image. The rank comes from the row's position, and the PK
 * level image is picked from the score by PkUtils.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.ui.fragment.PKRankBaseFragment;
import com.yz.live.livecp.utils.PkUtils;
import com.yz.live.yequ.R;

public class PKLevelRankAdapter extends BaseQuickAdapter<LiveCommonRankListResponse, BaseViewHolder> {


    public PKLevelRankAdapter() {
        super(R.layout.live_item_pk_level_rank);
        // Clicks on the avatar go to the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_avatar);
    }


    @Override
    public void convert(BaseViewHolder holder, LiveCommonRankListResponse item) {
        // One-based rank taken from the list position, with header rows excluded; e.g. with one
        // header, adapter position 1 gives rank 1.
        final int position2 = holder.getAdapterPosition() - getHeaderLayoutCount() + 1;
        // The top three ranks show an icon and hide the number; every other rank shows its number
        // as text.
        if (position2 < 4) {
            holder.setGone(R.id.tv_position, true)
                    .setGone(R.id.iv_position, false)
                    .setImageResource(R.id.iv_position, PKRankBaseFragment.getRankIcon(position2));
        } else {
            holder.setGone(R.id.tv_position, false)
                    .setText(R.id.tv_position, String.valueOf(position2))
                    .setGone(R.id.iv_position, true);
        }


        final ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        GlideApp.with(getContext())
                .load(item.getHeaderImageOriginal())
                .error(R.mipmap.ic_default_header)
                .into(ivAvatar);
        holder.setText(R.id.tv_nickname, item.getNickName())
                .setText(R.id.tv_score, String.valueOf(item.getScore()))
                .setImageDrawable(R.id.iv_level, LevelUtils.createAnchorLevelDrawable(getContext(), item.getActorGrade()))
                .setGone(R.id.tv_living, !item.isLiving());

        final ImageView ivPkLevel = holder.getView(R.id.iv_pk_level);
        // Sets the image's drawable level to the value PkUtils.getLevelForScore gives for the
        // score, so the same view shows a different level image per row.
        ivPkLevel.setImageLevel(PkUtils.getLevelForScore(item.getScore()));
    }

}
