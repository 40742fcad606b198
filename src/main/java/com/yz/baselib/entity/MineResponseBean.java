/*
 * Holds a user profile response: identity and profile text, an age and a birthday, prices, several
 * balances, VIP and noble flags with their expiry strings, three int auth or status values, two
 * long time values and a medal string. Every member is a public field with a plain getter and
 * setter, and no method derives, validates or cross-checks anything. The medal accessors sit at
 * the top and the noblePlusTimep accessors at the bottom, apart from the rest.
 */
package com.yz.baselib.entity;

public class MineResponseBean {

    /**
     * A long, like the uid fields in DanMuBean and GameMatchResponse.
     */
    public long id;
    public String avatar;
    public String nickname;
    /**
     * Both the int age and the birthday String are stored as received; nothing here keeps them
     * consistent.
     */
    public int age;
    public int sex;
    public int height;
    public String birthday;
    public int marital;
    /**
     * A String here, while DanMuBean keeps grade as an int, so comparing grades across these types
     * needs a conversion.
     */
    public String grade;
    public int income;
    public String signature;
    public String education;
    public String hobbies;
    public String profession;
    public String wechatId;
    /**
     * audioPrice and videoPrice are plain ints with no unit defined here.
     */
    public int audioPrice;
    public int videoPrice;
    /**
     * The only balance held as a long; sugarBean, redBean and greenBean are ints, so mixing them
     * in arithmetic widens to long.
     */
    public long diamond;
    public int sugarBean;
    public int redBean;
    public int greenBean;
    /**
     * The expiry is kept as an unparsed String; any date comparison needs parsing by the caller.
     */
    public String expiration;
    /**
     * The vip flag and expiration are independent, and no code here checks the flag against the
     * expiry or updates it when the expiry passes.
     */
    public boolean vip;
    /**
     * The same independence holds for the noble flag and nobleExpiration.
     */
    public boolean noble;
    public String nobleExpiration;
    /**
     * videoAuth, identityAuth and checkStatus are raw ints; no constants for their values appear
     * here, and each reads 0 until it is set.
     */
    public int videoAuth;
    public int identityAuth;
    public int checkStatus;
    /**
     * surplusTimep and noblePlusTimep are longs whose unit is not defined here. They are stored
     * separately from the expiration strings and are not derived from them.
     */
    public long surplusTimep;
    public long noblePlusTimep;
    public String medal;
    /**
     * Accessors for medal, placed apart from the alphabetical block that follows.
     */
    public String getMedal() {
        return medal;
    }
    public void setMedal(String medal) {
        this.medal = medal;
    }

    public int getAge() {
        return age;
    }

    public int getAudioPrice() {
        return audioPrice;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public long getDiamond() {
        return diamond;
    }

    public String getEducation() {
        return education;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getGrade() {
        return grade;
    }

    public int getGreenBean() {
        return greenBean;
    }

    public int getHeight() {
        return height;
    }

    public String getHobbies() {
        return hobbies;
    }

    public long getId() {
        return id;
    }

    public int getIdentityAuth() {
        return identityAuth;
    }

    public int getIncome() {
        return income;
    }

    public int getMarital() {
        return marital;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNobleExpiration() {
        return nobleExpiration;
    }

    public String getProfession() {
        return profession;
    }

    public int getRedBean() {
        return redBean;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getSugarBean() {
        return sugarBean;
    }

    public long getSurplusTimep() {
        return surplusTimep;
    }

    public int getVideoAuth() {
        return videoAuth;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public String getWechatId() {
        return wechatId;
    }

    public boolean isNoble() {
        return noble;
    }

    public boolean isVip() {
        return vip;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAudioPrice(int audioPrice) {
        this.audioPrice = audioPrice;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGreenBean(int greenBean) {
        this.greenBean = greenBean;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdentityAuth(int identityAuth) {
        this.identityAuth = identityAuth;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public void setMarital(int marital) {
        this.marital = marital;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNoble(boolean noble) {
        this.noble = noble;
    }

    public void setNobleExpiration(String nobleExpiration) {
        this.nobleExpiration = nobleExpiration;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRedBean(int redBean) {
        this.redBean = redBean;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSugarBean(int sugarBean) {
        this.sugarBean = sugarBean;
    }

    public void setSurplusTimep(long surplusTimep) {
        this.surplusTimep = surplusTimep;
    }

    public void setVideoAuth(int videoAuth) {
        this.videoAuth = videoAuth;
    }

    public void setVideoPrice(int videoPrice) {
        this.videoPrice = videoPrice;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    /**
     * The last accessors in the class; they cover the second time value that sits beside
     * surplusTimep.
     */
    public long getNoblePlusTimep() {
        return noblePlusTimep;
    }

    public void setNoblePlusTimep(long noblePlusTimep) {
        this.noblePlusTimep = noblePlusTimep;
    }
}
