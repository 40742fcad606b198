/*
 * Popup that lists preset gift counts with captions. Tapping one passes its count to the
 * CountChangeListener and closes the popup. The constructor inflates the content and connects the
 * RecyclerView to CountAdapter. showGiftCounts then fills the adapter with the list for a gift id
 * and shows the popup above an anchor view.
 */
package com.normelio.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

public class NimGiftCountPopupWindow extends PopupWindow {

    public CountChangeListener listener;
    public final View contentView;
    public RecyclerView countRecyclerView;
    public CountAdapter countAdapter;

    public NimGiftCountPopupWindow(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.common_nim_pop_gift_count, null);
        countRecyclerView = contentView.findViewById(R.id.rv_gift_count);

        countAdapter = new CountAdapter();
        // When no listener is set, a tap neither reports a count nor dismisses the popup.
        countAdapter.setOnItemClickListener((adapter, view, pos) -> {
            if (listener != null) {
                GiftCountBean bean = countAdapter.getData().get(pos);
                listener.change(bean.count);
                dismiss();
            }
        });
        countRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        countRecyclerView.setAdapter(countAdapter);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    /**
     * Gift id 1 gets five counts, from 188 down to 1. Any other id gets six, from 3344 down to 1.
     * Both lists run from largest to smallest, top to bottom.
     */
    private List<GiftCountBean> buildGiftCounts(int giftId) {
        List<GiftCountBean> list = new ArrayList<>();
        if (giftId == 1) {
            list.add(new GiftCountBean(188, "事业有成"));
            list.add(new GiftCountBean(66, "六六大顺"));
            list.add(new GiftCountBean(20, "爱你爱你"));
            list.add(new GiftCountBean(8, "八方来财"));
            list.add(new GiftCountBean(1, "一心一意"));
        } else {
            list.add(new GiftCountBean(3344, "生生世世"));
            list.add(new GiftCountBean(1314, "一生一世"));
            list.add(new GiftCountBean(520, "我爱你"));
            list.add(new GiftCountBean(66, "六六大顺"));
            list.add(new GiftCountBean(10, "十全十美"));
            list.add(new GiftCountBean(1, "一心一意"));
        }
        return list;
    }

    public void showGiftCounts(int giftId, View anchor) {
        // The list is replaced on every call, even if the popup is already showing.
        countAdapter.setNewData(buildGiftCounts(giftId));
        showPopup(anchor);
    }

    public void setCountChangeListener(CountChangeListener listener) {
        this.listener = listener;
    }

    // 显示在anchor上方
    public void showPopup(View anchor) {
        // A call while the popup is showing does nothing, so its position stays as it was.
        if (!isShowing()) {
            // SizeUtils.measureView returns width then height, so surplusX is the popup's measured
            // height. Example: with an anchor of 40px and a popup of 300px the y offset is -340.
            // That lifts the popup from below the anchor to just above it.
            int[] surplusArray = SizeUtils.measureView(contentView);
            try {
                int surplusX = surplusArray[1];
                showAsDropDown(anchor, 0, -(anchor.getHeight() + surplusX));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public interface CountChangeListener {
        void change(int count);
    }

    /**
     * The constructor is private, so only the popup itself creates these entries.
     */
    public class GiftCountBean {

        public int count;
        public String description;

        private GiftCountBean(int count, String description) {
            this.count = count;
            this.description = description;
        }
    }

    public class CountAdapter extends BaseQuickAdapter<GiftCountBean, BaseViewHolder> {

        public CountAdapter() {
            super(R.layout.common_item_gift_count);
        }

        @Override
        public void convert(BaseViewHolder helper, GiftCountBean item) {
            TextView tvCount = helper.getView(R.id.tv_count);
            TextView tvDescription = helper.getView(R.id.tv_des);
            View divider = helper.getView(R.id.v_divider);

            tvCount.setText(item.count + "");
            tvDescription.setText(item.description);
            // The last row hides its divider so the list has no trailing line. With five counts,
            // only position 4 hides it.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
