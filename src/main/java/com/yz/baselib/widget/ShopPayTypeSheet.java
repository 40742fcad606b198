/*
 * A bottom sheet that lists tappable text rows, each paired with its own click callback. Callers
 * fill a BottomSheetBuilder through addItem, and build() hands the builder's two lists to the
 * private constructor, which keeps the same list objects rather than copies. initViews then
 * inflates one row per title into the llContent container, hides the divider under the last row
 * and routes each row's tap to the listener at the same index.
 */
package com.yz.baselib.widget;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yz.baselib.R;
import com.yz.baselib.base.BaseBottomSheet;
import com.yz.baselib.utils.LogUtils;

import java.util.ArrayList;

public class ShopPayTypeSheet extends BaseBottomSheet {
    public static final String TAG = "ShopPayTypeSheet";
    public LinearLayout contentLayout;

    /**
     * titles and listeners are parallel lists: entry i of each belongs to row i.
     */
    public ArrayList<String> titles;
    public ArrayList<OnItemClickListener> listeners;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.layout_shop_pay_type;
    }

    public interface OnItemClickListener {
        void OnClick();
    }


    /**
     * Leaves both lists null, so initViews computes a size of 0 and shows no rows.
     */
    public ShopPayTypeSheet() {
    }

    public static class BottomSheetBuilder {
        public String title;
        public ArrayList<String> titles;
        public ArrayList<OnItemClickListener> listeners;

        public BottomSheetBuilder() {
            titles = new ArrayList<String>();
            listeners = new ArrayList<OnItemClickListener>();
        }

        public BottomSheetBuilder setTitle(String title) {
            this.title = title;

            return this;
        }

        public static ArrayList getTitles(BottomSheetBuilder builder) {
            return builder.titles;
        }
        public static ArrayList getListeners(BottomSheetBuilder builder) {
            return builder.listeners;
        }
        /**
         * Appends to both lists together, keeping them the same length and index-aligned; a null
         * listener is allowed, and its row simply ignores taps.
         */
        public BottomSheetBuilder addItem(String item, OnItemClickListener listener) {
            titles.add(item);
            listeners.add(listener);
            return this;
        }


        /**
         * Empty lists only produce a debug log; the sheet is still built and would show no rows.
         */
        public ShopPayTypeSheet build() {
            if (titles == null || titles.isEmpty()) {
                LogUtils.debug(TAG, "can not empty titles");
            }
            if (listeners == null || listeners.isEmpty()) {
                LogUtils.debug(TAG, "an not empty listeners");
            }
            return new ShopPayTypeSheet(this);
        }

    }

    @Override
    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        contentLayout = rootView.findViewById(R.id.llContent);
        // The row count comes from titles alone, so the code relies on listeners being at least as
        // long, which addItem guarantees.
        int size = titles == null || listeners == null ? 0 : titles.size();
        for (int i = 0; i < size; i++) {
            final String title = titles.get(i);
            // Inflated without attaching so the row gets contentLayout's layout params but is
            // added explicitly after its text and click handler are set.
            final View contentView = inflater.inflate(R.layout.item_base_bottomsheet, contentLayout,
                    false);
            TextView tvItem = contentView.findViewById(R.id.tvItem);
            View vDivide = contentView.findViewById(R.id.vDivider);
            final OnItemClickListener listener = listeners.get(i);
            // Only the final row drops its divider; with 3 items, only index 2 hides it.
            if (i == size - 1) {
                vDivide.setVisibility(View.GONE);
            }
            tvItem.setText(title);
            contentView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnClick();
                }
            });
            contentLayout.addView(contentView);
        }
    }

    /**
     * Shares the builder's lists by reference, so items added to the same builder before initViews
     * runs also appear in this sheet.
     */
    @SuppressLint("ValidFragment")
    private ShopPayTypeSheet(BottomSheetBuilder builder) {
        titles = BottomSheetBuilder.getTitles(builder);
        listeners = BottomSheetBuilder.getListeners(builder);
    }
}
