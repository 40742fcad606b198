/*
 * Contract for a gift entry: the sending user, gift id, count, send size, display index, latest
 * refresh time and stay duration. Being Comparable, each implementation defines how entries are
 * ordered.
 */
package com.yz.live.basiclib.widget;

public interface GiftIdentify extends Comparable<GiftIdentify> {

    long getTheLatestRefreshTime();

    void setTheLatestRefreshTime(long theLatestRefreshTime);

    int getTheGiftCount();

    void setTheGiftCount(int theGiftCount);

    int getTheSendGiftSize();

    void setTheSendGiftSize(int theSendGiftSize);

    int getTheGiftId();

    void setTheGiftId(int theGiftId);

    void setTheCurrentIndex(int theCurrentIndex);

    int getTheCurrentIndex();

    long getTheUserId();

    void setTheUserId(long theUserId);

    long getTheGiftStay();

    void setTheGiftStay(long theGiftStay);

}
