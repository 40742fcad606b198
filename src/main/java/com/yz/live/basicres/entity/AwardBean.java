/*
 * Holds a title and a list of BoxVoListBean entries. Each entry describes one reward by image,
 * name, count and int type, plus a message and a backpack flag. Neither level copies or checks
 * what is stored.
 */
package com.yz.live.basicres.entity;

import java.util.List;

public class AwardBean {

    public String title;
    /**
     * Null until set; the getter hands back this same list, so changes made through it show up
     * here.
     */
    public List<BoxVoListBean> boxVoList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BoxVoListBean> getBoxVoList() {
        return boxVoList;
    }

    public void setBoxVoList(List<BoxVoListBean> boxVoList) {
        this.boxVoList = boxVoList;
    }

    public static class BoxVoListBean {

        /**
         * Because the field itself is named isInBackpack, its accessors are isIsInBackpack and
         * setIsInBackpack, and JavaBeans introspection sees the property as isInBackpack.
         */
        public boolean isInBackpack;
        public String msg;
        public String rewardImage;
        public String rewardName;
        /**
         * rewardNum and rewardType are plain ints that read 0 when never set.
         */
        public int rewardNum;
        public int rewardType;

        public boolean isIsInBackpack() {
            return isInBackpack;
        }

        public void setIsInBackpack(boolean isInBackpack) {
            this.isInBackpack = isInBackpack;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getRewardImage() {
            return rewardImage;
        }

        public void setRewardImage(String rewardImage) {
            this.rewardImage = rewardImage;
        }

        public String getRewardName() {
            return rewardName;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(int rewardNum) {
            this.rewardNum = rewardNum;
        }

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }
    }
}
