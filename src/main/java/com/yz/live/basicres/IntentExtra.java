/*
 * String keys shared across screens for Intent extras, held as interface constants so sender and
 * receiver use the same literal. Changing a value breaks any extras written under the old key.
 */
package com.yz.live.basicres;

/**
 * @Description :公共参数
 */
public interface IntentExtra {

    /**
     * Caller and callee ids have separate keys so both can travel in one Intent.
     */
    String CALLER_ID = "caller_id";
    String CALLEE_ID = "callee_id";
    String ENABLE_YOUTH_MODEL = "enable_youth_model";
    String DISABLE_TIME = "disable_time";
    //封面
    String COVER = "cover";
    String ID = "id";
    String CURRENT_PRICE = "current_price";
    String MIN_BID_PRICE = "min_bid_price";
    String FREEZING_AMOUNT = "freezing_amount";
    String URL = "url";
    String TITLE = "title";
    String IMAGE = "image";
    String DES = "des";
    String NAME = "name";
    String DARK = "dark";
    String TYPE = "type";
    String PARCELABLE_LIST = "parcelable_list";
    String LIST = "list";
    String POSITION = "position";
    String BOOL = "bool";
    String SOURCE = "source";
    String TEXT = "text";
    String PARCELABLE = "parcelable";
    String OBJECT = "object";
    //发送人ID
    String SENDER_ID = "sender_id";
    //接收人ID
    String RECEIVER_ID = "receiver_id";
    String DAILY_TASK = "daily_task";
    String ACHIEVE_TASK = "achieve_task";
    String NOVICE_TASK = "novice_task";
    String TREASURE_TASK = "treasure_task";
    //观众
    String AUDIENCE = "audience";
}
