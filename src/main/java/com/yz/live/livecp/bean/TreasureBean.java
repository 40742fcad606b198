/*
 * Defines treasure entries: content text, a type code, and an image URL that defaults to empty.
 */
package com.yz.live.livecp.bean;

public interface TreasureBean {
 int TREASURE_WATCH = 1;
 int TREASURE_LUCKY = 2;
 String getContent();
 default String getDrawableUrl() {
  return "";
 }
 int getTreasureType();
}
