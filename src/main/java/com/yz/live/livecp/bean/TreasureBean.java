package com.yz.live.livecp.bean;

public interface TreasureBean {
 /**
  * Codes returned by getTreasureType(); the two values must stay distinct.
  */
 int TREASURE_WATCH = 1;
 int TREASURE_LUCKY = 2;
 String getContent();
 String getDrawableUrl();
 int getTreasureType();
}
