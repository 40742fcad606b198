/*
 * Holds a treasure page's image and text views. Both layouts used by TreasureBannerAdapter must
 * supply these ids.
 */
package com.yz.live.recommendcp.ui.widget.banner.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yz.live.yequ.R;

public class TreasureHolder extends RecyclerView.ViewHolder {

    public ImageView coverImage;
    public TextView treasureText;

    public TreasureHolder(@NonNull View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.iv_treasure);
        treasureText = itemView.findViewById(R.id.tv_treasure);
    }
}
