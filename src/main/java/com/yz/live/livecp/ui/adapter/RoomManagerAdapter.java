/*
 * Binds the room-manager list with a name, avatar and user-level icon for each manager, plus a
 * cancel button whose clicks go to the child-click listener. A manager with the level privilege
 * open is shown with the mystery name and avatar, and has no cancel button and no level icon.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.livecp.bean.RoomManagerResponseBean;
import com.yz.live.yequ.R;

import java.util.List;

public class RoomManagerAdapter extends BaseQuickAdapter<RoomManagerResponseBean, BaseViewHolder> {

    public RoomManagerAdapter(List<RoomManagerResponseBean> data) {
        super(R.layout.live_item_room_manager, data);
        // The cancel button's clicks go to the adapter's child-click listener; the row itself
        // keeps the normal item click.
        addChildClickViewIds(R.id.iv_manager_cancel);
    }

    @Override
    public void convert(BaseViewHolder holder, RoomManagerResponseBean item) {
        holder.setText(R.id.tv_name, item.isLevelPrivilegeOpen() ?
                MysteryPrivilege.getMysteryName() : item.getNickName());

        final ImageView ivAvatar = holder.getView(R.id.riv_avatar);
        String source = item.isLevelPrivilegeOpen() ?
                MysteryPrivilege.getMysteryTag() : item.getHeaderImageOriginal();
        MysteryPrivilege.loadAvatar(source, ivAvatar);

        // The cancel button is hidden for privileged managers, so they cannot be removed from this
        // row.
        holder.setGone(R.id.iv_manager_cancel, item.isLevelPrivilegeOpen());
        // Both branches set the visibility, so a recycled row never keeps the previous item's
        // level state.
        if (item.isLevelPrivilegeOpen()) {
            holder.setGone(R.id.iv_level, true);
        } else {
            holder.setGone(R.id.iv_level, false);
            holder.setImageDrawable(R.id.iv_level, LevelUtils.createUserLevelDrawableScaled(getContext(), item.getUserLevel(), 16.0F));
        }
    }
}
