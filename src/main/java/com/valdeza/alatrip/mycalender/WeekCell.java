/*
 * Draws one text label centered in a rect over a light gray fill. The centering offsets dx and dy
 * are measured once in the constructor, so text size changes made later are not reflected in them.
 */
package com.valdeza.alatrip.mycalender;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class WeekCell {
    int dx;
    int dy;

    public WeekCell(String dayOfWeek, Rect bound, float sizePix, boolean isBold) {
        mDayOfWeek = dayOfWeek;
        mBound = bound;
        mPaint.setTextSize(sizePix);
        mPaint.setColor(Color.BLACK);
        if (isBold)
            mPaint.setFakeBoldText(true);
        rPaint.setColor(Color.parseColor("#E4E4E4"));
        rPaint.setStyle(Paint.Style.FILL);
        // The cast binds before the division, so a measured width of 25.6 gives 25 / 2 = 12; draw
        // subtracts dx from centerX and adds dy, half the text height, to centerY.
        dx = (int) mPaint.measureText(mDayOfWeek) / 2;
        dy = (int) (-mPaint.ascent() + mPaint.descent()) / 2;
    }

    public WeekCell(String dayOfWeek, Rect bound, float sizePix) {
        this(dayOfWeek, bound, sizePix, false);
    }

    /**
     * These initializers run before either constructor body, so mPaint and rPaint already exist
     * when the constructor configures them.
     */
    protected Rect mBound = null;
    protected String mDayOfWeek = "日";
    protected Paint rPaint = new Paint();
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

    protected void draw(Canvas canvas) {
        canvas.drawRect(mBound, rPaint);
        canvas.drawText(mDayOfWeek,
                mBound.centerX() - dx,
                mBound.centerY() + dy,
                mPaint);
    }

    public String getDayOfWeek() {
        return mDayOfWeek;
    }

    public boolean hitTest(int x, int y) {
        if (mBound.contains(x, y))
            return true;
        else
            return false;
    }

    public Rect getBound() {
        return mBound;
    }

    public String toString() {
        return mDayOfWeek + "(" + mBound.toString() + ")";
    }

}
