/*
 * Carries a user's level, avatar, growth values and list of privileges. It has no logic of its
 * own, and every field is reachable both directly and through a getter/setter pair.
 */
package com.yz.zl.bean;

import java.util.List;

/**
 * There is no constructor, so fields start at 0 or null until something assigns them.
 */
public class LevelInfoResponseBean {
    public int grade;      //当前用户等级
    public String avatar;      //头像
    public int experience;     // 成长值
    public int nextExperience;     //  下一级所需成长值
    public int lastExperience;     //上一级所需成长值
    /**
     * This flag is an int rather than a boolean, so callers must compare it against a specific
     * number and cannot use it as a truth value.
     */
    public int ifMax;      //是否是最高级
    /**
     * This stays null, not empty, until it is set, so callers should check it before iterating.
     */
    public List<LevelPrivilegeBean> rightsList;        //权益列表

    public String getAvatar() {
        return avatar;
    }

    public int getExperience() {
        return experience;
    }

    public int getGrade() {
        return grade;
    }

    public int getIfMax() {
        return ifMax;
    }

    public int getLastExperience() {
        return lastExperience;
    }

    public int getNextExperience() {
        return nextExperience;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean.
     */
    public List<LevelPrivilegeBean> getRightsList() {
        return rightsList;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setIfMax(int ifMax) {
        this.ifMax = ifMax;
    }

    public void setLastExperience(int lastExperience) {
        this.lastExperience = lastExperience;
    }

    public void setNextExperience(int nextExperience) {
        this.nextExperience = nextExperience;
    }

    public void setRightsList(List<LevelPrivilegeBean> rightsList) {
        this.rightsList = rightsList;
    }
}
