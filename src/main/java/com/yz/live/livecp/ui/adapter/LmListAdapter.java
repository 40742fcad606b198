/*
 * Binds LmListBean rows showing avatar, name, contribution value, a level badge and two action
 * buttons whose clicks go to the child-click listener. listType drives the row: 0 shows the ignore
 * button and an accept label, and any other value hides ignore and labels the button as invite.
 * Type 2 always shows the real avatar and name. Other types show the mystery values when the
 * item's privilege is open.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.livecp.bean.LmListBean;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class LmListAdapter extends BaseQuickAdapter<LmListBean, BaseViewHolder> {

    public int listType;

    public LmListAdapter(@Nullable List<LmListBean> data) {
        super(R.layout.live_item_lm, data);
        addChildClickViewIds(R.id.tv_ignore);
        addChildClickViewIds(R.id.tv_agree);
    }

    @Override
    public void convert(BaseViewHolder holder, LmListBean item) {
        // Only an auth access of exactly "Y" counts as an actor; any other value, null included,
        // is false because equals is called on the literal.
        boolean isActor = "Y".equals(item.getAuthAccess());

        // The real identity shows when listType is 2 or the privilege is closed. For example,
        // listType 0 with the privilege open shows the mystery avatar and mystery name.
        MysteryPrivilege.loadAvatar(
                listType == 2 || !item.isLevelPrivilegeOpen() ? item.getHeaderImageOriginal() : MysteryPrivilege.getMysteryTag(),
                (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, listType == 2 || !item.isLevelPrivilegeOpen() ? item.getNickName() : MysteryPrivilege.getMysteryName());
        holder.setText(R.id.tv_gx, "贡献值" + FormatUtils.formatCountFloor(item.getGlamour()));
        ImageView ivLevel = (ImageView) holder.getView(R.id.iv_level);
        if (isActor) {
            ivLevel.setImageDrawable(LevelUtils.createAnchorLevelDrawable(getContext(), FormatUtils.parseInt(item.getActorGrade())));
        } else {
            ivLevel.setImageDrawable(LevelUtils.createUserLevelDrawableScaled(getContext(), item.getUserLevel(), 16f));
        }

        // listType is read during binding, so after setListType, rows already on screen keep their
        // old buttons until they are rebound.
        if (listType == 0) {
            holder.setVisible(R.id.tv_ignore, true);
            holder.setText(R.id.tv_agree, "接受");

        } else {
            holder.setVisible(R.id.tv_ignore, false);
            holder.setText(R.id.tv_agree, "邀请");
        }
    }


    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

}
