/*
 * Binds HSLXBean entries to item_zddzh_type rows, showing the name, a selector state, a lock
 * overlay when the item is not highlighted and a Glide-loaded picture with a default mipmap as
 * placeholder and error image.
 */
package com.yz.zl.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.HSLXBean;

import org.jetbrains.annotations.NotNull;

public class ZDDZHTypeAdapter extends BaseQuickAdapter<HSLXBean, BaseViewHolder> {
    public ZDDZHTypeAdapter() {
        super(R.layout.item_zddzh_type);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HSLXBean item) {
        helper.setText(R.id.tv_title, item.getName());

        RoundedImageView rivImg = helper.getView(R.id.riv_img);
        RoundedImageView rivLock = helper.getView(R.id.riv_lock);
        ImageView ivSelector = helper.getView(R.id.iv_selector);

        ivSelector.setSelected(item.isSelected());

        // Both branches set visibility explicitly, so a reused holder never keeps the previous
        // item's lock state.
        if(item.isHighlight()){
            rivLock.setVisibility(View.GONE);
        }else{
            rivLock.setVisibility(View.VISIBLE);
        }
        // Glide is bound to the view itself, so the request follows that view's lifecycle.
        GlideApp.with(rivImg)
                .load(item.getPicUrl())
                .error(R.mipmap.ic_hslx_type_default)
                .placeholder(R.mipmap.ic_hslx_type_default)
                .into(rivImg);
    }
    /**
     * Item ids equal positions, so the same bean gets a different id if it moves in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
