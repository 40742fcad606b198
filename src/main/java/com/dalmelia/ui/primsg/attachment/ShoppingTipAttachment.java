/*
 * Holds a tip text and a long sn, written to and read from a JSONObject under the keys tip and sn.
 * The no-argument constructor passes 16 to CustomAttachment.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;

public class ShoppingTipAttachment extends CustomAttachment {

    public long sn;

    public String tip;

    public final String TIP_KEY = "tip";
    public final String SN_KEY = "sn";

    public ShoppingTipAttachment() {
        super(16);
    }

    public ShoppingTipAttachment(String data) {
        super(16, data);
    }

    public ShoppingTipAttachment(JSONObject data) {
        this();
        parseJson(data);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put(TIP_KEY, tip);
        data.put(SN_KEY, sn);
        return data;
    }

    @Override
    public void parseJson(JSONObject data) {
        tip = data.getString(TIP_KEY);
        // getLongValue reads an absent sn as 0, while an absent tip becomes null.
        sn = data.getLongValue(SN_KEY);
    }

    public long getSn() {
        return sn;
    }

    public String getTip() {
        return tip;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
