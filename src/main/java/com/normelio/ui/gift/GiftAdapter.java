/*
 * Binds GiftBean items into a grid as either a plain gift cell or a naming cell, using each item's
 * giftNamingFlag as the view type. convert fills the views both layouts share: name or naming
 * scroller, price, image, diamond count, corner mark and selection stroke. bindNamingView feeds a
 * two-line VerticalScrollLayout through the nested VSAdapter. The diamond count depends on the
 * scale field, which setScale changes before rebinding every row. Items with id -100 or -101 get
 * fixed labels and images in place of their own name, price and picture.
 */
package com.normelio.ui.gift;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.widget.SimpleAdapter;
import com.yz.live.basicres.widget.VerticalScrollLayout;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 礼物Adapter
 */
public class GiftAdapter extends BaseDelegateMultiAdapter<GiftBean, BaseViewHolder> {

    public static final int ITEM_TYPE_GIFT = 0;  //普通礼物
    public static final int ITEM_TYPE_NAMING = 1;  //冠名礼物

    /**
     * Chooses between the white and dark text colours and the tinted price colour; it is fixed for
     * the adapter's lifetime.
     */
    public final boolean darkMode;
    /**
     * Divisor that turns a price into diamonds; 0 hides the diamond label.
     */
    public double scale; //钻石比例

