/*
 * Binds dynamic-message entries into rows showing the sender's avatar, name, age with a sex icon,
 * time, content and an optional intimacy line. The class implements LoadMoreModule, which turns on
 * the library's load-more support for this adapter. The adapter starts with no data.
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
import com.yz.zl.bean.DynamicMsgResponseBean;

public class DynamicMsgListAdapter extends BaseQuickAdapter<DynamicMsgResponseBean, BaseViewHolder> implements LoadMoreModule {

    public  DynamicMsgListAdapter() {
        super(R.layout.item_dynamic_msg_list, null);
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicMsgResponseBean item) {

        GlideApp.with(getContext())
                .load(item.getAvatar())
                .into((ImageView) helper.getView(R.id.avatar));

        helper.setText(R.id.tv_name, item.getNickName());

        TextView tvAge = helper.getView(R.id.age);

        // Appending an empty string turns the age into text before it is set. The sex icon is then
        // drawn to its left at 10dp square.
        helper.setText(R.id.age, item.getAge() + "");

        Drawable drawable = getContext().getDrawable(item.getSex() == 2 ? R.mipmap.ic_female : R.mipmap.ic_male);
        drawable.setBounds(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        tvAge.setCompoundDrawables(drawable, null, null, null);

        helper.setText(R.id.tv_time, item.getPushTime());

        helper.setText(R.id.tv_content, item.getContent());

        TextView tvIntimacy = helper.getView(R.id.tv_intimacy);

        // Intimacy types 1 to 3 map to a label, and any other type returns an empty string, which
        // hides the line. For example, type 2 with intimacy 80 shows that label, a full-width
        // colon, then 80.
        String intimacyLabel = getIntimacyLabel(item.getIntimacyType());
        int intimacy = item.getIntimacy();
        if (TextUtils.isEmpty(intimacyLabel)) {
            tvIntimacy.setVisibility(View.GONE);
        } else {
            tvIntimacy.setText(intimacyLabel + "：" + intimacy);
            tvIntimacy.setVisibility(View.VISIBLE);
        }
    }

    private String getIntimacyLabel(int intimateType) {
        switch (intimateType) {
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
