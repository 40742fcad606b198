/*
 * Binds RoomActivityBean items into activity banner pages showing a cover image, a status line and
 * a rank line. onCreateHolder inflates the page and records the text views' starting colors, and
 * onBindView falls back to those colors when an item has no usable font color. Text is chosen from
 * the banner type and activity state, and non-empty title or content fields then replace it.
 * replaceData swaps the list and redraws the banner.
 */
package com.yz.live.recommendcp.ui.widget.banner.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.adapter.BannerAdapter;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.entity.RoomActivityBean;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.livecp.utils.AnimUtils;
import com.yz.live.recommendcp.ui.widget.banner.holder.ActivityHolder;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityBannerAdapter extends BannerAdapter<RoomActivityBean, ActivityHolder> {

  /**
   * Set in onCreateHolder from the most recently inflated holder, so they stay null until at least
   * one page has been created.
   */
  private ColorStateList defaultStatusColors;
  private ColorStateList defaultRankColors;

  public ActivityBannerAdapter(List<RoomActivityBean> mDatas) {
    super(mDatas);
  }

  public ActivityBannerAdapter() {
    super(new ArrayList<>());
  }

  @Override
  public void onBindView(ActivityHolder holder, RoomActivityBean data, int position, int size) {
    // Any exception inside the bind is caught and ignored, so a failing step leaves the rest of
    // the page unchanged.
    try {
      // Lucky-start items show a bundled image with a pulse animation instead of loading the
      // item's image URL.
      if (data.isLuckyStart()) {
        GlideApp.with(holder.itemView)
            .load(R.mipmap.lucky_strike_start)
            .into(holder.coverImage);
        AnimUtils.startPulseScale(holder.coverImage);
      } else {
        GlideApp.with(holder.itemView)
            .load(data.getImageUrl())
            .into(holder.coverImage);
      }
      // Zero means "no color". It covers an empty string, an unparsable string (logged), and a
      // parsed fully transparent black such as "#00000000", and each of these restores the default
      // colors.
      int fontColor = 0;
      if (!TextUtils.isEmpty(data.getFontColor())) {
        try {
          fontColor = Color.parseColor(data.getFontColor());
        } catch (IllegalArgumentException e) {
          LiveRoomLogger.logException(e);
        }
      }
      if (fontColor != 0) {
        holder.statusText.setTextColor(fontColor);
        holder.rankText.setTextColor(fontColor);
      } else {
        holder.statusText.setTextColor(defaultStatusColors);
        holder.rankText.setTextColor(defaultRankColors);
      }
      // Only banner type 4 shows ranking text: "当前排名" with "No.5" when the rank is 5, "未上榜" when
      // the rank is 0, and "尚未开始" before the activity begins. Other types start with blank text.
      if (data.getBannerType() == 4) {
        if (data.isActivityBegin()) {
          if (data.getActorRank() != 0) {
            holder.statusText.setText("当前排名");
            holder.rankText.setText("No." + data.getActorRank());
          } else {
            holder.statusText.setText("未上榜");
            holder.rankText.setText("");
          }
        } else {
          holder.statusText.setText("尚未开始");
          holder.rankText.setText("");
        }
      } else {
        holder.statusText.setText("");
        holder.rankText.setText("");
      }
      // Non-empty server text overrides whatever the rank logic set, with showContent going to the
      // rank line and showTitle to the status line.
      if (!TextUtils.isEmpty(data.getShowContent())) {
        holder.rankText.setText(data.getShowContent());
      }
      if (!TextUtils.isEmpty(data.getShowTitle())) {
        holder.statusText.setText(data.getShowTitle());
      }
    } catch (Exception ignored) {
    }
  }

  @Override
  public ActivityHolder onCreateHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    View itemView = layoutInflater.inflate(R.layout.live_room_item_banner, parent, false);
    ActivityHolder holder = new ActivityHolder(itemView);
    // Colors are read before any bind changes them, so they are the layout's own defaults.
    defaultStatusColors = holder.statusText.getTextColors();
    defaultRankColors = holder.rankText.getTextColors();
    return holder;
  }

  /**
   * A null list is replaced with an empty one, so later lookups never see null.
   */
  public void replaceData(List<RoomActivityBean> data) {
    mDatas = data == null ? new ArrayList<>() : data;
    notifyDataSetChanged();
  }
}
