/*
 * Supplies display data for a treasure entry through the TreasureBean interface. The image URL and
 * text getters fall back to built-in defaults when the stored value is null or empty.
 * getTreasureType always reports 2. A nested SubsidySoonBean carries its own image, jump link, end
 * time and countdown as plain fields with no fallbacks.
 */
package com.yz.live.livecp.bean;

import android.text.TextUtils;

public class LuckyTreasureBean implements TreasureBean {

  public static final String HAS_THE_LOTTERY = "http://static.livecdn.example/idCardPath/6f427824-a5ba-4f43-825e-6c767ce2300f.png";
  public static final String WILL_THE_LOTTERY = "http://static.livecdn.example/idCardPath/277caea3-dcdd-4b95-abc0-d2465f4c442a.gif";
  public static final String LUCKY_TREASURE = "lucky_treasure";

  public String drawableUrl;
  public String content;
  public SubsidySoonBean subsidySoon;

  @Override
  public String getDrawableUrl() {
    // TextUtils.isEmpty treats both null and "" as empty, so an unset or blank drawableUrl yields
    // WILL_THE_LOTTERY; the field itself is left unchanged.
    return TextUtils.isEmpty(drawableUrl) ? WILL_THE_LOTTERY : drawableUrl;
  }

  public void setDrawableUrl(String drawableUrl) {
    this.drawableUrl = drawableUrl;
  }

  public SubsidySoonBean getSubsidySoon() {
    return subsidySoon;
  }

  public void setSubsidySoon(SubsidySoonBean subsidySoon) {
    this.subsidySoon = subsidySoon;
  }

  @Override
  public String getContent() {
    // Same rule as getDrawableUrl: null or empty content returns the fixed placeholder text, and
    // the stored field is not touched.
    return TextUtils.isEmpty(content) ? "即将开奖" : content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  @Override
  public int getTreasureType() {
    // Returns 2 regardless of any field value.
    return 2;
  }

  /**
   * Its getters return exactly what was stored, so null URLs and a zero endTime or countDown pass
   * straight through to callers.
   */
  public static class SubsidySoonBean{
    public String imageUrl;
    public String jumpUrl;
    public long endTime;
    public int countDown;

    public SubsidySoonBean() {
    }

    /**
     * Sets only the two URLs; endTime and countDown stay at 0.
     */
    public SubsidySoonBean(String imageUrl, String jumpUrl) {
      this.imageUrl = imageUrl;
      this.jumpUrl = jumpUrl;
    }

    public int getCountDown() {
      return countDown;
    }

    public long getEndTime() {
      return endTime;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public String getJumpUrl() {
      return jumpUrl;
    }

    public void setCountDown(int countDown) {
      this.countDown = countDown;
    }

    public void setEndTime(long endTime) {
      this.endTime = endTime;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setJumpUrl(String jumpUrl) {
      this.jumpUrl = jumpUrl;
    }
  }
}
