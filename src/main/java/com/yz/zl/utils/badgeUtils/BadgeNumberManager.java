/*
 * Sets the launcher icon badge count through a strategy picked once, when the class loads. The
 * static block compares Build.MANUFACTURER case-insensitively against four names. Three of those
 * matches delegate to separate BadgeNumberManager helper classes, and the fourth, like every other
 * device, gets an implementation that does nothing. Instances only carry the Context that they
 * pass to the shared strategy.
 */
package com.yz.zl.utils.badgeUtils;

import android.content.Context;
import android.os.Build;

/**
 * 角图标标数字工具类
 */
public class BadgeNumberManager {

    /**
     * Static and chosen once, so every instance uses the same strategy for the life of the
     * process.
     */
    public static Impl impl;
    public Context context;

    static {
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("Huawei")) {
            impl = new ImplHuaWei();
        } else if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            impl = new ImplXiaoMi();
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            impl = new ImplVIVO();
        } else if (manufacturer.equalsIgnoreCase("OPPO")) {
            impl = new ImplOPPO();
        } else {
            impl = new ImplBase();
        }
    }

    public BadgeNumberManager(Context context) {
        this.context = context;
    }

    /**
     * Returns a new instance on each call; nothing is cached.
     */
    public static BadgeNumberManager forContext(Context context) {
        return new BadgeNumberManager(context);
    }

    public void setBadgeNumber(int n) {

        impl.setBadgeNumber(context, n);
    }

    public interface Impl {
        void setBadgeNumber(Context context, int n);
    }

    /**
     * Fallback for unmatched manufacturers; setting a count has no effect.
     */
    public static class ImplBase implements Impl {

        @Override
        public void setBadgeNumber(Context context, int n) {

        }
    }

    /**
     * Does nothing, so for this match the count is not applied.
     */
    public static class ImplXiaoMi implements Impl {

        @Override
        public void setBadgeNumber(Context context, int n) {

        }
    }


    public static class ImplVIVO implements Impl {

        @Override
        public void setBadgeNumber(Context context, int n) {
            BadgeNumberManagerVIVO.setBadgeNumber(context, n);
        }
    }

    public static class ImplHuaWei implements Impl {

        @Override
        public void setBadgeNumber(Context context, int count) {
            BadgeNumberManagerHuaWei.setBadgeNumber(context, count);
        }
    }

    public static class ImplOPPO implements Impl {

        @Override
        public void setBadgeNumber(Context context, int n) {
            BadgeNumberManagerOPPO.setBadgeNumber(context, n);
        }
    }




}
