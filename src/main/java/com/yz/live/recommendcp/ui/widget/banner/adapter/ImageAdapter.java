/*
 * Shows banner pages that load images from URL strings with center cropping. The page root
 * inflated in onCreateHolder is itself the ImageView held by the holder.
 */
package com.yz.live.recommendcp.ui.widget.banner.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.yz.baselib.base.GlideApp;
import com.yz.live.recommendcp.ui.widget.banner.holder.ImageHolder;
import com.yz.live.yequ.R;

import java.util.List;

public class ImageAdapter extends BannerAdapter<String, ImageHolder> {
  public ImageAdapter(List<String> mDatas) {
    super(mDatas);
  }

  @Override
  public void onBindView(ImageHolder holder, String data, int position, int size) {
    // The placeholder shows while loading, and the error drawable replaces it if the load fails,
    // including a null URL.
    GlideApp.with(holder.itemView)
        .load(data)
        .centerCrop()
        .error(R.mipmap.recommend_ic_banner_default)
        .placeholder(R.drawable.ic_default_photos)
        .into(holder.image);
  }

  @Override
  public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
    // The cast requires the banner_image layout's root to be an ImageView.
    ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
    return new ImageHolder(imageView);
  }

}
