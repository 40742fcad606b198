/*
 * Binds the cells of the wish gift picker, showing price, name, picture and a selection outline.
 * An entry with a negative gift id is special: it shows fixed labels ("gain popularity" as the
 * price, "send red envelope" as the name) and a fixed image URL instead of the gift's own data.
 */
package com.yz.live.livecp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class WishGiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

    public WishGiftAdapter(@Nullable List<GiftBean> data) {
        super(R.layout.live_item_fragment_gift, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftBean item) {
        // A negative id gets the fixed label; otherwise the price is followed by the coin unit,
        // e.g. 100 becomes "100椰币".
        helper.setText(R.id.tv_price, item.getId() < 0 ? "攒人气" : item.getGiftPrice() + "椰币")
                .setTextColor(R.id.tv_price, ContextCompat.getColor(getContext(), R.color.common_color_60_999999));
        helper.setTextColor(R.id.tv_gift_name, ContextCompat.getColor(getContext(), R.color.common_color_1e1e1e))
                .setText(R.id.tv_gift_name, item.getId() < 0 ? "发红包" : item.getGiftName());
        View view = helper.getView(R.id.iv_pic);
        // Resets the picture's scale so that a recycled cell does not keep any scaling left on
        // that view.
        view.setScaleX(1);
        view.setScaleY(1);
        // The outline is GONE for unselected gifts and shown for the selected one.
        helper.setGone(R.id.view_stroke_selected, !item.isSelected());
        if (item.getId() < 0) {
            GlideApp.with(getContext())
                    .load("https://static.cdn.example/static/reg_envelope.png")
                    .into((ImageView) helper.getView(R.id.iv_pic));
        } else {
            GlideApp.with(getContext())
                    .load(item.getGiftImage())
                    .into((ImageView) helper.getView(R.id.iv_pic));
        }
    }
}
