/*
 * Binds ProductListBean rows to item_product_list with name, price and currency sign, description
 * and a rounded picture.
 */
package com.yz.zl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.ProductListBean;

import org.jetbrains.annotations.NotNull;

public class ProductListAdapter extends BaseQuickAdapter<ProductListBean, BaseViewHolder> {
    public ProductListAdapter() {
        super(R.layout.item_product_list);
    }

    /**
     * Price is a long count of hundredths. When the whole quotient equals the float quotient the
     * decimals are dropped, so 1200 shows ¥12 and 1999 shows ¥19.99.
     */
    private String formatPrice(long price) {
        float p = price / 100f;
        long pr = price / 100;
        if (pr == p) {
            return "¥" + pr;
        } else {
            return "¥" + p;
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProductListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, formatPrice(item.getPrice()));
        helper.setText(R.id.tv_des, item.getContent());
        RoundedImageView riv_pic = helper.getView(R.id.riv_pic);
        // Glide's request is tied to the image view itself rather than to the adapter context.
        GlideApp.with(riv_pic)
                .load(item.getPic())
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(riv_pic);
    }
}
