/*
 * Describes one backpack item through ids, names, prices, effect and audio URLs, treasure-map
 * fields, and selection and send-count fields, and implements Parcelable so it can pass through an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in exactly that order. CREATOR is the entry point Android uses to call that
 * constructor. The two sides must stay in lockstep, because a Parcel is read by position and any
 * mismatch shifts every later value.
 */
package com.yz.live.basicres.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BackpackBean implements Parcelable {


    /**
     * Named int codes 1, 2 and 3 for the gift, prop and activity kinds of goods; goodsType is a
     * plain int, so nothing forces it to hold one of them.
     */
    public static final int GOODS_TYPE_GIFT = 1;
    public static final int GOODS_TYPE_PROP = 2;
    public static final int GOODS_TYPE_ACTIVITY = 3;



    public String id;
    public int goodsId;
    public String goodsName;
    public String goodsImage;
    public int quantity;
    public int effectType;
    public String type;
    /**
     * A long here, unlike the int giftPrice in AllSiteLuckyNotifyBean's GiftBean.
     */
    public long giftPrice;
    public int goodsType;
    public String effectSourceUrl;
    public String attachSourceUrl;
    public String effectPurityUrl;
    public String attachPurityUrl;
    public String effectAudioUrl;
    public String attachAudioUrl;
    /**
     * A boxed Integer so it can be null; writeToParcel writes it with writeValue, which records a
     * type tag and keeps null distinct from 0.
     */
    public Integer batterNum;
    public int treasureMapStatus;
    public String treasureMapVerticalAxis;
    public String treasureMapHorizontalAxis;
    public int treasureMapId;
    public String desc;

    public boolean isSelected;
    /**
     * Starts at 1 for beans made with the no-argument constructor; the Parcel constructor replaces
     * it with whatever value was written.
     */
    public int giftSendCount=1;
    /**
     * propType and currentCount are neither written to nor read from the Parcel, so a copy rebuilt
     * through CREATOR has both at 0.
     */
    public int propType;
    public int currentCount;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(long giftPrice) {
        this.giftPrice = giftPrice;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getEffectSourceUrl() {
        return effectSourceUrl;
    }

    public void setEffectSourceUrl(String effectSourceUrl) {
        this.effectSourceUrl = effectSourceUrl;
    }

    public String getAttachSourceUrl() {
        return attachSourceUrl;
    }

    public void setAttachSourceUrl(String attachSourceUrl) {
        this.attachSourceUrl = attachSourceUrl;
    }

    public String getEffectPurityUrl() {
        return effectPurityUrl;
    }

    public void setEffectPurityUrl(String effectPurityUrl) {
        this.effectPurityUrl = effectPurityUrl;
    }

    public String getAttachPurityUrl() {
        return attachPurityUrl;
    }

    public void setAttachPurityUrl(String attachPurityUrl) {
        this.attachPurityUrl = attachPurityUrl;
    }

    public String getEffectAudioUrl() {
        return effectAudioUrl;
    }

    public void setEffectAudioUrl(String effectAudioUrl) {
        this.effectAudioUrl = effectAudioUrl;
    }

    public String getAttachAudioUrl() {
        return attachAudioUrl;
    }

    public void setAttachAudioUrl(String attachAudioUrl) {
        this.attachAudioUrl = attachAudioUrl;
    }

    public Integer getBatterNum() {
        return batterNum;
    }

    public void setBatterNum(Integer batterNum) {
        this.batterNum = batterNum;
    }

    public int getTreasureMapStatus() {
        return treasureMapStatus;
    }

    public void setTreasureMapStatus(int treasureMapStatus) {
        this.treasureMapStatus = treasureMapStatus;
    }

    public String getTreasureMapVerticalAxis() {
        return treasureMapVerticalAxis;
    }

    public void setTreasureMapVerticalAxis(String treasureMapVerticalAxis) {
        this.treasureMapVerticalAxis = treasureMapVerticalAxis;
    }

    public String getTreasureMapHorizontalAxis() {
        return treasureMapHorizontalAxis;
    }

    public void setTreasureMapHorizontalAxis(String treasureMapHorizontalAxis) {
        this.treasureMapHorizontalAxis = treasureMapHorizontalAxis;
    }

    public int getTreasureMapId() {
        return treasureMapId;
    }

    public void setTreasureMapId(int treasureMapId) {
        this.treasureMapId = treasureMapId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getGiftSendCount() {
        return giftSendCount;
    }

    public void setGiftSendCount(int giftSendCount) {
        this.giftSendCount = giftSendCount;
    }

    public int getPropType() {
        return propType;
    }

    public void setPropType(int propType) {
        this.propType = propType;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    /**
     * Leaves every field at its default except giftSendCount, which its initializer sets to 1.
     */
    public BackpackBean(){

    }

    /**
     * 0 means the flattened form holds no file descriptors, which matches the writes below: only
     * strings, numbers, one byte and one boxed Integer.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of the writes here is the wire format. The Parcel constructor reads in this same
     * order, so adding, removing or reordering a write needs the matching change there. isSelected
     * goes out as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsImage);
        dest.writeInt(this.quantity);
        dest.writeInt(this.effectType);
        dest.writeString(this.type);
        dest.writeLong(this.giftPrice);
        dest.writeInt(this.goodsType);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.giftSendCount);
        dest.writeString(this.effectSourceUrl);
        dest.writeString(this.attachSourceUrl);
        dest.writeString(this.effectPurityUrl);
        dest.writeString(this.attachPurityUrl);
        dest.writeString(this.effectAudioUrl);
        dest.writeString(this.attachAudioUrl);
        // writeValue rather than writeInt, because batterNum may be null and writeInt would unbox
        // it and throw NullPointerException.
        dest.writeValue(this.batterNum);
        dest.writeInt(this.treasureMapStatus);
        dest.writeString(this.treasureMapVerticalAxis);
        dest.writeString(this.treasureMapHorizontalAxis);
        dest.writeInt(this.treasureMapId);
        dest.writeString(this.desc);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; for example, goodsId is the second value
     * read because it was the second written, right after the id string.
     */
    public BackpackBean(Parcel in) {
        this.id = in.readString();
        this.goodsId = in.readInt();
        this.goodsName = in.readString();
        this.goodsImage = in.readString();
        this.quantity = in.readInt();
        this.effectType = in.readInt();
        this.type = in.readString();
        this.giftPrice = in.readLong();
        this.goodsType = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        this.isSelected = in.readByte() != 0;
        this.giftSendCount = in.readInt();
        this.effectSourceUrl = in.readString();
        this.attachSourceUrl = in.readString();
        this.effectPurityUrl = in.readString();
        this.attachPurityUrl = in.readString();
        this.effectAudioUrl = in.readString();
        this.attachAudioUrl = in.readString();
        // readValue returns the stored Integer, or null if null was written. The cast expects the
        // write side to keep using writeValue with an Integer.
        this.batterNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.treasureMapStatus = in.readInt();
        this.treasureMapVerticalAxis = in.readString();
        this.treasureMapHorizontalAxis = in.readString();
        this.treasureMapId = in.readInt();
        this.desc = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a bean through the Parcel constructor, and
     * newArray to size an array for a batch of beans; that array starts full of nulls.
     */
    public static final Parcelable.Creator<BackpackBean> CREATOR = new Parcelable.Creator<BackpackBean>() {
        @Override
        public BackpackBean createFromParcel(Parcel source) {
            return new BackpackBean(source);
        }

        @Override
        public BackpackBean[] newArray(int size) {
            return new BackpackBean[size];
        }
    };
}
