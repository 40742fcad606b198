/*
 * Binds DateMsgResponseBean messages to item_date_msg_list rows and adds the load-more module for
 * paging. Each row shows the avatar, name, age with a sex icon, time and content. It also shows an
 * intimacy line whose label comes from getIntimacyTypeName, and that line is hidden when the label
 * is empty.
 */
package com.yz.zl.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.DateMsgResponseBean;

public class DateMsgListAdapter extends BaseQuickAdapter<DateMsgResponseBean, BaseViewHolder> implements LoadMoreModule {
    public DateMsgListAdapter() {
        super(R.layout.item_date_msg_list, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DateMsgResponseBean dateMsgBean) {
        //头像
        GlideApp.with(getContext())
                .load(dateMsgBean.getAvatar())
                .into((ImageView) baseViewHolder.getView(R.id.avatar));

        //用户名
        baseViewHolder.setText(R.id.tv_name, dateMsgBean.getNickName());

        //年龄
        TextView tvSexAndAge = baseViewHolder.getView(R.id.age);
        baseViewHolder.setText(R.id.age, dateMsgBean.getAge() + "");
        // Sex 2 picks the female icon and any other value the male one. The 10dp bounds are
        // required because setCompoundDrawables uses them as given.
        Drawable drawable = getContext().getDrawable(dateMsgBean.getSex() == 2 ? R.mipmap.ic_female : R.mipmap.ic_male);
        drawable.setBounds(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        tvSexAndAge.setCompoundDrawables(drawable, null, null, null);

        //发布时间
        baseViewHolder.setText(R.id.tv_time, dateMsgBean.getPushTime());

        //回复内容
        baseViewHolder.setText(R.id.tv_content, dateMsgBean.getContent());

        TextView tvIntimacy = baseViewHolder.getView(R.id.tv_intimacy);
        String intimacyTypeName = getIntimacyTypeName(dateMsgBean.getIntimacyType());
        int intimacy = dateMsgBean.getIntimacy();
        // An unknown intimacy type yields an empty label and hides the line; type 2 with intimacy
        // 35 shows "亲密：35".
        if (TextUtils.isEmpty(intimacyTypeName)) {
            tvIntimacy.setVisibility(View.GONE);
        } else {
            tvIntimacy.setText(intimacyTypeName + "：" + intimacy);
            tvIntimacy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps intimacy types 1, 2 and 3 to their three labels; any other value, including 0 or
     * negatives, returns an empty string.
     */
    private String getIntimacyTypeName(int intimacyType) {
        switch (intimacyType) {
            case 1:
                return "陌生";
            case 2:
                return "亲密";
            case 3:
                return "热恋";
            default:
                return "";
        }
    }
}
