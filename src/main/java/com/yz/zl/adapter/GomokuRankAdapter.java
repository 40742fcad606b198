/*
 * Binds one gomoku ranking row per GomokuRankBean into item_gomoku_rank. Each row gets the
 * nickname, a games-played and games-won line, an age and height line, the avatar, and a rank icon
 * chosen from the position stored on the bean.
 */
package com.yz.zl.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.utils.LevelUtils;
import com.yz.zl.R;
import com.yz.zl.bean.GomokuRankBean;

import org.jetbrains.annotations.NotNull;

public class GomokuRankAdapter extends BaseQuickAdapter<GomokuRankBean, BaseViewHolder> {

    public GomokuRankAdapter() {
        super(R.layout.item_gomoku_rank);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GomokuRankBean item) {
        helper.setText(R.id.tv_nickname, item.getNickname());
        // For 12 games played and 7 won, this shows 对弈12局 赢7局.
        helper.setText(R.id.tv_data, "对弈" + item.getAllNum() + "局 赢" + item.getVictoryNum() + "局");
        TextView tv_info = helper.getView(R.id.tv_info);
        StringBuilder info = new StringBuilder();
        info.append(item.getAge());
        // A height of 0 leaves the age alone, so age 25 with height 170 gives 25·170cm, and age 25
        // with height 0 gives 25.
        if (item.getHeight() != 0) {
            info.append("·");
            info.append(item.getHeight());
            info.append("cm");
        }
        tv_info.setText(info.toString());
        TextView tv_state = helper.getView(R.id.tv_state);
        RoundedImageView riv_avatar = helper.getView(R.id.riv_avatar);
        GlideApp.with(riv_avatar).load(item.getAvatar())
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(riv_avatar);
        ImageView rankView = helper.getView(R.id.iv_rank);
        // The icon is chosen from the position kept on the bean, not from the view holder's
        // adapter position.
        LevelUtils.loadRankIcon(rankView, item.getLocalAdapterPosition());
    }

}
