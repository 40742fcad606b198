/*
 * Shows complaint types as a single-choice list. convert draws the check mark and the title's
 * selected state from each bean. selectType marks one bean and redraws, and getSelectedType
 * returns the first marked bean. Both loops stop before the last item, so the last item is never
 * selected and never returned by this adapter.
 */
package com.yz.live.livecp.ui.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.livecp.bean.ComplaintTypeBean;
import com.yz.live.yequ.R;

public class ComplaintTypeAdapter extends BaseQuickAdapter<ComplaintTypeBean, BaseViewHolder> {

    /**
     * Starts with no data; the list is set later through the base adapter.
     */
    public ComplaintTypeAdapter() {
        super(R.layout.live_item_complaint_type, null);
    }

    @SuppressLint("ResourceType")
    @Override
    public void convert(BaseViewHolder helper, ComplaintTypeBean item) {
        helper.setText(R.id.tv_complaint_title, item.getName());
        // The title's selected state lets its drawable or color selectors follow the selected
        // item.
        if (item.isSelected()) {
            helper.setVisible(R.id.iv_selected, true);
            helper.getView(R.id.tv_complaint_title).setSelected(true);
        } else {
            helper.setVisible(R.id.iv_selected, false);
            helper.getView(R.id.tv_complaint_title).setSelected(false);
        }
    }

    /**
     * 获取选择的item类型
     */
    public ComplaintTypeBean getSelectedType() {
        ComplaintTypeBean complaintTypeBean = null;
        // Scans only up to the item before last. With 4 items, indices 0 to 2 are checked. An
        // empty list gives -1, the loop does not run, and the method returns null. With no item
        // marked, it also returns null.
        int size = getData().size() - 1;
        for (int i = 0; i < size; i++) {
            if (getData().get(i).isSelected()) {
                complaintTypeBean = getData().get(i);
                break;
            }
        }
        return complaintTypeBean;
    }

    /***
     * 改变选中的举报类型
     * @param position
     */
    public void selectType(int position) {
        // Choosing the last position returns at once and keeps the current marks. For example,
        // with 4 items, position 3 changes nothing. Any other position selects that index and
        // clears the rest, except the last item.
        int size = getData().size() - 1;
        if (position == size) {
            return;
        }
        for (int i = 0; i < size; i++) {
            if (position == i) {
                getData().get(i).setSelected(true);
            } else {
                getData().get(i).setSelected(false);
            }
        }
        // Redraws every row because both the old and the new selection change.
        notifyDataSetChanged();
    }
}
