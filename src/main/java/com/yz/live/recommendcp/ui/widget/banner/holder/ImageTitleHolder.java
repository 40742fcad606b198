/*
 * Holds the image and title views of a banner page, found once by id when the holder is built.
 */
package com.yz.live.recommendcp.ui.widget.banner.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yz.live.yequ.R;

public class ImageTitleHolder extends RecyclerView.ViewHolder {

  public ImageView coverImage;
  public TextView titleText;

  public ImageTitleHolder(@NonNull View itemView) {
    super(itemView);
    coverImage = itemView.findViewById(R.id.image);
    titleText = itemView.findViewById(R.id.bannerTitle);
  }
}
