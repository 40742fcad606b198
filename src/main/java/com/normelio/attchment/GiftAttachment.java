/*
 * Holds four constant key strings for a gift's name, id, count and image, and nothing else.
 */
package com.normelio.attchment;

public class GiftAttachment {
    /**
     * 礼物名称
     */
    public final static String GIFT_NAME = "giftName";
    /**
     * 礼物id
     */
    public final static String GIFT_ID = "giftId";

    /**
     * 礼物数量
     */
    public final static String GIFT_NUMBER = "giftNumber";

    /**
     * 礼物图标
     */
    public final static String GIFT_IMAGE = "giftImage";
}
