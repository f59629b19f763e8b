/*
 * Draws a month calendar as a row of seven weekday labels above a 6 by 7 grid of day cells for the
 * month held by mHelper. Cell sizes come from the view width at the first layout. initCells
 * rebuilds every cell from mHelper, today's date and the chos flags whenever the month or the
 * selection changes, and invalidate then triggers onDraw. Month moves report timeChange and taps
 * report timeChose to the listener; previousMonth never stays on a month before today's.
 */
package com.valdeza.alatrip.mycalender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.MonthDisplayHelper;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

public class CalendarView extends View {
    private int weekWidth;//首行星期的框的宽度
    private int weekHeigth;
    private int cellWidth;//日期单元格的宽度
    private int cellHeight;
    MonthDisplayHelper mHelper;
    private Calendar mRightNow = null;
    private Cell mCells[][] = new Cell[6][7];//日期单元格
    private WeekCell mWeek[] = new WeekCell[7];
    private String mTitle[] = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    private int CELL_TEXT_SIZE;
    private int WEEK_TEXT_SIZE;
    boolean isOnce;//仅在控件绘制结束时执行一次数据初始化
    private int mWidth;//当前控件的宽度
    private TimeListener listener;
    MonthDisplayHelper mTodayHelper;
    Calendar today;
    boolean isCuttent;
    /**
     * Selection flags matching mCells by position: 1 marks the chosen cell and 0 the rest;
     * onTouchEvent leaves at most one flag set.
     */
    private int[][] chos = new int[6][7];
    Context context;

