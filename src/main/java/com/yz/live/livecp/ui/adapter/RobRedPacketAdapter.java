/*
 * Binds the list of people who grabbed a red packet: amount or message, name, avatar and grab
 * time. displayMode picks between the amount and the message and applies to every row.
 * setDataWithMode sets the mode before loading the data so the new rows bind with it. The
 * privilege flag swaps the real name and avatar for the mystery ones.
 */
package com.yz.live.livecp.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.livecp.bean.RobRedPacketItemBean;
import com.yz.live.yequ.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

public class RobRedPacketAdapter extends BaseQuickAdapter<RobRedPacketItemBean, BaseViewHolder> {

    /**
     * 0 shows the grabbed amount; any other value shows the item's message. Read in convert, so
     * changing it alone does not rebind the visible rows.
     */
    public int displayMode ;

    public RobRedPacketAdapter() {
        super(R.layout.live_item_red_packet_result);
    }

    private String getResultText(RobRedPacketItemBean item){
        // In mode 0 the amount gets a fixed currency suffix appended; e.g. an amount of 5 is shown
        // as the number 5 followed by that suffix.
        return displayMode == 0 ? item.getMoney() + "椰币" : item.getMsg();
    }

    @Override
    public void convert(BaseViewHolder holder, RobRedPacketItemBean item) {
        final RoundedImageView iv = holder.getView(R.id.riv_head);
        final TextView tvrob = holder.getView(R.id.tv_rob_count);
        final TextView tvName = holder.getView(R.id.tv_name);
        final TextView tvTime = holder.getView(R.id.tv_time);

        tvrob.setText(getResultText(item));
        tvName.setText(item.isLevelPrivilegeOpen() ? MysteryPrivilege.getMysteryName() : item.getNickName());

        final String iamgePath = item.isLevelPrivilegeOpen() ? MysteryPrivilege.getMysteryTag() : item.getHeaderImageOriginal();
        MysteryPrivilege.loadAvatar(iamgePath, iv);

        if (!TextUtils.isEmpty(item.getCreateTime())) {
            // The stored time string is parsed with TimeUtils' default pattern and shown as hours,
            // minutes and seconds in the default locale.
            tvTime.setText(TimeUtils.millis2String(TimeUtils.string2Millis(item.getCreateTime()), new SimpleDateFormat("HH:mm:ss", Locale.getDefault())));
        } else {
            // Clearing the text keeps a recycled row from showing the previous item's time.
            tvTime.setText(null);
        }
    }

    public void setDataWithMode(@Nullable List<RobRedPacketItemBean> data , int mode){
        // The mode is set first, because setNewData rebinds the rows and convert reads
        // displayMode.
        displayMode = mode;
        super.setNewData(data);
    }
}
