/*
 * Holds a reply with a balance as a long, a message, an int code and a list of gifts. Gift has the
 * same fields as the gift classes in SweetBarrierOnceApiBean, but it keeps count and price as
 * Strings, so any number work needs parsing first. GiftContainer has no methods and pairs one Gift
 * with one SendGiftBean in two public fields.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class SweetBarrierOnceResultApiBean extends BaseResponse.ErrorResponse {

    /**
     * This is a long, so a balance beyond the int range is held without overflow.
     */
    public long currentBalance;
    public String msg;
    public int sendCode;
    public List<Gift> gifts;

    public long getCurrentBalance() {
        return currentBalance;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public String getMsg() {
        return msg;
    }


    public int getSendCode() {
        return sendCode;
    }

    public void setCurrentBalance(long currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSendCode(int sendCode) {
        this.sendCode = sendCode;
    }

    public static class Gift {
        public String giftImage;
        public String giftName;
        /**
         * This is kept as a String, as is giftPrice. Arithmetic on it needs parsing first, and
         * that parsing must handle null or non-numeric text.
         */
        public String giftNum;
        public String giftPrice;
        public int id;

        public String getGiftImage() {
            return giftImage;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public int getId() {
            return id;
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftNum(String giftNum) {
            this.giftNum = giftNum;
        }

        public void setGiftPrice(String giftPrice) {
            this.giftPrice = giftPrice;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * It has no constructor and no accessors, so both fields stay null until they are assigned
     * directly.
     */
    public static class GiftContainer {

        public SendGiftBean sendGiftBean;
        public Gift gift;
    }
}