    public GiftAdapter(boolean darkMode, @Nullable List<GiftBean> data, double scale) {
        super(data);
        this.scale = scale;
        this.darkMode = darkMode;

        // The delegate must be set before getMultiTypeDelegate is used below to register a layout
        // for each type.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<GiftBean>() {
            @Override
            public int getItemType(@NotNull List<? extends GiftBean> list, int position) {
                // The flag is the view type itself, so it must equal ITEM_TYPE_GIFT or
                // ITEM_TYPE_NAMING to match a registered layout.
                return list.get(position).getGiftNamingFlag();
            }
        });
        // 为不同的type设定不同的布局
        getMultiTypeDelegate()
                .addItemType(ITEM_TYPE_GIFT, R.layout.live_item_fragment_gift)
                .addItemType(ITEM_TYPE_NAMING, R.layout.live_item_fragment_gift_naming);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftBean item) {
        int viewType = helper.getItemViewType();

        // Plain cells set the name text directly; naming cells fill the avatar and scroller
        // instead.
        if (viewType == ITEM_TYPE_GIFT) {
            helper.setTextColor(R.id.tv_gift_name, ContextCompat.getColor(getContext(), darkMode ? R.color.common_color_white :R.color.common_color_1e1e1e));
            // Ids -100 and -101 are special entries whose name comes from a fixed label, not from
            // getGiftName.
            if (item.getId() == -100L) {
                helper.setText(R.id.tv_gift_name, "发红包");
            } else if (item.getId() == -101L) {
                helper.setText(R.id.tv_gift_name, "一键闯关");
            } else {
                helper.setText(R.id.tv_gift_name, item.getGiftName());
            }
        } else if (viewType == ITEM_TYPE_NAMING) {
            bindNamingView(helper, item);
        }

        // Runs for both view types: the two special ids also override the price text and load a
        // fixed image instead of getGiftImage.
        if (item.getId() == -100L) {
            helper.setText(R.id.tv_price, "攒人气");
            GlideApp.with(getContext()).load("https://static.live-app.example/static/reg_envelope.png").into((ImageView) helper.getView(R.id.iv_pic));
        } else if (item.getId() == -101L) {
            helper.setText(R.id.tv_price, "");
            GlideApp.with(getContext()).load("http://static.live-app.example/idCardPath/665e3c44-4253-4c10-bf7e-b93ec223f569.png").into((ImageView) helper.getView(R.id.iv_pic));
        } else {
            helper.setText(R.id.tv_price, item.getGiftPrice() + "椰币");
            GlideApp.with(getContext()).load(item.getGiftImage()).into((ImageView) helper.getView(R.id.iv_pic));
        }

        // Example: price 100 with scale 3 gives 100 / 3.0 = 33.33, rounded up to 34 diamonds; a
        // zero scale or a non-positive price hides the label instead of dividing.
        if (scale != 0 && item.getGiftPrice() > 0) {
            helper.setVisible(R.id.tv_scale_diamond, true);
            helper.setText(R.id.tv_scale_diamond, (int) Math.ceil(item.getGiftPrice() * 1f / scale) + "钻石");
        } else {
            helper.setVisible(R.id.tv_scale_diamond, false);
        }

        helper.setTextColor(R.id.tv_price, ContextCompat.getColor(getContext(), darkMode ? R.color.common_color_60_ffffff : R.color.common_color_60_999999));

        // Resets the horizontal and vertical scale that a recycled holder may keep from the pulse animation.
        View iv_pic = helper.getView(R.id.iv_pic);
        iv_pic.setScaleX(1f);
        iv_pic.setScaleY(1f);

        // Styles 1, 2 and 4 show the left tip, each with its own background drawable; style 3
        // shows the right tip prefixed with ×; any other style or an empty mark hides both. Every
        // branch sets both views because a recycled holder keeps the previous item's visibility.
        if (!TextUtils.isEmpty(item.getCornerMark())) {
            if (item.getCornerMarkStyle() == 1) {
                helper.setGone(R.id.tv_gift_tip, false);
                helper.getView(R.id.tv_gift_tip).setBackgroundResource(R.drawable.common_shape_gift_tip1);
                helper.setGone(R.id.tv_gift_tip_right, true);
                helper.setText(R.id.tv_gift_tip, item.getCornerMark());
            } else if (item.getCornerMarkStyle() == 2) {
                helper.setGone(R.id.tv_gift_tip, false);
                helper.getView(R.id.tv_gift_tip).setBackgroundResource(R.drawable.common_shape_gift_tip2);
                helper.setGone(R.id.tv_gift_tip_right, true);
                helper.setText(R.id.tv_gift_tip, item.getCornerMark());
            } else if (item.getCornerMarkStyle() == 3) {
                helper.setGone(R.id.tv_gift_tip, true);
                helper.setGone(R.id.tv_gift_tip_right, false);
                helper.setText(R.id.tv_gift_tip_right, "×" + item.getCornerMark());
            } else if (item.getCornerMarkStyle() == 4) {
                helper.setGone(R.id.tv_gift_tip, false);
                helper.getView(R.id.tv_gift_tip).setBackgroundResource(R.drawable.common_shape_gift_tip3);
                helper.setGone(R.id.tv_gift_tip_right, true);
                helper.setText(R.id.tv_gift_tip, item.getCornerMark());
            } else {
                helper.setGone(R.id.tv_gift_tip, true);
                helper.setGone(R.id.tv_gift_tip_right, true);
            }
        } else {
            helper.setGone(R.id.tv_gift_tip, true);
            helper.setGone(R.id.tv_gift_tip_right, true);
        }
        // The stroke shows exactly when the item is selected; the fragment also toggles it in
        // place without a rebind.
        helper.setGone(R.id.view_stroke_selected, !item.isSelected());
    }

    /**
     * Fills the naming cell: the namer's avatar, falling back to the default header if loading
     * fails, and two scroller lines, the naming text followed by the gift name.
     */
    private void bindNamingView(BaseViewHolder helper, GiftBean item) {
        //头像
        GlideApp.with(getContext())
                .load(item.getGiftNamingActorHeaderImageOriginal())
                .error(R.mipmap.ic_default_header)
                .into((ImageView) helper.getView(R.id.iv_naming_avatar));
        VerticalScrollLayout vScrollLayout = helper.getView(R.id.vs_layout);
        String giftName = item.getId() == -100L ? "发红包"
                : item.getId() == -101L ? "一键闯关"
                : item.getGiftName();
        List<String> data = new ArrayList<>();
        String giftNaming = item.getGiftNaming();
        // Example: a naming of seven characters keeps its first five before 冠名, while an empty one
        // leaves just 冠名.
        if (!TextUtils.isEmpty(giftNaming) && giftNaming.length() > 5) {
            //昵称超过5个字符时只取前5个字符
            data.add(giftNaming.substring(0, 5) + "冠名");
        } else {
            data.add(giftNaming + "冠名");
        }
        data.add(giftName);


        SimpleAdapter<String> simpleAdapter = vScrollLayout.getAdapter();
        // A recycled holder keeps its scroller adapter, so the adapter is created once per cell
        // view and later binds only swap its items.
        if (simpleAdapter == null) {
            vScrollLayout.setAdapter(new VSAdapter(darkMode, data));
        } else {
            simpleAdapter.setItems(data);
        }
    }

    public void setScale(double scale) {
        // Ignores zero and unchanged values; otherwise every row rebinds so the diamond label is
        // recomputed with the new divisor.
        if (scale != 0 && scale != this.scale) {
            this.scale = scale;
            notifyDataSetChanged();
        }
    }

    /**
     * Builds one TextView per scroller line, coloured by the dark-mode flag it was created with.
     */
    public static class VSAdapter extends SimpleAdapter<String> {

        public final boolean darkMode;

        /**
         * The constructor is private, so only GiftAdapter.bindNamingView creates these.
         */
        private VSAdapter(boolean darkMode, List<String> data) {
            super(data);
            this.darkMode = darkMode;
        }

        @Override
        public View createView(ViewGroup scrollView, int position, String s) {
            TextView textView = (TextView) LayoutInflater.from(scrollView.getContext()).inflate(R.layout.live_item_text_gift_naming, scrollView, false);
            textView.setTextColor(ContextCompat.getColor(scrollView.getContext(), darkMode ? R.color.common_color_white : R.color.common_color_1e1e1e));
            textView.setText(s);
            return textView;
        }
    }
}
