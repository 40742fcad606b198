/*
 * Plain event object with no behaviour; subscribers read the per-session price and duration
 * directly from its two int fields.
 */
package com.yz.live.livecp.event;

/**
 * 私密房主持人修改每场金额和时长
 */
public class SecretUpdatePriceEvent {
    public int price;   //每场金额
    public int time;    //每场时长

    public SecretUpdatePriceEvent(int price, int time) {
        this.price = price;
        this.time = time;
    }
}
