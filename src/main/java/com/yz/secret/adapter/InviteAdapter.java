/*
 * Lists anchors that can be invited, choosing for each item between a user row and an empty
 * placeholder row. The delegate treats a positive user id as a real user; any other id gets the
 * placeholder layout. convert fills the avatar and nickname only for user rows. Taps on the invite
 * button go to whoever sets an item-child click listener on this adapter.
 */
package com.yz.secret.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import pb_msg_live_room.LiveRoom;

public class InviteAdapter extends BaseDelegateMultiAdapter<LiveRoom.MAnchorData, BaseViewHolder> {

    public final int userType = 0;
    public final int emptyType = 1;

    public InviteAdapter(@Nullable List<LiveRoom.MAnchorData> data) {
        super(data);
        setMultiTypeDelegate(new BaseMultiTypeDelegate<LiveRoom.MAnchorData>() {
            @Override
            public int getItemType(@NotNull List<? extends LiveRoom.MAnchorData> items, int position) {
                // Example: an item with userId 0 or -1 gets emptyType, while userId 12 gets
                // userType.
                return items.get(position).getUserId() > 0 ? userType : emptyType;
            }
        });

        // The delegate returns only the type numbers, so each type must be mapped to a layout
        // here.
        getMultiTypeDelegate().addItemType(userType, R.layout.live_item_secret_can_invite_user)
                .addItemType(emptyType, R.layout.live_item_secret_can_invite_user_empty);
        // Registering this id is what makes the adapter forward invite-button taps to the
        // item-child click listener.
        addChildClickViewIds(R.id.invite_tv);
    }


    @Override
    public void convert(BaseViewHolder helper, LiveRoom.MAnchorData item) {

        // Empty rows are left as inflated, with no binding.
        if (helper.getItemViewType() == userType) {
            // Glide shows the default header while loading and also when the avatar fails to load.
            GlideApp.with(getContext()).load(item.getAvatar()).error(R.mipmap.ic_default_header).placeholder(R.mipmap.ic_default_header).into((ImageView) helper.getView(R.id.avatar_img));
            helper.setText(R.id.nick_tv, item.getNickName());
            TextView inviteTv = helper.getView(R.id.invite_tv);
        }

    }
}
