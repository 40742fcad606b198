/*
 * Holds a banner page's title text view, found by id once when the holder is built.
 */
package com.yz.live.recommendcp.ui.widget.banner.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yz.live.yequ.R;

public class TitleHolder extends RecyclerView.ViewHolder {

  public TextView titleText;

  public TitleHolder(@NonNull View itemView) {
    super(itemView);
    titleText = itemView.findViewById(R.id.bannerTitle);
  }
}
