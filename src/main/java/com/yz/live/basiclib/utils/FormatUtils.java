/*
 * Static helpers for decimal arithmetic, thousands grouping, compact display of counts in 万 (10^4)
 * and 亿 (10^8) units, and parsing that falls back to a default instead of throwing. The count
 * formatters differ in rounding: formatCountFloor and formatCountShort truncate to one decimal,
 * while formatCountRounded and formatCount round half up. formatCountShort followed by
 * getCountUnit gives the same text as formatCountFloor.
 */
package com.yz.live.basiclib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 各种金额数量相关的格式化工具类
 */
public class FormatUtils {
    /**
     * 提供精确的除法运算。当发生除不尽的情况时， 保留3位小数， 以后的数字四舍五入
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double divide2(double v1, double v2) {
        // Going through Double.toString uses the decimal value as printed, so 0.1 stays exactly
        // 0.1 rather than its binary expansion. For example, 10 / 3 gives 3.333, and a divisor of
        // 0 throws ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 将数值每三个数字之间加逗号 ###，###，###
     * 并且在小数点前面加0
     */
    public static String formatThousands(String num) {
        DecimalFormat df = null;
        // Keeps as many decimals as the input has, up to two, with DecimalFormat's default
        // half-even rounding: "1234.5" gives "1,234.5" and "1234.567" gives "1,234.57".
        if (num.indexOf(".") > 0) {  //有小数则按小数位数保留, 最多两位
            if ((num.length() - num.indexOf(".") - 1) == 0) {
                df = new DecimalFormat("###,##0.");
            } else if ((num.length() - num.indexOf(".") - 1) == 1) {
                df = new DecimalFormat("###,##0.0");
            } else {
                df = new DecimalFormat("###,##0.00");
            }
        } else {   // 不保留小数
            df = new DecimalFormat("###,##0");
        }
        // Unparseable text formats as zero with the chosen pattern, so "abc" gives "0".
        Double format = 0.0;
        try {
            format = Double.parseDouble(num);
        } catch (Exception E) {
        }
        return df.format(format);
    }

    /**
     * 将一位小数四舍五入
     *
     * @param value 小数据
     * @return 返回小数保留一位的结果
     */
    public static float roundToOneDecimal(double value) {
        // new BigDecimal(double) takes the exact binary value, so 0.15, stored slightly below
        // 0.15, rounds to 0.1.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    /**
     * 将数值按照万/亿 format
     *
     * @param number 数值
     */
    public static String formatCountFloor(double number) {
        // FLOOR truncates to one decimal: 15,678 gives 1.5万, 123,456,789 gives 1.2亿, and below
        // 10,000 the fraction is dropped, so 9,999.9 gives 9999.
        DecimalFormat df = new DecimalFormat("#.0");
        df.setRoundingMode(RoundingMode.FLOOR);
        double d1 = number / 10000;
        double y = d1 / 10000;
        String numStr;
        if (d1 >= 1) {
            if (y >= 1) {
                numStr = df.format(y) + "亿";
            } else {
                numStr = df.format(d1) + "万";
            }
        } else {
            if (number == 0) {
                numStr = "0";
            } else {
                numStr = (int) number + "";
            }

        }
        return numStr;
    }

    /**
     * 将数值按照万/亿 format 四舍五入
     *
     * @param number 数值
     */
    public static String formatCount(double number) {
        // Below 10,000 the value is rounded to a whole number. Up to 100 million it gets one
        // decimal and 万, so 15,650 gives 1.6万. Above that it uses 亿, with four decimals below one
        // billion and three from one billion up.
        if (number < 10000) {
            return BigDecimal.valueOf(number).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        } else if (number < 100000000) {
            return BigDecimal.valueOf(number / 10000.0f).setScale(1, BigDecimal.ROUND_HALF_UP) + "万";
        } else if (number < 1000000000) {
            return BigDecimal.valueOf(number / 100000000.0f).setScale(4, BigDecimal.ROUND_HALF_UP).toString() + "亿";
        } else {
            return BigDecimal.valueOf(number / 100000000.0f).setScale(3, BigDecimal.ROUND_HALF_UP).toString() + "亿";
        }
    }

    /**
     * 将数值按照万/亿 format
     *
     * @param number 数值
     */
    public static String formatCountRounded(double number) {
        // Same thresholds as formatCountFloor, but rounds half up through roundToOneDecimal, and
        // the float's text keeps a trailing .0: 15,678 gives 1.6万 and 20,000 gives 2.0万.
        double d1 = number / 10000;
        double y = d1 / 10000;
        String numStr;
        if (d1 >= 1) {
            if (y >= 1) {
                numStr = roundToOneDecimal(y) + "亿";
            } else {
                numStr = roundToOneDecimal(d1) + "万";
            }
        } else {
            if (number == 0) {
                numStr = "0";
            } else {
                numStr = (int) number + "";
            }

        }
        return numStr;
    }

    /**
     * 将数值按照万/亿, 按一位小数点向下取舍format, 丢弃单位
     *
     * @param number 数值
     */
    public static String formatCountShort(double number) {
        // Same truncation as formatCountFloor without the unit, so 15,678 gives "1.5".
        DecimalFormat df = new DecimalFormat("#.0");
        df.setRoundingMode(RoundingMode.FLOOR);
        double d1 = number / 10000;
        double y = d1 / 10000;
        String numStr;
        if (d1 >= 1) {
            if (y >= 1) {
                numStr = df.format(y);
            } else {
                numStr = df.format(d1);
            }
        } else {
            if (number == 0) {
                numStr = "0";
            } else {
                numStr = (int) number + "";
            }
        }
        return numStr;
    }

    /**
     * 获取数值按照万/亿unit
     *
     * @param number 数值
     */
    public static String getCountUnit(double number) {
        DecimalFormat df = new DecimalFormat("#.0");
        df.setRoundingMode(RoundingMode.FLOOR);
        // Same thresholds as the formatters: "万" from 10,000, "亿" from 100 million, and an empty
        // string below.
        double d1 = number / 10000;
        double y = d1 / 10000;
        String numStr;
        if (d1 >= 1) {
            if (y >= 1) {
                numStr = "亿";
            } else {
                numStr = "万";
            }
        } else {
            numStr = "";
        }
        return numStr;
    }

    /**
     * 安全的 Int.parse ,解析错误则返回默认值 0 .<br>
     */
    public static int parseInt(String src) {
        return parseIntOrDefault(src, 0);
    }

    /**
     * 安全的 Int.parse ,解析错误则返回默认值.<br>
     */
    public static int parseIntOrDefault(String src, int def) {
        // Null and malformed text such as "12a" or "3.5" return def after printing the stack
        // trace.
        try {
            int ret = Integer.parseInt(src);
            return ret;
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return def;
    }

    /**
     * 安全的 Long.parse ,解析错误则返回默认值 0 .<br>
     */
    public static long parseLong(String src) {
        // Same fallback as parseInt, fixed at 0 because there is no default parameter.
        long ret = 0L;
        try {
            ret = Long.parseLong(src);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add2(double v1, double v2) {
        // Converting through Double.toString makes 0.1 + 0.2 return 0.3 instead of
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

}
