/*
 * Pairs two ActorBean records, actor and user. Each has a name, two images, an id, a grade, a
 * level and a privilege flag. The class has plain accessors and no logic.
 */
package com.yz.live.basicres.entity;

public class SweetBarrierEffectMsgBean {

    public ActorBean actor;
    public ActorBean user;

    public ActorBean getActor() {
        return actor;
    }

    public void setActor(ActorBean actor) {
        this.actor = actor;
    }

    public ActorBean getUser() {
        return user;
    }

    public void setUser(ActorBean user) {
        this.user = user;
    }

    /**
     * Both sides share this shape. userId is a long, while actorGrade and userLevel are ints that
     * default to 0 when absent.
     */
    public static class ActorBean {

        public String nickName;
        public String bigImageOriginal;
        public long userId;
        public int actorGrade;
        public int userLevel;//等级
        public String headerImageOriginal;
        public boolean levelPrivilegeOpen;//等级特权是否开关

        public boolean isLevelPrivilegeOpen() {
            return levelPrivilegeOpen;
        }

        public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
            this.levelPrivilegeOpen = levelPrivilegeOpen;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getBigImageOriginal() {
            return bigImageOriginal;
        }

        public void setBigImageOriginal(String bigImageOriginal) {
            this.bigImageOriginal = bigImageOriginal;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getActorGrade() {
            return actorGrade;
        }

        public void setActorGrade(int actorGrade) {
            this.actorGrade = actorGrade;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public String getHeaderImageOriginal() {
            return headerImageOriginal;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }
    }
}
