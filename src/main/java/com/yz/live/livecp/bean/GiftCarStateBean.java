/*
 * Mutable state for sending a gift car: a combo count that starts at DEFAULT_COMBO_COUNT (1) and a
 * long sendCarMillis value, both freely settable.
 */
package com.yz.live.livecp.bean;

public class GiftCarStateBean {

    public final static int DEFAULT_COMBO_COUNT = 1;

    /**
     * A fresh object already counts as one combo, not zero.
     */
    public int comboCount = DEFAULT_COMBO_COUNT;

    public long sendCarMillis;

    public int getComboCount() {
        return comboCount;
    }

    public long getSendCarMillis() {
        return sendCarMillis;
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    public void setSendCarMillis(long sendCarMillis) {
        this.sendCarMillis = sendCarMillis;
    }

}
