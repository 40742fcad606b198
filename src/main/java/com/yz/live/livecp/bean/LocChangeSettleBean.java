/*
 * Holds a set of settlement figures as plain long fields. It extends BaseResponse.ErrorResponse,
 * so it also carries that type's members. Each of the seven fields has a getter and a setter that
 * read or write it directly, with no checks or conversion.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class LocChangeSettleBean extends BaseResponse.ErrorResponse {
  /**
   * All fields are public and default to 0, so a value that is never filled in reads as 0 through
   * both the field and its getter.
   */
  public long realCoins;
  public long giftValue;
  public long normalGiftValue;
  public long luckyGiftValue;
  public long explosionGiftValue;
  public long addFans;
  public long connectTime;

  public long getRealCoins() {
    return realCoins;
  }

  public void setRealCoins(long realCoins) {
    this.realCoins = realCoins;
  }

  public long getGiftValue() {
    return giftValue;
  }

  public void setGiftValue(long giftValue) {
    this.giftValue = giftValue;
  }

  public long getNormalGiftValue() {
    return normalGiftValue;
  }

  public void setNormalGiftValue(long normalGiftValue) {
    this.normalGiftValue = normalGiftValue;
  }

  public long getLuckyGiftValue() {
    return luckyGiftValue;
  }

  public void setLuckyGiftValue(long luckyGiftValue) {
    this.luckyGiftValue = luckyGiftValue;
  }

  public long getExplosionGiftValue() {
    return explosionGiftValue;
  }

  public void setExplosionGiftValue(long explosionGiftValue) {
    this.explosionGiftValue = explosionGiftValue;
  }

  public long getAddFans() {
    return addFans;
  }

  public void setAddFans(long addFans) {
    this.addFans = addFans;
  }

  public long getConnectTime() {
    return connectTime;
  }

  public void setConnectTime(long connectTime) {
    this.connectTime = connectTime;
  }
}
