/*
 * Response holding an image URL and a count for one goods item, plus the list of PatchMarketBean
 * gift entries. PatchMarketBean is Parcelable, so mallGifts can be passed on with writeTypedList
 * or as a Parcelable list extra, even though this response is not Parcelable.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class PatchMarketDetailResponseBean extends BaseResponse.ErrorResponse {


    public String goodsImagUrl;

    public int goodsNum;

    public List<PatchMarketBean> mallGifts;

    public String getGoodsImagUrl() {
        return goodsImagUrl;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public List<PatchMarketBean> getMallGifts() {
        return mallGifts;
    }

    public void setGoodsImagUrl(String goodsImagUrl) {
        this.goodsImagUrl = goodsImagUrl;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setMallGifts(List<PatchMarketBean> mallGifts) {
        this.mallGifts = mallGifts;
    }
}
