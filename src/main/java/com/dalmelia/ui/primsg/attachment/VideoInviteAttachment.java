/*
 * Holds a video invitation's deadline and price, written to and read from a JSONObject under the
 * keys deadline and price. The no-argument constructor passes 10 to CustomAttachment.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Description：视频邀请附件
 */
public class VideoInviteAttachment extends CustomAttachment {

    public static final String DEADLINE = "deadline";
    public static final String PRICE = "price";

    public long deadline;

    public int price;

    public VideoInviteAttachment() {
        super(10);
    }

    public VideoInviteAttachment(JSONObject data) {
        this();
        parseJson(data);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put(DEADLINE, deadline);
        data.put(PRICE, price);
        return data;
    }

    @Override
    public void parseJson(JSONObject data) {
        // Both keys are required, because getLong and getInteger return null for an absent key and
        // unboxing that null into the primitive fields throws.
        deadline = data.getLong(DEADLINE);
        price = data.getInteger(PRICE);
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
