/*
 * Bundles the popup decision flags, the name and count of a claimed card, and a nested
 * UserInFansClubDataResponseBean for a fans club popup. All of these sit on top of the shared
 * error-response fields.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

/**
 * 是否弹框和重要信息的json
 */
public class FansClubDialogResultBean extends BaseResponse.ErrorResponse {
    //子房间是否弹框 true:弹框
    public boolean hasFansClub;
    //主房间的粉丝俱乐部是否禁勿打扰
    public boolean inFansClub;
    //领取的卡名
    public String fansCardName;
    //卡数量
    public int cardNum;

    //用户粉丝俱乐部信息
    public UserInFansClubDataResponseBean mResponseBean;

    public int getCardNum() {
        return cardNum;
    }

    public String getFansCardName() {
        return fansCardName;
    }

    /**
     * The accessor names leave out the field's "m" prefix, so code written against the field name
     * and code written against getter/setter names use different spellings.
     */
    public UserInFansClubDataResponseBean getResponseBean() {
        return mResponseBean;
    }

    public boolean isHasFansClub() {
        return hasFansClub;
    }

    public boolean isInFansClub() {
        return inFansClub;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public void setFansCardName(String fansCardName) {
        this.fansCardName = fansCardName;
    }

    public void setHasFansClub(boolean hasFansClub) {
        this.hasFansClub = hasFansClub;
    }

    public void setInFansClub(boolean inFansClub) {
        this.inFansClub = inFansClub;
    }

    /**
     * Stores the reference as given. Null is accepted.
     */
    public void setResponseBean(UserInFansClubDataResponseBean responseBean) {
        mResponseBean = responseBean;
    }
}
