/*
 * Lists the hotel orders of the user whose cell number is stored in the USER preferences. onCreate
 * binds views through Butter Knife, creates a Volley queue and fetches once, and pull-to-refresh
 * repeats the same request. Each response is parsed by MyJson into a Horder, flattened by
 * getListItems into one map per order and shown through a new HorderAdapter that replaces whatever
 * list was there before. The queue is stopped in onDestroy.
 */
package com.valdeza.alatrip;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdeza.alatrip.adapter.HorderAdapter;
import com.valdeza.alatrip.common.ApiModel;
import com.valdeza.alatrip.common.MyJson;
import com.valdeza.alatrip.models.Horder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HorderlistActivity extends AppCompatActivity {


    /**
     * These fields are filled by the generated view binder during ButterKnife.bind, which is why
     * they are package-private.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.horder_list)
    RecyclerView horderList;
    @Bind(R.id.SwipeRefreshLayout_Horder)
    SwipeRefreshLayout SwipeRefreshLayoutHorder;
    /**
     * Holds the service base URL from the serviceurl string resource; it is set in onCreate before
     * the first request.
     */
    private String url;
    private MyJson myJson = new MyJson();
    /**
     * These are the preference file and key names; only PREFUSER and PREF_CELL are read in this
     * class.
     */
    public static final String PREFUSER = "USER";
    public static final String PREF_USERID = "USERID";
    public static final String PREF_CELL = "CELL";
    public static final String PREF_REALNAME = "REALNAME";
    private String usercell;
    private RequestQueue mQueue1;
    /**
     * Rebuilt from each non-empty response and passed to the adapter together with the raw order
     * list.
     */
    private List<Map<String, Object>> listItems = null;
    private Horder resultData;
    private HorderAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horderlist);
        // Must come after setContentView and before the toolbar is used, since it assigns the
        // @Bind fields.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(back);
        url = this.getResources().getString(R.string.serviceurl);
        mQueue1 = Volley.newRequestQueue(HorderlistActivity.this);//创建一个请求队列
        // The first load runs without the spinner showing, so getinfo never changes the refresh
        // state.
        getinfo();
        // The spinner scales in and stops 100 px from the top.
        SwipeRefreshLayoutHorder.setSize(SwipeRefreshLayout.LARGE);
        SwipeRefreshLayoutHorder.setProgressViewEndTarget(true, 100);
        // Each pull calls getinforefresh, which clears the spinner when its request ends.
        SwipeRefreshLayoutHorder.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getinforefresh();
                    }
                }
        );
    }


    private void getinfo() {
        // An empty string is used when no cell number is stored, so the request still goes out
        // with an empty userCell.
        SharedPreferences sp_user = getSharedPreferences(PREFUSER, Activity.MODE_PRIVATE);
        usercell = sp_user.getString(PREF_CELL, "");
        // Only spaces are escaped, as %20; any other character in the cell value goes into the URL
        // as stored.
        String userurl1 = (url + ApiModel.HOTEL_ORDERLIST + "userCell=" + usercell).replaceAll(" ", "%20");
        StringRequest stringRequest1 = new StringRequest(userurl1,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Volley delivers responses on the main thread, so the views can be
                        // updated directly here.
                        resultData = myJson.getHorderbyList(response);
                        // A non-empty result replaces the adapter and layout manager entirely; an
                        // empty result leaves the current list on screen and shows a toast.
                        if (resultData.getData().size() != 0) {
                            listItems = getListItems(resultData);
                            mAdapter = new HorderAdapter(HorderlistActivity.this, listItems, resultData.getData());
                            mLayoutManager = new LinearLayoutManager(HorderlistActivity.this);
                            horderList.setLayoutManager(mLayoutManager);
                            horderList.setItemAnimator(new DefaultItemAnimator());
                            horderList.setHasFixedSize(true);
                            horderList.setAdapter(mAdapter);
                        } else {
                            Toast.makeText(HorderlistActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                        }

                    }

                },
                new Response.ErrorListener() {

                    @Override

                    public void onErrorResponse(VolleyError error) {
                        // Any network or server error only shows a toast, and no retry is
                        // scheduled.
                        Toast.makeText(HorderlistActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        mQueue1.add(stringRequest1);
    }

    /**
     * Same request as getinfo, but also stops the refresh spinner when a response or an error arrives.
     */
    private void getinforefresh() {
        SharedPreferences sp_user = getSharedPreferences(PREFUSER, Activity.MODE_PRIVATE);
        usercell = sp_user.getString(PREF_CELL, "");
        // The URL is built the same way as in getinfo, so a change to the query has to be made in
        // both places.
        String userurl1 = (url + ApiModel.HOTEL_ORDERLIST + "userCell=" + usercell).replaceAll(" ", "%20");
        StringRequest stringRequest1 = new StringRequest(userurl1,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        resultData = myJson.getHorderbyList(response);
                        if (resultData.getData().size() != 0) {
                            listItems = getListItems(resultData);
                            mAdapter = new HorderAdapter(HorderlistActivity.this, listItems, resultData.getData());
                            mLayoutManager = new LinearLayoutManager(HorderlistActivity.this);
                            horderList.setLayoutManager(mLayoutManager);
                            horderList.setItemAnimator(new DefaultItemAnimator());
                            horderList.setHasFixedSize(true);
                            horderList.setAdapter(mAdapter);
                            SwipeRefreshLayoutHorder.setRefreshing(false);
                        } else {
                            SwipeRefreshLayoutHorder.setRefreshing(false);
                            Toast.makeText(HorderlistActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                        }

                    }

                },
                new Response.ErrorListener() {

                    @Override

                    public void onErrorResponse(VolleyError error) {
                        SwipeRefreshLayoutHorder.setRefreshing(false);
                        Toast.makeText(HorderlistActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        mQueue1.add(stringRequest1);
    }



    /**
     * Builds one map per order, in getData() order, with the state's label from getStateText.
     */
    public static List<Map<String, Object>> getListItems(Horder stList) {
        // The result has the same length and order as getData(), so position i in the list matches
        // order i.
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < stList.getData().size(); i++) {
            // For example, state 2 yields the case-2 label, while an unknown code such as 7 yields
            // an empty string.
            String state = getStateText(stList.getData().get(i).getHroomorderState());
            Map<String, Object> map = new HashMap<String, Object>();
            // Values are stored as the getters return them, without formatting; only the state is
            // converted to text.
            map.put("name", stList.getData().get(i).getHotelName());
            map.put("btime", stList.getData().get(i).getHroomorderBtime());
            map.put("etime", stList.getData().get(i).getHroomorderEtime());
            map.put("roomnum", stList.getData().get(i).getHroomNum());
            map.put("state", state);
            map.put("pay", stList.getData().get(i).getHroomorderPay());
            map.put("code", stList.getData().get(i).getHroomorderCode());
            listItems.add(map);
        }
        return listItems;
    }

    /**
     * State codes 0 to 4 map to labels; any other code gives "".
     */
    static String getStateText(int hroomorderState) {
        String state="";
        switch (hroomorderState) {
            case 0:
                state="已取消";
                break;
            case 1:
                state="尚未付款";
                break;
            case 2:
                state="已付款";
                break;
            case 3:
                state="已退房,待评价";
                break;
            case 4:
                state="已完成";
                break;
        }
        return state;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads so that no further queued requests are processed
        // after the activity is destroyed.
        mQueue1.stop();
    }
}
