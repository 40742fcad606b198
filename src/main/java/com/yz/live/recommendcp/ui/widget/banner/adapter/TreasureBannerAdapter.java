/*
 * Binds TreasureBean items into banner pages whose layout depends on the item's treasure type.
 * getItemViewType returns that type, onCreateHolder inflates the matching layout, and onBindView
 * styles the text for that type. replaceData swaps the list and redraws.
 */
package com.yz.live.recommendcp.ui.widget.banner.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.load.DecodeFormat;
import com.youth.banner.adapter.BannerAdapter;
import com.yz.baselib.base.GlideApp;
import com.yz.live.livecp.bean.TreasureBean;
import com.yz.live.recommendcp.ui.widget.banner.holder.TreasureHolder;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

public class TreasureBannerAdapter extends BannerAdapter<TreasureBean, TreasureHolder> {

   public TreasureBannerAdapter(List<TreasureBean> mDatas) {
    super(mDatas);
  }
  public TreasureBannerAdapter() {
    super(new ArrayList<>());
  }

  @Override
  public void onBindView(TreasureHolder holder, TreasureBean data, int position, int size) {
    // Type 1 pages size the text by content, using 8 for "点击领取" and 11 for anything else. They
    // load no image here. A null content would throw at equals.
    if (data.getTreasureType() == 1) {
      if (!data.getContent().equals("点击领取")) {
        holder.treasureText.setTextSize(11);
      } else {
        holder.treasureText.setTextSize(8);
      }
    } else {
      // Other types select the text view only for "即将开奖", which lets the layout restyle that
      // state, and they load the drawable URL in ARGB_8888.
      holder.treasureText.setSelected("即将开奖".equals(data.getContent()));
      GlideApp.with(holder.itemView)
          .load(data.getDrawableUrl())
          .format(DecodeFormat.PREFER_ARGB_8888)
          .into(holder.coverImage);
    }
    holder.treasureText.setText(data.getContent());
  }

  @Override
  public TreasureHolder onCreateHolder(ViewGroup parent, int viewType) {
    // viewType is the treasure type from getItemViewType, so 1 gets the watch layout and every
    // other value gets the lucky layout.
    if (viewType == 1) {
      return new TreasureHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.live_item_treasure_watch_banner, parent, false));
    }
    return new TreasureHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.live_item_treasure_lucky_banner, parent, false));
  }

  public void replaceData(List<TreasureBean> data) {
    mDatas = data == null ? new ArrayList<>() : data;
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    // getRealPosition maps the looping banner's adapter position back to an index in mDatas before
    // reading the type.
    return mDatas.get(getRealPosition(position)).getTreasureType();
  }
}
