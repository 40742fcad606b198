/*
 * Holds a wish page's gift cover image and progress text, found once by id so WishBannerAdapter
 * can bind each page directly.
 */
package com.yz.live.recommendcp.ui.widget.banner.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yz.live.yequ.R;

public class WishHolder extends RecyclerView.ViewHolder {

  public ImageView coverImage;
  public TextView progressText;

  public WishHolder(@NonNull View itemView) {
    super(itemView);
    coverImage = itemView.findViewById(R.id.iv_wish_cover);
    progressText = itemView.findViewById(R.id.tv_wish_progress);
  }
}
