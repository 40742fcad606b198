/*
 * Binds each AddressBean to one item_address row. The name, mobile number and address go into
 * three text views, and the item's selected flag goes onto the select icon.
 */
package com.yz.zl.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.zl.R;
import com.yz.zl.bean.AddressBean;

import org.jetbrains.annotations.NotNull;

public class AddressListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public AddressListAdapter() {
        super(R.layout.item_address);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, AddressBean addressBean) {
        baseViewHolder.setText(R.id.tv_name, addressBean.getName());
        baseViewHolder.setText(R.id.tv_phone, addressBean.getMobile());
        baseViewHolder.setText(R.id.tv_address, addressBean.getAddress());
        ImageView imageView = baseViewHolder.getView(R.id.iv_select);
        // The selected state is set on every bind, so a recycled row never keeps the previous
        // address's state.
        imageView.setSelected(addressBean.isSelected());
    }
}
