/*
 * Carries the result of getAnchorNotificationList: a list of followed actors, each with ids for
 * the entry, actor and fan, a reminder flag, a header image, a nickname and a signature. Extending
 * BaseResponse.ErrorResponse adds that type's members.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

/**
 * 主播开播通知response
 */
public class AnchorNotificationResponseBean extends BaseResponse.ErrorResponse {
    /**
     * The list is null until a setter or deserializer assigns it, so callers check it before
     * iterating.
     */
    public List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One followed actor. recvRemind holds this actor's reminder switch, and isClickStatus is a
     * separate flag stored alongside it.
     */
    public static class DatasBean{
        public int id;
        public int actorId;
        public int fansId;
        public boolean recvRemind;
        public String headerImageOriginal;
        public String nickName;
        public String sign;
        /**
         * Because the field itself begins with "is", its accessors are isClickStatus and
         * setClickStatus. JavaBeans-style tools therefore see a property named clickStatus, while
         * field-based mapping uses the name isClickStatus.
         */
        public boolean isClickStatus;

        public int getId() {
            return id;
        }

        public int getActorId() {
            return actorId;
        }

        public int getFansId() {
            return fansId;
        }

        public boolean isRecvRemind() {
            return recvRemind;
        }

        public String getHeaderImageOriginal() {
            return headerImageOriginal;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSign() {
            return sign;
        }

        public boolean isClickStatus() {
            return isClickStatus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setActorId(int actorId) {
            this.actorId = actorId;
        }

        public void setFansId(int fansId) {
            this.fansId = fansId;
        }

        public void setRecvRemind(boolean recvRemind) {
            this.recvRemind = recvRemind;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setClickStatus(boolean clickStatus) {
            isClickStatus = clickStatus;
        }
    }
}
