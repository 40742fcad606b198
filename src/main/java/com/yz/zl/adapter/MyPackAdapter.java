/*
 * Binds MyPackBean entries to layout_item_my_pack, showing the name with its count, the
 * description and a Glide-loaded icon.
 */
package com.yz.zl.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.entity.MyPackBean;
import com.yz.zl.R;

public class MyPackAdapter extends BaseQuickAdapter<MyPackBean, BaseViewHolder> {

    public MyPackAdapter() {
        super(R.layout.layout_item_my_pack, null);
    }

    @Override
    public void convert(BaseViewHolder helper, MyPackBean item) {
        // Name and count are joined with an x, so a name with count 3 reads as the name followed
        // by x3.
        helper.setText(R.id.tv_name, item.getName() + "x" + item.getCount());
        helper.setText(R.id.tv_des, item.getContent());

        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // gray7 covers the icon while loading and on failure.
        GlideApp.with(getContext())
                .load(item.getIconUrl())
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(iv_icon);
    }
}
