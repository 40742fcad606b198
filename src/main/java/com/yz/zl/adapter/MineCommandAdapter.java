/*
 * Binds each CommandListBean to item_mine_command by loading its icon with Glide and setting its
 * name and amount.
 */
package com.yz.zl.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.CommandListBean;

public class MineCommandAdapter extends BaseQuickAdapter<CommandListBean, BaseViewHolder> {
    public MineCommandAdapter() {
        super(R.layout.item_mine_command, null);
    }

    @Override
    public void convert(BaseViewHolder helper, CommandListBean item) {
        ImageView riv_icon = helper.getView(R.id.icon);
        // No placeholder or error drawable is given, so the icon stays empty while loading or
        // after a failed load.
        GlideApp.with(getContext())
                .load(item.getIconUrl())
                .into(riv_icon);
        helper.setText(R.id.name, item.getName());
        // The amount is followed by a fixed unit suffix.
        helper.setText(R.id.price, item.getAmount() + "钻");
    }
}
