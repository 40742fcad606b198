/*
 * Response that adds a pending count and one avatar string to BaseResponse.ErrorResponse.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * @task: 查询待处理通道数接口返回bean
 */
public class LmWaitAmountResponseBean extends BaseResponse.ErrorResponse {
    /**
     * Stays 0 and firstHeaderImage stays null until set, so a 0 count cannot be told apart from a
     * value that was never filled in.
     */
    public int applyAmount; // 待处理数量
    public String firstHeaderImage; //头像地址
    public int getApplyAmount() {
        return applyAmount;
    }
    public String getFirstHeaderImage() {
        return firstHeaderImage;
    }
    public void setApplyAmount(int applyAmount) {
        this.applyAmount = applyAmount;
    }
    public void setFirstHeaderImage(String firstHeaderImage) {
        this.firstHeaderImage = firstHeaderImage;
    }
}
