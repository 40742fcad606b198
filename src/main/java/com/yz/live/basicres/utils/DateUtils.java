/*
 * Formats times, countdowns and durations as Chinese display text and computes ages, all through
 * static methods. Relative-time methods take the gap to System.currentTimeMillis() and pick the
 * largest unit it fits in. Each *FromDate variant first turns its string into milliseconds with
 * TimeUtils.string2Millis.
 */
package com.yz.live.basicres.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间操作工具类
 */
public class DateUtils
{
    /**
     * Any attempt to construct this class throws, so it is used only through its static members.
     */
    public DateUtils()
    {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
    
    // 保证线程内复用和性能
    public static final ThreadLocal<SimpleDateFormat> threadFormatHolder = new ThreadLocal<>();

    /**
     * Gives each thread its own "MM-dd HH:mm" formatter, created and cached in the ThreadLocal on
     * first use, because SimpleDateFormat keeps mutable state between calls.
     */
    public static SimpleDateFormat getThreadFormat()
    {
        SimpleDateFormat mFormat = threadFormatHolder.get();
        if(mFormat == null)
        {
            mFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            threadFormatHolder.set(mFormat);
        }
        return mFormat;
    }

    public static String formatToChineseDate(String date, SimpleDateFormat dateFormat){
        Date startDate = null;
        try
        {
            // A string the given format cannot parse makes the method return an empty string.
            startDate = dateFormat.parse(date);
        }
        catch(ParseException e)
        {
            e.printStackTrace();
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to show January as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return year + "年" + month + "月" + day + "日";

    }

    /**
     * 时间转换为"多久以前"的形式
     * @param time 毫秒为单位
     * @return 结果
     */
    public static String formatTimeAgo(long time)
    {
        // A future target gives a negative gap and lands in the first branch, "刚刚". Counts
        // truncate, e.g. a gap of 90,000 ms returns "1分钟前".
        long nowTime = System.currentTimeMillis();
        long c_time = nowTime - time;
        if(c_time < 1000){
            return "刚刚";
        }
        if(c_time < 60 * 1000)
        {
            return String.format(Locale.getDefault(), "%d秒前", c_time / 1000);
        }
        if(c_time < 60 * 60 * 1000)
        {
            return String.format(Locale.getDefault(), "%d分钟前", c_time / (60 * 1000));
        }
        if(c_time < 24 * 60 * 60 * 1000)
        {
            return String.format(Locale.getDefault(), "%d小时前", c_time / (60 * 60 * 1000));
        }
        // Gaps of 24 hours or more show the absolute time in the per-thread "MM-dd HH:mm" format
        // instead of a count.
        return TimeUtils.millis2String(time, getThreadFormat());
    }
    /**
     * 时间转换为"多久以前"的形式
     * @param date 时间串
     * @return 结果
     */
    public static String formatTimeAgoFromDate(String date){
        // The string is parsed with TimeUtils' default pattern, not a caller-chosen one, so it
        // must match that pattern.
        long time = TimeUtils.string2Millis(date);
        return formatTimeAgo(time);
    }

    /**
     * 时间转换为"多久以后"的形式
     * @param time 毫秒为单位
     * @return 结果
     */
    public static String formatCountdown(long time)
    {
        long nowTime = System.currentTimeMillis();
        // The gap runs the other way here, so past targets and anything under one second both give
        // "1秒". Example: 3,700,000 ms left gives "1小时", and 2.5 days gives "2天".
        long c_time = time - nowTime;
        if(c_time < 1000){
            return "1秒";
        }
        if(c_time < 60 * 1000)
        {
            return String.format(Locale.getDefault(), "%d秒", c_time / 1000);
        }
        if(c_time < 60 * 60 * 1000)
        {
            return String.format(Locale.getDefault(), "%d分钟", c_time / (60 * 1000));
        }
        if(c_time < 24 * 60 * 60 * 1000)
        {
            return String.format(Locale.getDefault(), "%d小时", c_time / (60 * 60 * 1000));
        }
        return String.format(Locale.getDefault(), "%d天",c_time / (24 * 60 * 60 * 1000));
    }

    /**
     * 时间转换为倒计时的形式
     * @param date 时间串
     * @return 结果
     */
    public static String formatCountdownFromDate(String date){
        long time = TimeUtils.string2Millis(date);
        return formatCountdown(time);
    }

    /**
     * 时间转换为"多久以前"的形式，超过一天按天数显示
     * @param time 毫秒为单位
     * @return 结果
     */
    public static String formatTimeSince(long time)
    {
        // Uses the same thresholds as formatTimeAgo, but a day or more becomes a whole day count,
        // e.g. 200,000,000 ms ago gives "2天前".
        long nowTime = System.currentTimeMillis();
        long c_time = nowTime - time;
        if(c_time < 1000){
            return "刚刚";
        }
        if(c_time < 60 * 1000)
        {
            return String.format(Locale.getDefault(), "%d秒前", c_time / 1000);
        }
        if(c_time < 60 * 60 * 1000)
        {
            return String.format(Locale.getDefault(), "%d分钟前", c_time / (60 * 1000));
        }
        if(c_time < 24 * 60 * 60 * 1000)
        {
            return String.format(Locale.getDefault(), "%d小时前", c_time / (60 * 60 * 1000));
        }
        return String.format(Locale.getDefault(), "%d天前",c_time / (24 * 60 * 60 * 1000));
    }

    /**
     * 时间转换为"多久以前"的形式，超过一天按天数显示
     * @param date 时间串
     * @return 结果
     */
    public static String formatTimeSinceFromDate(String date){
        long time = TimeUtils.string2Millis(date);
        return formatTimeSince(time);
    }

    /**
     * 根据出生日期计算年龄，出错则返回 -1
     * @param birthdays 生日
     * @param dateFormat 生日的格式，规定最小单位为日
     * @return 年龄
     */
    public static int getAge(String birthdays, SimpleDateFormat dateFormat){
        Date birthDay = null;
        try
        {
            birthDay = dateFormat.parse(birthdays);
        }
        catch(ParseException e)
        {
            e.printStackTrace();
            return -1;
        }
        Calendar cal = Calendar.getInstance();

        // A birth date later than now returns -1, the same value as a parse failure.
        if (cal.getTime().before(birthDay)) {
            return -1;
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;   //计算整岁数

        //如果当前月数小于birth的月数则年龄要减一岁;如果当前月数等于birth的月数并且日小于出生的日子年龄减一岁
        if (monthNow < monthBirth || (monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth)) {
            // Example: the years differ by 10, the month is the birth month and today's day is
            // earlier, so the result is 9.
            age--;
        }
        return age;
    }

    /**
     * 毫秒转时长
     * @param ms 毫秒数
     * @param unit 单位，最大为5：1代表天，2代表时，3代表分，4代表秒，5代表毫秒
     * @return 时长形式的字符串
     */
    public static String formatDuration(long ms, int unit) {
        // A non-positive unit returns null and a negative ms counts as zero. A unit above 5 is
        // capped at 5, and the unit sets the smallest part shown.
        if (unit <= 0) {
            return null;
        }

        if (ms < 0) {
            ms = 0;
        }

        unit = Math.min(unit, 5);

        String[] units = new String[]{"天", "时", "分", "秒", "毫秒"};

        if (ms == 0) {
            return "0" + units[unit - 1];
        }

        StringBuilder sb = new StringBuilder();
        int[] intervals = new int[]{86400000, 3600000, 60000, 1000, 1};
        // Leading parts are skipped until the first one the value reaches, and after that every
        // part is appended, even zero. Example: 3,723,000 ms with unit 4 gives "1时2分3秒", and
        // 3,600,500 ms with unit 5 gives "1时0分0秒500毫秒".
        boolean shoudStart = false;
        for (int i = 0; i < unit; i++) {
            if (ms >= intervals[i]) {
                shoudStart = true;
            }
            if (shoudStart) {
                long value = ms / intervals[i];
                ms = ms - value * intervals[i];
                sb.append(value);
                sb.append(units[i]);
            }
        }
        // If no part was reached, as with 5,000 ms and unit 2, the builder stays empty and the
        // result is zero in the smallest unit, "0时".
        return TextUtils.isEmpty(sb.toString()) ? "0" + units[unit - 1] : sb.toString();
    }
}
