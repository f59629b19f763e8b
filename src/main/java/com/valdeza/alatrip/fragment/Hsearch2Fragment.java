/*
 * Gathers the search inputs for an hourly room (city, check-in date, check-in time and a stay of 3
 * to 5 hours) and opens HotellistActivity with them. The city comes from a network-based AMap
 * location fix or from SelectcityActivity, and either way the city text is geocoded asynchronously
 * so that onGeocodeSearched can fill latlong. The date and time pickers and the seek bar overwrite
 * the shared fields btime, time, checktime and hour, which the search button reads when clicked.
 * Location updates are shut down by stopLocation when the user picks a city, when 12 seconds pass
 * without a fix, or in onStop.
 */
package com.valdeza.alatrip.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.valdeza.alatrip.HotellistActivity;
import com.valdeza.alatrip.R;
import com.valdeza.alatrip.common.MyUtils;
import com.valdeza.alatrip.mycity.SelectcityActivity;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own listener for the date picker, the time picker and the geocoder, so their
 * callbacks land in onDateSet, onTimeSet and onGeocodeSearched.
 */
public class Hsearch2Fragment extends Fragment implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener,GeocodeSearch.OnGeocodeSearchListener {

    private EditText etcity;
    private EditText etbdate;
    private EditText etbtime;
    private Button btsearch;
    private TextView tvHour;
    private SeekBar sbHour;

    private DatePickerDialog datePickerDialog1;
    private DatePickerDialog datePickerDialog2;

    public static final String DATEPICKER_TAG = "datepicker";
    public static final String TIMEPICKER_TAG = "timepicker";

    private String city;
    /**
     * Holds the LatLonPoint text of the first geocode match for the current city text, and is sent
     * as "latlong".
     */
    private String latlong;
    /**
     * Check-in date as year-month-day, sent as both "btime" and "etime".
     */
    private String btime;
    /**
     * Check-in time as hour:minute, sent as "time".
     */
    private String time;
    /**
     * Check-in time with seconds appended; this is the form passed to MyUtils.ifHourRoom.
     */
    private String checktime;

    private TimePickerDialog timePickerDialog;

    private GeocodeSearch geocoderSearch;

    // 定位相关
    private LocationManagerProxy aMapLocManager = null;

    public MyLocationListenner myListener = null;
    private AMapLocation aMapLocation;// 用于判断定位超时

    /**
     * Runs stoprunnable on the main thread once the location timeout expires.
     */
    private Handler handler3 = new Handler();

    /**
     * An empty city means no fix or chosen city yet, and the search button checks for that. A
     * value of 3 matches seek bar progress 0.
     */
    public Hsearch2Fragment() {
        city = "";
        hour = 3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_hsearch2, container, false);

        etcity=(EditText)view.findViewById(R.id.editText_city);
        etbdate=(EditText)view.findViewById(R.id.editText_bdate);
        etbtime=(EditText)view.findViewById(R.id.editText_btime);

        btsearch=(Button)view.findViewById(R.id.button_search);
        tvHour=(TextView)view.findViewById(R.id.textView_hour);
        sbHour=(SeekBar)view.findViewById(R.id.seekBar_hour);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Seeds the date and time fields from the current moment, so a search works without
        // opening either picker.
        Date d = new Date();
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat sdf01 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf02 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        btime=sdf02.format(d);
        time=sdf01.format(d);
        checktime=sdf2.format(d);
        etbdate.setText(sdf0.format(d));
        etbtime.setText(sdf01.format(d));
        //定位
        initGps();

        //查询城市经纬度信息
        geocoderSearch = new GeocodeSearch(getActivity());
        // Without this listener, geocode results would never reach onGeocodeSearched, and latlong
        // would not be set.
        geocoderSearch.setOnGeocodeSearchListener(this);

        //查询
        btsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // city is filled by a fix or by a city chosen from the list; until then the
                // search is refused.
                if (!city.equals("")) {
                    // The stay is only started when MyUtils.ifHourRoom accepts checktime;
                    // otherwise the toast shows the allowed time window.
                    if (MyUtils.ifHourRoom(checktime)) {
                        Intent intent = new Intent(getActivity(), HotellistActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("city", city);
                        bundle.putString("latlong",latlong);
                        bundle.putString("btime",btime);
                        // The end date is sent equal to the start date, since an hourly stay
                        // begins and ends on the same day.
                        bundle.putString("etime",btime);
                        bundle.putString("time",time);
                        bundle.putInt("hour",hour);
                        // Sends the room type as the string "2" alongside the other search fields.
                        bundle.putString("roomtype", "2");
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "钟点房只能选择06点-18点时间段!", Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(getActivity(), "请等候定位!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        etcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a city by hand ends location updates, so a late fix cannot overwrite the
                // chosen city. Request code 99 is passed to the city list.
                stopLocation();
                startActivityForResult(new Intent(getActivity(),
                        SelectcityActivity.class), 99);
            }
        });

        //Datepicker
        final Calendar calendar = Calendar.getInstance();
        // Both pickers open on the current date and time. The false arguments are passed to the
        // picker library's newInstance factories.
        datePickerDialog1 = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false, false);

        etbdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog1.setVibrate(false);
                // Only the current year and the next one can be chosen.
                datePickerDialog1.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR)+1);
                datePickerDialog1.setCloseOnSingleTapDay(false);
                datePickerDialog1.show(getActivity().getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });
        etbtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerDialog.setVibrate(false);
                timePickerDialog.setCloseOnSingleTapMinute(false);
                timePickerDialog.show(getActivity().getSupportFragmentManager(), TIMEPICKER_TAG);
            }
        });
        // After a restore, the fragment manager may already hold a picker dialog whose listener
        // was not kept, so it is attached to this fragment again here.
        if (savedInstanceState != null) {
            DatePickerDialog dpd = (DatePickerDialog) getActivity().getSupportFragmentManager().findFragmentByTag(DATEPICKER_TAG);

            if (dpd != null) {
                dpd.setOnDateSetListener(this);
            }

            TimePickerDialog tpd = (TimePickerDialog) getActivity().getSupportFragmentManager().findFragmentByTag(TIMEPICKER_TAG);

            if (tpd != null) {
                tpd.setOnTimeSetListener(this);
            }

        }
        //拖动条
        sbHour.setMax(2);
        // With max 2 and hour = progress + 3, the stay ranges over 3, 4 or 5 hours; for example,
        // progress 2 gives "入住5小时".
        sbHour.setProgress(0);

        hour=sbHour.getProgress()+3;
        tvHour.setText("入住"+hour+"小时");

        sbHour.setOnSeekBarChangeListener(osbcl);

    }

    SeekBar.OnSeekBarChangeListener osbcl = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Shares the same formula as the initial setup, so the label and the hour field never
            // disagree.
            hour=sbHour.getProgress()+3;
            tvHour.setText("入住"+hour+"小时");
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private int hour;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The switch is on the result code, not the request code, so only a result code of 99 from
        // the city list updates the city. The extra "lngCityName" becomes both the city sent to
        // the search and the text shown in the field.
        switch (resultCode) {
            case 99:
                try {
                    city = data.getStringExtra("lngCityName");
                    etcity.setText(data.getStringExtra("lngCityName"));
                    // Geocodes the chosen city name with an empty city filter; the result arrives
                    // in onGeocodeSearched.
                    GeocodeQuery query = new GeocodeQuery(etcity.getText().toString(), "");
                    geocoderSearch.getFromLocationNameAsyn(query);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker delivers a zero-based month, so index 2 becomes 3. Parts are not zero-padded,
        // so the 5th of that month gives year-3-5.
        month=month+1;
        if(datePickerDialog == datePickerDialog1){
            btime = year+"-"+month+"-"+day;
            etbdate.setText(year+"年"+month +"月"+day+"日");
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // No zero padding is applied: 9:05 gives time "9:5" and checktime "9:5:00", unlike the
        // HH:mm form written at start-up.
        checktime=hourOfDay+":"+minute+":00";
        time=hourOfDay+":"+minute;
        etbtime.setText(hourOfDay+":"+minute);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only a result code of 0 with at least one address updates latlong. The first address in
        // the list is used, and any other outcome leaves the previous value unchanged.
        if (rCode == 0) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                    && geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                latlong=geocodeAddress.getLatLonPoint().toString();
            }
        }
    }


    /**
     * 定位开始
     */
    private void initGps(){
        // Requests network-based fixes with GPS disabled, at intervals of 10000 ms and 10 m,
        // delivered to myListener.
        myListener = new MyLocationListenner();
        aMapLocManager = LocationManagerProxy.getInstance(getActivity());
        aMapLocManager.setGpsEnable(false);
        aMapLocManager.requestLocationData(
                "lbs", 10000, 10, myListener);

        // Schedules stoprunnable for 12000 ms later, which stops location only if no fix has
        // arrived by then.
        handler3.postDelayed(stoprunnable, 12000);
    }

    /**
     * 定位监听
     */
    public class MyLocationListenner implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A fix sets city from the location's city, but shows the full address and geocodes
            // that address text to obtain latlong. Storing aMapLocation marks the fix as arrived
            // for the timeout check.
            if (location != null) {
                aMapLocation = location;
                city = location.getCity();
                String lngCityName = location.getAddress();
                etcity.setText(lngCityName);
                GeocodeQuery query = new GeocodeQuery(etcity.getText().toString(), "");
                geocoderSearch.getFromLocationNameAsyn(query);

            }
        }
        @Override
        public void onLocationChanged(Location location) {}
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override
        public void onProviderEnabled(String provider) {}
        @Override
        public void onProviderDisabled(String provider) {}
    }
    /**
     * 销毁定位
     */
    Runnable stoprunnable = new Runnable() { public void run() {
        // Once any fix has been received, the timeout leaves updates running.
        if (aMapLocation == null) {
            stopLocation();
        }
    } };
    @Override
    public void onStop() {
        // initGps runs only from onActivityCreated, so updates stopped here do not restart when
        // the fragment is started again.
        stopLocation();
        super.onStop();
    }

    /**
     * 销毁定位服务
     */
    private void stopLocation() {
        // Setting the manager to null afterwards makes later calls do nothing, so the three
        // callers can run stopLocation in any order.
        if(aMapLocManager != null) {
            aMapLocManager.removeUpdates(myListener);
            aMapLocManager.destroy();
        }
        aMapLocManager = null;
    }
}
