/*
 * Wraps a page view and keeps no child view references.
 */
package com.yz.live.recommendcp.ui.widget.banner.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VideoHolder extends RecyclerView.ViewHolder {

  public VideoHolder(@NonNull View itemView) {
    super(itemView);

  }
}
