/*
 * Maps a user level to a badge drawable by reusing GiftRunwayLayout's level table.
 */
package com.yz.live.basicres.utils;

import com.yz.widget.GiftRunwayLayout;

/**
 * 资源查找
 */
public class ResUtils {

    /** 用户等级对应的等级标, 与礼物跑道同一套; 24 级以下没有(0) */
    public static int getBadgeResForLevel(int level) {
        return GiftRunwayLayout.BADGE_RES[GiftRunwayLayout.findLevelIndex(level)];
    }
}
