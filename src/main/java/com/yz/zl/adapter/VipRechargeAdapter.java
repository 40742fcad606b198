/*
 * Binds VIP plan entries to item_vip_recharge rows, showing the promotion price, the
 * struck-through original price, a recommend badge for discounted plans and an optional gift text.
 */
package com.yz.zl.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.entity.VipConfigBean;
import com.yz.zl.R;

import org.jetbrains.annotations.NotNull;

/*
 * VIP充值适配器
 *
 **/
public class VipRechargeAdapter extends BaseQuickAdapter<VipConfigBean.VipItemBean, BaseViewHolder> {

    public VipRechargeAdapter() {
        super(R.layout.item_vip_recharge);
    }

    /**
     * Divides an integer price by 100 and drops the decimal part when it is zero. For example,
     * 3000 gives "30", while 2990 gives a float of 29.9 and returns "29.9".
     */
    private String getShowPrice(int price) {
        float priceF = price / 100f;
        int priceI = price / 100;
        if (priceF == priceI) {
            return priceI + "";
        }
        return priceF + "";
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, VipConfigBean.VipItemBean item) {
        // The row's selected state mirrors item.isSelected(), so any state-based drawables on the
        // item view follow the current choice.
        helper.itemView.setSelected(item.isSelected());
        helper.setGone(R.id.tv_recommend, !item.isDiscount());
        helper.setText(R.id.tv_time, item.getTitle());
        helper.setText(R.id.tv_price, getShowPrice(item.getPromotionPrice()));
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // OR-ing the flag adds the strikethrough while keeping whatever paint flags the view
        // already had.
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldPrice.setText(String.format("原价 ¥%s ", getShowPrice(item.getPrice())));
        helper.setText(R.id.tv_giving, item.getGiveGoods());
        // Visibility is set after the text. An empty gift uses INVISIBLE, so the row keeps its
        // height.
        helper.setVisible(R.id.tv_giving, !TextUtils.isEmpty(item.getGiveGoods()));

    }
}
