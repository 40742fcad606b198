/*
 * Binds each system notice into one row layout, showing its publish time, a fixed system icon, its
 * title and its content. Time is shown in the same format used for chat headers.
 */
package com.normelio.ui.primsg;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.basicres.entity.SystemMessageBean;
import com.yz.live.livecp.zego.utils.TimeUtil;
import com.yz.live.yequ.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean.NoticeListItemBean, BaseViewHolder> {

    public SystemMessageAdapter(@Nullable List<SystemMessageBean.NoticeListItemBean> data) {
        super(R.layout.nim_message_item_system, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SystemMessageBean.NoticeListItemBean item) {
        TextView timeTextView = helper.getView(R.id.message_item_time);
        // The publish time string is parsed to milliseconds by the utility library, then formatted
        // by the same helper the chat time headers use.
        String timeString = TimeUtil.getTimeShowString(TimeUtils.string2Millis(item.getPublishTime()), false);
        helper.setText(R.id.message_item_time, timeString);
        RoundedImageView iconImageView = helper.getView(R.id.message_item_portrait_left);
        TextView contentTextView = helper.getView(R.id.message_item_text_body);
        TextView titleTextView = helper.getView(R.id.message_item_text_title);

        // Visibility and the icon are set on every bind because rows are recycled and may come
        // back in another state.
        iconImageView.setVisibility(View.VISIBLE);
        iconImageView.setImageResource(R.drawable.ic_msg_sys);
        titleTextView.setText(item.getTitle());
        contentTextView.setText(item.getContent());
    }
}
