/*
 * Lists Sorder records for the user id saved in the USER preferences, 20 per page, in a
 * RecyclerView with pull-to-refresh. onActivityCreated fetches page 1 at once. A pull-down fetches
 * page 1 again and a pull-up asks for the next page, all through getinfo. Its Volley callback
 * builds a new SorderAdapter for page 1, or, once an adapter exists, appends a later page to
 * listItems and resultListData. The page counter, both lists, the adapter and the request queue
 * are fields shared by these steps.
 */
package com.valdeza.alatrip.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.valdeza.alatrip.R;
import com.valdeza.alatrip.adapter.SorderAdapter;
import com.valdeza.alatrip.common.ApiModel;
import com.valdeza.alatrip.common.MyJson;
import com.valdeza.alatrip.models.Sorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class NavThree2Fragment extends Fragment {
    private Context context;

    private RecyclerView mRecyclerView;
    /**
     * Null until the first non-empty response; the refresh callbacks and the append branch check
     * it for that reason.
     */
    private SorderAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<Map<String, Object>> listItems=null;
    private ArrayList<Sorder> resultListData ;
    private MyJson myJson=new MyJson();
    private String url;
    private String userID;
    private RequestQueue mQueue1;
    /**
     * Last page requested: 1 after a pull-down, plus one for each pull-up.
     */
    private int indexpage=1;
    private MaterialRefreshLayout materialRefreshLayout;
    /**
     * USER preference file and keys; getinfo reads only PREF_USERID from it.
     */
    public static final String PREFUSER = "USER";
    public static final String PREF_CELL = "CELL";
    public static final String PREF_REALNAME="REALNAME";
    public static final String PREF_USERID="USERID";

    public NavThree2Fragment() {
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
       View view=inflater.inflate(R.layout.fragment_nav_three2, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.navthree2_list);
        materialRefreshLayout=(MaterialRefreshLayout)view.findViewById(R.id.refresh);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        url = getResources().getString(R.string.serviceurl);
        mQueue1 = Volley.newRequestQueue(context);
        // The first page is requested here, after url and mQueue1 exist, since getinfo reads both.
        getinfo(1,20);
        materialRefreshLayout.setMaterialRefreshListener(refresh);

    }
    MaterialRefreshListener refresh=new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            indexpage=1;
            getinfo(1,20);
            // The adapter is null until a page has loaded, hence the check. This notify runs
            // before the asynchronous response, which updates the adapter itself.
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
            materialRefreshLayout.finishRefresh();

        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // For example, after two pull-ups indexpage is 3, and it stays there even if page 3
            // comes back empty or fails.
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
        SharedPreferences sp =context.getSharedPreferences(PREFUSER, Context.MODE_PRIVATE);
        // The id is empty when none was saved. This query uses UserId with a capital U, for
        // example UserId=5&page=2&pageSize=20.
        userID=sp.getString(PREF_USERID,"");

        String userurl1=url+ ApiModel.SORDER_BYPAGE+"UserId="+userID+
                "&page="+page+"&pageSize="+pageSize;
        userurl1=userurl1.replaceAll(" ", "%20");

        StringRequest stringRequest1 = new StringRequest(userurl1,
                new Response.Listener<String>() {

                    public void onResponse(String response) {
                        // Holds the shown list before the parsed page overwrites resultListData.
                        ArrayList<Sorder> shown = resultListData;
                        resultListData = myJson.getSorderbyList(response);
                        // Appending needs an adapter. If page 2 arrives while mAdapter is still
                        // null, the next branch builds the adapter from that page alone.
                        if (resultListData.size() != 0 && page > 1 && mAdapter != null) {
                            // A later page is added below the orders already listed, in both
                            // lists the adapter holds.
                            listItems.addAll(getListItems(resultListData));
                            // For example, 20 shown plus 20 new leave 40. resultListData is
                            // pointed back at that instance, the one passed to the adapter's
                            // constructor.
                            shown.addAll(resultListData);
                            resultListData = shown;
                            mAdapter.notifyDataSetChanged();
                        } else if(resultListData.size() !=0 ){
                            // Page 1 (the first load or a pull-down) replaces the whole adapter.
                            listItems=getListItems(resultListData);
                            mAdapter = new SorderAdapter(getActivity(),listItems,resultListData);
                            mLayoutManager=new LinearLayoutManager(getActivity());
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

                            mRecyclerView.setHasFixedSize(true);

                            mRecyclerView.setAdapter(mAdapter);
                        }else{
                            // An empty page changes nothing shown; page 1 and later pages differ
                            // only in the toast text.
                            if (page==1) {
                                Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();

                            }
                        }

                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Errors leave the list as it is and only show a toast.
                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        mQueue1.add(stringRequest1);
    }

    @Override
    public void onDestroyView() {
        // Stops the queue created in onActivityCreated, so requests still queued are no longer
        // dispatched.
        mQueue1.stop();
        super.onDestroyView();
    }
    //    生成用来显示的数据
    protected List<Map<String, Object>> getListItems(ArrayList<Sorder> stList) {
        // One row map per order with the same fixed values, so only the count follows stList.
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < stList.size(); i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("name",  "崂山风景区");
            listItem.put("etime",  "2012年12月13日");
            listItem.put("type",   "门票");
            listItem.put("state",   "尚未支付");
            listItem.put("pay",  "300元");

            listItems.add(listItem);
        }
        return listItems;
    }


}
