/*
 * Holds the ids and tokens tied to a registered account: uid, mobile, token, imToken, imId, yxId,
 * yxToken, sex, openId and serviceId. Each accessor reads or writes one field directly. The
 * exception is kfImId, which is a second name for serviceId.
 */
package com.yz.zl.bean;

public class RegisterBean {

    public long uid;
    public String mobile;
    public String token;
    public String imToken;
    public long imId;
    public String yxId;
    public String yxToken;

    public int sex;
    public String openId;

    /**
     * serviceId has no accessor under its own name and is read and written only through getKfImId
     * and setKfImId. Tools that map properties through getters see it as kfImId, while tools that
     * map public fields see it as serviceId.
     */
    public long serviceId;

    public long getImId() {
        return imId;
    }

    public String getImToken() {
        return imToken;
    }

    /**
     * Returns serviceId. There is no field named kfImId.
     */
    public long getKfImId() {
        return serviceId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpenId() {
        return openId;
    }

    public int getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public String getYxId() {
        return yxId;
    }

    public String getYxToken() {
        return yxToken;
    }

    public void setImId(long imId) {
        this.imId = imId;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    /**
     * Writes serviceId, so this setter and a direct write to serviceId change the same value.
     */
    public void setKfImId(long kfImId) {
        this.serviceId = kfImId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setYxId(String yxId) {
        this.yxId = yxId;
    }

    public void setYxToken(String yxToken) {
        this.yxToken = yxToken;
    }
}
