/*
 * Finds the device's position with the AMap location service and lists hotels near it, 20 per
 * page, in a RecyclerView with pull-to-refresh. onActivityCreated starts location through initGps.
 * The first fix stores a longitude,latitude searchPoint, puts the city in the MainActivity toolbar
 * subtitle, requests page 1 and stops location. Until that fix getinfo sends nothing, so refresh
 * and load-more depend on it. Location also stops after 12 seconds without a fix and on every
 * pause, and the Volley queue stops with the view.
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
import com.valdeza.alatrip.adapter.HfeaturedAdapter;
import com.valdeza.alatrip.common.ApiModel;
import com.valdeza.alatrip.common.MyJson;
import com.valdeza.alatrip.models.Hotel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavTwo1Fragment extends Fragment {
    private Context context;
    private RecyclerView mRecyclerView;
    private HfeaturedAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<Map<String, Object>> listItems=null;
    private ArrayList<Hotel> resultListData ;
    private MyJson myJson=new MyJson();
    private String url;
    private RequestQueue mQueue1;
    /**
     * Last page requested. A pull-down sets it to 1 and each pull-up raises it by one, even when
     * getinfo returns without sending.
     */
    private int indexpage=1;
    private MaterialRefreshLayout materialRefreshLayout;
    private String city;
    /**
     * Set by the first non-null fix; the timeout runnable reads it to tell whether a fix arrived.
     */
    private AMapLocation aMapLocation;
    public NavTwo1Fragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onAttach(Context context) {
        this.context=context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_nav_two1, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.navtwo1_list);
        materialRefreshLayout=(MaterialRefreshLayout) view.findViewById(R.id.refresh);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        url = getResources().getString(R.string.serviceurl);
        // The queue is created before initGps, whose first fix calls getinfo.
        mQueue1 = Volley.newRequestQueue(context);
        initGps();
        materialRefreshLayout.setMaterialRefreshListener(refresh);

    }

    MaterialRefreshListener refresh=new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            indexpage=1;
            // Before the first fix searchPoint is null and getinfo sends nothing.
            getinfo(1,20);
            // The adapter is null until a page has loaded, hence the check. This notify runs
            // before the asynchronous response arrives.
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
            materialRefreshLayout.finishRefresh();

        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            indexpage+=1;
            getinfo(indexpage,20);
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
            materialRefreshLayout.finishRefreshLoadMore();

        }

        public void onfinish(){
            Toast.makeText(context, "完成", Toast.LENGTH_SHORT).show();
        }
    };


    private void getinfo(final int page, final int pageSize) {
        if (searchPoint == null) {
            Toast.makeText(context, "请等候定位!", Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, searchPoint "120.38,36.07" with page 2 and size 20 appends
        // searchPoint=120.38,36.07&page=2&pageSize=20 to the service URL and path. Spaces are the
        // only characters encoded.
        String userurl1=url+ ApiModel.HOTEL_FEATURED+"searchPoint="+searchPoint+
                "&page="+page+"&pageSize="+pageSize;
        userurl1=userurl1.replaceAll(" ", "%20");

        StringRequest stringRequest1 = new StringRequest(userurl1,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        // Keeps the shown list before the parsed page overwrites resultListData.
                        ArrayList<Hotel> shown = resultListData;
                        resultListData = myJson.getHfeaturedbyList(response);
                        // A later page is appended only once an adapter exists. Otherwise it falls
                        // to the next branch and becomes the whole list.
                        if (resultListData.size() != 0 && page > 1 && mAdapter != null) {
                            // A later page is added below the hotels already shown, in both lists
                            // the adapter holds.
                            listItems.addAll(getListItems(resultListData));
                            // For example, 20 shown plus 20 new give 40. resultListData returns to
                            // the instance passed to the adapter's constructor.
                            shown.addAll(resultListData);
                            resultListData = shown;
                            mAdapter.notifyDataSetChanged();
                        } else if(resultListData.size() !=0 ){
                            listItems=getListItems(resultListData);
                            // Page 1 (the first fix or a pull-down) replaces the adapter.
                            mAdapter = new HfeaturedAdapter(getActivity(),listItems,resultListData);
                            mLayoutManager=new LinearLayoutManager(getActivity());
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

                            mRecyclerView.setHasFixedSize(true);

                            mRecyclerView.setAdapter(mAdapter);
                        }else{
                            // An empty page leaves the list unchanged; only the toast differs
                            // between page 1 and later pages.
                            if (page==1) {
                                Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();

                            }
                        }


                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        mQueue1.add(stringRequest1);
    }

    @Override
    public void onDestroyView() {
        // Stops the queue from onActivityCreated. The location service is released in onPause
        // instead.
        mQueue1.stop();
        super.onDestroyView();
    }

    //    生成用来显示的数据
    protected List<Map<String, Object>> getListItems(ArrayList<Hotel> stList) {
        // One empty map per hotel, so the row list matches the hotel list in length only.
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < stList.size(); i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();

            listItems.add(listItem);
        }
        return listItems;
    }

    //获取当前位置
    private LocationManagerProxy aMapLocManager = null;
    public MyLocationListenner myListener = null;

    /**
     * Bound to the thread that constructs the fragment; it runs stoprunnable 12 s after initGps.
     */
    private Handler handler3 = new Handler();
    /**
     * Longitude then latitude, comma-joined, from the first fix; null until then.
     */
    private String searchPoint;
    private void initGps() {
        myListener = new MyLocationListenner();
        aMapLocManager = LocationManagerProxy.getInstance(getActivity());
        // GPS is disabled, so fixes come from the "lbs" provider, with updates asked every 10000
        // ms or 10 m of movement.
        aMapLocManager.setGpsEnable(false);
        aMapLocManager.requestLocationData(
                "lbs", 10000, 10, myListener);
        // 延迟12秒后检查，仍未定位则停止定位
        handler3.postDelayed(stoprunnable, 12000);


    }
    public void onPause() {
        // Location stops on every pause. initGps is called only from onActivityCreated, so
        // location is not restarted on resume.
        stopLocation();
        super.onPause();
    }
    // 停止定位
    private void stopLocation() {
        // 销毁定位
        if (aMapLocManager != null) {
            // removeUpdates runs before destroy. The field is then nulled, so a second call, from
            // the timeout or a later pause, does nothing.
            aMapLocManager.removeUpdates(myListener);
            aMapLocManager.destroy();
        }
        aMapLocManager = null;
    }

    Runnable stoprunnable = new Runnable() {
        // 超时仍未取得位置时释放定位资源
        public void run() {
            // A fix sets aMapLocation after stopLocation has already run, so this acts only when
            // no fix came within 12 s.
            if(aMapLocation==null){
                stopLocation();

            }
        }
    };
    public  class MyLocationListenner implements AMapLocationListener {
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                aMapLocation=location;
                // Boxed latitude and longitude are turned into text by Double.toString; for
                // example, 36.07 and 120.38 give "120.38,36.07".
                Double geoLat = location.getLatitude();
                Double geoLng = location.getLongitude();


                searchPoint=Double.toString(geoLng)+","+Double.toString(geoLat);
                city=location.getCity();
                // The host activity must be a MainActivity, since it is cast to one to set the
                // toolbar subtitle to the fix's city.
                MainActivity parentActivity = (MainActivity) getActivity();
                parentActivity.toolbar.setSubtitle(city);
                // The first fix loads page 1 and then stops location, so later movement does not
                // update searchPoint.
                getinfo(1,20);
                stopLocation();
            }
        }

        /**
         * Only the AMapLocation overload above does any work; the platform Location callbacks are
         * empty.
         */
        public void onLocationChanged(Location location) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    }


}
