package com.yz.baselib.utils.sensitivewdfilter.util;

/**
 * 全角半角转换
 * Full-width to half-width
 * Half-width to full-width
 */
public class BCConvert {
    /**
     * 半角字符段起始
     */
    public static final char HALF_WIDTH_START = 0x21;
    /**
     * 半角字符段末尾
     */
    public static final char HALF_WIDTH_END = 0x7E;
    /**
     * 全角字符段起始
     */
    public static final char FULL_WIDTH_START = 0xFF01;
    /**
     * 全角字符段末尾
     */
    public static final char FULL_WIDTH_END = 0xFF5E;
    /**
     * 半角全角字符偏移量
     */
    public static final int WIDTH_OFFSET = (FULL_WIDTH_START - HALF_WIDTH_START);
    /**
     * 全角空格字符
     */
    public static final char FULL_WIDTH_SPACE = 0x3000;
    /**
     * 半角空格字符
     */
    public static final char HALF_WIDTH_SPACE = 0x0020;

    /**
     * 把字符串中的ASCII可见字符变为全角字符
     * <p>
     * Convert ASCII to full-width character.
     */
    public static String toFullWidth(String input) {
        // A null input is returned as null; an empty string yields an empty string.
        if (input == null) return input;
        StringBuilder sb = new StringBuilder(input.length());
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The space 0x20 lies below HALF_WIDTH_START (0x21), so it needs its own branch. It
            // maps to U+3000, which is not at WIDTH_OFFSET from it.
            if (c[i] == HALF_WIDTH_SPACE) {
                //空格转全角空格
                sb.append(FULL_WIDTH_SPACE);
            } else if (c[i] >= HALF_WIDTH_START && c[i] <= HALF_WIDTH_END) {
                //ASCII可见字符转全角
                sb.append((char) (c[i] + WIDTH_OFFSET));
            } else {
                //其他字符不转
                sb.append(c[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 把字符串中的全角字符变为ASCII可见字符
     * <p>
     * Convert full-width to ASCII character.
     */
    public static String toHalfWidth(String input) {
        if (input == null) return input;
        StringBuilder sb = new StringBuilder(input.length());
        char[] c = input.toCharArray();
        for (int i = 0; i < input.length(); i++) {
            // The inverse of toFullWidth: 0xFF01 - 0xFEE0 = 0x21 '!'. U+3000 lies outside this
            // range, so it is matched by the next branch.
            if (c[i] >= FULL_WIDTH_START && c[i] <= FULL_WIDTH_END) {
                //全角转ASCII可见字符
                sb.append((char) (c[i] - WIDTH_OFFSET));
            } else if (c[i] == FULL_WIDTH_SPACE) {
                //全角空格转半角空格
                sb.append(HALF_WIDTH_SPACE);
            } else {
                //不是全角字符不变
                sb.append(c[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 单个ASCII可见字符转为全角字符的方法
     * <p>
     * Convert a single ASCII character to be in full-width.
     */
    public static int toFullWidthChar(char ascii) {
        // Returns an int, so callers must cast back to char. Unlike toFullWidth, a space is
        // returned unchanged here, because 0x20 never passes the range check.
        int ret = ascii;
        if (ascii != HALF_WIDTH_SPACE
                && ascii >= HALF_WIDTH_START
                && ascii <= HALF_WIDTH_END) {
            //转全角
            ret += WIDTH_OFFSET;
        }
        return ret;
    }

    /**
     * 单个全角字符转为ASCII可见字符的方法
     * <p>
     * Convert a single character to be in ASCII.
     */
    public static int toHalfWidthChar(char full) {
        // Maps U+FF01..U+FF5E down by 0xFEE0 and U+3000 to 0x20; every other char comes back as
        // its own code.
        int ret = full;
        if (full >= FULL_WIDTH_START
                && full <= FULL_WIDTH_END) {
            //转半角
            ret -= WIDTH_OFFSET;
        } else if (full == FULL_WIDTH_SPACE) {
            //全角空格
            ret = HALF_WIDTH_SPACE;
        }
        return ret;
    }
}
