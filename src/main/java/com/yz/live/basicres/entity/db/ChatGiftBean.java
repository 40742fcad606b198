/*
 * Carries a gift's display text, effect-resource URLs, price and lucky data as a plain mutable
 * holder. It has the same eighteen fields as the first eighteen declared in GiftBean, but no
 * category, ordering, naming, Parcel or clone support. The full constructor assigns every field
 * once. Each getter or setter reads or writes exactly one field, with no null handling or
 * validation.
 */
package com.yz.live.basicres.entity.db;

/**
 * Every field is public, so a setter call and a direct field write have the same effect, and no
 * derived state exists that either could leave stale.
 */
public class ChatGiftBean {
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
    /**
     * id and giftPrice are primitive longs, so unlike batterNum they read 0 rather than null when
     * never set.
     */
    public long id;//礼物id
    public String giftName;//礼物名字
    public String attachAudioUrl;//礼物音效压缩包
    public String attachPurityUrl;//礼物纯图压缩包
    public long giftPrice;//礼物价格
    /**
     * Boxed, so it can be null. getBatterNum returns it as is, and a caller that unboxes an unset
     * value to int gets a NullPointerException.
     */
    public Integer batterNum;
    public double luckyValue;

    /**
     * id comes first here even though it is declared after giftImg, so match arguments against
     * this signature rather than the field list.
     */
    public ChatGiftBean(long id, String giftImage, int cornerMarkStyle, String giftExplain, String cornerMark, int luckyGift, int effectType, String effectSourceUrl, String attachSourceUrl, String effectPurityUrl, String effectAudioUrl, int giftImg, String giftName, String attachAudioUrl, String attachPurityUrl, long giftPrice, Integer batterNum, double luckyValue) {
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

    public long getGiftPrice() {
        return giftPrice;
    }

    public long getId() {
        return id;
    }

    public int getLuckyGift() {
        return luckyGift;
    }

    public double getLuckyValue() {
        return luckyValue;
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

    public void setGiftPrice(long giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLuckyGift(int luckyGift) {
        this.luckyGift = luckyGift;
    }

    public void setLuckyValue(double luckyValue) {
        this.luckyValue = luckyValue;
    }

    /**
     * Leaves Strings and batterNum null and numeric fields 0, for callers that fill the bean
     * through setters or fields.
     */
    public ChatGiftBean() {
    }
}
