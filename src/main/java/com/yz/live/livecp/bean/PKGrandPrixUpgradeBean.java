/*
 * Describes a PK grand prix upgrade: the host who upgraded, an effect source URL and the new
 * level. covertToSendGiftBean repackages it as a SendGiftBean under the fixed gift id
 * PK_GRAND_PRIX_UPGRADE. getNicknameColor picks a nickname color by level.
 */
package com.yz.live.livecp.bean;

import android.graphics.Color;

import com.yz.live.basicres.entity.LiveUserBean;
import com.yz.live.basicres.entity.SendGiftBean;

public class PKGrandPrixUpgradeBean {
    public LiveUserBean actor;
    public String effectSourceUrl;
    public int level;

    public static final String PK_GRAND_PRIX_UPGRADE = "pk_grand_prix_upgrade";

    /**
     * Levels 1, 2 and 3 each map to their own hex color; any other value, such as 0, 4 or a
     * negative number, gets the default. The result is the packed int from Color.parseColor.
     */
    public static int getNicknameColor(int level) {
        String colorStr;
        switch (level) {
            case 1:
                colorStr = "#691e00";
                break;
            case 2:
                colorStr = "#7e009f";
                break;
            case 3:
                colorStr = "#004272";
                break;
            default:
                colorStr = "#c01900";
                break;
        }
        return Color.parseColor(colorStr);
    }

    /**
     * actor must be set before this is called, because its privilege flag, nickname and avatar are
     * read without a null check.
     */
    public SendGiftBean covertToSendGiftBean() {
        SendGiftBean sendGiftBean = new SendGiftBean();
        sendGiftBean.setGiftId(PK_GRAND_PRIX_UPGRADE);
        sendGiftBean.setEffectPurityUrl(effectSourceUrl);
        sendGiftBean.setLevelPrivilegeOpen(actor.isLevelPrivilegeOpen());
        sendGiftBean.setSenderName(actor.getNickName());
        sendGiftBean.setHeadImg(actor.getHeaderImageOriginal());
        sendGiftBean.setLevel(level);
        return sendGiftBean;
    }

    public LiveUserBean getActor() {
        return actor;
    }

    public String getEffectSourceUrl() {
        return effectSourceUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setActor(LiveUserBean actor) {
        this.actor = actor;
    }

    public void setEffectSourceUrl(String effectSourceUrl) {
        this.effectSourceUrl = effectSourceUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
