/*
 * Collects search terms for scenic spots: a city picked on another screen, a name, and a start
 * date from a date dialog. Tapping the city field opens the city picker for a result, and
 * onActivityResult writes the chosen name back into the field. The date dialog starts at today,
 * allows this year and the next, and writes the picked date as year, month and day text. The
 * search button opens the spot list without passing on any of the fields.
 */
package com.valdeza.alatrip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valdeza.alatrip.mycity.SelectcityActivity;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class SsearchActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    private EditText etcity;
    private EditText etname;
    private EditText etbtime;
    private Button btsearch;
    private Toolbar toolbar;
    public static final String DATEPICKER_TAG = "datepicker";

    private DatePickerDialog datePickerDialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssearch);
        findviews();
        toolbar.setNavigationOnClickListener(back);

        etcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_selectcity = new Intent(SsearchActivity.this, SelectcityActivity.class);
                // Request code 99; the answer is read in onActivityResult, which branches on the
                // result code instead.
                startActivityForResult(intent_selectcity,99);//这里是为了返回数据
            }
        });

        final Calendar calendar = Calendar.getInstance();
        // Created with today's date; the false flag is the dialog's vibrate setting, also turned
        // off again before each show.
        datePickerDialog1 = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        etbtime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                datePickerDialog1.setVibrate(false);
                // Limits choices to the current year and the next one.
                datePickerDialog1.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
                datePickerDialog1.setCloseOnSingleTapDay(false);
                datePickerDialog1.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });

        // After recreation the fragment manager restores an open dialog; keeping it and rebinding
        // this activity as listener lets onDateSet's identity check still match it.
        if (savedInstanceState != null) {
            DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(DATEPICKER_TAG);
            if (dpd != null) {
                datePickerDialog1 = dpd;
                dpd.setOnDateSetListener(this);
            }
        }

        btsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SsearchActivity.this, ScenelistActivity.class);
                startActivity(intent);
            }
        });
    }

    private void findviews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        etcity = (EditText) findViewById(R.id.editText_city);
        etname = (EditText) findViewById(R.id.editText_name);
        etbtime = (EditText) findViewById(R.id.editText_btime);
        btsearch = (Button) findViewById(R.id.button_search);
    }

    private View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 99, the one the city picker is expected to return, updates the field.
        switch (resultCode) { // resultCode为回传的标记
            case 99:
                try {
                    // If data is null, the exception is caught and printed and the city field
                    // stays unchanged.
                    String cityname = data.getStringExtra("lngCityName");
                    etcity.setText(cityname);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The dialog's month is zero-based, so January arrives as 0 and is shown as 1.
        int nowMonth = month + 1;
        // Dates from any other dialog instance are ignored.
        if (datePickerDialog == datePickerDialog1) {
            etbtime.setText(year + "年" + nowMonth + "月" + day + "日");
        }
    }
}
