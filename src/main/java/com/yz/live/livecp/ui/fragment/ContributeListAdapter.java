/*
 * Binds each contribution-ranking row from its adapter position and the item's data. Positions 0
 * to 2 get medal backgrounds with no text, and position 0 also gets a badge above the rank. Later
 * rows show their 1-based rank as text. When an item's level privilege is open, the row shows the
 * mystery avatar, name and badge in place of the user's own.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.yequ.R;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

public class ContributeListAdapter extends BaseQuickAdapter<LiveCommonRankListResponse, BaseViewHolder> {

    public ContributeListAdapter(@Nullable List<LiveCommonRankListResponse> data) {
        super(R.layout.live_dialog_contribute_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveCommonRankListResponse item) {
        TextView tvBadge = helper.getView(R.id.tv_badge);
        // Rows are recycled, so the text is cleared first. Otherwise a medal row could keep a
        // number from an earlier bind.
        helper.setText(R.id.tv_range, "");

        if (helper.getAdapterPosition() == 0) {
            helper.setBackgroundResource(R.id.tv_range, R.drawable.live_ic_pk_contribution_rank_1);
            tvBadge.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_ic_pk_contribution_best, 0, 0);
            tvBadge.setVisibility(View.VISIBLE);
        } else if (helper.getAdapterPosition() == 1) {
            helper.setBackgroundResource(R.id.tv_range, R.drawable.live_ic_pk_contribution_rank_2);
            tvBadge.setVisibility(View.GONE);
        } else if (helper.getAdapterPosition() == 2) {
            helper.setBackgroundResource(R.id.tv_range, R.drawable.live_ic_pk_contribution_rank_3);
            tvBadge.setVisibility(View.GONE);
        } else {
            // Positions from 3 up clear the background and show position plus one. For example,
            // position 5 shows "6".
            helper.setBackgroundResource(R.id.tv_range, 0);
            helper.setText(R.id.tv_range, String.valueOf(helper.getAdapterPosition() + 1));
            tvBadge.setVisibility(View.GONE);
        }

        // When the privilege is open, the mystery tag replaces the avatar URL, and the name and
        // level icon below follow the same rule.
        String avatarUrl = item.isLevelPrivilegeOpen() ? MysteryPrivilege.getMysteryTag() : item.getHeaderImageOriginal();
        MysteryPrivilege.loadAvatar(avatarUrl, (ImageView) helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_name, item.isLevelPrivilegeOpen() ? MysteryPrivilege.getMysteryName() : item.getNickName())
                .setText(R.id.tv_pk, String.format(Locale.getDefault(), "本场PK贡献值: %d", item.getScore()));

        ImageView ivLevel = helper.getView(R.id.iv_level);
        if (item.isLevelPrivilegeOpen()) {
            ivLevel.setImageResource(MysteryPrivilege.getBadgeResId());
        } else {
            // The level is stored as a string and parsed with FormatUtils.parseInt before the
            // level drawable is built.
            ivLevel.setImageDrawable(LevelUtils.createUserLevelDrawable(getContext(), FormatUtils.parseInt(item.getUserLevel())));
        }
    }
}
