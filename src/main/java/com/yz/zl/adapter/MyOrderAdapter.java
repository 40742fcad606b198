/*
 * Binds MyOrderBean rows to item_my_order by loading the product picture and setting name,
 * formatted price and description.
 */
package com.yz.zl.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.MyOrderBean;

import org.jetbrains.annotations.NotNull;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder> {
    public MyOrderAdapter() {
        super(R.layout.item_my_order);
    }


    /**
     * Treats price as hundredths of the displayed unit and compares the int quotient with the
     * float quotient; when they are equal the decimal is dropped. For example, 300 gives 3.0
     * against 3 and shows 3, while 250 gives 2.5 against 2 and shows 2.5.
     */
    private String getShowPrice(int price) {
        float p = price / 100f;
        int pr = price / 100;
        if (p == pr) {
            return pr + "";
        } else {
            return p + "";
        }
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, MyOrderBean item) {
        ImageView riv_pic = helper.getView(R.id.riv_pic);
        GlideApp.with(getContext())
                .load(item.getPic())
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(riv_pic);
        helper.setText(R.id.tv_name, item.getGoodsName());
        helper.setText(R.id.tv_price, "¥" + getShowPrice(item.getPrice()));
        helper.setText(R.id.tv_des, item.getContent());
    }
}
