/*
 * Describes one gift with its display text, effect-resource URLs, price, category, sort order and
 * naming data, adding Parcel transfer and cloning on top of GiftExtraBean. writeToParcel lets the
 * superclass write first, then writes every GiftBean field in one fixed order. The Parcel
 * constructor and CREATOR read the fields back in that same order, and GiftCategoryBean uses
 * CREATOR to rebuild its gift list. Through GiftIdentify the long id is also exposed as an int.
 * getIncreaseEffectTime combines a divisor with the giftCount and giftSendCount fields inherited
 * from the superclass.
 */
package com.yz.live.basicres.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.yz.live.basiclib.widget.GiftIdentify;
import com.yz.live.basicres.entity.GiftExtraBean;

/**
 * Implementing Cloneable lets a clone call that ends in Object.clone succeed instead of throwing
 * CloneNotSupportedException.
 */
public class GiftBean extends GiftExtraBean implements GiftIdentify, Cloneable {
    public String giftImage;//礼物图片
    public int cornerMarkStyle;//角标样式
    public String giftExplain;//礼物说明
    public String cornerMark;//角标
    public int luckyGift;//是否幸运礼物
    public int effectType;
    public String effectSourceUrl;//连送礼物动效
    public String attachSourceUrl;//礼物图标压缩包
    public String effectPurityUrl;//礼物纯图
    public String effectAudioUrl;//礼物动效音频
    public int giftImg;
    public long id;//礼物id
    public String giftName;//礼物名字
    public String attachAudioUrl;//礼物音效压缩包
    public String attachPurityUrl;//礼物纯图压缩包
    public long giftPrice;//礼物价格
    /**
     * Boxed, so it may be null and is parcelled with writeValue. The no-argument
     * getIncreaseEffectTime divides by it, so it must be non-null and non-zero before that call.
     */
    public Integer batterNum;
    public double luckyValue;
    /**
     * GiftCategoryBean.getDatas looks up gifts by passing its own categoryId to
     * GiftBeanDao.findByCategoryId.
     */
    public long categoryId;//类型id
    public long lastUpdateTime;
    public long sort;//排序
    public int giftNamingFlag;
    public String giftNamingActorHeaderImageOriginal;
    public String giftNaming;

    /**
     * id comes first, and the last six parameters set categoryId, lastUpdateTime, sort and the
     * three naming fields. Inherited superclass state is left to the implicit super() call.
     */
    public GiftBean(long id, String giftImage, int cornerMarkStyle, String giftExplain, String cornerMark,
                    int luckyGift, int effectType, String effectSourceUrl, String attachSourceUrl,
                    String effectPurityUrl, String effectAudioUrl, int giftImg, String giftName,
                    String attachAudioUrl, String attachPurityUrl, long giftPrice, Integer batterNum,
                    double luckyValue, long categoryId, long lastUpdateTime, long sort, int giftNamingFlag, String giftNamingActorHeaderImageOriginal, String giftNaming) {
        this.id = id;
        this.giftImage = giftImage;
        this.cornerMarkStyle = cornerMarkStyle;
        this.giftExplain = giftExplain;
        this.cornerMark = cornerMark;
        this.luckyGift = luckyGift;
        this.effectType = effectType;
        this.effectSourceUrl = effectSourceUrl;
        this.attachSourceUrl = attachSourceUrl;
        this.effectPurityUrl = effectPurityUrl;
        this.effectAudioUrl = effectAudioUrl;
        this.giftImg = giftImg;
        this.giftName = giftName;
        this.attachAudioUrl = attachAudioUrl;
        this.attachPurityUrl = attachPurityUrl;
        this.giftPrice = giftPrice;
        this.batterNum = batterNum;
        this.luckyValue = luckyValue;
        this.categoryId = categoryId;
        this.lastUpdateTime = lastUpdateTime;
        this.sort = sort;
        this.giftNamingFlag = giftNamingFlag;
        this.giftNamingActorHeaderImageOriginal = giftNamingActorHeaderImageOriginal;
        this.giftNaming = giftNaming;
    }

