/*
 * Carries a holiday activity entry: a jump URL, a rank text and whether to show it.
 */
package com.yz.live.livecp.bean;

public class ChristmasActivityBean {

    public String christmasJumpUrl;
    /**
     * Rank arrives as text, not a number, so it is shown or parsed by the caller.
     */
    public String christmasRank;
    public boolean christmasShowFlag;

    public String getChristmasJumpUrl() {
        return this.christmasJumpUrl;
    }

    public String getChristmasRank() {
        return this.christmasRank;
    }

    public boolean isChristmasShowFlag() {
        return this.christmasShowFlag;
    }

    public void setChristmasJumpUrl(String christmasJumpUrl) {
        this.christmasJumpUrl = christmasJumpUrl;
    }

    public void setChristmasRank(String christmasRank) {
        this.christmasRank = christmasRank;
    }

    public void setChristmasShowFlag(boolean christmasShowFlag) {
        this.christmasShowFlag = christmasShowFlag;
    }
}
