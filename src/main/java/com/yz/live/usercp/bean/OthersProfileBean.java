/*
 * Models another user's profile as returned by getPersonalInfo. It holds a basic-info block, three
 * lists of equipped items that share the EquipBean shape, a list of rankings each with its own
 * members, and a wealth summary of coin totals. Extending BaseResponse.ErrorResponse adds that
 * type's members. Each nested type is a static class whose public fields are mirrored by getters
 * and setters. The only accessor that changes data is BasicInfoBean.getGender, which turns a
 * stored code into display text.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

/**
 * 获取他人信息
 */
public class OthersProfileBean extends BaseResponse.ErrorResponse {

    public BasicInfoBean basicInfo;
    /**
     * Horse, medal and pendant lists all reuse EquipBean, so every item carries an id, a name and
     * a URL string. Each list field is null until a setter or deserializer assigns it.
     */
    public List<EquipBean> horseInfos;
    public List<EquipBean> medalInfos;
    public List<EquipBean> pendantInfos;
    /**
     * One RankingBean per board, each with its own member list.
     */
    public List<RankingBean> rankingList;
    /**
     * Coin totals; see WealthBean below.
     */
    public WealthBean wealth;

    public BasicInfoBean getBasicInfo() {
        return basicInfo;
    }

    public List<EquipBean> getHorseInfos() {
        return horseInfos;
    }

    public List<EquipBean> getMedalInfos() {
        return medalInfos;
    }

    public List<EquipBean> getPendantInfos() {
        return pendantInfos;
    }

    public List<RankingBean> getRankingList() {
        return rankingList;
    }

    public WealthBean getWealth() {
        return wealth;
    }

    public void setBasicInfo(BasicInfoBean basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setHorseInfos(List<EquipBean> horseInfos) {
        this.horseInfos = horseInfos;
    }

    public void setMedalInfos(List<EquipBean> medalInfos) {
        this.medalInfos = medalInfos;
    }

    public void setPendantInfos(List<EquipBean> pendantInfos) {
        this.pendantInfos = pendantInfos;
    }

    public void setRankingList(List<RankingBean> rankingList) {
        this.rankingList = rankingList;
    }

    public void setWealth(WealthBean wealth) {
        this.wealth = wealth;
    }


    /**
     * Descriptive profile fields; apart from gender, each value is returned exactly as stored.
     */
    public static class BasicInfoBean {

        /**
         * birthDay, lastLiveTime and registerTime are plain strings; nothing here parses or checks
         * their format.
         */
        public String birthDay;
        public String city;
        public String constellation;
        /**
         * Holds the raw gender code. The getter maps it for display, so read this field directly
         * when the code itself is needed.
         */
        public String gender;
        /**
         * height and weight are primitive ints, so an unassigned value reads as 0 rather than
         * null.
         */
        public int height;
        public String lastLiveTime;
        public String registerTime;
        public int weight;

        public String getBirthDay() {
            return birthDay;
        }

        public String getCity() {
            return city;
        }

        public String getConstellation() {
            return constellation;
        }

        /**
         * Maps the stored code to display text: "M" gives 男, "F" gives 女, and anything else gives
         * null. The comparison is exact and case-sensitive, so "m" or " M" also yield null.
         */
        public String getGender() {
            // Putting the literal first means a null gender does not throw here and falls through
            // to the final null.
            if ("M".equals(gender)) {
                return "男";
            } else if ("F".equals(gender)) {
                return "女";
            } else {
                return null;
            }
        }

        public int getHeight() {
            return height;
        }

        public String getLastLiveTime() {
            return lastLiveTime;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public int getWeight() {
            return weight;
        }

        public void setBirthDay(String birthDay) {
            this.birthDay = birthDay;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        /**
         * Stores the raw code as given. Because getGender returns translated text, copying a
         * profile with setGender(other.getGender()) turns "M" into 男, and getGender then returns
         * null.
         */
        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setLastLiveTime(String lastLiveTime) {
            this.lastLiveTime = lastLiveTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * One leaderboard, shaped like the sample in the comment below. Every value comes from the
     * stored data; nothing is computed in this class.
     */
    public static class RankingBean {
        /**
         * currentUserRank : 1
         * rankMemberInfoList : [{"id":0,"headerImageOriginal":"String","levelPrivilegeOpen":"boolean"}]
         * rankNum : 3
         * rankingName : 魅力榜
         */

        public int currentUserRank;
        public int rankNum;
        public String rankingName;
        /**
         * Members of this board in list order. The sample writes levelPrivilegeOpen's type as the
         * string "boolean", but the field is a real boolean.
         */
        public List<RankMemberBean> rankMemberInfoList;

        public int getCurrentUserRank() {
            return currentUserRank;
        }

        public List<RankMemberBean> getRankMemberInfoList() {
            return rankMemberInfoList;
        }

        public int getRankNum() {
            return rankNum;
        }

        public String getRankingName() {
            return rankingName;
        }

        public void setCurrentUserRank(int currentUserRank) {
            this.currentUserRank = currentUserRank;
        }

        public void setRankMemberInfoList(List<RankMemberBean> rankMemberInfoList) {
            this.rankMemberInfoList = rankMemberInfoList;
        }

        public void setRankNum(int rankNum) {
            this.rankNum = rankNum;
        }

        public void setRankingName(String rankingName) {
            this.rankingName = rankingName;
        }

        /**
         * One ranked member with an id, a header image string and a privilege flag.
         */
        public static class RankMemberBean {
            /**
             * id : 0
             * headerImageOriginal : String
             * levelPrivilegeOpen : boolean
             */

            public long id;
            public String headerImageOriginal;
            /**
             * A primitive boolean, so it is false until assigned.
             */
            public boolean levelPrivilegeOpen;

            public String getHeaderImageOriginal() {
                return headerImageOriginal;
            }

            public long getId() {
                return id;
            }

            public boolean isLevelPrivilegeOpen() {
                return levelPrivilegeOpen;
            }

            public void setHeaderImageOriginal(String headerImageOriginal) {
                this.headerImageOriginal = headerImageOriginal;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
                this.levelPrivilegeOpen = levelPrivilegeOpen;
            }
        }
    }

    /**
     * One equipped item, shared by the horse, medal and pendant lists. equipUrl is kept as a
     * string and is not validated here.
     */
    public static class EquipBean {

        public long equipId;
        public String equipName;
        public String equipUrl;

        public long getEquipId() {
            return equipId;
        }

        public String getEquipName() {
            return equipName;
        }

        public String getEquipUrl() {
            return equipUrl;
        }

        public void setEquipId(long equipId) {
            this.equipId = equipId;
        }

        public void setEquipName(String equipName) {
            this.equipName = equipName;
        }

        public void setEquipUrl(String equipUrl) {
            this.equipUrl = equipUrl;
        }
    }

    /**
     * Coin totals held as longs. Both are 0 until assigned, which matches the zero sample values
     * in the comment below.
     */
    public static class WealthBean {
        /**
         * consumeCoins : 0
         * totalReceiveCoins : 0
         */

        public long consumeCoins;
        public long totalReceiveCoins;

        public long getConsumeCoins() {
            return consumeCoins;
        }

        public long getTotalReceiveCoins() {
            return totalReceiveCoins;
        }

        public void setConsumeCoins(long consumeCoins) {
            this.consumeCoins = consumeCoins;
        }

        public void setTotalReceiveCoins(long totalReceiveCoins) {
            this.totalReceiveCoins = totalReceiveCoins;
        }
    }
}
