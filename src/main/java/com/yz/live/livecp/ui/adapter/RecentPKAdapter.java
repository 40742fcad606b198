/*
 * Binds the rows of a paged list of recent PK results, using the load-more module for paging. Each
 * row shows the opponent's avatar and nickname, the MVP's avatar and nickname, the result and the
 * score change. A null opponent or MVP leaves a null path and null text, not an error. A result
 * code of 1 shows victory and 0 a draw; any other code shows defeat, in a matching color.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.bean.RecentPKResponseBean;
import com.yz.live.yequ.R;

public class RecentPKAdapter extends BaseQuickAdapter<RecentPKResponseBean.ContentBean, BaseViewHolder> implements LoadMoreModule {


    public RecentPKAdapter() {
        super(R.layout.live_item_recent_pk);
    }


    @Override
    public void convert(BaseViewHolder holder, RecentPKResponseBean.ContentBean item) {

        final LiveCommonRankListResponse opponent = item.getOpponent();
        final ImageView ivAvatar = holder.getView(R.id.iv_avatar_opponent);
        // A missing opponent gives a null path, so Glide shows the error image.
        final String avatarPath = opponent == null ? null : opponent.getHeaderImageOriginal();
        GlideApp.with(getContext())
                .load(avatarPath)
                .error(R.mipmap.ic_default_header)
                .into(ivAvatar);

        String nickName = opponent == null ? null : opponent.getNickName();
        holder.setText(R.id.tv_nickname_opponent, nickName);

        final LiveCommonRankListResponse mvp = item.getMvp();
        final ImageView ivAvatarMVP = holder.getView(R.id.iv_avatar_mvp);
        String defaultPath = mvp == null ? null : mvp.getHeaderImageOriginal();
        // Mystery mode applies only when an MVP exists and has the level privilege open; it
        // replaces both the avatar and the nickname.
        boolean enablePrivilege = mvp != null && mvp.isLevelPrivilegeOpen();
        MysteryPrivilege.loadAvatar(enablePrivilege ? MysteryPrivilege.getMysteryTag() : defaultPath, ivAvatarMVP);
        nickName = mvp == null ? null : mvp.getNickName();
        holder.setText(R.id.tv_nickname_mvp, enablePrivilege ? MysteryPrivilege.getMysteryName() : nickName);

        final int pkResultType = item.getPkResultType();
        // The same result code picks both the color and the text: 1 uses the victory color, 0 the
        // draw color, and any other value, including unknown codes, the defeat color.
        int pkColorInt = ContextCompat.getColor(getContext(), pkResultType == 1 ? R.color.live_color_ff8900 : (pkResultType == 0 ?
                R.color.live_color_4164ad : R.color.live_color_5b5f74));
        holder.setTextColor(R.id.tv_result, pkColorInt)
                .setText(R.id.tv_result, pkResultType == 1 ? R.string.live_victory : (pkResultType == 0 ? R.string.live_dogfall : R.string.live_defeat))
                .setText(R.id.tv_score, String.valueOf(item.getScoreChange()))
                .setText(R.id.tv_time, item.getEndTime());
    }
}
