/*
 * Binds CommandStoreListBean items to item_command_store rows by loading the icon URL with Glide
 * and writing the name and a value range.
 */
package com.yz.zl.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.CommandStoreListBean;

public class CommandStoreAdapter extends BaseQuickAdapter<CommandStoreListBean, BaseViewHolder> {

    public CommandStoreAdapter() {
        super(R.layout.item_command_store, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CommandStoreListBean dataBean) {
        GlideApp.with(getContext()).load(dataBean.getIconUrl()).into((ImageView) baseViewHolder.getView(R.id.icon));
        baseViewHolder.setText(R.id.name,dataBean.getName());
        // The range reads low, dash, high plus the 钻 suffix, so a low of 10 and a high of 50 shows
        // "10-50钻".
        baseViewHolder.setText(R.id.price,dataBean.getLowValue()+"-"+dataBean.getHighValue()+"钻");
    }



}
