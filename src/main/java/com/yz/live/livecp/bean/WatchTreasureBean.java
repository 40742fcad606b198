/*
 * Implements TreasureBean for one treasure entry with a level, a receivable flag and a display
 * text, and reports itself as treasure type 1.
 */
package com.yz.live.livecp.bean;

import android.text.TextUtils;

public class WatchTreasureBean implements TreasureBean {

    public int awardLevel;
    public boolean canReceive;
    public String content;

    public int getAwardLevel() {
        return awardLevel;
    }

    @Override
    public String getContent() {
        // Null or empty content falls back to the fixed text 00:30, so this getter never returns
        // null or an empty string.
        return TextUtils.isEmpty(content) ? "00:30" : content;
    }

    public boolean isCanReceive() {
        return canReceive;
    }

    public void setAwardLevel(int awardLevel) {
        this.awardLevel = awardLevel;
    }

    public void setCanReceive(boolean canReceive) {
        this.canReceive = canReceive;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getTreasureType() {
        return 1;
    }
}
