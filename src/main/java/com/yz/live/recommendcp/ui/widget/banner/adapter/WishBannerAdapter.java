/*
 * Binds WishListItemBean items into banner pages showing a gift image and a progress count.
 * replaceData swaps the list and redraws.
 */
package com.yz.live.recommendcp.ui.widget.banner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.adapter.BannerAdapter;
import com.yz.baselib.base.GlideApp;
import com.yz.live.livecp.bean.WishListItemBean;
import com.yz.live.recommendcp.ui.widget.banner.holder.WishHolder;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

public class WishBannerAdapter extends BannerAdapter<WishListItemBean, WishHolder> {


  public WishBannerAdapter(List<WishListItemBean> mDatas) {
    super(mDatas);
  }

  @Override
  public void onBindView(WishHolder holder, WishListItemBean data, int position, int size) {
    GlideApp.with(holder.itemView)
        .load(data.getGiftImg())
        .into(holder.coverImage);
    // The text pairs the counted value with the requirement, for example "3/10" when
    // getActuralNumWithMax returns 3 and getRequiredNum returns 10.
    holder.progressText.setText(data.getActuralNumWithMax() + "/" + data.getRequiredNum());
  }

  @Override
  public WishHolder onCreateHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    View itemView = layoutInflater.inflate(R.layout.live_item_wish_banner, parent, false);
    return new WishHolder(itemView);
  }

  /**
   * A null list becomes an empty one, so the banner shows no pages instead of failing.
   */
  public void replaceData(List<WishListItemBean> data) {
    mDatas = data == null ? new ArrayList<>() : data;
    notifyDataSetChanged();
  }
}
