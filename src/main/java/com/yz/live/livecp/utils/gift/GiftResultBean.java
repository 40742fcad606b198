/*
 * Holds the server outcome for one sent gift, keyed by its sequence number. It records the actor
 * id, the number of gifts, the RESULT state and any lucky bag result. GiftController creates it as
 * DEFAULT when the gift is sent and updates it when the response comes.
 */
package com.yz.live.livecp.utils.gift;

import com.yz.live.basicres.entity.SendGiftResponseBean;

public class GiftResultBean {
    public long sn;
    public long actorId;
    public RESULT result;
    // 礼物数量
    public int giftCount;

    public SendGiftResponseBean.LuckyBagResultVoBean luckyBagResult;

    public SendGiftResponseBean.LuckyBagResultVoBean getLuckyBagResult() {
        return luckyBagResult;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public RESULT getResult() {
        return result;
    }

    public long getSn() {
        return sn;
    }

    public long getActorId() {
        return actorId;
    }

    public boolean canShowDegree;

    public boolean isCanShowDegree() {
        return canShowDegree;
    }

    public void setCanShowDegree(boolean canShowDegree) {
        this.canShowDegree = canShowDegree;
    }

    public void setLuckyBagResult(SendGiftResponseBean.LuckyBagResultVoBean luckyBagResult) {
        this.luckyBagResult = luckyBagResult;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setResult(RESULT result) {
        this.result = result;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

    public void setActorId(long actorId) {
        this.actorId = actorId;
    }

    /**
     * DEFAULT means the result is still awaited. Only SUCCESS adds to the totals in onGiftEnd,
     * while FAIL contributes nothing.
     */
    public enum RESULT{
        DEFAULT,
        SUCCESS,
        FAIL
    }
}
