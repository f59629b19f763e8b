/*
 * Shows a CalendarView with a month header and lets the user change month with the two buttons or
 * a horizontal fling, then returns the picked day to the caller. The view reports back through
 * TimeListener: timeChange updates the header, and timeChose finishes the activity with result
 * code 199 and the date string under the extra "mydate". Any caller must therefore read that
 * result code and that key.
 */
package com.valdeza.alatrip.mycalender;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valdeza.alatrip.R;

public class CalendarActivity extends AppCompatActivity implements View.OnClickListener, CalendarView.TimeListener {
    private CalendarView cView;
    private Button btNext;
    private Button btPre;
    private TextView tv;
    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener onGestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Only the sign of the horizontal travel matters: a rightward fling (x > 0)
                    // goes back a month and a leftward one goes forward, and the fling is reported
                    // as handled even when x is 0.
                    float x = e2.getX() - e1.getX();
                    float y = e2.getY() - e1.getY();
                    if (x > 0) {
                        cView.previousMonth();
                    } else if (x < 0) {
                        cView.nextMonth();
                    }
                    return true;
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        cView = (CalendarView) findViewById(R.id.cView);
        btNext = (Button) findViewById(R.id.next);
        btPre = (Button) findViewById(R.id.pre);
        tv = (TextView) findViewById(R.id.tv);

        // Fills the header before the first layout; the view's first initCells then also calls
        // timeChange, because setListeners has registered the listener by then.
        tv.setText(cView.getTimeToMonth());

        setListeners();

        gestureDetector = new GestureDetector(this, onGestureListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private void setListeners() {
        btNext.setOnClickListener(this);
        btPre.setOnClickListener(this);
        cView.setTimeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre:
                cView.previousMonth();
                break;
            case R.id.next:
                cView.nextMonth();
                break;
            default:
                break;
        }
    }

    @Override
    public void timeChange(String m, boolean isCurrentMonth) {
        tv.setText(m);
        // The toast appears only for the month that holds today, including on the first layout.
        if (isCurrentMonth) {
            Toast.makeText(this, m, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void timeChose(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("mydate", str);
        setResult(199, intent);
        finish();
    }
}
