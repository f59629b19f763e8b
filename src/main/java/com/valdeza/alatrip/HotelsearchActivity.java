/*
 * Collects a city, a check-in date and a check-out date, then hands them to the hotel list screen.
 * Tapping the city field opens the city picker. The name it returns is put in the field and
 * geocoded in the background, and onGeocodeSearched stores the first match as latlong. Each date
 * field opens its own date picker, and onDateSet tells the two apart by comparing the reporting
 * dialog with both fields. The search button goes on only once latlong has been set, so a city
 * must have been picked and resolved first.
 */
package com.valdeza.alatrip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.valdeza.alatrip.mycity.SelectcityActivity;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class HotelsearchActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, GeocodeSearch.OnGeocodeSearchListener{
    private Toolbar toolbar;
    private EditText etcity;
    private EditText etbtime;
    private EditText etetime;
    private Button btsearch;
    private DatePickerDialog datePickerDialog1;
    private DatePickerDialog datePickerDialog2;
    private GeocodeSearch geocoderSearch;
    // The picked city's position as "lat,lng", and the dates as the hotel list passes them on.
    private String latlong, btime, etime;
    public static final String DATEPICKER_TAG = "datepicker";
    private View.OnClickListener back=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotelsearch);
        findviews();//绑定控件
        toolbar.setNavigationOnClickListener(back);//返回按钮
        // The activity is the geocode listener, so every result arrives in onGeocodeSearched
        // below.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        //城市按钮监听到城市选择页面
        etcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 99. The answer is handled in onActivityResult, which checks the
                // result code for the same value.
                startActivityForResult(new Intent(HotelsearchActivity.this, SelectcityActivity.class), 99);
            }
        });
        // One calendar read at creation gives both pickers today's date as their start. The click
        // handlers use it to limit the year range to this year and the next.
        final Calendar calendar = Calendar.getInstance();
        datePickerDialog1 = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                false);
        datePickerDialog2 = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                false);
        etbtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog1.setVibrate(false);
                datePickerDialog1.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR)+1);
                datePickerDialog1.setCloseOnSingleTapDay(false);
                datePickerDialog1.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });
        etetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog2.setVibrate(false);
                datePickerDialog2.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR)+1);
                datePickerDialog2.setCloseOnSingleTapDay(false);
                datePickerDialog2.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });
        // After recreation, a picker that was still showing is restored by the fragment manager
        // under the tag and needs this activity attached again as its listener. Both pickers share
        // one tag, so at most one is found here.
        if (savedInstanceState != null) {
            DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(DATEPICKER_TAG);
            if (dpd != null) {
                dpd.setOnDateSetListener(this);
            }
        }
        btsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a successful geocode sets latlong, so this blocks a search before a city
                // has resolved. btime and etime are sent as they are, null if no date was picked.
                if (latlong != null) {
                    Intent intent=new Intent(HotelsearchActivity.this,HotellistActivity.class);
                    intent.putExtra("city", etcity.getText().toString());
                    intent.putExtra("latlong", latlong);
                    intent.putExtra("btime", btime);
                    intent.putExtra("etime", etime);
                    intent.putExtra("roomtype", "1");
                    startActivity(intent);
                } else {
                    Toast.makeText(HotelsearchActivity.this, "请选择城市!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void findviews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        etcity = (EditText) findViewById(R.id.editText_city);
        etbtime = (EditText) findViewById(R.id.editText_btime);
        etetime = (EditText) findViewById(R.id.editText_etime);
        btsearch = (Button) findViewById(R.id.button_search);
    }
    //覆写此方法用来接收城市选择页返回的城市名称
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts on result code 99 whatever the request code was. The picker's city name comes back
        // under lngCityName.
        switch (resultCode) {
            case 99:
                try {
                    etcity.setText(data.getStringExtra("lngCityName"));
                    // The lookup runs asynchronously. latlong keeps its earlier value until
                    // onGeocodeSearched stores a new match, so a failed lookup leaves the previous
                    // city's position in place.
                    geocoderSearch.getFromLocationNameAsyn(new GeocodeQuery(etcity.getText().toString(), ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Calendar months are zero-based, so a monthOfYear of 0 becomes month 1. With day 5 of
        // year Y, the stored string is Y-1-5, with no zero padding.
        int month1=monthOfYear+1;
        if(view==datePickerDialog1){
            etbtime.setText(year+"年"+month1+"月"+dayOfMonth+"日");
            btime = year+"-"+month1+"-"+dayOfMonth;
        }else if(view==datePickerDialog2){
            etetime.setText(year+"年"+month1+"月"+dayOfMonth+"日");
            etime = year+"-"+month1+"-"+dayOfMonth;
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // An rCode of 0 is taken as success and only the first address is kept. An empty list or
        // any other code leaves latlong untouched.
        if (rCode == 0 && geocodeResult.getGeocodeAddressList().size() > 0) {
            latlong = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().toString();
        }
    }
}
