/*
 * Holds the editable profile fields, such as city, constellation, gender, height, weight, nickname
 * and sign, together with the user's long id. Unlike in UpdateCommonInfoResponseBean, height and
 * weight are strings here. Every field is public and also has a getter and setter with no checks.
 */
package com.yz.live.usercp.bean;

public class UpdateCommonInfoRequestBean {

    /**
     * birthDay
     * city : 北京
     * constellation : 巨蟹座
     * gender : M
     * height : 170
     * id : 123
     * nickName : haha
     * sign : this is me
     * weight : 70
     */

    public String birthDay;
    public String city;
    public String constellation;
    public String gender;
    /**
     * height and weight are kept as strings ("170" and "70" in the sample), so no range, unit or
     * number check happens here.
     */
    public String height;
    public long id;
    public String nickName;
    public String sign;
    public String weight;

    /**
     * getBirth and setBirth read and write the birthDay field, so the accessor name and the field
     * name differ.
     */
    public String getBirth() {
        return birthDay;
    }

    public String getCity() {
        return city;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSign() {
        return sign;
    }

    public String getWeight() {
        return weight;
    }

    public void setBirth(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
