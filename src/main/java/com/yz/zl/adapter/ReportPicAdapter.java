/*
 * Shows report pictures in a grid with two kinds of rows. Type 1 loads a picked local image and
 * type 2 is an add tile that needs no binding.
 */
package com.yz.zl.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.AddPicItem;

import java.io.File;
import java.util.List;

public class ReportPicAdapter extends BaseMultiItemQuickAdapter<AddPicItem, BaseViewHolder> {

    public ReportPicAdapter(List<AddPicItem> list) {
        super(list);
        // Each AddPicItem's item type selects one of these two layouts.
        addItemType(1,R.layout.item_report_pic);
        addItemType(2,R.layout.item_report_add);
    }

    @Override
    public void convert(BaseViewHolder helper, AddPicItem item) {
        if(helper.getItemViewType()==1){
            // getPic is loaded as a local file path, not as a URL.
            GlideApp.with(getContext()).load(new File(item.getPic())).into((ImageView) helper.getView(R.id.iv_pic));
        }
    }
}
