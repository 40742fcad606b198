/*
 * Shows chosen local pictures plus item_add rows, with BaseMultiItemQuickAdapter picking each
 * row's layout from the item's type.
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

public class PublishPicAdapter extends BaseMultiItemQuickAdapter<AddPicItem, BaseViewHolder> {
    public PublishPicAdapter(List<AddPicItem> data) {
        super(data);
        // Type 1 items inflate item_pic and type 2 items inflate item_add; each AddPicItem
        // supplies its own type.
        addItemType(1, R.layout.item_pic);//添加布局，根据不同的type显示
        addItemType(2, R.layout.item_add);
    }

    @Override
    public void convert(BaseViewHolder helper, AddPicItem item) {
        // Only picture rows load an image, read from a file path; item_add rows need no binding.
        if (helper.getItemViewType() == 1) {
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            GlideApp.with(getContext())
                    .load(new File(item.getPic()))
                    .into(iv_pic);
        }
    }


}
