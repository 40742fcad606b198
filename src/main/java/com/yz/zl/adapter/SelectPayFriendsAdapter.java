/*
 * Fills rows for choosing which friends to pay. Each row shows an avatar, an online-state label
 * with a colored dot, the nickname, a level icon, the age, an intimacy score, and a select marker
 * driven by the item's selected flag.
 */
package com.yz.zl.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.utils.LevelUtils;
import com.yz.zl.R;
import com.yz.zl.bean.PayFriendBean;

import org.jetbrains.annotations.NotNull;

public class SelectPayFriendsAdapter extends BaseQuickAdapter<PayFriendBean, BaseViewHolder> {
    public SelectPayFriendsAdapter() {
        super(R.layout.item_select_pay_friends);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PayFriendBean item) {
        // The same gray color is shown while the avatar loads and when loading fails.
        GlideApp.with(getContext()).load(item.getAvatar()).error(R.color.gray7).placeholder(R.color.gray7).into((ImageView) helper.getView(R.id.riv_avatar));

        TextView tvOnlineStatus = helper.getView(R.id.tv_online_status);
        // States 1, 2 and 3 map to online, busy and offline, each with its own dot color. Any
        // other value sets neither text nor dot, so a recycled row keeps what it showed before.
        switch (item.getOnlineState()) {
            case 1:
                tvOnlineStatus.setText("在线");
                Drawable drawableSmall = getContext().getResources().getDrawable(R.drawable.shape_dot_2ce395);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds must
                // be set first. Here they are a 6dp square placed at the start of the text.
                drawableSmall.setBounds(0, 0, SizeUtils.dp2px(6), SizeUtils.dp2px(6));
                tvOnlineStatus.setCompoundDrawables(drawableSmall,null,null,null);
                break;
            case 2:
                tvOnlineStatus.setText("忙碌");
                Drawable drawableSmall2 = getContext().getResources().getDrawable(R.drawable.shape_dot_ff341d);
                drawableSmall2.setBounds(0, 0, SizeUtils.dp2px(6), SizeUtils.dp2px(6));
                tvOnlineStatus.setCompoundDrawables(drawableSmall2,null,null,null);
                break;
            case 3:
                tvOnlineStatus.setText("离线");
                Drawable drawableSmall3 = getContext().getResources().getDrawable(R.drawable.shape_dot_c1c1c1);
                drawableSmall3.setBounds(0, 0, SizeUtils.dp2px(6), SizeUtils.dp2px(6));
                tvOnlineStatus.setCompoundDrawables(drawableSmall3,null,null,null);
                break;
        }

        helper.setText(R.id.tv_name,item.getNickname());

        ImageView ivLevel = helper.getView(R.id.iv_level);
        LevelUtils.setLevelIcon(getContext(),item.getGrade(),ivLevel);

        helper.setText(R.id.tv_age,item.getAge()+"岁");

        helper.setText(R.id.tv_intimate,"亲密度："+item.getIntimacy());

        TextView tvSelect = helper.getView(R.id.tv_select);
        // The selected state reflects the item's flag only at bind time, so a change to the flag
        // shows only after this row is bound again.
        tvSelect.setSelected(item.isSelected());
    }
}
