/*
 * Reads search parameters from the launching intent, requests pages of hotels from the search API
 * with Volley and shows them in a RecyclerView through HotellistAdapter. indexpage tracks the last
 * page requested. A page-1 response builds a new adapter, while later pages are appended to
 * listItems and to the data list of the Hotel object that was passed to the adapter. The stay
 * dates, time, hour and room type are not sent with the request; they are only handed to the
 * adapter.
 */
package com.valdeza.alatrip;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.valdeza.alatrip.adapter.HotellistAdapter;
import com.valdeza.alatrip.common.ApiModel;
import com.valdeza.alatrip.common.MyJson;
import com.valdeza.alatrip.common.MyUtils;
import com.valdeza.alatrip.models.Hotel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows hotel search results for the city and position passed in the intent. Pull-to-refresh
 * reloads page 1, and load-more adds the next page below it.
 */
public class HotellistActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private String url;
    /**
     * Passed unchanged to the adapter, along with btime, etime, time and roomtype.
     */
    private int hour;
    private MyJson myJson = new MyJson();
    public static final String PREFUSER = "USER";
    public static final String PREF_USERID = "USERID";
    public static final String PREF_CELL = "CELL";
    public static final String PREF_REALNAME = "REALNAME";
    private RequestQueue mQueue1;
    private List<Map<String, Object>> listItems = null;
    private Hotel resultListData;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private HotellistAdapter mAdapter;
    private String city;
    /**
     * Expected in the form "latitude,longitude"; getinfo splits it on the comma, and a value
     * without a comma leaves index 1 out of range.
     */
    private String latlong;
    private String btime;
    private String etime;
    private String time;
    private String roomtype;
    /**
     * Holds the last page number requested; a refresh resets it to 1, and each load-more
     * increments it before requesting.
     */
    private int indexpage = 1;
    private MaterialRefreshLayout materialRefreshLayout;
    private View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    private Toolbar.OnMenuItemClickListener hotellistmenu = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The sort item returns true without any further action; other items are left
            // unhandled.
            switch (item.getItemId()) {
                case R.id.action_sort:

                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotellist);
        findviews();//初始化
        toolbar.setNavigationOnClickListener(back);
        toolbar.setOnMenuItemClickListener(hotellistmenu);
        // Requires extras on the intent, because getExtras() returns null when there are none.
        Bundle bundle = this.getIntent().getExtras();
        city = bundle.getString("city");
        latlong = bundle.getString("latlong");
        btime = bundle.getString("btime");
        etime = bundle.getString("etime");
        time = bundle.getString("time");
        // getInt returns 0 when no hour extra is present.
        hour = bundle.getInt("hour");
        roomtype = bundle.getString("roomtype");
        url = this.getResources().getString(R.string.serviceurl);
        mQueue1 = Volley.newRequestQueue(HotellistActivity.this);//创建一个请求队列
        // Every load asks for 20 items a page, so load-more's page 2 starts at item 21.
        getinfo(1, 20);
        // The listener is attached only after the first request is queued, so a pull before that
        // response arrives starts a second page-1 request.
        materialRefreshLayout.setMaterialRefreshListener(refresh);

    }


    private void findviews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.hotel_list);
        materialRefreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh);

    }

    private void getinfo(final int page, int pagenum) {
        // For example, "30.5,114.3" gives latitude 30.5 and longitude 114.3, which are inserted
        // into the query as text.
        String latlati = latlong.split(",")[0];
        String longti = latlong.split(",")[1];
        String zhcity = "";
        try {
            // The city is percent-encoded as UTF-8 so that non-ASCII names survive in the query;
            // if encoding fails, an empty city is sent.
            zhcity = URLEncoder.encode(city, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // URLEncoder has already turned spaces in the city into plus signs, so this replaceAll
        // only affects spaces in the base URL or the coordinates.
        String userurl1 = (url + ApiModel.HOTEL_SEARCH + "hotelCity=" + zhcity + "&hotelLatitude=" + latlati + "&hotelLongitude=" + longti + "&page=" + page + "&num=" + pagenum).replaceAll(" ", "%20");
        StringRequest stringRequest1 = new StringRequest(userurl1,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Keeps the data currently on screen so that a later page can be merged
                        // into it.
                        Hotel shown = resultListData;
                        resultListData = myJson.getHotelbyList(response);
                        // Page 1 replaces the adapter; a later page is added to the lists the
                        // adapter already holds, so an empty one changes nothing.
                        if (page > 1 && mAdapter != null) {
                            // For example, if page 1 shows 20 hotels and page 2 returns 20 more,
                            // both lists end up with 40 entries, the adapter is redrawn, and
                            // resultListData points back at the merged object.
                            listItems.addAll(getListItems(resultListData));
                            shown.getData().addAll(resultListData.getData());
                            resultListData = shown;
                            mAdapter.notifyDataSetChanged();
                        } else if (resultListData.getData().size() != 0) {
                            // Reached for page 1, or for a later page when no adapter exists yet;
                            // either way the list is rebuilt from this page alone.
                            listItems = getListItems(resultListData);
                            mAdapter = new HotellistAdapter(HotellistActivity.this, listItems, resultListData, btime, etime, time, hour, roomtype);
                            mLayoutManager = new LinearLayoutManager(HotellistActivity.this);
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            // The empty-data toast appears only for page 1.
                            if (page == 1) {
                                Toast.makeText(HotellistActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                },
                new Response.ErrorListener() {

                    @Override

                    public void onErrorResponse(VolleyError error) {
                        // indexpage is not rolled back here, so after a failed page 3 the next
                        // load-more requests page 4.
                        Toast.makeText(HotellistActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        mQueue1.add(stringRequest1);
    }

    protected List<Map<String, Object>> getListItems(Hotel stList) {
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < stList.getData().size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", stList.getData().get(i).getHotelName());
            map.put("score", stList.getData().get(i).getHotelScore());
            map.put("price", stList.getData().get(i).getHotelPrice());
            map.put("address", stList.getData().get(i).getHotelAddress());
            // Distance is formatted by MyUtils.FormatTwo before it is stored; the other fields are
            // stored as the getters return them.
            map.put("dis", MyUtils.FormatTwo(stList.getData().get(i).getDis()));
            map.put("starlevel", stList.getData().get(i).getHotelStarLevel());
            map.put("picurl", stList.getData().get(i).getHotelPic());
            listItems.add(map);
        }
        return listItems;
    }

    /**
     * Both callbacks only queue a request, so the spinner is finished right away, before the
     * response arrives, and notifyDataSetChanged redraws the old data.
     */
    MaterialRefreshListener refresh = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {

            // Resetting here makes the next load-more ask for page 2 again.
            indexpage = 1;
            getinfo(1, 20);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            materialRefreshLayout.finishRefresh();

        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // Incremented before the request, so the first load-more after start asks for page 2.
            indexpage++;
            getinfo(indexpage, 20);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            materialRefreshLayout.finishRefreshLoadMore();

        }

        @Override
        public void onfinish() {
            Toast.makeText(HotellistActivity.this, "完成", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Volley queue's dispatchers so that no further queued requests are processed
        // once the activity is destroyed.
        mQueue1.stop();
    }
}
