/*
 * Binds youth-mode video cards, showing each video's cover image and title.
 */
package com.yz.live.livecp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.livecp.bean.YouthVideoBean;
import com.yz.live.yequ.R;

public class YouthMainAdapter extends BaseQuickAdapter<YouthVideoBean, BaseViewHolder> {

    public YouthMainAdapter() {
        super(R.layout.live_item_youth_video);
    }

    @Override
    public void convert(BaseViewHolder helper, YouthVideoBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // Glide is tied to the image view, which shows the placeholder until the cover loads.
        // DiskCacheStrategy.DATA caches the original downloaded data rather than transformed
        // results.
        GlideApp.with(ivCover)
                .load(item.getVideoCover())
                .placeholder(R.drawable.recommend_ic_room_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(ivCover);
        helper.setText(R.id.tv_title, item.getVideoTitle());
    }
}
