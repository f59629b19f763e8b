/*
 * Collects a city, a check-in date and a check-out date for a hotel search, then starts
 * HotellistActivity with them. The city comes either from AMap network positioning, started in
 * onActivityCreated, or from SelectcityActivity. Both routes then run an async geocode of the
 * place name, and its callback stores the coordinates in latlong. Dates default to today and
 * tomorrow and change through two date picker dialogs that share one callback. Positioning stops
 * when a city is picked, when the fragment stops, or after 12 seconds without any fix.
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
import com.valdeza.alatrip.mycity.SelectcityActivity;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 全日房搜索：城市（定位或从城市列表选择）、入住日期和离店日期，查询后打开酒店列表。
 */
public class Hsearch1Fragment extends Fragment implements DatePickerDialog.OnDateSetListener,
        GeocodeSearch.OnGeocodeSearchListener {

    private EditText etcity;
    private EditText etbdate;
    private EditText etedate;
    private Button btsearch;

    private DatePickerDialog datePickerDialog1;
    private DatePickerDialog datePickerDialog2;

    public static final String DATEPICKER_TAG = "datepicker";

    /**
     * Empty until a fix or a city pick sets it; the search button refuses to search while it is
     * empty.
     */
    private String city;
    /**
     * Only the geocode callback sets it, so it is still null if search is pressed before that
     * callback succeeds.
     */
    private String latlong;
    /**
     * btime and etime hold sdf02's "yyyy-MM-dd" form of a date, while the text fields show sdf0's
     * "yyyy年MM月dd日" form of the same date.
     */
    private String btime;
    private String etime;
    /**
     * The current time as "HH:mm", captured once in onActivityCreated; the date pickers do not
     * change it.
     */
    private String time;

    private SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat sdf02 = new SimpleDateFormat("yyyy-MM-dd");

    private GeocodeSearch geocoderSearch;

    // 定位相关
    private LocationManagerProxy aMapLocManager = null;

    public MyLocationListenner myListener = null;
    /**
     * Holds the last fix. stoprunnable checks it to tell whether any fix arrived within 12
     * seconds.
     */
    private AMapLocation aMapLocation;// 用于判断定位超时

    /**
     * Used only to post stoprunnable once, 12 seconds after positioning starts.
     */
    private Handler handler3 = new Handler();

    /**
     * The framework recreates fragments through this public no-argument constructor. Setting city
     * to "" here makes the empty-city check work from the start.
     */
    public Hsearch1Fragment() {
        city = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_hsearch1, container, false);

        etcity=(EditText)view.findViewById(R.id.editText_city);
        etbdate=(EditText)view.findViewById(R.id.editText_bdate);
        etedate=(EditText)view.findViewById(R.id.editText_edate);
        btsearch=(Button)view.findViewById(R.id.button_search);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 默认今天入住、明天离店
        Calendar c = Calendar.getInstance();
        Date d = c.getTime();
        // Adding to DAY_OF_MONTH rolls over the month and year, so on the last day of a month the
        // default check-out is the first of the next month.
        c.add(Calendar.DAY_OF_MONTH, 1);
        Date d2 = c.getTime();
        btime=sdf02.format(d);
        etime=sdf02.format(d2);
        time=new SimpleDateFormat("HH:mm").format(d);
        etbdate.setText(sdf0.format(d));
        etedate.setText(sdf0.format(d2));
        //查询城市经纬度信息
        geocoderSearch = new GeocodeSearch(getActivity());
        // Registered before initGps and before any city pick, because both trigger geocode queries
        // that are answered through this listener.
        geocoderSearch.setOnGeocodeSearchListener(this);

        //定位
        initGps();

        //查询
        btsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only city is checked; latlong may still be sent as null.
                if (!city.equals("")) {
                    Intent intent = new Intent(getActivity(), HotellistActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("city", city);
                    bundle.putString("latlong",latlong);
                    bundle.putString("btime",btime);
                    bundle.putString("etime",etime);
                    bundle.putString("time",time);
                    // This screen always sends hour 0 and roomtype "1", next to the two dates and
                    // the current time.
                    bundle.putInt("hour",0);
                    bundle.putString("roomtype", "1");
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }else{
                    Toast.makeText(getActivity(), "请等候定位!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        etcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先停止定位，免得之后的定位结果覆盖选择的城市
                stopLocation();
                // Request code 99; the result comes back in onActivityResult.
                startActivityForResult(new Intent(getActivity(),
                        SelectcityActivity.class), 99);
            }
        });

        //Datepicker
        final Calendar calendar = Calendar.getInstance();
        // Both dialogs open on today's date; they are not updated from btime or etime.
        datePickerDialog1 = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        datePickerDialog2 = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);

        etbdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog1.setVibrate(false);
                // Only this year and next year can be chosen.
                datePickerDialog1.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR)+1);
                // With single-tap close turned off, tapping a day does not by itself dismiss the
                // dialog.
                datePickerDialog1.setCloseOnSingleTapDay(false);
                datePickerDialog1.show(getActivity().getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });
        etedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog2.setVibrate(false);
                datePickerDialog2.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR)+1);
                datePickerDialog2.setCloseOnSingleTapDay(false);
                datePickerDialog2.show(getActivity().getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });
        // After recreation the fragment manager restores a dialog that was showing, but not its
        // listener, so this fragment is set as the listener again.
        if (savedInstanceState != null) {
            DatePickerDialog dpd = (DatePickerDialog) getActivity().getSupportFragmentManager().findFragmentByTag(DATEPICKER_TAG);

            if (dpd != null) {
                dpd.setOnDateSetListener(this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The switch is on resultCode, not requestCode, so SelectcityActivity has to finish with
        // result code 99 for the pick to be applied.
        switch (resultCode) {
            case 99:
                // A missing result intent throws inside the try and is only logged, which leaves
                // the previous city.
                try {
                    city = data.getStringExtra("lngCityName");
                    etcity.setText(city);
                    // Unlike a fix, a picked city puts the same name in city and in the text
                    // field, and that name is what gets geocoded.
                    GeocodeQuery query = new GeocodeQuery(city, "");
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
        // month is zero-based, as Calendar expects. The time of day stays at the current time, and
        // sdf02 drops it.
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        // Both dialogs share this callback; comparing the dialog references decides whether
        // check-in or check-out changes.
        if(datePickerDialog == datePickerDialog1){
            btime = sdf02.format(c.getTime());
            etbdate.setText(sdf0.format(c.getTime()));
        }else if(datePickerDialog == datePickerDialog2){
            etime = sdf02.format(c.getTime());
            etedate.setText(sdf0.format(c.getTime()));
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // rCode 0 means the AMap query succeeded; in any other case latlong keeps its earlier
        // value.
        if (rCode == 0) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                    && geocodeResult.getGeocodeAddressList().size() > 0) {
                // Only the first match is used.
                GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                latlong=geocodeAddress.getLatLonPoint().toString();
            }
        }
    }


    /**
     * 定位开始
     */
    private void initGps(){
        myListener = new MyLocationListenner();
        aMapLocManager = LocationManagerProxy.getInstance(getActivity());
        // With GPS disabled, only network positioning is used.
        aMapLocManager.setGpsEnable(false);
        // Asks for updates at most every 10000 ms and every 10 m of movement, until stopLocation
        // removes the listener.
        aMapLocManager.requestLocationData(
                "lbs", 10000, 10, myListener);

        // If no fix arrives within 12000 ms, stoprunnable ends positioning. After a fix, updates
        // continue until the fragment stops or a city is picked.
        handler3.postDelayed(stoprunnable, 12000);
    }

    /**
     * 定位监听
     */
    public class MyLocationListenner implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                aMapLocation = location;
                // city gets the city name for the search, while the text field gets the full
                // address. The geocode query reads that address text, so latlong comes from the
                // address.
                city = location.getCity();
                String lngCityName = location.getAddress();
                etcity.setText(lngCityName);
                GeocodeQuery query = new GeocodeQuery(etcity.getText().toString(), "");
                geocoderSearch.getFromLocationNameAsyn(query);

            }
        }
        /**
         * These android Location overloads are required by the interface and do nothing; only
         * AMapLocation updates are handled.
         */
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
        // Stops only when no fix has arrived; after a fix, updates go on.
        if (aMapLocation == null) {
            stopLocation();
        }
    } };
    @Override
    public void onStop() {
        // Positioning is not restarted when the fragment starts again.
        stopLocation();
        super.onStop();
    }

    /**
     * 销毁定位服务
     */
    private void stopLocation() {
        // Removing the listener before destroy stops the callbacks. Setting the field to null
        // makes later calls, from onStop, the city click or stoprunnable, do nothing.
        if(aMapLocManager != null) {
            aMapLocManager.removeUpdates(myListener);
            aMapLocManager.destroy();
        }
        aMapLocManager = null;
    }
}
