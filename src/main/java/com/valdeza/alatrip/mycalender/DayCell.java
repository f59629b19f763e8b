/*
 * Pairs a day number with a code for the month it falls in, as noted below.
 */
package com.valdeza.alatrip.mycalender;

public class DayCell {
    public DayCell(int mday, int mwhichMonth) {
        this.day = mday;
        this.whichMonth = mwhichMonth;
    }

    public int day;
    public int whichMonth;// 0代表本月，-1代表上一月，1代表下一个月
}
