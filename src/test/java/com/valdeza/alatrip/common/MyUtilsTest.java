/*
 * Checks the MyUtils date and hour-room helpers on local-time dates built by at: day gaps count
 * calendar days rather than 24-hour spans, adding hours to an unpadded time string rolls past
 * midnight into a zero-padded result, and the hour-room window runs from 6:00:00 to 18:00:00
 * inclusive.
 */
package com.valdeza.alatrip.common;

import org.junit.Test;

import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The date and hour-room rules that hotel search and booking rest on. */
public class MyUtilsTest {

    /**
     * Takes a 1-based month and turns it into GregorianCalendar's zero-based one, so at(2016, 3,
     * 5, 23, 59) is 5 March 2016 23:59 local time.
     */
    private static Date at(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month - 1, day, hour, minute).getTime();
    }

    @Test
    public void betweenDayCountsCalendarDaysNotHours() {
        // 明天就是 1 天，不论时刻：差两分钟也算 1，差近 48 小时也只算 1
        assertEquals(1, MyUtils.getBetweenDay(at(2016, 3, 5, 23, 59), at(2016, 3, 6, 0, 1)));
        // From 00:00 on the 5th to 23:59 on the 6th is almost 48 hours, yet it counts as 1 day,
        // just as the two-minute gap across midnight above does.
        assertEquals(1, MyUtils.getBetweenDay(at(2016, 3, 5, 0, 0), at(2016, 3, 6, 23, 59)));
        // 跨月末
        assertEquals(2, MyUtils.getBetweenDay(at(2016, 1, 31, 12, 0), at(2016, 2, 2, 8, 0)));
    }

    @Test
    public void timeByHourAddsHoursAcrossMidnightFromUnpaddedInput() {
        // 22:05 plus 3 hours is 01:05 the next day; the input has unpadded month, day and minute,
        // and the output pads all fields.
        assertEquals("2016-03-06 01:05:00", MyUtils.getTimeByHour("2016-3-5 22:5:00", 3));
    }

    @Test
    public void hourRoomOnlyFromSixToEighteenWithUnpaddedTimes() {
        // Both ends are inclusive: 6:0:00 and 18:0:00 count, while one second outside either end,
        // 5:59:59 or 18:0:01, does not.
        assertTrue(MyUtils.ifHourRoom("9:5:00"));
        assertTrue(MyUtils.ifHourRoom("6:0:00"));
        assertTrue(MyUtils.ifHourRoom("18:0:00"));
        assertFalse(MyUtils.ifHourRoom("5:59:59"));
        assertFalse(MyUtils.ifHourRoom("18:0:01"));
    }
}
