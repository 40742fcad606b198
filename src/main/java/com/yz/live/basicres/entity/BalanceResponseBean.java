/*
 * Extends BaseResponse.ErrorResponse with one long balance, chargeCoinBalance, which reads 0 when
 * never set.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class BalanceResponseBean extends BaseResponse.ErrorResponse {
    public long chargeCoinBalance;

    public long getChargeCoinBalance() {
        return chargeCoinBalance;
    }

    public void setChargeCoinBalance(long chargeCoinBalance) {
        this.chargeCoinBalance = chargeCoinBalance;
    }
}
