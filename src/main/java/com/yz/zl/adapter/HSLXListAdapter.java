/*
 * Lists HSLXListBean.HSLXLIST entries, each row showing a chat type name and its count in
 * item_hslx_list.
 */
package com.yz.zl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.zl.R;
import com.yz.zl.bean.HSLXListBean;

public class HSLXListAdapter extends BaseQuickAdapter<HSLXListBean.HSLXLIST, BaseViewHolder> {

    public HSLXListAdapter() {
        super(R.layout.item_hslx_list, null);
    }

    @Override
    public void convert(BaseViewHolder helper, HSLXListBean.HSLXLIST item) {
        helper.setText(R.id.tv_hslx_content, item.getChatTypeName());
        // Appending an empty string turns the count into text, so the text overload of setText is
        // used rather than the string-resource-id overload.
        helper.setText(R.id.tv_hssl_content, item.getNum() + "");
    }
}
