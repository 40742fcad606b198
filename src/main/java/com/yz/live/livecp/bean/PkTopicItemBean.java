/*
 * One selectable topic entry: an image level, the topic text and a selection flag. The constructor
 * sets only the level and the text, so isSelect starts as false, and imgLevel has no setter.
 */
package com.yz.live.livecp.bean;

public class PkTopicItemBean {
    public int imgLevel;
    public String topic;
    public boolean isSelect;

    public PkTopicItemBean(int imgLevel, String topic) {
        this.imgLevel = imgLevel;
        this.topic = topic;
    }

    public int getImgLevel() {
        return imgLevel;
    }

    public String getTopic() {
        return topic;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
