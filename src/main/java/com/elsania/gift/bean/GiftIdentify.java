/*
 * Holds the state RewardLayout reads and writes for each gift. RewardLayout copies the combo count
 * and row index between merged gifts and sums the send size of queued duplicates. It times a row
 * out once the milliseconds since its latest refresh reach its stay.
 */
package com.elsania.gift.bean;

/**
 * 礼物跑道上的一条礼物: 送礼人、礼物、本次送的个数、连击总数、停留时长与最近一次刷新时间.
 */
public interface GiftIdentify extends Comparable<GiftIdentify> {

    int getTheCurrentIndex();

    void setTheCurrentIndex(int currentIndex);

    int getTheGiftCount();

    void setTheGiftCount(int giftCount);

    int getTheGiftId();

    void setTheGiftId(int giftId);

    long getTheGiftStay();

    void setTheGiftStay(long giftStayTime);

    long getTheLatestRefreshTime();

    void setTheLatestRefreshTime(long latestRefreshTime);

    int getTheSendGiftSize();

    void setTheSendGiftSize(int giftSendSize);

    int getTheUserId();

    void setTheUserId(int userId);
}
