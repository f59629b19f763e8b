/*
 * Shows a RecyclerView list that starts with four placeholder rows and is filled from a paged web
 * request once the device location is known. onActivityCreated builds the Volley queue, starts
 * location updates with GPS turned off, and attaches the adapter and the pull-to-refresh listener.
 * The first fix stores a "longitude,latitude" string and the city, shows the city as the toolbar
 * subtitle and stops location; a 12-second timer stops it if no fix has come. Pull-down loads page
 * 1 and pull-up loads the next page through getinfo, which needs that stored location before it
 * sends anything.
 */
package com.valdeza.alatrip.fragment;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.valdeza.alatrip.MainActivity;
import com.valdeza.alatrip.R;
import com.valdeza.alatrip.adapter.SfeaturedAdapter;
import com.valdeza.alatrip.common.ApiModel;
import com.valdeza.alatrip.common.MyJson;
import com.valdeza.alatrip.models.Scene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavTwo2Fragment extends Fragment{
    /**
     * Set in onAttach and used for toasts, the request queue, the adapter and the location
     * manager; the location callback casts it to MainActivity, so the fragment must sit in that
     * activity.
     */
    private Context context;
    // 自定义Adapter对象
    private SfeaturedAdapter mAdapter;

    /**
     * Row maps the adapter displays: four placeholder rows at start, then one map per loaded
     * scene.
     */
    private List<Map<String, Object>> listItems = null;  //加载数据会用到
    private MyJson myJson = new MyJson();
    /**
     * Null until the first reply is parsed; an empty reply replaces it with that empty result
     * while the shown rows stay.
     */
    private ArrayList<Scene> resultListData; //加载返回数据
    private RequestQueue mQueue1;   //发送请求队列
    private String url;
    /**
     * Longitude comes first: a fix at latitude 36.07 and longitude 120.38 gives "120.38,36.07".
     */
    private String searchPoint;//当前坐标
    private String city;
    /**
     * Page of the latest request; pull-down sets it to 1 and each pull-up adds one.
     */
    private int indexpage = 1;
    /**
     * Last fix received; the timer checks it to decide whether location still needs stopping.
     */
    private AMapLocation aMapLocation;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private MaterialRefreshLayout materialRefreshLayout;

    public NavTwo2Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onAttach(Context context){
        this.context = context;
        super.onAttach(context);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nav_two2, container, false);

        // Only looked up here; the layout manager, adapter and refresh listener are attached in
        // onActivityCreated.
        mRecyclerView = (RecyclerView)view.findViewById(R.id.navtwo2_list);
        materialRefreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh);
        return  view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        url = getResources().getString(R.string.serviceurl);   //获取资源文件中的内容
        // Stopped again in onDestroyView.
        mQueue1 = Volley.newRequestQueue(context);

        // The fix arrives asynchronously, so nothing is fetched here; getinfo runs only from the
        // refresh listener when the user pulls down or up.
        initGps(); //启动定位 初始化坐标 小心启动位置

        listItems = getListItems2();
        // resultListData is still null at this point, so the adapter starts without any scenes.
        mAdapter = new SfeaturedAdapter(context,listItems,resultListData);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());//设置RecyclerView的默认动画效果
        mRecyclerView.setHasFixedSize(true);//设置RecyclerView的大小是固定的，这样可以提高性能
        mRecyclerView.setAdapter(mAdapter); //给RecyclerView设置适配器
        // Without this listener nothing calls getinfo.
        materialRefreshLayout.setMaterialRefreshListener(refresh);  //设置监听程序 回调
    }

    /**
     * Sends one request for the given page. The rows change only when the reply has rows, and
     * any reply is handled on the main thread.
     */
    private void getinfo( final int page, int pageSize) {
        // Until a fix arrives, searchPoint is null and no request is sent.
        if (searchPoint == null) {
            Toast.makeText(context, "请等候定位!", Toast.LENGTH_SHORT).show();
            return;
        }
        // With page 2 and pageSize 20 the query ends in
        // "searchPoint=120.38,36.07&page=2&pageSize=20", appended straight after the base address
        // and the path constant.
        String userurl1 = url + ApiModel.SCENE_FEATURED + "searchPoint=" + searchPoint + "&page=" + page + "&pageSize=" + pageSize;
        // Only spaces are percent-encoded; every other character is sent as it is.
        userurl1 = userurl1.replaceAll(" ","%20");
        StringRequest stringRequest1 = new StringRequest(userurl1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Keeps the scene list the adapter was showing before the field is
                        // overwritten, so a later page can be appended to it.
                        ArrayList<Scene> shown = resultListData;
                        resultListData = myJson.getSfeaturedbyList(response);
                        // A non-empty page 1 replaces the whole list, and a later page is added
                        // below the scenes already loaded, in both lists the adapter holds.
                        // An empty reply leaves the current rows and only shows a toast, which
                        // differs for page 1 and later pages.
                        if (resultListData.size() != 0 && page > 1 && shown != null) {
                            listItems.addAll(getListItems(resultListData));
                            shown.addAll(resultListData);
                            resultListData = shown;
                            mAdapter.notifyDataSetChanged();
                        } else if(resultListData.size()!=0){
                            listItems = getListItems(resultListData);
                            mAdapter = new SfeaturedAdapter(context,listItems,resultListData);
                            mLayoutManager = new LinearLayoutManager(context);
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());//设置RecyclerView的默认动画效果
                            mRecyclerView.setHasFixedSize(true);//设置RecyclerView的大小是固定的，这样可以提高性能
                            mRecyclerView.setAdapter(mAdapter); //给RecyclerView设置适配器
                        }else
                        if(page == 1)
                            Toast.makeText(context,"没有数据",Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context,"没有更多数据",Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP error ends here with a toast; rows and indexpage stay as
                // they are.
                Toast.makeText(context,"获取失败",Toast.LENGTH_SHORT).show();
            }
        });
        // The request runs off the main thread, so getinfo returns at once, before any reply.
        mQueue1.add(stringRequest1);
    }

    @Override
    public void onDestroyView() {
        // Stops the queue made in onActivityCreated when the view goes away.
        mQueue1.stop();
        super.onDestroyView();
    }
    //向适配器中添加数据，每条返回数据对应一个map
    protected List<Map<String, Object>> getListItems(ArrayList<Scene> stList) {
        // The result always has exactly stList.size() entries, so the adapter's row count follows
        // the scene list. Each map carries the keys the adapter reads.
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < stList.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // Every map gets the same literal values, so only the row count depends on the scenes;
            // "picurl" holds the four-letter string "null", not a null reference.
            map.put("name", "岱山风景区");
            map.put("score","20");
            map.put("price","2012元");
            map.put("address", "山东路185号");
            map.put("starlevel","2");
            map.put("picurl","null");
            listItems.add(map);
        }
        return listItems;
    }
    /**
     * Builds exactly four rows with the same literals as getListItems; onActivityCreated uses them
     * as the list shown before any reply.
     */
    protected  List<Map<String, Object>> getListItems2(){
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < 4; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", "岱山风景区");
            map.put("score","20");
            map.put("price","2012元");
            map.put("address", "山东路185号");
            map.put("starlevel","2");
            map.put("picurl","null");
            listItems.add(map);
        }
        return listItems;
    }
    /**
     * 定位监听类
     * 对定位的经纬度处理
     */
    public NavTwo2Fragment.MyLocationListenner myListener = null;
    /**
     * Created by initGps and reset to null by stopLocation, so null means no location request is
     * running.
     */
    private LocationManagerProxy aMapLocManager = null;
    private void initGps(){
        myListener = new NavTwo2Fragment.MyLocationListenner();
        aMapLocManager = LocationManagerProxy.getInstance(context);
        aMapLocManager.setGpsEnable(false);
        // Asks for updates every 1000 * 10 ms = 10 s with a minimum distance of 10; the listener
        // stops them after the first fix anyway.
        aMapLocManager.requestLocationData("lbs", 1000 * 10, 10, myListener);
        // Twelve seconds after the start, stoprunnable stops the request if no fix has arrived.
        handler3.postDelayed(stoprunnable, 12000);
    }
    /**
     * Only the AMapLocation overload does work; the plain Location, status and provider callbacks
     * are ignored.
     */
    public class MyLocationListenner implements AMapLocationListener {

        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }

        @Override
        public void onLocationChanged(AMapLocation amapLoc) {
            // A null location is skipped and updates keep running until the timer or onPause stops
            // them.
            if (amapLoc != null) {
                aMapLocation = amapLoc;
                Double geoLat = amapLoc.getLatitude();
                Double geoLng = amapLoc.getLongitude();
                searchPoint = Double.toString(geoLng) + "," + Double.toString(geoLat);
                city = amapLoc.getCity();
                // Throws ClassCastException if the fragment is attached to any other activity.
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.toolbar.setSubtitle(city);
                // Only the first fix is used; nothing in this class starts location again, so
                // searchPoint does not change afterwards.
                stopLocation();  //终止之后就无法定位
            }
        }
    }
    /**
     * Uses the looper of the thread that creates the fragment and runs stoprunnable once.
     */
    private Handler handler3 = new Handler(); //计时器
    Runnable stoprunnable = new Runnable() {
        @Override
        public void run() {
            // When a fix already arrived, the listener has stopped location itself.
            if (aMapLocation == null)
                stopLocation();
        }
    };
    @Override
    public void onPause(){
        // A fragment paused before its first fix keeps searchPoint null, since nothing here
        // restarts location.
        stopLocation();
        super.onPause();
    }
    private void stopLocation() {
        // The null check and reset make second and later calls (listener, timer, onPause) do
        // nothing.
        if (aMapLocManager != null) {
            aMapLocManager.removeUpdates(myListener);
            aMapLocManager.destroy();
        }
        aMapLocManager = null;
    }


    MaterialRefreshListener refresh = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Resets paging so a pull-down always reloads from page 1.
            indexpage = 1;
            getinfo(indexpage, 20);
            // Runs right after the request is queued, before its reply, so it only redraws the
            // current rows; the reply handler updates the list later.
            mAdapter.notifyDataSetChanged();
            // The spinner closes at once, not when the reply arrives.
            materialRefreshLayout.finishRefresh();
        }

        @Override
        public void onfinish() {
            Toast.makeText(context, "完成", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // The page number rises even when getinfo returns early or the page comes back empty,
            // so the next pull-up asks for the page after it.
            indexpage++;
            getinfo(indexpage, 20);
            mAdapter.notifyDataSetChanged();
            materialRefreshLayout.finishRefreshLoadMore();
        }
    };

}
