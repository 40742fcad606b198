/*
 * Response to a barrage send. On top of the error fields inherited from
 * BaseResponse.ErrorResponse, it returns the content, a result code, a message and the updated
 * coin and diamond balances.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class SendAllBarrageResponseBean extends BaseResponse.ErrorResponse {
    public String content;
    //0：成功
    //1：币余额不足
    //2：挑战剩余喇叭数量不足
    //3：关卡已经完成不允许挑战
    //4：关卡次数已经获取上限不允许挑战
    //5：没有喇叭礼物可用（关卡挑战允许设置喇叭来挑战，发放的喇叭是背包喇叭）
    //6：钻石余额不足
    public int sendCode;
    public String message;//"余额不足"
    public long newBalance;//余额
    public long diamondBalance;//背包钻石

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDiamondBalance() {
        return diamondBalance;
    }

    public void setDiamondBalance(long diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getNewBalance() {
        return newBalance;
    }

    public void setNewBalance(long newBalance) {
        this.newBalance = newBalance;
    }

    public int getSendCode() {
        return sendCode;
    }

    public void setSendCode(int sendCode) {
        this.sendCode = sendCode;
    }
}
