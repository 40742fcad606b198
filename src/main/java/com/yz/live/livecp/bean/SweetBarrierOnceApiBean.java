/*
 * Holds a response that gives a current level and two tiers of gifts, each tier with its own int
 * cost and its own list. The two tiers use separate nested classes with identical fields (image,
 * name, count, price, id). Neither class extends the other, so a list of one type cannot be stored
 * in the other tier's field. Every field is public and also has a plain getter and setter that
 * read or write it directly, with no checks and no copying. The class extends
 * BaseResponse.ErrorResponse, so it can be passed wherever that type is expected.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class SweetBarrierOnceApiBean extends BaseResponse.ErrorResponse{
    /**
     * getCurrentLevel returns this value unchanged. No range is enforced, and an int field that is
     * never set stays 0.
     */
    public int currentLevel;
    public int levelThirtyCost;
    /**
     * This is null until it is set. getLevelThirtyGifts returns this same list reference, so a
     * caller that changes the returned list also changes the bean.
     */
    public List<LevelThirtyGiftsBean> levelThirtyGifts;
    public int levelTwentyCost;
    /**
     * This follows the same rules as levelThirtyGifts: it is null until set, and the getter
     * returns the stored reference itself.
     */
    public List<LevelTwentyGiftsBean> levelTwentyGifts;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getLevelThirtyCost() {
        return levelThirtyCost;
    }

    public List<LevelThirtyGiftsBean> getLevelThirtyGifts() {
        return levelThirtyGifts;
    }

    public int getLevelTwentyCost() {
        return levelTwentyCost;
    }

    public List<LevelTwentyGiftsBean> getLevelTwentyGifts() {
        return levelTwentyGifts;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setLevelThirtyCost(int levelThirtyCost) {
        this.levelThirtyCost = levelThirtyCost;
    }

    public void setLevelThirtyGifts(List<LevelThirtyGiftsBean> levelThirtyGifts) {
        this.levelThirtyGifts = levelThirtyGifts;
    }

    public void setLevelTwentyCost(int levelTwentyCost) {
        this.levelTwentyCost = levelTwentyCost;
    }

    public void setLevelTwentyGifts(List<LevelTwentyGiftsBean> levelTwentyGifts) {
        this.levelTwentyGifts = levelTwentyGifts;
    }

    /**
     * Its fields match LevelThirtyGiftsBean one for one, yet the two types are unrelated. Code
     * that handles both tiers must therefore handle each type on its own or convert between them.
     */
    public static class LevelTwentyGiftsBean {
        public String giftImage;
        public String giftName;
        /**
         * giftNum and giftPrice are ints here. The fields with the same names in
         * SweetBarrierOnceResultApiBean.Gift are Strings.
         */
        public int giftNum;
        public int giftPrice;
        public int id;

        public String getGiftImage() {
            return giftImage;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public int getGiftPrice() {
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

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setGiftPrice(int giftPrice) {
            this.giftPrice = giftPrice;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * This is the element type of levelThirtyGifts and has no supertype in common with
     * LevelTwentyGiftsBean.
     */
    public static class LevelThirtyGiftsBean {
        public String giftImage;
        public String giftName;
        public int giftNum;
        public int giftPrice;
        public int id;

        public String getGiftImage() {
            return giftImage;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public int getGiftPrice() {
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

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setGiftPrice(int giftPrice) {
            this.giftPrice = giftPrice;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
