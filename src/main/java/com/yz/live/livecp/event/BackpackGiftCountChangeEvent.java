/*
 * Event that pairs a gift id with a count change. Both values are set by the constructor and
 * exposed as public fields and as getters.
 */
package com.yz.live.livecp.event;

public class BackpackGiftCountChangeEvent {
    public int giftId;
    public int changeCount;

    public BackpackGiftCountChangeEvent(int giftId, int changeCount) {
        this.giftId = giftId;
        this.changeCount = changeCount;
    }

    public int getChangeCount() {
        return changeCount;
    }

    public int getGiftId() {
        return giftId;
    }
}
