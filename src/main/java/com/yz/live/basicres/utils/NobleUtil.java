/*
 * Interprets a nobility id from 1 to 7 and answers tier questions about it; it also reads the
 * logged-in user's id from YzUserManager. Every check is a closed range ending at EMPEROR, so
 * values above 7 or below 1 count as no rank. isNoble is an alias of isValidLevel and isHighNoble
 * of isPrinceOrAbove, while the background and name-colour checks both use isMarquisOrAbove.
 */
package com.yz.live.basicres.utils;

import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.UserInfo;

/**
 * 贵族等级(nobilityId): 1 子爵, 2 伯爵, 3 侯爵, 4 公爵, 5 王子, 6 国王, 7 皇帝; 其余值不是贵族.
 * 侯爵及以上有贵族背景与名字颜色, 王子及以上是高级贵族.
 */
public class NobleUtil {
    public static final int VISCOUNT = 1;
    public static final int COUNT = 2;
    public static final int MARQUIS = 3;
    public static final int DUKE = 4;
    public static final int PRINCE = 5;
    public static final int KING = 6;
    public static final int EMPEROR = 7;
    private static final String[] NAMES = {"子爵", "伯爵", "侯爵", "公爵", "王子", "国王", "皇帝"};

    /** 当前用户的贵族等级, 没有登录信息时为 0 */
    public static int getCurrentNobleLevel() {
        UserInfo userInfo = YzUserManager.getUserInfo();
        return userInfo == null ? 0 : userInfo.getNobilityId();
    }

    public static boolean isValidLevel(int nobilityId) {
        return nobilityId >= VISCOUNT && nobilityId <= EMPEROR;
    }

    public static boolean isNoble(int nobilityId) {
        return isValidLevel(nobilityId);
    }

    public static boolean isMarquisOrAbove(int nobilityId) {
        // The upper bound matters: 8 is above MARQUIS but fails here.
        return nobilityId >= MARQUIS && nobilityId <= EMPEROR;
    }

    public static boolean isPrinceOrAbove(int nobilityId) {
        return nobilityId >= PRINCE && nobilityId <= EMPEROR;
    }

    public static boolean isEmperorLevel(int nobilityId) {
        return nobilityId == EMPEROR;
    }

    public static boolean isHighNoble(int nobilityId) {
        return isPrinceOrAbove(nobilityId);
    }

    public static boolean hasNobleBackground(int nobilityId) {
        return isMarquisOrAbove(nobilityId);
    }

    public static boolean hasNobleNameColor(int nobilityId) {
        return isMarquisOrAbove(nobilityId);
    }

    /** 贵族名, 不是贵族时为空串 */
    public static String getNobleName(int nobilityId) {
        // Ids are 1-based, so 3 reads NAMES[2], "侯爵"; the range check keeps 0 or 8 from indexing
        // outside the array.
        return isValidLevel(nobilityId) ? NAMES[nobilityId - 1] : "";
    }

    public static String getNobleTitle(int nobilityId) {
        return getNobleName(nobilityId);
    }
}
