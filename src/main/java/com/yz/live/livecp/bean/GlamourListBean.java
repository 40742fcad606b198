/*
 * Glamour ranking response whose JSON key "datas" is mapped by Gson onto the list field, giving a
 * list of InfoBean rows. Each row carries a user's id, nickname, avatar, glamour, total received
 * coins, user level and a level-privilege flag, exposed through plain getters and setters.
 */
package com.yz.live.livecp.bean;

import com.google.gson.annotations.SerializedName;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class GlamourListBean extends BaseResponse.ErrorResponse {

    /**
     * SerializedName binds this field to the "datas" key, so the Java name can change freely, but
     * the annotation value must keep matching the server key.
     */
    @SerializedName("datas")
    public List<InfoBean> list;

    public List<InfoBean> getList() {
        return list;
    }

    public void setList(List<InfoBean> list) {
        this.list = list;
    }

    /**
     * glamour, totalReceiveCoins and userLevel are Strings, so the sample glamour 9946738 arrives
     * as text. Any numeric comparison or sorting must parse them first, and a non-numeric value
     * would fail that parse.
     */
    public static class InfoBean {
        /**
         * id : 86195836
         * nickName :
         * headerImageOriginal :
         * glamour : 9946738
         */

        public int id;
        public String nickName;
        public String headerImageOriginal;
        public String glamour;
        public String totalReceiveCoins;
        public String userLevel;
        public boolean levelPrivilegeOpen;

        public String getGlamour() {
            return glamour;
        }

        public String getHeaderImageOriginal() {
            return headerImageOriginal;
        }

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTotalReceiveCoins() {
            return totalReceiveCoins;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public boolean isLevelPrivilegeOpen() {
            return levelPrivilegeOpen;
        }

        public void setGlamour(String glamour) {
            this.glamour = glamour;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
            this.levelPrivilegeOpen = levelPrivilegeOpen;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setTotalReceiveCoins(String totalReceiveCoins) {
            this.totalReceiveCoins = totalReceiveCoins;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }
    }
}
