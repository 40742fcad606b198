/*
 * Static helpers that format counts and check for placeholder strings; the constructor throws, so
 * the class cannot be instantiated.
 */
package com.yz.baselib.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class StringUtils {

    /**
     * 数量格式化：不小于一万时以“万”为单位并保留一位小数，
     * 为0时显示0，其余显示整数部分
     *
     * @param flower
     * @return
     */
    public static String formatCount(double flower) {
        // The #.0 pattern rounds half-even to one decimal, so 12345 gives 1.2万 and 15000 gives
        // 1.5万. Below 10000 the value is truncated, so 9999.9 gives 9999.
        DecimalFormat df = new DecimalFormat("#.0");
        String shortFlowers = "";
        if (flower >= 1e4) {
            shortFlowers = df.format(flower / 1e4) + "万";
        } else {
            if (flower == 0)
                shortFlowers = "0";
            else
                shortFlowers = ((int) flower) + "";
        }
        return shortFlowers;
    }


    /**
     * 验证非0字符串: 不为空/null/unknown/未知，长度不小于3且不全为0的字符串
     *
     * @param ret
     * @return
     */
    public static boolean isNonZeroString(String ret) {
        if (TextUtils.isEmpty(ret) || "null".equalsIgnoreCase(ret) || "unknown".equalsIgnoreCase(ret) || "未知".equalsIgnoreCase(ret)) {
            return false;
        }
        if (ret.length() < 3)
            return false;

        // Any character other than 0 makes the string valid, so 001 is accepted and 000 is not.
        for (int i = 0; i < ret.length(); i++) {
            if (ret.charAt(i) != '0')
                return true;
        }
        return false;
    }

    /** Cannot be instantiated */
    public StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
