/*
 * Shows a list of OthersProfileBean.EquipBean items, each as an image loaded with Glide from
 * getEquipUrl and a text with getEquipName. The list is given at construction and may be null.
 */
package com.yz.live.usercp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.usercp.bean.OthersProfileBean;
import com.yz.live.yequ.R;

import java.util.List;

public class OthersProfileAdapter extends BaseQuickAdapter<OthersProfileBean.EquipBean, BaseViewHolder> {
    public OthersProfileAdapter(@Nullable List<OthersProfileBean.EquipBean> data) {
        super(R.layout.user_item_others_profile, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OthersProfileBean.EquipBean bean) {
        GlideApp.with(getContext()).load(bean.getEquipUrl()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv, bean.getEquipName());
    }
}
