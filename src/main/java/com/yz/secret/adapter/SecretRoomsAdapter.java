/*
 * Lists chat rooms as a pair of head images, one for the callee and one for the caller, or shows a
 * placeholder row when either party is missing. A room counts as real only when both its callee id
 * and caller id are positive. convert loads the two images only for such rows and leaves
 * placeholder rows as inflated.
 */
package com.yz.secret.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import pb_msg_live_room.ObneVo;

public class SecretRoomsAdapter extends BaseDelegateMultiAdapter<ObneVo.ChatRoomSummery, BaseViewHolder> {

    public final int userType = 0;
    public final int emptyType = 1;

    public SecretRoomsAdapter(@Nullable List<ObneVo.ChatRoomSummery> data) {
        super(data);
        setMultiTypeDelegate(new BaseMultiTypeDelegate<ObneVo.ChatRoomSummery>() {
            @Override
            public int getItemType(@NotNull List<? extends ObneVo.ChatRoomSummery> items, int position) {
                // Example: callerId 5 with calleeId 0 gives emptyType, so both ids must be above
                // zero for userType.
                return items.get(position).getCalleeId() > 0 && items.get(position).getCallerId() > 0 ? userType : emptyType;
            }
        });

        getMultiTypeDelegate().addItemType(userType, R.layout.live_item_secret_room)
                .addItemType(emptyType, R.layout.live_item_secret_room_empty);
    }


    @Override
    public void convert(BaseViewHolder helper, ObneVo.ChatRoomSummery item) {

        if (helper.getItemViewType() == userType) {

            // Each image falls back to the default header while loading and on error,
            // independently of the other.
            GlideApp.with(getContext()).load(item.getCalleeheadimage()).error(R.mipmap.ic_default_header).placeholder(R.mipmap.ic_default_header).into((ImageView) helper.getView(R.id.callee_img));
            GlideApp.with(getContext()).load(item.getCallerHeadimage()).error(R.mipmap.ic_default_header).placeholder(R.mipmap.ic_default_header).into((ImageView) helper.getView(R.id.caller_img));
        }

    }
}
