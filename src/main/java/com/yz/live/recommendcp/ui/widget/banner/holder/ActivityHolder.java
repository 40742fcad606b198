/*
 * Holds a banner page's cover image and its rank and status text views, looked up once by id so
 * ActivityBannerAdapter can bind without searching again.
 */
package com.yz.live.recommendcp.ui.widget.banner.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yz.live.yequ.R;

public class ActivityHolder extends RecyclerView.ViewHolder {

  public ImageView coverImage;
  public TextView rankText;
  public TextView statusText;

  public ActivityHolder(@NonNull View itemView) {
    super(itemView);
    coverImage = itemView.findViewById(R.id.iv_cover);
    rankText = itemView.findViewById(R.id.tv_rank);
    statusText = itemView.findViewById(R.id.tv_status);
  }
}
