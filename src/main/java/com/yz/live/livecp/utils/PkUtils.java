/*
 * Maps a PK score to a level from 1 to 5, and maps a level to the highest score it covers, which
 * is one below the next level's threshold. For example, a score of 1500 gives level 2, and level 2
 * gives 1999.
 */
package com.yz.live.livecp.utils;

import androidx.annotation.IntRange;

public final class PkUtils {

    public PkUtils() {
        throw new UnsupportedOperationException("u cant't init me...");
    }

    /**
     * 获得积分的等级
     *
     * @param score 积分
     * @return 对应的等级
     */
    public static int getLevelForScore(long score) {
        int level = 1;
        // Thresholds are 600, 2000, 5000 and 10000, and negative scores also fall into level 1.
        if (score < 600) {
            return level;
        } else if (score < 2000) {
            level = 2;
        } else if (score < 5000) {
            level = 3;
        } else if (score < 10000) {
            level = 4;
        } else {
            level = 5;
        }
        return level;
    }

    /**
     * 不同的等级对应的上限值
     *
     * @param level 等级
     * @return 上限值
     */
    public static long getLevelDuration(@IntRange(from = 1, to = 5) int level) {
        // Only the lower bound is checked, so 4, 5 and any larger value all return 9999.
        if (level < 1) {
            throw new IllegalArgumentException("level must from 1 to 5,level:" + level);
        }
        if (level == 1) {
            return 600 - 1;
        } else if (level == 2) {
            return 2000 - 1;
        } else if (level == 3) {
            return 5000 - 1;
        } else {
            return 10000 - 1;
        }
    }
}
