/*
 * Binds rows for PK matches in progress, each with a left and a right anchor. For each side it
 * shows the avatar, with a default header image on error, the nickname and a PK level image picked
 * from that side's score. The rows read getActorLeft and getActorRight directly, so both must be
 * non-null.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.livecp.bean.PKingListResponseBean;
import com.yz.live.livecp.utils.PkUtils;
import com.yz.live.yequ.R;

public class PKingListAdapter extends BaseQuickAdapter<PKingListResponseBean, BaseViewHolder> {


    public PKingListAdapter() {
        super(R.layout.live_item_pking_list);
        // Clicks on either avatar go to the child-click listener; the clicked view's id tells the
        // listener which side was tapped.
        addChildClickViewIds(R.id.iv_left_avatar, R.id.iv_right_avatar);
    }


    @Override
    public void convert(BaseViewHolder holder, PKingListResponseBean item) {
        final ImageView ivLeftAvatar = holder.getView(R.id.iv_left_avatar);
        GlideApp.with(getContext())
                .load(item.getActorLeft().getHeaderImageOriginal())
                .error(R.mipmap.ic_default_header)
                .into(ivLeftAvatar);

        final ImageView ivRightAvatar = holder.getView(R.id.iv_right_avatar);
        GlideApp.with(getContext())
                .load(item.getActorRight().getHeaderImageOriginal())
                .error(R.mipmap.ic_default_header)
                .into(ivRightAvatar);

        holder.setText(R.id.tv_left_nickname, item.getActorLeft().getNickName())
                .setText(R.id.tv_right_nickname, item.getActorRight().getNickName());

        final ImageView ivLeftLevel = holder.getView(R.id.iv_left_level);
        // The level image is picked by drawable level from PkUtils.getLevelForScore, computed
        // separately for each side's score.
        ivLeftLevel.setImageLevel(PkUtils.getLevelForScore(item.getActorLeft().getScore()));

        final ImageView ivRightLevel = holder.getView(R.id.iv_right_level);
        ivRightLevel.setImageLevel(PkUtils.getLevelForScore(item.getActorRight().getScore()));

    }


}
