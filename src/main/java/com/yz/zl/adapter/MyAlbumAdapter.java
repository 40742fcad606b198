/*
 * Binds MyAlbumBean entries to item_my_album tiles: picture, a play marker, a review overlay and a
 * selection mark.
 */
package com.yz.zl.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.MyAlbumBean;

import org.jetbrains.annotations.NotNull;

public class MyAlbumAdapter extends BaseQuickAdapter<MyAlbumBean, BaseViewHolder> {
    public MyAlbumAdapter() {
        super(R.layout.item_my_album);
    }

    /**
     * Returns the position as the stable id, so an item's id changes when items are inserted or
     * removed before it.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }


    private void loadPic(String url, ImageView imageView) {
        GlideApp.with(getContext())
                .load(url)
                .override(Integer.MIN_VALUE)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(imageView);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MyAlbumBean item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // Both branches load getPicUrl. Only sourceType 1 hides the play icon; any other type
        // shows it.
        if (item.getSourceType() == 1) {
            loadPic(item.getPicUrl(), iv_pic);
            helper.setGone(R.id.iv_play, true);
        } else {
            loadPic(item.getPicUrl(), iv_pic);
            helper.setGone(R.id.iv_play, false);
        }

        // Status 1 hides both the cover and the label. For other statuses, 2 shows one review
        // message and every remaining value shows the other.
        if (item.getStatus() == 1) {
            helper.setGone(R.id.view_cover, true);
            helper.setGone(R.id.tv_status, true);
        } else {
            helper.setGone(R.id.view_cover, false);
            helper.setGone(R.id.tv_status, false);
            helper.setText(R.id.tv_status, item.getStatus() == 2 ? "审核未通过" : "审核中");
        }

        // The check mark is hidden whenever the item is not selected.
        helper.setGone(R.id.iv_selected, !item.isSelected());
    }
}
