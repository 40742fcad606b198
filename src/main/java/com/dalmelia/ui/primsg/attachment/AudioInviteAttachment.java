/*
 * Holds a deadline and a price as a custom attachment with type 11, stored under deadline and
 * price in the data object.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;

public class AudioInviteAttachment extends CustomAttachment {
    public static final String KEY_DEADLINE = "deadline";
    public static final String KEY_PRICE = "price";
    public long deadline;
    public int price;

    public AudioInviteAttachment() {
        super(11);
    }

    public AudioInviteAttachment(JSONObject data) {
        this();
        parseJson(data);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_DEADLINE, this.deadline);
        jsonObject.put(KEY_PRICE, this.price);

        return jsonObject;
    }

    @Override
    public void parseJson(JSONObject data) {
        // getLong and getInteger return boxed values, so both keys must be present; an absent one
        // throws during unboxing, which parseAttachment turns into a null result.
        this.deadline = data.getLong(KEY_DEADLINE);
        this.price = data.getInteger(KEY_PRICE);
    }

    public long getDeadline() {
        return deadline;
    }

    public int getPrice() {
        return price;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
