/*
 * Binds one row per vehicle: the vehicle image via Glide, the owner's nickname with a fixed suffix
 * appended, and the vehicle's name.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.livecp.bean.NobleSeatBean;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class NobleSeatAdapter extends BaseQuickAdapter<NobleSeatBean, BaseViewHolder> {

    public NobleSeatAdapter(@Nullable List<NobleSeatBean> data) {
        super(R.layout.live_noble_item_seat, data);
    }

    @Override
    public void convert(BaseViewHolder holder, NobleSeatBean item) {
        GlideApp.with(getContext())
                .load(item.getHorseImage())
                .into((ImageView) holder.getView(R.id.iv));
        // The suffix is added after the nickname even when it is null, in which case the text
        // begins with "null".
        holder.setText(R.id.tv_des, item.getNickName() + "的座驾");
        holder.setText(R.id.tv_name, item.getHorseName());
    }
}
