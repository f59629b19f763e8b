/*
 * Shows one hotel on an AMap 2D map and runs a short network location request while the screen is
 * open. onCreate reads a serialized Hotel.DataBean from the intent extra "mapinfo" and then calls
 * initMap, which calls setUpMap. setUpMap starts location updates, centres the camera on the
 * hotel's parsed latitude and longitude at zoom 14, and adds one marker titled with the hotel's
 * name and address. The listener keeps the latest non-null fix. A runnable posted for 12 seconds
 * later stops location if no fix has arrived, and onDestroy stops it in any case. The activity
 * forwards its lifecycle calls to the MapView.
 */
package com.valdeza.alatrip;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.valdeza.alatrip.models.Hotel;

import java.util.ArrayList;

public class MaponeActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private MapView mMapView;
    private AMap aMap;

    /**
     * Receives the single marker that addMarkersToMap adds.
     */
    ArrayList<Marker> marklist = new ArrayList<>();
    public MyLocationListenner myListener = null;

    private com.amap.api.location.LocationManagerProxy aMapLocManager = null;
    /**
     * Holds the latest non-null fix from the listener; stoprunnable checks it for null to decide
     * whether to give up on location.
     */
    private AMapLocation aMapLocation;
    Double lat1;
    Double lon2;
    /**
     * Created with the activity, so stoprunnable is posted to and runs on the activity's thread.
     */
    private Handler handler3 = new Handler();
    private Hotel.DataBean hotelData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapone);
        findviews();
        toolbar.setNavigationOnClickListener(back);
        // The MapView gets the saved state before initMap calls getMap on it.
        mMapView.onCreate(savedInstanceState);
        // Throws if the intent has no extras; the cast assumes "mapinfo" holds a Hotel.DataBean.
        // This must run before initMap, because setUpMap and addMarkersToMap read hotelData.
        hotelData = (Hotel.DataBean) this.getIntent().getExtras().getSerializable("mapinfo");


        initMap();
    }

    //对地图的初始化方法
    private void initMap() {

        // The null check means the map is set up and the marker is added only once per activity
        // instance.
        if (aMap == null) {
            aMap = mMapView.getMap();

            setUpMap();

        }
    }


    //地图控件的查找和变量池

    private void findviews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mMapView = (MapView) findViewById(R.id.bmapView);
    }


    //定义地图图层显示图标的点击事件

    AMap.OnMarkerClickListener markerclick = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Returning false leaves the marker tap to the map's default handling.
            return false;
        }
    };



     //地图上方提示覆盖物的点击事件

    AMap.OnInfoWindowClickListener InfoWindowlistener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {

            // Shows the same fixed long toast no matter which marker's info window is tapped.
            Toast.makeText(MaponeActivity.this, "密码不一致！", Toast.LENGTH_LONG).show();
        }
    };


     //地图创建方法

    private void setUpMap() {


        // Location updates start before the camera moves, and they run independently of it.
        initGps();
        String lat = hotelData.getHotelLatitude();
        String lon = hotelData.getHotelLongitude();
        // parseDouble throws on a null or non-numeric string. For example, "31.23" and "121.47"
        // give LatLng(31.23, 121.47).
        LatLng nowlocal = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(nowlocal));
        // Zoom is applied as a separate camera update after the centre is set, so the hotel stays
        // centred at level 14.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.setOnMarkerClickListener(markerclick);
        aMap.setOnInfoWindowClickListener(InfoWindowlistener);








        /*** 在地图加载地点图层 **/
        addMarkersToMap();
    }



    //调用GPS开启定位
    private void initGps() {
        myListener = new MyLocationListenner();
        // GPS
        aMapLocManager = com.amap.api.location.LocationManagerProxy
                .getInstance(this);
        // With GPS disabled, fixes come only from the "lbs" network provider requested below,
        // using 10*1000 and 10 as the time and distance arguments.
        aMapLocManager.setGpsEnable(false);
        aMapLocManager.requestLocationData(
                "lbs", 10 * 1000,
                10, myListener);

        // After 12000 ms, stoprunnable stops location if aMapLocation is still null.
        handler3.postDelayed(stoprunnable, 12000);

    }
    /*** 在地图上添加marker **/
    private void addMarkersToMap() {

        String lat = hotelData.getHotelLatitude();
        String lon = hotelData.getHotelLongitude();
        // Parses the same two strings as setUpMap, so the marker sits at the camera centre.
        LatLng llA = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(llA);

        // The title and snippet are the text the marker's info window shows.
        markerOption.title(hotelData.getHotelName()).snippet(hotelData.getHotelAddress());


        Marker mMarker = aMap.addMarker(markerOption);
        marklist.add(mMarker);

    }


    //返回按钮事件

    private View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /*** 定位结果回调 **/
    public  class MyLocationListenner implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Null results are ignored, so aMapLocation keeps the last real fix.
            if (location != null) {
                aMapLocation = location;// 判断超时机制
            }
        }

        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

    }


    //检测超时机制
    Runnable stoprunnable = new Runnable()
    {
        @Override
        public void run() {
            // When a fix has arrived, updates keep running until onDestroy calls stopLocation.
            if (aMapLocation == null) {
                stopLocation();// 销毁掉定位
            }


        }
    };


    //在框体被销毁时停止定位

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This can follow a timeout stop, because stopLocation checks for null.
        stopLocation();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    //停止定位方法

    private void stopLocation(){
        // The null check plus the reset below make a second call do nothing.
        if (aMapLocManager != null) {
            aMapLocManager.removeUpdates(myListener);
            aMapLocManager.destroy();
        }
        aMapLocManager = null;
    }


}
