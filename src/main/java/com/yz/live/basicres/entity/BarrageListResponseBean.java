/*
 * Extends BaseResponse.ErrorResponse with a list of DatasBean entries. Each entry carries an int
 * price, a text type, an effective flag, two time strings and an int id, all behind pass-through
 * accessors.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class BarrageListResponseBean extends BaseResponse.ErrorResponse {

    /**
     * Null until set; getDatas returns this same list.
     */
    public List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        public int barragePrice;
        public String barrageType;
        /**
         * A stored boolean, not computed from the two time strings, so nothing here ties its value
         * to them.
         */
        public boolean effective;
        /**
         * effectiveTime and expiredTime are kept as raw strings, with no parsing or format check.
         */
        public String effectiveTime;
        public String expiredTime;
        public int id;

        public int getBarragePrice() {
            return barragePrice;
        }

        public void setBarragePrice(int barragePrice) {
            this.barragePrice = barragePrice;
        }

        public String getBarrageType() {
            return barrageType;
        }

        public void setBarrageType(String barrageType) {
            this.barrageType = barrageType;
        }

        public boolean isEffective() {
            return effective;
        }

        public void setEffective(boolean effective) {
            this.effective = effective;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