    /**
     * Delegates to the superclass clone and returns Object, so callers must cast the result to
     * GiftBean. When the call ends in Object.clone, the copy shares the same String and Integer
     * references.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getAttachAudioUrl() {
        return attachAudioUrl;
    }

    public String getAttachPurityUrl() {
        return attachPurityUrl;
    }

    public String getAttachSourceUrl() {
        return attachSourceUrl;
    }

    public Integer getBatterNum() {
        return batterNum;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public int getCornerMarkStyle() {
        return cornerMarkStyle;
    }

    public String getEffectAudioUrl() {
        return effectAudioUrl;
    }

    public String getEffectPurityUrl() {
        return effectPurityUrl;
    }

    public String getEffectSourceUrl() {
        return effectSourceUrl;
    }

    public int getEffectType() {
        return effectType;
    }

    public String getGiftExplain() {
        return giftExplain;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public int getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNaming() {
        return giftNaming;
    }

    public String getGiftNamingActorHeaderImageOriginal() {
        return giftNamingActorHeaderImageOriginal;
    }

    public int getGiftNamingFlag() {
        return giftNamingFlag;
    }

    public long getGiftPrice() {
        return giftPrice;
    }

    public long getId() {
        return id;
    }

    /**
     * Counts the multiples of batterNum in the range (giftCount - giftSendCount, giftCount] using
     * integer division. When giftCount is 0 it counts multiples up to giftSendCount instead.
     * Example: giftCount 25, giftSendCount 10 and batterNum 10 give 25/10 - 15/10 = 2 - 1 = 1,
     * since only 20 lies in the range. A null batterNum throws NullPointerException on unboxing,
     * and 0 throws ArithmeticException.
     */
    public int getIncreaseEffectTime() {
        return giftCount == 0 ? giftSendCount / batterNum.intValue() : giftCount / batterNum.intValue() - (giftCount - giftSendCount) / batterNum.intValue();
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getLuckyGift() {
        return luckyGift;
    }

    public double getLuckyValue() {
        return luckyValue;
    }

    public long getSort() {
        return sort;
    }

    public void setAttachAudioUrl(String attachAudioUrl) {
        this.attachAudioUrl = attachAudioUrl;
    }

    public void setAttachPurityUrl(String attachPurityUrl) {
        this.attachPurityUrl = attachPurityUrl;
    }

    public void setAttachSourceUrl(String attachSourceUrl) {
        this.attachSourceUrl = attachSourceUrl;
    }

    public void setBatterNum(Integer batterNum) {
        this.batterNum = batterNum;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public void setCornerMarkStyle(int cornerMarkStyle) {
        this.cornerMarkStyle = cornerMarkStyle;
    }

    public void setEffectAudioUrl(String effectAudioUrl) {
        this.effectAudioUrl = effectAudioUrl;
    }

    public void setEffectPurityUrl(String effectPurityUrl) {
        this.effectPurityUrl = effectPurityUrl;
    }

    public void setEffectSourceUrl(String effectSourceUrl) {
        this.effectSourceUrl = effectSourceUrl;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public void setGiftExplain(String giftExplain) {
        this.giftExplain = giftExplain;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public void setGiftImg(int giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNaming(String giftNaming) {
        this.giftNaming = giftNaming;
    }

    public void setGiftNamingActorHeaderImageOriginal(String giftNamingActorHeaderImageOriginal) {
        this.giftNamingActorHeaderImageOriginal = giftNamingActorHeaderImageOriginal;
    }

    public void setGiftNamingFlag(int giftNamingFlag) {
        this.giftNamingFlag = giftNamingFlag;
    }

    public void setGiftPrice(long giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLuckyGift(int luckyGift) {
        this.luckyGift = luckyGift;
    }

    public void setLuckyValue(double luckyValue) {
        this.luckyValue = luckyValue;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    /**
     * The int cast keeps only the low 32 bits of the long id, so only ids within int range come
     * back unchanged.
     */
    @Override
    public int getTheGiftId() {
        return (int) this.getId();
    }

    /**
     * Overload resolution binds the int argument to setId(int), which widens it into the long id
     * field.
     */
    @Override
    public void setTheGiftId(int theGiftId) {
        this.setId(theGiftId);
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The superclass writes first because GiftBean(Parcel) calls super(in) before its own reads.
     * The 24 fields then go out in exactly the order the Parcel constructor reads them. Adding or
     * reordering a field needs the same change on both sides, or every later value is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.giftImage);
        dest.writeInt(this.cornerMarkStyle);
        dest.writeString(this.giftExplain);
        dest.writeString(this.cornerMark);
        dest.writeInt(this.luckyGift);
        dest.writeInt(this.effectType);
        dest.writeString(this.effectSourceUrl);
        dest.writeString(this.attachSourceUrl);
        dest.writeString(this.effectPurityUrl);
        dest.writeString(this.effectAudioUrl);
        dest.writeInt(this.giftImg);
        dest.writeString(this.giftName);
        dest.writeString(this.attachAudioUrl);
        dest.writeString(this.attachPurityUrl);
        dest.writeLong(this.giftPrice);
        // writeValue stores a type tag with the value, so a null batterNum survives the round trip
        // through readValue.
        dest.writeValue(this.batterNum);
        dest.writeDouble(this.luckyValue);
        dest.writeLong(this.categoryId);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.sort);
        dest.writeInt(this.giftNamingFlag);
        dest.writeString(this.giftNamingActorHeaderImageOriginal);
        dest.writeString(this.giftNaming);
    }

    /**
     * Same count as the no-argument version, but the divisor is passed in, so batterNum is not
     * read. For example, giftCount 0, giftSendCount 7 and batterCount 3 give 7/3 = 2. A
     * batterCount of 0 throws ArithmeticException.
     */
    public int getIncreaseEffectTime(int batterCount) {
        return giftCount == 0 ? giftSendCount / batterCount : giftCount / batterCount - (giftCount - giftSendCount) / batterCount;
    }

    /**
     * Leaves batterNum null, so getIncreaseEffectTime() without an argument must not be called
     * until batterNum is set.
     */
    public GiftBean() {
    }

    /**
     * super(in) must consume the superclass's part first so that the reads below line up with
     * writeToParcel.
     */
    public GiftBean(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.giftImage = in.readString();
        this.cornerMarkStyle = in.readInt();
        this.giftExplain = in.readString();
        this.cornerMark = in.readString();
        this.luckyGift = in.readInt();
        this.effectType = in.readInt();
        this.effectSourceUrl = in.readString();
        this.attachSourceUrl = in.readString();
        this.effectPurityUrl = in.readString();
        this.effectAudioUrl = in.readString();
        this.giftImg = in.readInt();
        this.giftName = in.readString();
        this.attachAudioUrl = in.readString();
        this.attachPurityUrl = in.readString();
        this.giftPrice = in.readLong();
        // The cast yields null when null was written.
        this.batterNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.luckyValue = in.readDouble();
        this.categoryId = in.readLong();
        this.lastUpdateTime = in.readLong();
        this.sort = in.readLong();
        this.giftNamingFlag = in.readInt();
        this.giftNamingActorHeaderImageOriginal = in.readString();
        this.giftNaming = in.readString();
    }

    /**
     * The Parcel machinery finds this factory through the static field named CREATOR.
     * GiftCategoryBean passes it to createTypedArrayList to rebuild its datas list.
     */
    public static final Parcelable.Creator<GiftBean> CREATOR = new Parcelable.Creator<GiftBean>() {
        @Override
        public GiftBean createFromParcel(Parcel source) {
            return new GiftBean(source);
        }

        @Override
        public GiftBean[] newArray(int size) {
            return new GiftBean[size];
        }
    };

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
