/*
 * Shows recommended friends as rows with an avatar, loaded with a gray placeholder and error
 * colour, and a nickname.
 */
package com.yz.zl.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.FriendRecommendBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FriendRecommendAdapter extends BaseQuickAdapter<FriendRecommendBean, BaseViewHolder> {

    /**
     * The given list becomes the adapter's initial data.
     */
    public FriendRecommendAdapter(List<FriendRecommendBean> list) {
        super(R.layout.item_dialog_friend_recommend, list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FriendRecommendBean item) {
        GlideApp.with(getContext())
                .load(item.getAvatar())
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into((ImageView) helper.getView(R.id.riv_avatar));

        helper.setText(R.id.tv_name, item.getNickname());
    }
}
