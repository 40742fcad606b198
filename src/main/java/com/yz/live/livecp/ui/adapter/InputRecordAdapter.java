/*
 * Lists saved text records, and taps on each row's edit, delete and click-holder views go to the
 * child-click listener. The first protectedCount rows hide their delete button; only rows after
 * them show it.
 */
package com.yz.live.livecp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class InputRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * 初始状态的记录，如果要编辑，则默认不显示删除按钮
     */
    public int protectedCount;

    public InputRecordAdapter(@Nullable List<String> data, int protectedCount) {
        super(R.layout.live_item_record, data);
        this.protectedCount = protectedCount;
        addChildClickViewIds(R.id.iv_edit, R.id.iv_delete, R.id.s_click_holder);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Compares the adapter position with protectedCount, e.g. protectedCount 2 hides delete on
        // positions 0 and 1.
        helper.setText(R.id.tv, item)
                .setGone(R.id.iv_delete, helper.getAdapterPosition() < protectedCount); //默认删除按钮隐藏
    }

}
