/*
 * Holds the reply to using a box: a goods type code, an id, and the list of rewards it yielded.
 * Each RewardsBean describes one reward by its image and name and gives its quantity.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class UsePKBoxResponseBean extends BaseResponse.ErrorResponse {

    public int goodsType;
    public int id;
    /**
     * getList returns this same reference, which is null until setList or a direct assignment
     * fills it.
     */
    public List<RewardsBean> list;

    public int getGoodsType() {
        return goodsType;
    }

    public int getId() {
        return id;
    }

    public List<RewardsBean> getList() {
        return list;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<RewardsBean> list) {
        this.list = list;
    }

    public static class RewardsBean {

        public String goodsImage;
        public String goodsName;
        /**
         * The quantity is a String, so summing rewards needs parsing that can cope with null or
         * non-numeric text.
         */
        public String qty;

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getQty() {
            return qty;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }
    }
}
