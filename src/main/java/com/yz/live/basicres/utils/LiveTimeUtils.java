/*
 * Formats elapsed live time as zero-padded hours, minutes and seconds.
 */
package com.yz.live.basicres.utils;

import java.util.Locale;

/**
 * 直播时长
 */
public class LiveTimeUtils {

    /** 秒数写成 时:分:秒, 例如 3725 为 01:02:05 */
    public static String formatDuration(long seconds) {
        // Negatives show as 00:00:00; hours are not capped, so 360000 becomes 100:00:00.
        long s = Math.max(0, seconds);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
