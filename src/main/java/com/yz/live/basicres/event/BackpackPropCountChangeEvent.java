/*
 * Event carrying a gift id and a count change; changeCount is stored as given, so its sign is
 * whatever the sender passed.
 */
package com.yz.live.basicres.event;

public class BackpackPropCountChangeEvent {
    public int giftId;

    public int changeCount;

    public BackpackPropCountChangeEvent(int giftId, int changeCount) {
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
