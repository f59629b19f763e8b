/*
 * Shows the signed-in user's collected hotels in a RecyclerView, fetched from the server page by
 * page with 20 per page. getinfo builds the request URL from the service URL and the user ID
 * stored in the "USER" preferences, and the Volley response either builds a new adapter (page 1)
 * or appends to the lists the adapter already holds (later pages). The refresh layout drives
 * paging: pulling down resets indexpage to 1, and pulling up to load more increments it.
 * collectionListdata, listItems and mAdapter are shared between the responses, so each page's
 * handling depends on the adapter that an earlier page created.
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
import com.valdeza.alatrip.adapter.HcollectionAdapter;
import com.valdeza.alatrip.common.ApiModel;
import com.valdeza.alatrip.common.MyJson;
import com.valdeza.alatrip.models.Hotel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavFour1Fragment extends Fragment {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private HcollectionAdapter mAdapter;
    private MaterialRefreshLayout materialRefreshLayout;

    /**
     * Created in onActivityCreated and stopped in onDestroyView.
     */
    private RequestQueue mQueue1;// 请求队列

    /**
     * Preference file and keys; only PREF_USERID is read, inside getinfo.
     */
    public static final String PREFUSER = "USER";
    public static final String PREF_CELL = "CELL";
    public static final String PREF_REALNAME = "REALNAME";
    public static final String PREF_USERID = "USERID";

    private String url,userID;
    /**
     * One map per hotel, produced by getListItems, and handed to the adapter together with
     * collectionListdata.
     */
    private List<Map<String, Object>> listItems = null;

    ArrayList<Hotel> collectionListdata;
    private MyJson myJson = new MyJson();

    /**
     * Saved in onAttach and used for preferences, the request queue, toasts and the adapter.
     */
    private Context context;

    /**
     * The page number for the next load, starting at 1.
     */
    private int indexpage;

    public NavFour1Fragment() {
        indexpage=1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context usercontext) {
        this.context = usercontext;
        super.onAttach(usercontext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_nav_four1, container, false);
        mRecyclerView = (RecyclerView)v.findViewById(R.id.navfour1_list);

        materialRefreshLayout=(MaterialRefreshLayout)v.findViewById(R.id.refresh);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        url=getResources().getString(R.string.serviceurl);
        mQueue1 = Volley.newRequestQueue(context);

        // The first load asks for page 1, so the response builds the adapter.
        getinfo(1,20);

        materialRefreshLayout.setMaterialRefreshListener(refresh);

    }

    MaterialRefreshListener refresh=new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Requests are asynchronous, so the notify and finishRefresh below run before this
            // page arrives; the response handler updates the list itself.
            indexpage=1;
            getinfo(indexpage,20);
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
            materialRefreshLayout.finishRefresh();
        }

        @Override
        public void onfinish() {
            Toast.makeText(context, "完成", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // Requests the next page; if it comes back empty, only the "没有更多收藏" toast is shown.
            indexpage=indexpage+1;
            getinfo(indexpage,20);
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
            materialRefreshLayout.finishRefreshLoadMore();
        }
    };

    private void getinfo(final int page, int pageSize) {
        SharedPreferences sharedPre = context.getSharedPreferences(PREFUSER,Context.MODE_PRIVATE);
        // The user ID is read again on each request, and an empty string is used when none is
        // stored.
        userID=sharedPre.getString(PREF_USERID, "");

        // Only spaces are encoded, as %20. The query carries userId, page and pageSize.
        String userurl1 = (url+ApiModel.HCOLLECTION_BYPAGE+"userId="+userID+"&page="+page+"&pageSize="+pageSize).replaceAll(" ", "%20");
        StringRequest stringRequest1 = new StringRequest
                (userurl1, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Keeps the list the adapter currently shows, because the parsed page
                        // replaces the field on the next line.
                        ArrayList<Hotel> shown = collectionListdata;
                        collectionListdata = myJson.getHcollectionbyList(response);
                        // Appending requires an existing adapter; when none exists yet, a
                        // non-empty later page takes the page-1 branch and becomes the whole list.
                        if (collectionListdata.size() != 0 && page > 1 && mAdapter != null) {
                            // A later page is added below the items already shown, in both lists
                            // the adapter holds. With 20 per page, page 2 adds items 21–40.
                            listItems.addAll(getListItems(collectionListdata));
                            shown.addAll(collectionListdata);
                            collectionListdata = shown;
                            mAdapter.notifyDataSetChanged();
                        } else if (collectionListdata.size() != 0) {
                            // Page 1 (the first load or a pull-down) replaces the adapter.
                            listItems = getListItems(collectionListdata);

                            // A fresh adapter and layout manager replace whatever was shown
                            // before, which is how a pull-down discards older pages.
                            mAdapter = new HcollectionAdapter(context, listItems, collectionListdata);

                            mLayoutManager = new LinearLayoutManager(context);
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.setAdapter(mAdapter);

                        } else {
                            // An empty page is told apart by number: page 1 means no collection at
                            // all, and a later page means no more.
                            if(page==1)
                                Toast.makeText(context, "没有收藏", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(context, "没有更多收藏", Toast.LENGTH_SHORT).show();

                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any request failure shows the same toast and leaves the list as it is.
                        Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                });
        mQueue1.add(stringRequest1);
    }

    @Override
    public void onDestroyView() {
        // Stops the queue when the view goes away; onActivityCreated creates a new queue if the
        // view is built again.
        mQueue1.stop();
        super.onDestroyView();
    }

    /**
     * Returns one empty map for each hotel, so the list passed to the adapter only matches the
     * hotel list in size; 20 hotels give 20 empty maps.
     */
    protected List<Map<String, Object>> getListItems(ArrayList<Hotel> stList) {
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < stList.size(); i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItems.add(listItem);
        }
        return listItems;
    }
}
