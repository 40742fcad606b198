/*
 * Binds ChooseTagBean tags to item_xuan_liao_type rows. Each label is a styled span built by
 * SpannableStringUtils from the tag label and anchor count, and the TextView's selected state
 * follows the bean.
 */
package com.yz.zl.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.zl.R;
import com.yz.zl.bean.ChooseTagBean;
import com.yz.zl.utils.SpannableStringUtils;

/*
 * 选聊类型适配器
 *
 **/
public class XuanLiaoTypeAdapter extends BaseQuickAdapter<ChooseTagBean, BaseViewHolder> {
    public XuanLiaoTypeAdapter() {
        super(R.layout.item_xuan_liao_type, null);
    }

    @Override
    public void convert(BaseViewHolder helper, ChooseTagBean item) {
        TextView tvType = helper.getView(R.id.tv_type);
        helper.setText(R.id.tv_type, SpannableStringUtils.buildStyledSpannable(getContext(), item.getTagLabel(), item.getAnchorNum()));
        tvType.setSelected(item.isSelected());
    }
}
