/*
 * Carries a gift's id, name, amount, price, icon and animation strings and maps them to and from a
 * JSONObject under capitalized keys such as PropId. buildJson and parseJson use the same six key
 * constants, so a built object parses back to the same values. Besides the no-argument form with
 * constant 5, instances can be built from raw String data handed to CustomAttachment, or from a
 * JSONObject, which runs this() and then parseJson.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;

/*礼物附件*/
public class SendGiftAttachment extends CustomAttachment {

    /**
     * Keys are capitalized, and JSONObject lookups are case-sensitive, so data written under
     * propId instead of PropId would not be read.
     */
    public static final String PROP_ICON = "PropIcon";
    public static final String PROP_ANIM = "PropAnim";
    public static final String PROP_ID = "PropId";
    public static final String PROP_NAME = "PropName";
    public static final String PROP_AMOUNT = "PropAmount";
    public static final String PROP_PRICE = "PropPrice";

    public String propId;

    public String propName;

    public int propAmount;

    public int propPrice;

    public String propIcon;

    public String propAnim;

    public SendGiftAttachment(){
        super(5);
    }

    public SendGiftAttachment(String data) {
        super(5, data);
    }

    public SendGiftAttachment(JSONObject data) {
        this();
        parseJson(data);
    }

    @Override
    public JSONObject buildJson() {

        JSONObject data = new JSONObject();
        data.put(PROP_ID, propId);
        data.put(PROP_AMOUNT, propAmount);
        data.put(PROP_ICON, propIcon);
        data.put(PROP_ANIM, propAnim);
        data.put(PROP_PRICE, propPrice);
        data.put(PROP_NAME, propName);
        return data;
    }

    @Override
    public void parseJson(JSONObject data) {

        propId = data.getString(PROP_ID);
        // getIntValue turns an absent amount or price into 0 rather than throwing. For example,
        // {"PropId":"a","PropAmount":3} gives propAmount 3, propPrice 0 and a null propName.
        propAmount = data.getIntValue(PROP_AMOUNT);
        propIcon = data.getString(PROP_ICON);
        propAnim = data.getString(PROP_ANIM);
        propPrice = data.getIntValue(PROP_PRICE);
        propName = data.getString(PROP_NAME);
    }

    public int getPropAmount() {
        return propAmount;
    }

    public String getPropIcon() {
        return propIcon;
    }

    public String getPropAnim() {
        return propAnim;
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

    public void setPropAmount(int amount) {
        this.propAmount = amount;
    }

    public void setPropIcon(String icon) {
        this.propIcon = icon;
    }

    public void setPropAnim(String anim) {
        this.propAnim = anim;
    }

    public void setPropId(String id) {
        this.propId = id;
    }

    public void setPropName(String name) {
        this.propName = name;
    }

    public void setPropPrice(int price) {
        this.propPrice = price;
    }
}
