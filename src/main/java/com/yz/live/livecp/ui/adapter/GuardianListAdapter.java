/*
 * Renders guardian-club members with pendant, avatar, nickname, user level, a guardian medal and a
 * remaining-time line. convert hands the member's tier list to buildExpireText, which joins a
 * label and countdown for each known tier. The joined text then fills the
 * live_remaining_guard_time format string.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.entity.GuardianClubBean;
import com.yz.live.basicres.utils.DateUtils;
import com.yz.live.basicres.utils.HangUtils;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.widget.HangLayout;
import com.yz.live.yequ.R;

import java.util.List;
import java.util.Locale;

public class GuardianListAdapter extends BaseQuickAdapter<GuardianClubBean, BaseViewHolder> {

    public GuardianListAdapter() {
        super(R.layout.live_item_guardian_list);
    }

    /**
     * Maps tier codes 3, 2 and 1 to the diamond, gold and silver labels, each followed by the
     * countdown to that tier's expire time and a "|". For types [3, 1] the result is the diamond
     * label and countdown, a "|", then the silver label and countdown. Unknown codes are skipped,
     * and an empty list gives "". A null list throws when the loop starts.
     */
    public static String buildExpireText(List<Integer> types, GuardianClubBean activeBean) {
        StringBuilder sb = new StringBuilder();
        for (Integer typeInt : types) {
            // Comparing a null Integer with an int below would unbox it and throw, so null entries
            // are skipped first.
            if (typeInt == null) continue;
            if (typeInt == 3) {
                sb.append(Utils.getApp().getString(R.string.diamond))
                        .append(DateUtils.formatCountdownFromDate(activeBean.getDiamondExpireTime()))
                        .append("|");
            } else if (typeInt == 2) {
                sb.append(Utils.getApp().getString(R.string.gold))
                        .append(DateUtils.formatCountdownFromDate(activeBean.getGoldExpireTime()))
                        .append("|");
            } else if (typeInt == 1) {
                sb.append(Utils.getApp().getString(R.string.silver))
                        .append(DateUtils.formatCountdownFromDate(activeBean.getSilverExpireTime()))
                        .append("|");
            }
        }

        int len = sb.length();
        // Removes the trailing "|" left by the last tier. The length check avoids delete(-1, 0) on
        // an empty builder, which would throw StringIndexOutOfBoundsException.
        if (len > 0) {
            sb.delete(len - 1, len);
        }
        return sb.toString();
    }

    @Override
    public void convert(BaseViewHolder holder, GuardianClubBean item) {
        HangLayout hangLayout = (HangLayout) holder.getView(R.id.hang_layout);
        HangUtils.loadHangImage(getContext(), item.getPendantUrl(), hangLayout);

        GlideApp.with(getContext())
                .load(item.getHeaderImageOriginal())
                .error(R.mipmap.ic_default_header)
                .into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_nickname, item.getNickName());
        ImageView ivUserLevel = (ImageView) holder.getView(R.id.iv_user_level);
        ivUserLevel.setImageDrawable(LevelUtils.createUserLevelDrawable(getContext(), item.getUserLevel()));
        ImageView ivUserGuardian = (ImageView) holder.getView(R.id.iv_user_guardian);
        int guardianType = item.getGuardianType();
        // Type 0 clears the medal drawable, so a recycled row does not keep the previous member's
        // medal.
        if (guardianType == 0) {
            ivUserGuardian.setImageDrawable(null);
        } else {
            ivUserGuardian.setImageDrawable(LevelUtils.createGuardianMedalDrawable(guardianType, item.getGuardianClubName()));
        }
        String expireText = buildExpireText(item.getGuardianTypeList(), item);
        holder.setText(R.id.tv_remain, String.format(Locale.getDefault(), getContext().getString(R.string.live_remaining_guard_time), expireText));
    }

}
