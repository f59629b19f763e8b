/*
 * Static helpers for formatting numbers, dates and times, counting the days between two dates, and
 * building order numbers.
 */
package com.valdeza.alatrip.common;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * 日期、时间与数字格式的小工具。
 */
public class MyUtils {

    /**
     * 保留两位小数，如 350.5 -> "350.50"。
     */
    public static String FormatTwo(double d) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }

    /**
     * 两个日期相差的自然天数（只看日期，不看时刻），明天为 1，昨天为 -1。
     */
    public static int getBetweenDay(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // Zeroing the time of day on both dates makes 23:00 today and 01:00 tomorrow one day apart
        // instead of zero.
        c1.set(Calendar.HOUR_OF_DAY, 0);
        c1.set(Calendar.MINUTE, 0);
        c1.set(Calendar.SECOND, 0);
        c1.set(Calendar.MILLISECOND, 0);
        c2.set(Calendar.HOUR_OF_DAY, 0);
        c2.set(Calendar.MINUTE, 0);
        c2.set(Calendar.SECOND, 0);
        c2.set(Calendar.MILLISECOND, 0);
        // 夏令时那天不足或多出一小时，四舍五入成整天
        return (int) Math.round((c2.getTimeInMillis() - c1.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
    }

    /**
     * 按给定格式返回当前时间，如 getcurDate("yyyy-MM-dd HH:mm:ss")。
     */
    public static String getcurDate(String pattern) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe and must not
        // be shared.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }

    /**
     * time 为 "yyyy-MM-dd HH:mm:ss"（也可不补零，如 "2016-3-5 9:5:00"），返回 hour 小时后的时间，格式相同。
     */
    public static String getTimeByHour(String time, int hour) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If time cannot be parsed, the stack trace is printed and the current time is used
        // instead.
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // "2016-03-05 22:30:00" with hour 3 gives "2016-03-06 01:30:00"; Calendar rolls over the
        // day.
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return sdf.format(calendar.getTime());
    }

    /**
     * 钟点房只能选 06:00:00 到 18:00:00（含两端）。time 为 "HH:mm:ss"，也可不补零，如 "9:5:00"。
     */
    public static boolean ifHourRoom(String time) {
        String[] hms = time.split(":");
        // time must have three colon-separated integers, or this throws. "18:00:01" gives 64801
        // seconds, just above the 64800 limit, so it is rejected.
        int seconds = Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
        return seconds >= 6 * 3600 && seconds <= 18 * 3600;
    }

    /**
     * 订单编号：当前时间到秒，再加四位随机数，如 "201603051430001234"。
     */
    public static String getRandomFileName() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // nextInt(9000) returns 0 to 8999, so num is always 1000 to 9999 and always has four
        // digits.
        int num = new Random().nextInt(9000) + 1000;
        return sdf.format(new Date()) + num;
    }
}
