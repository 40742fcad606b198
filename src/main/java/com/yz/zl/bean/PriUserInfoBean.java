/*
 * Holds one user's profile as plain public fields, each paired with a getter and setter that read
 * or assign it directly, with no checks or conversion. Code can reach the fields either way, so it
 * may bypass the accessors, and both paths see the same value. Fields that are never set keep Java
 * defaults: 0 for the numeric fields, null for the strings and false for loginAuth. No member
 * derives one field from another, so related fields must each be filled by the caller.
 */
package com.yz.zl.bean;

public class PriUserInfoBean {

    /**
     * uid and imId are separate long ids, and nothing here links them, so each one has to be set
     * on its own.
     */
    public long uid;
    public long imId;
    public String nickname;
    public String avatar;
    public int sex;
    /**
     * Coordinates are kept as strings rather than numbers, so any code doing distance or map work
     * must parse them and handle null or non-numeric text itself.
     */
    public String lng;
    public String lat;
    public String city;
    /**
     * ifReal, checkStatus and judgeState are plain int codes with no constants defined for their
     * values in this class, and any of them that is unset reads as 0.
     */
    public int ifReal;
    public int checkStatus;
    public int judgeState;
    public int amount;
    /**
     * ifCar and ifHouse are ints, not booleans, and expectIfCar and expectIfHouse below take the
     * same form, so comparisons between them are on int codes.
     */
    public int ifCar;
    public int ifHouse;
    public String purpose;
    public String profession;
    public String income;
    public String education;
    public String hobby;
    /**
     * height and weight are ints with no unit or range enforced, while expectHeight is a String,
     * so the two can't be compared without parsing.
     */
    public int height;
    public int weight;
    public String disposition;
    /**
     * match, yourMatch and otherMatch are three independent strings, and setting one leaves the
     * others untouched.
     */
    public String match;
    public String yourMatch;
    public String otherMatch;
    /**
     * The expect fields hold the wanted traits as text, except expectIfCar and expectIfHouse,
     * which are ints.
     */
    public String expectAge;
    public String expectHobby;
    public String expectEducation;
    public String expectDisposition;
    public String expectHeight;
    public String expectIncome;
    public int expectIfCar;
    public int expectIfHouse;
    /**
     * distanceString is held as text, so it can't be used to sort or compare by distance without
     * parsing.
     */
    public String distanceString;
    public int onlineStatus;
    /**
     * age and birthday are stored independently: setBirthday does not update age, so a caller that
     * changes one must also set the other.
     */
    public int age;
    public String birthday;
    public String constellation;
    /**
     * The constellation prefix and suffix are stored apart from constellation, and the class never
     * combines the three.
     */
    public String constellationMatchPrefix;
    public String constellationMatchSuffix;

    /**
     * loginAuth is the only boolean field, and its getter is isLoginAuth rather than a get method,
     * following the JavaBeans naming rule for booleans.
     */
    public boolean loginAuth;


    /**
     * The getters are ordered by name rather than by field order, and each one returns its field
     * exactly as stored.
     */
    public int getAge() {
        return age;
    }

    public int getAmount() {
        return amount;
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

    public String getCity() {
        return city;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getConstellationMatchPrefix() {
        return constellationMatchPrefix;
    }

    public String getConstellationMatchSuffix() {
        return constellationMatchSuffix;
    }

    public String getDisposition() {
        return disposition;
    }

    public String getDistanceString() {
        return distanceString;
    }

    public String getEducation() {
        return education;
    }

    public String getExpectAge() {
        return expectAge;
    }

    public String getExpectDisposition() {
        return expectDisposition;
    }

    public String getExpectEducation() {
        return expectEducation;
    }

    public String getExpectHeight() {
        return expectHeight;
    }

    public String getExpectHobby() {
        return expectHobby;
    }

    public int getExpectIfCar() {
        return expectIfCar;
    }

    public int getExpectIfHouse() {
        return expectIfHouse;
    }

    public String getExpectIncome() {
        return expectIncome;
    }

    public int getHeight() {
        return height;
    }

    public String getHobby() {
        return hobby;
    }

    public int getIfCar() {
        return ifCar;
    }

    public int getIfHouse() {
        return ifHouse;
    }

    public int getIfReal() {
        return ifReal;
    }

    public long getImId() {
        return imId;
    }

    public String getIncome() {
        return income;
    }

    public int getJudgeState() {
        return judgeState;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMatch() {
        return match;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getOtherMatch() {
        return otherMatch;
    }

    public String getProfession() {
        return profession;
    }

    public String getPurpose() {
        return purpose;
    }

    public int getSex() {
        return sex;
    }

    public long getUid() {
        return uid;
    }

    public int getWeight() {
        return weight;
    }

    public String getYourMatch() {
        return yourMatch;
    }

    public boolean isLoginAuth() {
        return loginAuth;
    }

    /**
     * Setters store what they are given without validation, so a negative age, height or amount is
     * kept as it is.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setConstellationMatchPrefix(String constellationMatchPrefix) {
        this.constellationMatchPrefix = constellationMatchPrefix;
    }

    public void setConstellationMatchSuffix(String constellationMatchSuffix) {
        this.constellationMatchSuffix = constellationMatchSuffix;
    }

    public void setDisposition(String disposition) {
        this.disposition = disposition;
    }

    public void setDistanceString(String distanceString) {
        this.distanceString = distanceString;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setExpectAge(String expectAge) {
        this.expectAge = expectAge;
    }

    public void setExpectDisposition(String expectDisposition) {
        this.expectDisposition = expectDisposition;
    }

    public void setExpectEducation(String expectEducation) {
        this.expectEducation = expectEducation;
    }

    public void setExpectHeight(String expectHeight) {
        this.expectHeight = expectHeight;
    }

    public void setExpectHobby(String expectHobby) {
        this.expectHobby = expectHobby;
    }

    public void setExpectIfCar(int expectIfCar) {
        this.expectIfCar = expectIfCar;
    }

    public void setExpectIfHouse(int expectIfHouse) {
        this.expectIfHouse = expectIfHouse;
    }

    public void setExpectIncome(String expectIncome) {
        this.expectIncome = expectIncome;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setIfCar(int ifCar) {
        this.ifCar = ifCar;
    }

    public void setIfHouse(int ifHouse) {
        this.ifHouse = ifHouse;
    }

    public void setIfReal(int ifReal) {
        this.ifReal = ifReal;
    }

    public void setImId(long imId) {
        this.imId = imId;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setJudgeState(int judgeState) {
        this.judgeState = judgeState;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLoginAuth(boolean loginAuth) {
        this.loginAuth = loginAuth;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOtherMatch(String otherMatch) {
        this.otherMatch = otherMatch;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setYourMatch(String yourMatch) {
        this.yourMatch = yourMatch;
    }
}
