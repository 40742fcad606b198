/*
 * Binds MyInviteResBean rows to item_my_invite with avatar, nickname, and income lines for today
 * and yesterday.
 */
package com.yz.zl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.MyInviteResBean;

import org.jetbrains.annotations.NotNull;

public class MyInviteAdapter extends BaseQuickAdapter<MyInviteResBean, BaseViewHolder> {
    public MyInviteAdapter() {
        super(R.layout.item_my_invite, null);
    }

    /**
     * Loads the avatar at the view's own size, with gray7 shown while loading and when the load
     * fails.
     */
    private void loadAvatar(RoundedImageView imageView, String url) {
        GlideApp.with(getContext())
                .load(url)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(imageView);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MyInviteResBean item) {
        RoundedImageView riv_avatar = helper.getView(R.id.riv_avatar);
        loadAvatar(riv_avatar, item.getAvatar());
        helper.setText(R.id.tv_nickname, item.getNickname());
        // Each income value sits between a fixed prefix label and the unit suffix, so the line
        // reads label, number, unit.
        helper.setText(R.id.tv_now_income, "今日收益：" + item.getToDayDiamondIncome() + "钻");
        helper.setText(R.id.tv_before_income, "昨日收益：" + item.getYesterdayDiamondIncome() + "钻");
    }
}
