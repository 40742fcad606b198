/*
 * Models a gift event with sender, receiver, gift details and count. covertToSendGiftBean flattens
 * it into the shared SendGiftBean used elsewhere. GiftVoBean holds the gift's look and effect data
 * and is read only through that conversion.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.entity.LiveUserBean;
import com.yz.live.basicres.entity.SendGiftBean;

public class AllSiteGiftBean {

    public int giftNum;
    public AllSiteGiftBean.GiftVoBean giftVo;
    public LiveUserBean receiver;
    /**
     * Not copied by covertToSendGiftBean, so the room id is lost after conversion.
     */
    public long roomId;
    public LiveUserBean sender;


    /**
     * Builds a new SendGiftBean on every call, copying gift fields, count, sender and receiver.
     * giftVo, sender and receiver are dereferenced without checks, so any of them being null
     * throws NullPointerException. Ids and count go through String.valueOf, e.g. giftNum 5 becomes
     * "5" and gift id 12 becomes "12".
     */
    public SendGiftBean covertToSendGiftBean(){
        SendGiftBean giftBean = new SendGiftBean();
        giftBean.setGiftId(String.valueOf(giftVo.getId()));
        giftBean.setGiftName(giftVo.getGiftName());
        giftBean.setGiftImage(giftVo.getGiftImage());
        giftBean.setGiftNumber(String.valueOf(getGiftNum()));
        giftBean.setEffectType(giftVo.getEffectType());
        // batterNum is passed on as the boxed Integer, so a missing value is not replaced by a
        // default here.
        giftBean.setBatterNum(giftVo.getBatterNum());
        giftBean.setEffectPurityUrl(giftVo.getEffectPurityUrl());
        giftBean.setEffectAudioUrl(giftVo.getEffectAudioUrl());
        giftBean.setAttachPurityUrl(giftVo.getAttachPurityUrl());
        giftBean.setAttachAudioUrl(giftVo.getAttachAudioUrl());
        // Sender fills userId, senderName, headImg and level; receiver fills actorId, targetName
        // and targetHeadImg. Swapping the two objects would reverse who is shown as giver.
        giftBean.setUserId(String.valueOf(sender.getUserId()));
        giftBean.setSenderName(sender.getNickName());
        giftBean.setHeadImg(sender.getHeaderImageOriginal());
        // The user level is converted with FormatUtils.parseInt. What a non-numeric or null level
        // yields depends on that helper.
        giftBean.setLevel(FormatUtils.parseInt(sender.getUserLevel()));
        giftBean.setLevelPrivilegeOpen(sender.isLevelPrivilegeOpen());
        giftBean.setActorId(String.valueOf(receiver.getUserId()));
        giftBean.setTargetName(receiver.getNickName());
        giftBean.setTargetHeadImg(receiver.getHeaderImageOriginal());

        return giftBean;
    }

    public int getGiftNum() {
        return this.giftNum;
    }

    public AllSiteGiftBean.GiftVoBean getGiftVo() {
        return this.giftVo;
    }

    public LiveUserBean getReceiver() {
        return this.receiver;
    }

    public long getRoomId() {
        return this.roomId;
    }

    public LiveUserBean getSender() {
        return this.sender;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftVo(AllSiteGiftBean.GiftVoBean giftVo) {
        this.giftVo = giftVo;
    }

    public void setReceiver(LiveUserBean receiver) {
        this.receiver = receiver;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setSender(LiveUserBean sender) {
        this.sender = sender;
    }

    /**
     * Gift details from the payload; effect and attach URLs come in pairs, one for purity and one
     * for audio.
     */
    public static class GiftVoBean {
        public String attachAudioUrl;
        public String attachPurityUrl;
        /**
         * Boxed Integer, unlike effectType, so it can be null when absent.
         */
        public Integer batterNum;
        public String effectAudioUrl;
        public String effectPurityUrl;
        public int effectType;
        public String giftImage;
        public String giftName;
        public int id;

        public String getAttachAudioUrl() {
            return this.attachAudioUrl;
        }

        public String getAttachPurityUrl() {
            return this.attachPurityUrl;
        }

        public Integer getBatterNum() {
            return this.batterNum;
        }

        public String getEffectAudioUrl() {
            return this.effectAudioUrl;
        }

        public String getEffectPurityUrl() {
            return this.effectPurityUrl;
        }

        public int getEffectType() {
            return this.effectType;
        }

        public String getGiftImage() {
            return this.giftImage;
        }

        public String getGiftName() {
            return this.giftName;
        }

        public int getId() {
            return this.id;
        }

        public void setAttachAudioUrl(String attachAudioUrl) {
            this.attachAudioUrl = attachAudioUrl;
        }

        public void setAttachPurityUrl(String attachPurityUrl) {
            this.attachPurityUrl = attachPurityUrl;
        }

        public void setBatterNum(Integer batterNum) {
            this.batterNum = batterNum;
        }

        public void setEffectAudioUrl(String effectAudioUrl) {
            this.effectAudioUrl = effectAudioUrl;
        }

        public void setEffectPurityUrl(String effectPurityUrl) {
            this.effectPurityUrl = effectPurityUrl;
        }

        public void setEffectType(int effectType) {
            this.effectType = effectType;
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setId(int id) {
            this.id = id;
        }
    }


}
