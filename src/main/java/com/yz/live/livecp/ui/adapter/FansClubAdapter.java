package com.yz.live.livecp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.entity.FansClubListResponseBean;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.yequ.R;

import java.util.Locale;

/**
 * 亲密度列表适配器
 */
public class FansClubAdapter extends BaseQuickAdapter<FansClubListResponseBean.DatasBean, BaseViewHolder> {

    public FansClubAdapter() {
        super(R.layout.live_item_fans_club_list);
    }

    @Override
    public void convert(BaseViewHolder helper, FansClubListResponseBean.DatasBean bean) {
        // The hidden-mode flag decides every field of the row, so recycled rows are fully
        // overwritten in either mode.
        boolean isLevelPrivilegeOpen = bean.isLevelPrivilegeOpen();
        // 持续天数
        String continueStr = String.format(Locale.getDefault(), getContext().getString(R.string.continuous_company), isLevelPrivilegeOpen ? "*" : String.valueOf(bean.getPartnerDate()));
        // 亲密值
        String totalIntimacyValue = FormatUtils.formatCountRounded(bean.getTotalIntimacyValue());
        // Each resource string takes one string argument. The intimacy value is first shortened by
        // formatCountRounded, and hidden mode passes "*" instead.
        String closeStr = String.format(Locale.getDefault(), getContext().getString(R.string.real_love_close_value), isLevelPrivilegeOpen ? "*" : totalIntimacyValue);
        // The setters return the holder, so the three text fields are set in one chain.
        helper.setText(R.id.tv_nickname, isLevelPrivilegeOpen ? MysteryPrivilege.getMysteryName() : bean.getNickName())
                .setText(R.id.tv_close_value, closeStr)
                .setText(R.id.tv_continue, continueStr);

        // 头像
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        MysteryPrivilege.loadAvatar(isLevelPrivilegeOpen ? MysteryPrivilege.getMysteryTag() : bean.getHeaderImageOriginal(), ivAvatar);
        // 用户等级
        ImageView ivUserLevel = helper.getView(R.id.iv_user_level);
        if (isLevelPrivilegeOpen) {
            ivUserLevel.setImageResource(MysteryPrivilege.getBadgeResId());
        } else {
            // Uses the unscaled level drawable, unlike the 16f scaled one in the audience list.
            ivUserLevel.setImageDrawable(LevelUtils.createUserLevelDrawable(getContext(), bean.getUserLevel()));
        }
        // 粉丝卡
        ImageView ivFansCard = helper.getView(R.id.iv_fans_card);
        if (isLevelPrivilegeOpen) {
            // INVISIBLE keeps the card's space in the row, so the layout stays the same width in
            // hidden mode.
            ivFansCard.setVisibility(View.INVISIBLE);
        } else {
            // Builds the card from the level, name and corp type at a 16f size, and shows it again
            // after a hidden-mode row is recycled.
            ivFansCard.setImageDrawable(LevelUtils.createFansCard(getContext(), bean.getCardLevel(), bean.getFansCardName(), 16f, bean.getCorpType()));
            ivFansCard.setVisibility(View.VISIBLE);
        }
    }
}
