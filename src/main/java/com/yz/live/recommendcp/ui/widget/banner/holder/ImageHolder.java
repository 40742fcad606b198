/*
 * Wraps a page whose root view is itself the image, casting it directly with no id lookup.
 */
package com.yz.live.recommendcp.ui.widget.banner.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
  public ImageView image;

  public ImageHolder(@NonNull View itemView) {
    super(itemView);
    image = (ImageView) itemView;
  }
}
