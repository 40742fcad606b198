package com.dalmelia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MsgTimeUtilsTest {

    private TimeZone saved;

    @Before
    public void setZone() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    private static long daysAgo(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTimeInMillis();
    }

    @Test
    public void labelsGrowWithTheAgeOfTheMessage() {
        assertEquals("09:05", MsgTimeUtils.formatMsgTime(daysAgo(0, 9, 5), false));
        assertEquals("昨天 23:59", MsgTimeUtils.formatMsgTime(daysAgo(1, 23, 59), false));
        long threeDays = daysAgo(3, 8, 0);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(threeDays);
        assertEquals(MsgTimeUtils.WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1] + " 08:00", MsgTimeUtils.formatMsgTime(threeDays, false));
        assertEquals("昨天", MsgTimeUtils.formatMsgTime(daysAgo(1, 23, 59), true));
        Calendar old = Calendar.getInstance();
        old.set(2019, Calendar.MARCH, 4, 7, 30);
        assertEquals("2019年3月4日 07:30", MsgTimeUtils.formatMsgTime(old.getTimeInMillis(), false));
    }

    @Test
    public void timeZeroShowsTheYear1970() {
        // the message list replaces labels holding "1970" with the current time
        assertTrue(MsgTimeUtils.formatMsgTime(0L, false).contains("1970"));
    }

    @Test
    public void durationsInSeconds() {
        assertEquals("00:00", MsgTimeUtils.formatDuration(0));
        assertEquals("01:35", MsgTimeUtils.formatDuration(95));
        assertEquals("1:02:05", MsgTimeUtils.formatDuration(3725));
    }
}
