/*
 * Shows a room's wishes in a full-width dialog 380dp tall. The list and callback are set through
 * chainable setters before showing, and the room id is read from the arguments, defaulting to "0".
 * initView builds the RecyclerView with a header and a footer. A tap on an item's help-anchor
 * child invokes the callback and closes the dialog.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.basicres.BaseDialogFragmentV2;
import com.yz.live.livecp.bean.WishListItemBean;
import com.yz.live.livecp.ui.adapter.RoomWishAdapter;
import com.yz.live.yequ.R;

import java.util.List;

public class WishListDialog extends BaseDialogFragmentV2 {
    public CallBack callBack ;
    public RecyclerView recyclerView ;
    public List<WishListItemBean> wishList ;
    public String roomId ;

    @Override
    public int getWindowHeight() {
        return SizeUtils.dp2px(380.0F);
    }

    @Override
    public int getWindowWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_room_wish_list;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // The "0" default applies only when the roomId key is absent from the bundle.
        roomId = bundle.getString("roomId", "0");
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_wish_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is handed to the adapter as it stands when initView runs, so setWishList must
        // be called before the dialog is shown.
        RoomWishAdapter adapter = new RoomWishAdapter(wishList, roomId);
        adapter.setHeaderView(View.inflate(getContext(), R.layout.live_dialog_wish_head, null));
        adapter.setFooterView(View.inflate(getContext(), R.layout.live_dialog_wish_footer, null));
        // The dialog dismisses only when a callback exists; without one the tap does nothing.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            if (view1.getId() == R.id.tv_help_anchor) {
                if (callBack != null) {
                    callBack.helpAnchor() ;
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public WishListDialog setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this ;
    }

    public WishListDialog setWishList(List<WishListItemBean> wishList) {
        this.wishList = wishList;
        return this ;
    }

    public interface CallBack{
        void helpAnchor() ;
    }

}
