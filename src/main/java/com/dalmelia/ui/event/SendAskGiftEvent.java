/*
 * Bean with no explicit constructor holding a gift's amount, animation, icon, id, name and price;
 * every field starts null or zero until its setter runs, and each getter returns the field as
 * stored.
 */
package com.dalmelia.ui.event;

public class SendAskGiftEvent   {
    public String propAmount;//礼物数量
    public String propAnim;//礼物动画
    public String propIcon;//礼物图标
    public String propId;//礼物id
    public String propName;//礼物名称
    /**
     * Unlike the string amount, the price is an int, so it defaults to 0 rather than null when
     * never set.
     */
    public int  propPrice; //礼物价


    public String getPropAmount() {
        return propAmount;
    }

    public String getPropAnim() {
        return propAnim;
    }

    public String getPropIcon() {
        return propIcon;
    }

    public String getPropId() {
        return propId;
    }

    public String getPropName() {
        return propName;
    }

    public int getPropPrice() {
        return propPrice;
    }

    public void setPropAmount(String propAmount) {
        this.propAmount = propAmount;
    }

    public void setPropAnim(String propAnim) {
        this.propAnim = propAnim;
    }

    public void setPropIcon(String propIcon) {
        this.propIcon = propIcon;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropPrice(int propPrice) {
        this.propPrice = propPrice;
    }


}
