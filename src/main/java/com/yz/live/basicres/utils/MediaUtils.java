/*
 * Classifies a file path as video or audio by its extension, compared case-insensitively against
 * two fixed lists.
 */
package com.yz.live.basicres.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 按扩展名区分媒体文件
 */
public class MediaUtils {
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mov", "avi", "mkv", "flv", "wmv", "m4v", "webm");
    private static final List<String> AUDIO = Arrays.asList("mp3", "aac", "amr", "wav", "m4a", "ogg", "flac", "wma");

    public static boolean isVideo(String path) {
        return VIDEO.contains(extension(path));
    }

    public static boolean isAudio(String path) {
        return AUDIO.contains(extension(path));
    }

    private static String extension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // Takes the text after the last dot: "Clip.MP4" gives "mp4" and "a.tar.gz" gives "gz"; no
        // dot or a null path yields "", which matches neither list.
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
