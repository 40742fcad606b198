/*
 * Decides whether an entrance effect should play, allowing one showing per user, type and tag in
 * 60 seconds. Entries live in a static list. It is filled from YzUserManager when empty, updated
 * in place on a repeat showing and saved back to YzUserManager when a new entry is added.
 */
package com.yz.live.basicres.utils;

import android.text.TextUtils;

import com.yz.live.basicres.YzUserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 进场礼物跑车特效相关
 */
public class HorseEffectUtil {

    public static List<HorseEnterBean> horseEnterList = new ArrayList<>();

    /** 同一用户、类型、标签的进场特效，60秒内只返回一次true */
    public static boolean shouldShowHorseEffect(String type, String tag, String userId) {
        // An empty type or user id never plays the effect.
        if(TextUtils.isEmpty(type) || TextUtils.isEmpty(userId)){
            return false;
        }
        if(horseEnterList == null || horseEnterList.size() == 0){
            horseEnterList = YzUserManager.getEnterEffectList();
        }
        long enterTime = System.currentTimeMillis();
        for(HorseEnterBean bean: horseEnterList){
            // The bean's user id is compared as text, and tags with TextUtils.equals, so a null
            // tag matches only a null tag. Example: a first call at time t returns true. A call at
            // t+30s returns false, and one at t+61s returns true and restarts the window.
            if(userId.equals(bean.getUserId() + "") && bean.getType().equals(type)
                    && TextUtils.equals(bean.getTag(), tag)){
                if((enterTime - 60 * 1000) > HorseEnterBean.getEnterTimeOf(bean)){
                    bean.setEnterTime(System.currentTimeMillis());
                    return true;
                }else{
                    return false;
                }
            }
        }
        HorseEnterBean bean = new HorseEnterBean(userId, type, tag, enterTime);
        horseEnterList.add(bean);
        YzUserManager.setEnterEffectList(horseEnterList);
        return true;
    }

    /**
     * Holds the last time, in milliseconds, that an effect played for one user, type and tag.
     */
    public static class HorseEnterBean {
        public String userId;
        public String type;
        public String tag;
        public long enterTime;

        public HorseEnterBean(String userId, String type, String tag, long enterTime) {
            this.userId = userId;
            this.type = type;
            this.tag = tag;
            this.enterTime = enterTime;
        }

        public static long getEnterTimeOf(HorseEnterBean bean) {
            return bean.getEnterTime();
        }

        public String getType() {
            return type;
        }

        public String getTag() {
            return tag;
        }

        public long getEnterTime() {
            return enterTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setEnterTime(long enterTime) {
            this.enterTime = enterTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
