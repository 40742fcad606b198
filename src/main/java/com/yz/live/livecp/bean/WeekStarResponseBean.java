/*
 * Holds a rank number and one nested ContentBean, on top of the inherited
 * BaseResponse.ErrorResponse fields. ContentBean carries a gift's id, image, name and price, its
 * own rank and a long value. Nothing here computes anything; each field matches its getter and
 * setter one to one.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class WeekStarResponseBean extends BaseResponse.ErrorResponse {

    /**
     * Null when the input has no content object, so callers must null-check it before reading the
     * nested fields.
     */
    public ContentBean content;

    /**
     * Separate from ContentBean.rank; the class keeps both and does not relate them.
     */
    public int weekStarActorRank;

    public ContentBean getContent() {
        return content;
    }

    public int getWeekStarActorRank() {
        return weekStarActorRank;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setWeekStarActorRank(int weekStarActorRank) {
        this.weekStarActorRank = weekStarActorRank;
    }

    public static class ContentBean {

        public int giftId;
        public String giftImage;
        public String giftName;
        public int giftPrice;
        public int rank;
        public long dValue;

        public int getGiftId() {
            return giftId;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftPrice() {
            return giftPrice;
        }

        public int getRank() {
            return rank;
        }

        /**
         * The accessor names keep the lower-case d after get and set, matching the field name
         * dValue as it stands.
         */
        public long getdValue() {
            return dValue;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftPrice(int giftPrice) {
            this.giftPrice = giftPrice;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setdValue(long dValue) {
            this.dValue = dValue;
        }
    }
}
