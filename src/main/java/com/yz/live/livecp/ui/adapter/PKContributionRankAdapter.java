/*
 * Binds PK contribution rank rows, each showing its rank, avatar, nickname, contribution score and
 * user level. The rank comes from the row's place in the list, not from the bean. Ranks 1 to 3 get
 * an icon and later ranks get a number. A user with the level privilege open is shown with the
 * mystery avatar, name and badge instead of their own.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.ui.fragment.PKRankBaseFragment;
import com.yz.live.yequ.R;

import java.util.Locale;

public class PKContributionRankAdapter extends BaseQuickAdapter<LiveCommonRankListResponse, BaseViewHolder> {


    public PKContributionRankAdapter() {
        super(R.layout.live_item_pk_season_contribution_rank);
        // Clicks on the avatar go to the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_avatar);
    }


    @Override
    public void convert(BaseViewHolder holder, LiveCommonRankListResponse item) {
        // One-based rank taken from the list position, with header rows excluded; e.g. with no
        // header, adapter position 0 gives rank 1.
        final int position2 = holder.getAdapterPosition() - getHeaderLayoutCount() + 1;
        // Ranks 1 to 3 hide the text and show the icon from PKRankBaseFragment.getRankIcon; from
        // rank 4 on the number is shown as text.
        if (position2 < 4) {
            holder.setGone(R.id.tv_position, true)
                    .setGone(R.id.iv_position, false)
                    .setImageResource(R.id.iv_position, PKRankBaseFragment.getRankIcon(position2));
        } else {
            holder.setGone(R.id.tv_position, false)
                    .setText(R.id.tv_position, String.valueOf(position2))
                    .setGone(R.id.iv_position, true);
        }

        // Only the first-ranked row can show the helper group, and only when isHelperVisible
        // returns true.
        holder.setGone(R.id.group_helper, !(position2 == 1 && isHelperVisible()));

        holder.setGone(R.id.iv_mvp, !(position2 == 1 && isMvpVisible()));
        final ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        String url = null;
        // The privilege flag swaps the real avatar for the mystery tag; the same flag also chooses
        // the nickname and the level badge below.
        if (item.isLevelPrivilegeOpen()) {
            url = MysteryPrivilege.getMysteryTag();
        } else {
            url = item.getHeaderImageOriginal();
        }
        MysteryPrivilege.loadAvatar(url, ivAvatar);
        holder.setText(R.id.tv_nickname, item.isLevelPrivilegeOpen() ? MysteryPrivilege.getMysteryName() : item.getNickName())
                .setText(R.id.tv_value, String.format(Locale.getDefault(), "PK贡献值: %d", item.getScore()));


        ImageView ivLevel = holder.getView(R.id.iv_level);
        if (item.isLevelPrivilegeOpen()) {
            ivLevel.setImageResource(MysteryPrivilege.getBadgeResId());
        } else {
            // The level string is parsed to an int by FormatUtils.parseInt before the drawable is
            // built.
            ivLevel.setImageDrawable(LevelUtils.createUserLevelDrawable(getContext(), FormatUtils.parseInt(item.getUserLevel())));
        }

    }


    /**
     * Returns false here, so the MVP icon stays gone unless a subclass overrides it.
     */
    public boolean isMvpVisible() {
        return false;
    }

    /**
     * Returns false here, so the helper group stays gone unless a subclass overrides it.
     */
    public boolean isHelperVisible() {
        return false;
    }


}
