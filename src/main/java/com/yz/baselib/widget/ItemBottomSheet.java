/*
 * Builds a bottom sheet of tappable text rows with an optional title and a cancel row.
 * BottomSheetBuilder collects titles and listeners as two parallel lists, and the private
 * constructor hands them to the sheet. initViews inflates one row per title and wires each row to
 * the listener at the same index. Cancel calls hideOrDismiss(false).
 */
package com.yz.baselib.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yz.baselib.R;
import com.yz.baselib.base.BaseBottomSheet;
import com.yz.baselib.utils.LogUtils;

import java.util.ArrayList;

public class ItemBottomSheet extends BaseBottomSheet {
    private static final String LOG_TAG = "BottomDialogFrag";

    private ArrayList<String> titles;
    private String title;
    private ArrayList<OnItemClickListener> listeners;

    private LinearLayout contentLayout;
    private TextView cancelView;
    private TextView titleView;

    private View titleDivider;

    /**
     * Used when the framework re-creates the fragment. Such an instance has null titles and title,
     * so it shows no rows and no title.
     */
    public ItemBottomSheet() {
    }

    /**
     * Takes the builder's lists by reference rather than copying them.
     */
    @SuppressLint("ValidFragment")
    private ItemBottomSheet(BottomSheetBuilder builder) {
        this.titles = builder.titles;
        this.listeners = builder.listeners;
        this.title = builder.title;
    }


    @Override
    public int getContentViewLayoutID() {
        return R.layout.bottom_sheet_items_new;
    }

    @Override
    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        contentLayout = rootView.findViewById(R.id.llContent);

        cancelView = rootView.findViewById(R.id.tvCancel);
        titleView = rootView.findViewById(R.id.tvTitle);
        titleDivider = rootView.findViewById(R.id.titleDivider);
        cancelView.setOnClickListener(v -> {
            hideOrDismiss(false);
        });

        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        }

        // Null titles give zero rows instead of an exception.
        final int size = null == titles ? 0 : titles.size();
        for (int i = 0; i < size; i++) {
            final String title = this.titles.get(i);
            View view = inflater.inflate(R.layout.item_base_bottomsheet, contentLayout, false);
            TextView tv = view.findViewById(R.id.tvItem);
            View divider = view.findViewById(R.id.vDivider);
            // Only the last row hides its divider.
            if (i == size - 1) {
                divider.setVisibility(View.GONE);
            }
            tv.setText(title);
            // Index i matches title i because addItem appends to both lists together. A null
            // listener makes the row do nothing on tap.
            OnItemClickListener listener = listeners.get(i);
            view.setOnClickListener(v -> {
                        if (null != listener) {
                            listener.OnClick();
                        }
                    }
            );
            contentLayout.addView(view);
        }


    }


    public static class BottomSheetBuilder {
        private ArrayList<String> titles = new ArrayList<>();
        private ArrayList<OnItemClickListener> listeners = new ArrayList<>();

        private String title;

        public BottomSheetBuilder() {
        }

        /**
         * Appending to both lists in one call keeps titles and listeners aligned by index.
         */
        public BottomSheetBuilder addItem(String title, OnItemClickListener listener) {
            titles.add(title);
            listeners.add(listener);
            return this;
        }

        public ItemBottomSheet build() {

            // An empty builder is only logged; the sheet is still built and shows no rows.
            if (null == titles || titles.isEmpty()) {
                LogUtils.debug(LOG_TAG, "can not empty titles");
            }

            if (null == listeners || listeners.isEmpty()) {
                LogUtils.debug(LOG_TAG, "an not empty listeners");
            }

            return new ItemBottomSheet(this);
        }

        public BottomSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public interface OnItemClickListener {
        void OnClick();
    }
}
