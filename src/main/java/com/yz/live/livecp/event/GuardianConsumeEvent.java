/*
 * Event recording a guardian purchase: a guardian type, the coins consumed, a corp type and an
 * anchor name, all taken from the constructor. The only constructor always assigns mCorpType, so
 * its -1 initializer is never seen by a reader.
 */
package com.yz.live.livecp.event;

public class GuardianConsumeEvent {
    public int guardianType;
    public long consumeCoin;
    public int mCorpType = -1;  // 客户端传入的主播matrixId

    public GuardianConsumeEvent(int guardianType, long consumeCoin,int corpType ,String anchorName) {
        this.guardianType = guardianType;
        this.consumeCoin = consumeCoin;
        this.mCorpType = corpType;
        this.anchorName = anchorName;
    }

    public int getGuardianType() {
        return guardianType;
    }

    public long getConsumeCoin() {
        return consumeCoin;
    }

    public int getCorpType(){return mCorpType;}

    public String getAnchorName(){return anchorName;}

    /**
     * The only final field; the other three are public and stay writable after construction.
     */
    public final String anchorName;
}
