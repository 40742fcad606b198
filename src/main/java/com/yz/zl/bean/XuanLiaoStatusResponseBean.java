/*
 * Carries one user's status and profile values as a plain data holder: connection and seat states,
 * contact handles, paid-content prices, balances, profile text and media links. Each field is
 * public and has a getter and a setter that only read or assign it, with no checks, conversion or
 * side effects, so code that uses the field and code that uses the accessor always see the same
 * value. No field is computed from another, and no field limits another. Unset values keep Java
 * defaults: 0 for every int, and null for every String and for the tags list.
 */
package com.yz.zl.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every field at its
 * default and is filled one field at a time.
 */
public class XuanLiaoStatusResponseBean {
    /**
     * Plain int code. The class defines no constants for its values, so what each number means is
     * settled by whatever code sets it.
     */
    public int                chatStatus;           //聊天连接状态
    public int                fid;
    /**
     * Kept as a String like mobile and wechatId, so the exact text given is kept, including
     * leading zeros or non-digit characters.
     */
    public String             qq;
    public int                subStatus;            //自己的上麦状态
    public int                videoStatus;
    public String             wechatId;             //微信ID
    public int                isAuth;               //认证状态
    /**
     * Whole-number int with no unit or scale fixed here. Its range is that of Java int, and
     * nothing here combines it with the other amount fields.
     */
    public int                earnings;             //收益
    public String             mobile;
    public int                type;
    public int                weight;               //体重
    /**
     * Independent of accountAmount, earnings and the price fields; the class neither sums them nor
     * keeps them in step.
     */
    public int                diamondAmount;
    public String             signature;            //个性签名
    public int                sex;                  //性别
    public int                age;                  //年龄
    public String             avatar;               //用户头像
    public String             background;           //背景图
    public int                ifFollow;             //关注状态
    public String             nickname;             //昵称
    public int                onlineStatus;         //在线状态
    public String             constellation;        //星座
    public String             profession;           //职业
    /**
     * Text rather than a number, so it holds any preformatted value and must be parsed before it
     * can be compared or sorted numerically.
     */
    public String             distance;             //距离
    public int                dynamicAmount;
    public String             personalVideoUrl;     //个人视频
    public String             city;                 //所在城市
    public int                maritalStatus;        //婚姻状况
    /**
     * Plain int like weight, with no unit fixed here, while income just below is a String; the
     * numeric and text profile fields are not interchangeable.
     */
    public int                height;               //身高
    public String             income;               //收入
    public String             education;            //学历
    public String             firstMeet;            //第一次见面
    public String             loveConcept;          //恋爱观
    public String             friendsObjective;     //交友目的
    /**
     * Free text with no date parsing or check. The separate age field is never derived from it, so
     * the two can disagree.
     */
    public String             birthday;             //出生年月
    public String             province;             //省份
    public String             personalPicUrl;       //个人图片URL
    public String             rendezvous;           //约会
    public String             voiceUrl;             //语音URL
    /**
     * Stored apart from voiceUrl; nothing here requires a duration to be set only when a URL is,
     * so 0 with a URL, or a duration with a null URL, are both possible.
     */
    public int                voiceDuration;        //语音时长
    /**
     * Defaults to null, not an empty list, so readers must check for null before iterating.
     */
    public List<String>       tags;                 //标签
    /**
     * A separate field from ifFollow even though both carry a follow-state comment; setting one
     * leaves the other unchanged.
     */
    public int                isAttention;          //关注状态
    public int                lollyAmount;
    public int                redbagAmount;
    public int                videoAmount;          //视频金额
    public int                voiceAmount;          //语音金额
    public int                albumAmount;          //相册价格
    /**
     * Paired with albumAmount in meaning only; no ordering or relation between the two prices is
     * enforced.
     */
    public int                dimAlbumAmount;       //相册模糊价格
    /**
     * Stored as given; it is not computed from videoAmount, voiceAmount or the album prices.
     */
    public int                priceSpread;
    public int                isBlack;               //黑名单
    public int                peopleAuth;            //真人认证状态
    public int                accountAmount;         //账户余额
    /**
     * Plain int counters with no lower bound here, so a negative value is stored as is.
     */
    public int                surplusTimep;
    public int                surplusUnsend;

