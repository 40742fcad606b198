/*
 * Binds charm-ranking rows. When an item has the level privilege open, the avatar, nickname and
 * level badge are replaced with the shared mystery values instead of the user's own. Otherwise the
 * real avatar, nickname and a scaled user-level drawable are shown. Each row also shows total
 * received coins formatted into the glamour_value string, plus a rank number derived from the
 * adapter position.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.livecp.bean.GlamourListBean;
import com.yz.live.yequ.R;

/**
 * 魅力榜列表适配器
 */
public class GlamourListAdapter extends BaseQuickAdapter<GlamourListBean.InfoBean, BaseViewHolder> {

    public GlamourListAdapter() {
        super(R.layout.live_item_glamour_list);
    }

    @Override
    public void convert(BaseViewHolder holder, GlamourListBean.InfoBean item) {
        boolean levelPrivilegeOpen = item.isLevelPrivilegeOpen();
        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        MysteryPrivilege.loadAvatar(levelPrivilegeOpen ? MysteryPrivilege.getMysteryTag() : item.getHeaderImageOriginal(), ivAvatar);

        ImageView ivLevel = (ImageView) holder.getView(R.id.iv_level);
        if (levelPrivilegeOpen) {
            ivLevel.setImageResource(MysteryPrivilege.getBadgeResId());
        } else {
            // The user level is parsed with FormatUtils.parseInt, and the drawable is built at a
            // 16f scale.
            ivLevel.setImageDrawable(LevelUtils.createUserLevelDrawableScaled(getContext(), FormatUtils.parseInt(item.getUserLevel()), 16f));
        }

        String glamourTxt = String.format(getContext().getString(R.string.glamour_value), FormatUtils.formatCountRounded(Double.valueOf(item.getTotalReceiveCoins())));
        // Numbering starts at 4. Header and shown empty-view rows are subtracted first, e.g. with one
        // header, the first data row at adapter position 1 gives 1 - 1 - 0 + 4 = 4.
        int activePosition = holder.getAdapterPosition() - getHeaderLayoutCount() - (hasEmptyView() ? 1 : 0) + 4;
        // The nickname follows the same privilege flag as the avatar, so a row never mixes a
        // mystery avatar with a real name.
        holder.setText(R.id.tv_nickname,levelPrivilegeOpen ? MysteryPrivilege.getMysteryName() : item.getNickName())
                .setText(R.id.tv_glamour,glamourTxt)
                .setText(R.id.tv_position, String.valueOf(activePosition));
    }
}
