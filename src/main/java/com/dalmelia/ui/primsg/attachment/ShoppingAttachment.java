/*
 * Represents an order card with a title, picUrl, prace value, state and orderId, converted to and
 * from a JSONObject by buildJson and parseJson under matching keys. It follows the same
 * construction pattern as the sibling attachments, passing constant 15 to CustomAttachment. Its
 * JSONObject constructor parses immediately after this().
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Description：购物附件
 */

public class ShoppingAttachment extends CustomAttachment {
    public static final String TITLE = "title";
    public static final String PIC_URL = "picUrl";
    public static final String PRACE = "prace";
    public static final String STATE = "state";
    public static final String ORDER_ID = "orderId";

    public String title;

    public String picUrl;

    public int prace;

    public int state;

    public long orderId;

    public ShoppingAttachment() {
        super(15);
    }

    public ShoppingAttachment(String data) {
        super(15, data);
    }

    public ShoppingAttachment(JSONObject data) {
        this();
        parseJson(data);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put(TITLE, title);
        data.put(PRACE, prace);
        data.put(PIC_URL, picUrl);
        data.put(STATE, state);
        data.put(ORDER_ID, orderId);
        return data;
    }

    @Override
    public void parseJson(JSONObject data) {
        title = data.getString(TITLE);
        // The Value-suffixed getters make every key optional: absent numbers read as 0, and an
        // absent title or picUrl reads as null.
        prace = data.getIntValue(PRACE);
        picUrl = data.getString(PIC_URL);
        state = data.getIntValue(STATE);
        orderId = data.getLongValue(ORDER_ID);
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPrace() {
        return prace;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns orderId; note that the getter is named getId while the setter is named setOrderId.
     */
    public long getId() {
        return orderId;
    }

    public void setOrderId(long id) {
        orderId = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrace(int prace) {
        this.prace = prace;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
