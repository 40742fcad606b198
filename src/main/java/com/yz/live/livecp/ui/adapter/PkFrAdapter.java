/*
 * Binds the rows of a list of anchors with their avatar, anchor-grade icon, nickname and user id.
 * Each row has a PK button whose clicks go to the adapter's child-click listener.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.livecp.bean.PkFrListItemBean;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class PkFrAdapter extends BaseQuickAdapter<PkFrListItemBean, BaseViewHolder> {

    public PkFrAdapter(@Nullable List<PkFrListItemBean> data) {
        super(R.layout.live_item_pk_fr, data);
        // Only the PK button is wired for child clicks; the rest of the row uses the normal item
        // click.
        addChildClickViewIds(R.id.tv_pk);
    }

    @Override
    public void convert(BaseViewHolder holder, PkFrListItemBean item) {
        final ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        // Only a placeholder is set, so a failed load leaves no fallback image.
        GlideApp.with(getContext())
                .load(item.getHeaderImageOriginal())
                .placeholder(R.mipmap.ic_default_header)
                .into(ivAvatar);

        final ImageView ivLevel = holder.getView(R.id.iv_grade);
        ivLevel.setImageDrawable(LevelUtils.createAnchorLevelDrawable(getContext(), item.getActorGrade()));

        holder.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_id, "ID:" + item.getUserId());
    }


}
