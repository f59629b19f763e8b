/*
 * Day cell that draws a centred day number on a white square and can test whether a touch falls
 * inside it. The constructor sets up both paints and works out, once, the half-width and
 * half-height offsets that draw later uses. hitTest lets a caller find which cell a touch point
 * belongs to. The four-argument constructor always makes a selectable cell.
 */
package com.valdeza.alatrip.mycalender;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 日期单元格：白底上居中画日期数字。canChose 为 false 的格子（过去的日子、别的月份）点了不选中。
 */
public class Cell {
    int dx;
    int dy;
    boolean canChose;

    public Cell(int dayOfMon, Rect bound, float sizePix, boolean isBold, boolean canChose) {
        mDayOfMonth = dayOfMon;
        mBound = bound;
        this.canChose = canChose;
        mPaint.setTextSize(sizePix);
        mPaint.setColor(Color.BLACK);
        if (isBold)
            mPaint.setFakeBoldText(true);
        rPaint.setColor(Color.WHITE);
        rPaint.setStyle(Paint.Style.FILL);
        // The cast applies to the measured width before the integer halving. For example, a width
        // of 25.6 gives 25, so dx is 12.
        dx = (int) mPaint.measureText(String.valueOf(mDayOfMonth)) / 2;
        // ascent is negative, so -ascent + descent is the text height. For example, ascent -30 and
        // descent 8 give 38, so dy is 19. Drawing the baseline at centerY + dy places the glyphs
        // roughly centred vertically.
        dy = (int) (-mPaint.ascent() + mPaint.descent()) / 2;
    }

    public Cell(int dayOfMon, Rect bound, float sizePix, boolean isBold) {
        this(dayOfMon, bound, sizePix, isBold, true);
    }

    protected Rect mBound = null;
    protected int mDayOfMonth = 1;
    protected Paint rPaint = new Paint();
    /**
     * Field initializers run before the constructor body, so both paints already exist when the
     * constructor configures them, even though they are declared below it.
     */
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

    protected void draw(Canvas canvas) {
        canvas.drawRect(mBound, rPaint);
        canvas.drawText(String.valueOf(mDayOfMonth),
                mBound.centerX() - dx,
                mBound.centerY() + dy,
                mPaint);
    }

    public int getDayOfMonth() {
        return mDayOfMonth;
    }

    public boolean hitTest(int x, int y) {
        // Rect.contains counts the left and top edges as inside and the right and bottom edges as
        // outside, so a point on a shared edge hits only one cell.
        return mBound.contains(x, y);
    }
}
