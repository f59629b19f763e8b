/*
 * Lists the hotel orders for the phone number stored under HorderlistActivity's USER preferences.
 * It loads once when the activity is created and again on each pull-down. getinfo builds the
 * request URL from the service base and the saved number. Its Volley callback replaces the
 * RecyclerView's layout manager and adapter with a HorderAdapter built from
 * HorderlistActivity.getListItems. A pull-up only closes the load-more indicator. The queue made
 * in onActivityCreated serves every request and is stopped in onDestroyView.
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
import com.valdeza.alatrip.HorderlistActivity;
import com.valdeza.alatrip.R;
import com.valdeza.alatrip.adapter.HorderAdapter;
import com.valdeza.alatrip.common.ApiModel;
import com.valdeza.alatrip.common.MyJson;
import com.valdeza.alatrip.models.Horder;

/**
 * A simple {@link Fragment} subclass.
 * 酒店订单：按保存的手机号列出酒店订单，同“个人中心 → 我的酒店订单”；下拉刷新。
 */
public class NavThree1Fragment extends Fragment {
    private Context context;

    private RecyclerView mRecyclerView;
    private MaterialRefreshLayout materialRefreshLayout;
    private MyJson myJson = new MyJson();
    private String url;
    /**
     * Created in onActivityCreated and stopped in onDestroyView; getinfo needs it to be non-null.
     */
    private RequestQueue mQueue1;

    public NavThree1Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        this.context=context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_nav_three1, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.navthree1_list);
        materialRefreshLayout=(MaterialRefreshLayout)view.findViewById(R.id.refresh);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // url and mQueue1 are set before the first getinfo call, which reads both.
        url = getResources().getString(R.string.serviceurl);
        mQueue1 = Volley.newRequestQueue(context);
        getinfo();
        materialRefreshLayout.setMaterialRefreshListener(refresh);
    }

    MaterialRefreshListener refresh=new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // finishRefresh runs right after the request is queued, so the indicator closes before
            // the response arrives.
            getinfo();
            materialRefreshLayout.finishRefresh();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // 订单不分页，没有更多可加载
            materialRefreshLayout.finishRefreshLoadMore();
        }

        @Override
        public void onfinish() {
        }
    };

    private void getinfo() {
        SharedPreferences sp_user = context.getSharedPreferences(HorderlistActivity.PREFUSER, Context.MODE_PRIVATE);
        // An empty number is sent when none was saved. Spaces are the only characters encoded in
        // the URL.
        String usercell = sp_user.getString(HorderlistActivity.PREF_CELL, "");
        String userurl1 = (url + ApiModel.HOTEL_ORDERLIST + "userCell=" + usercell).replaceAll(" ", "%20");
        StringRequest stringRequest1 = new StringRequest(userurl1,
                new Response.Listener<String>() {

                    public void onResponse(String response) {
                        Horder resultData = myJson.getHorderbyList(response);
                        // A non-empty response replaces the whole list each time. An empty one
                        // leaves the previous list in place and shows a toast.
                        if (resultData.getData().size() != 0) {
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            mRecyclerView.setHasFixedSize(true);
                            // The rows come from HorderlistActivity.getListItems and the orders
                            // from resultData.getData(), both from the same parsed response.
                            mRecyclerView.setAdapter(new HorderAdapter(getActivity(),
                                    HorderlistActivity.getListItems(resultData), resultData.getData()));
                        } else {
                            Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Failures keep whatever list is shown and only show a toast.
                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        mQueue1.add(stringRequest1);
    }

    @Override
    public void onDestroyView() {
        mQueue1.stop();
        super.onDestroyView();
    }
}
