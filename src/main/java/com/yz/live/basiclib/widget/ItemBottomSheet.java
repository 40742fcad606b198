/*
 * Bottom sheet with one row per title added through BottomSheetBuilder, plus a cancel row that
 * dismisses the sheet. The builder collects titles and listeners in two parallel lists, and the
 * private constructor shares those lists with the sheet. initView, run on the first dialog
 * creation, inflates a row for each title and wires it to the listener at the same index, which
 * receives the sheet. Rows are built only when titles is set, so an instance made with the public
 * no-argument constructor shows an empty layout.
 */
package com.yz.live.basiclib.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.LogUtils;
import com.yz.live.yequ.R;

import java.util.ArrayList;

public class ItemBottomSheet extends BaseBottomSheet {

    public ArrayList<OnItemClickListener> listeners;
    /**
     * Shares the builder's list, and is null for an instance made with the no-argument
     * constructor.
     */
    public ArrayList<String> titles;

    public String title;

    public LinearLayout contentLayout;

    public TextView cancelTextView;

    /**
     * Logging tag for the builder's checks.
     */
    public static final String TAG = "ItemBottomSheet";

    /**
     * Only the list reference is dropped, at destroy. Each row keeps the listener it captured in initView.
     */
    @Override
    public void hideOrDismiss(boolean hide) {
        super.hideOrDismiss(hide);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listeners = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_items;
    }

    @Override
    public void initView() {
        // Without titles, as in a sheet made by the no-argument constructor during fragment
        // recreation, the rows and the cancel listener are both skipped.
        if (titles == null) return;
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        contentLayout = contentView.findViewById(R.id.llContent);
        cancelTextView = contentView.findViewById(R.id.tvCancel);
        cancelTextView.setOnClickListener(v -> hideOrDismiss(false));

        TextUtils.isEmpty(title);

        int size = titles.size();

        for (int i = 0; i < size; i++) {
            String item = titles.get(i);
            final View v = layoutInflater.inflate(R.layout.item_base_bottomsheet, contentLayout, false);
            final TextView tvItem = v.findViewById(R.id.tvItem);
            final View vDivider = v.findViewById(R.id.vDivider);
            // Only the last row hides its divider; with three titles, rows 0 and 1 keep theirs and
            // row 2 does not.
            if (i == size - 1) {
                vDivider.setVisibility(View.GONE);
            }
            tvItem.setText(item);
            // Listener i pairs with title i, so listeners needs at least as many entries as
            // titles. A null entry leaves the row clickable but inert.
            OnItemClickListener listener = listeners.get(i);
            v.setOnClickListener(v1 -> {
                if (listener != null) {
                    listener.OnClick(ItemBottomSheet.this);
                }
            });
            contentLayout.addView(v);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public ItemBottomSheet() {
    }

    @SuppressLint("ValidFragment")
    private ItemBottomSheet(BottomSheetBuilder bottomSheetBuilder) {
        this.titles = BottomSheetBuilder.getTitles(bottomSheetBuilder);
        this.listeners = BottomSheetBuilder.getListeners(bottomSheetBuilder);
        this.title = BottomSheetBuilder.getTitle(bottomSheetBuilder);
    }

    public interface OnItemClickListener {
        void OnClick(ItemBottomSheet bottomSheet);
    }

    public static class BottomSheetBuilder {
        public ArrayList<String> titles = new ArrayList<>();
        public ArrayList<OnItemClickListener> listeners = new ArrayList<>();
        public String title;

        /**
         * Appends to both lists together, which keeps title i and listener i aligned.
         */
        public BottomSheetBuilder addItem(String title, OnItemClickListener listener) {
            titles.add(title);
            listeners.add(listener);
            return this;
        }

        public ItemBottomSheet build() {
            // Empty lists are only logged; the sheet is still built either way.
            if (titles == null || titles.isEmpty()) {
                LogUtils.e(TAG, "can not empty titles");
            }
            if (listeners == null || listeners.isEmpty()) {
                LogUtils.e(TAG, "an not empty listeners");
            }
            return new ItemBottomSheet(this);
        }

        public BottomSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public static String getTitle(BottomSheetBuilder bottomSheetBuilder) {
            return bottomSheetBuilder.title;
        }

        public static ArrayList getTitles(BottomSheetBuilder bottomSheetBuilder) {
            return bottomSheetBuilder.titles;
        }

        public static ArrayList getListeners(BottomSheetBuilder bottomSheetBuilder) {
            return bottomSheetBuilder.listeners;
        }

    }


}