    /**
     * Every getter in this class returns its field untouched, so reading the public field directly
     * gives the same result.
     */
    public int getAccountAmount() {
        return accountAmount;
    }

    public int getAge() {
        return age;
    }

    public int getAlbumAmount() {
        return albumAmount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackground() {
        return background;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public String getCity() {
        return city;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getDiamondAmount() {
        return diamondAmount;
    }

    public int getDimAlbumAmount() {
        return dimAlbumAmount;
    }

    public String getDistance() {
        return distance;
    }

    public int getDynamicAmount() {
        return dynamicAmount;
    }

    public int getEarnings() {
        return earnings;
    }

    public String getEducation() {
        return education;
    }

    public int getFid() {
        return fid;
    }

    public String getFirstMeet() {
        return firstMeet;
    }

    public String getFriendsObjective() {
        return friendsObjective;
    }

    public int getHeight() {
        return height;
    }

    public int getIfFollow() {
        return ifFollow;
    }

    public String getIncome() {
        return income;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public int getLollyAmount() {
        return lollyAmount;
    }

    public String getLoveConcept() {
        return loveConcept;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getPeopleAuth() {
        return peopleAuth;
    }

    public String getPersonalPicUrl() {
        return personalPicUrl;
    }

    public String getPersonalVideoUrl() {
        return personalVideoUrl;
    }

    public int getPriceSpread() {
        return priceSpread;
    }

    public String getProfession() {
        return profession;
    }

    public String getProvince() {
        return province;
    }

    public String getQq() {
        return qq;
    }

    public int getRedbagAmount() {
        return redbagAmount;
    }

    public String getRendezvous() {
        return rendezvous;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public int getSurplusTimep() {
        return surplusTimep;
    }

    public int getSurplusUnsend() {
        return surplusUnsend;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * bean's tags too.
     */
    public List<String> getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public int getVideoAmount() {
        return videoAmount;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public int getVoiceAmount() {
        return voiceAmount;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getWechatId() {
        return wechatId;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Setters assign without range checks: negative, zero and overflowed amounts are all stored
     * unchanged.
     */
    public void setAccountAmount(int accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAlbumAmount(int albumAmount) {
        this.albumAmount = albumAmount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Accepts any String, including null or an empty one; no format is checked.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setDiamondAmount(int diamondAmount) {
        this.diamondAmount = diamondAmount;
    }

    public void setDimAlbumAmount(int dimAlbumAmount) {
        this.dimAlbumAmount = dimAlbumAmount;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDynamicAmount(int dynamicAmount) {
        this.dynamicAmount = dynamicAmount;
    }

    public void setEarnings(int earnings) {
        this.earnings = earnings;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setFirstMeet(String firstMeet) {
        this.firstMeet = firstMeet;
    }

    public void setFriendsObjective(String friendsObjective) {
        this.friendsObjective = friendsObjective;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIfFollow(int ifFollow) {
        this.ifFollow = ifFollow;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public void setLollyAmount(int lollyAmount) {
        this.lollyAmount = lollyAmount;
    }

    public void setLoveConcept(String loveConcept) {
        this.loveConcept = loveConcept;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPeopleAuth(int peopleAuth) {
        this.peopleAuth = peopleAuth;
    }

    public void setPersonalPicUrl(String personalPicUrl) {
        this.personalPicUrl = personalPicUrl;
    }

    public void setPersonalVideoUrl(String personalVideoUrl) {
        this.personalVideoUrl = personalVideoUrl;
    }

    public void setPriceSpread(int priceSpread) {
        this.priceSpread = priceSpread;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRedbagAmount(int redbagAmount) {
        this.redbagAmount = redbagAmount;
    }

    public void setRendezvous(String rendezvous) {
        this.rendezvous = rendezvous;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public void setSurplusTimep(int surplusTimep) {
        this.surplusTimep = surplusTimep;
    }

    public void setSurplusUnsend(int surplusUnsend) {
        this.surplusUnsend = surplusUnsend;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getTags. Null is accepted and replaces any earlier list.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoAmount(int videoAmount) {
        this.videoAmount = videoAmount;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setVoiceAmount(int voiceAmount) {
        this.voiceAmount = voiceAmount;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