    public CalendarView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        // 获取系统时间
        mRightNow = Calendar.getInstance();
        today = Calendar.getInstance();
        // Weeks start on Sunday whatever the locale, as the fixed header mTitle does.
        mTodayHelper = new MonthDisplayHelper(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                Calendar.SUNDAY);
        mHelper = new MonthDisplayHelper(mRightNow.get(Calendar.YEAR),
                mRightNow.get(Calendar.MONTH),
                Calendar.SUNDAY);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {

        if (!isOnce) {
            // Runs only on the first layout, so later size changes keep the old sizes. Example: a
            // width of 700 gives cells 100 by 100, a header 66 high (100*2/3 in int math), day
            // text 33 and weekday text 22.
            mWidth = right - left;
            cellWidth = mWidth / 7;
            cellHeight = cellWidth;
            weekWidth = cellWidth;
            weekHeigth = cellHeight * 2 / 3;
            CELL_TEXT_SIZE = cellHeight / 3;
            WEEK_TEXT_SIZE = weekHeigth / 3;
            // Cells are built here because their bounds need the sizes just computed; isOnce is
            // still false during this call, so initCells notifies the listener this once.
            initCells();
            isOnce = true;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private void initCells() {
        //获取日期数字的矩阵
        DayCell[][] days = new DayCell[6][7];
        for (int row = 0; row < days.length; row++) {
            int[] mm = mHelper.getDigitsForRow(row);
            for (int i = 0; i < mm.length; i++) {
                // Days outside the month in row 0 lead into it and are tagged -1; outside days in
                // later rows trail it and get 1.
                if (mHelper.isWithinCurrentMonth(row, i))
                    days[row][i] = new DayCell(mm[i], 0);
                else if (row == 0)
                    days[row][i] = new DayCell(mm[i], -1);
                else
                    days[row][i] = new DayCell(mm[i], 1);
            }
        }
        // Stays 0 unless the shown month is today's, so no day compares lower and no cell turns
        // gray; in today's month with today the 15th, days 1 to 14 become GrayCell.
        int thisDay = 0;
        if (mHelper.getYear() == today.get(Calendar.YEAR) && mHelper.getMonth() == today.get(Calendar.MONTH)) {
            thisDay = today.get(Calendar.DAY_OF_MONTH);
            isCuttent = true;
        } else
            isCuttent = false;
        //初始化星期那一行
        Rect wBound = new Rect(0, 0, weekWidth, weekHeigth);

        for (int i = 0; i < mTitle.length; i++) {
            mWeek[i] = new WeekCell(mTitle[i], new Rect(wBound), WEEK_TEXT_SIZE);
            wBound.offset(weekWidth, 0);
        }
        //绘制日期网格
        Rect Bound = new Rect(0, weekHeigth, cellWidth, cellHeight + weekHeigth);
        // The grid starts below the header at y = weekHeigth; each cell shifts right one
        // cellWidth, and after each row the rect drops one cellHeight and returns to column 0.
        for (int row = 0; row < mCells.length; row++) {
            for (int i = 0; i < mCells[row].length; i++) {
                if (days[row][i].whichMonth == 0) {
                    if (days[row][i].day < thisDay) {
                        mCells[row][i] = new GrayCell(days[row][i].day, new Rect(Bound), CELL_TEXT_SIZE);
                    } else
                        mCells[row][i] = new Cell(days[row][i].day, new Rect(Bound), CELL_TEXT_SIZE, true);
                } else if (days[row][i].whichMonth == -1) {
                    mCells[row][i] = new Cell(days[row][i].day, new Rect(Bound), CELL_TEXT_SIZE, false, false);
                } else
                    mCells[row][i] = new Cell(days[row][i].day, new Rect(Bound), CELL_TEXT_SIZE, false, false);
                // A chosen flag overrides the cell built above, so the chosen day draws as
                // GreenCell whatever its month.
                if (chos[row][i] == 1) {
                    mCells[row][i] = new GreenCell(days[row][i].day, new Rect(Bound), CELL_TEXT_SIZE);
                }
                Bound.offset(cellWidth, 0);
            }
            Bound.offset(0, cellHeight);
            Bound.left = 0;
            Bound.right = cellWidth;
        }
        if (listener != null) {
            if (isOnce == false)
                listener.timeChange(getTimeToMonth(), isCuttent);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Depends on onLayout having filled mWeek and mCells, since every entry is drawn without a
        // null check.
        super.onDraw(canvas);
        //绘制星期那一行
        for (int i = 0; i < mWeek.length; i++) {
            WeekCell week = mWeek[i];
            week.draw(canvas);
        }

        //绘制日期网格
        for (int row = 0; row < mCells.length; row++) {
            for (int i = 0; i < mCells[0].length; i++) {
                Cell cell = mCells[row][i];
                cell.draw(canvas);
            }
        }

    }

    public void setTimeListener(TimeListener listener) {
        this.listener = listener;
    }

    public String getTimeToDay(int day) {
        return (getTimeToMonth() + day);
    }

    public String getTimeToMonth() {
        // MonthDisplayHelper months start at 0, hence the +1; month index 2 gives a string ending
        // "-3-", and getTimeToDay(5) then appends "5", with no zero padding.
        return (mHelper.getYear() + "-" + (mHelper.getMonth() + 1) + "-");
    }

    public int getYear() {
        return mHelper.getYear();
    }

    public int getMonth() {
        return mHelper.getMonth();
    }

    public void nextMonth() {
        // There is no upper bound here, and each move forward drops the selection.
        mHelper.nextMonth();
        clearChose();
        initCells();
        invalidate();
        if (listener != null)
            listener.timeChange(getTimeToMonth(), isCuttent);
    }

    public void previousMonth() {
        // Moves first and checks afterwards. If that lands before today's month, the else branch
        // steps forward again and redraws the cleared selection, with no notice.
        mHelper.previousMonth();
        // Cleared before the check, so both branches end with no chosen day. The check passes when
        // the year is after today's, or it is today's year and the month is not earlier; with
        // today in month 5, landing on month 4 fails.
        clearChose();

        // 不允许翻到今天所在月份之前
        if (mHelper.getYear() >= today.get(Calendar.YEAR)
                && (mHelper.getYear() != today.get(Calendar.YEAR)
                || mHelper.getMonth() >= today.get(Calendar.MONTH))) {
            initCells();
            invalidate();
            if (listener != null)
                listener.timeChange(getTimeToMonth(), isCuttent);
        } else {
            mHelper.nextMonth();
            initCells();
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null)

            for (int i = 0; i < mCells.length; i++) {
                Cell row[] = mCells[i];
                for (int j = 0; j < row.length; j++) {
                    Cell day = row[j];
                    if (day.hitTest((int) event.getX(), (int) event.getY())) {
                        //得到按下的坐标位置
                        if (day.canChose == true) {
                            // Touching a chosen cell again sets its flag back to 0, yet timeChose
                            // still fires with that day.
                            if (chos[i][j] == 0)
                                chos[i][j] = 1;
                            else
                                chos[i][j] = 0;
                            // Resets every other flag so only this cell can stay chosen, then
                            // rebuilds and redraws before reporting the day.
                            clearChose(i, j);
                            initCells();
                            invalidate();
                            listener.timeChose(getTimeToDay(day.getDayOfMonth()));
                        }
                        return super.onTouchEvent(event);
                    }
                }
            }
        return super.onTouchEvent(event);
    }

    private void clearChose(int x, int y) {
        for (int i = 0; i < chos.length; i++) {
            for (int j = 0; j < chos[i].length; j++) {
                if (!(i == x && j == y))
                    chos[i][j] = 0;
            }
        }
    }

    private void clearChose() {
        for (int i = 0; i < chos.length; i++) {
            for (int j = 0; j < chos[i].length; j++) {
                chos[i][j] = 0;
            }
        }
    }

    /**
     * White day text over a filled green rect marks the chosen day.
     */
    private class GreenCell extends Cell {

        public GreenCell(int dayOfMon, Rect rect, float textSize) {
            super(dayOfMon, rect, textSize, true);
            mPaint.setColor(Color.parseColor("#ffffff"));
            rPaint.setColor(Color.parseColor("#33BD61"));
            rPaint.setStyle(Paint.Style.FILL);
        }

    }

    private class GrayCell extends Cell {

        public GrayCell(int dayOfMon, Rect rect, float textSize) {
            super(dayOfMon, rect, textSize, true, false);
            mPaint.setColor(Color.GRAY);
        }

    }

    /**
     * timeChange gets the month string ending in "-" and whether it is today's month; timeChose
     * gets the full year-month-day string of a tapped day.
     */
    public interface TimeListener {
        void timeChange(String str, boolean isCual);

        void timeChose(String str);
    }

}
