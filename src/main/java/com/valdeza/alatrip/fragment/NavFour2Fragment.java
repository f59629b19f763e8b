/*
 * Shows the signed-in user's saved scenic-spot collections in a RecyclerView, 20 per page, with
 * pull-to-refresh. onActivityCreated first shows an adapter over three fixed rows from
 * getListItems2 and wires the refresh listener. No request is sent until the user pulls. A
 * pull-down fetches page 1 and a pull-up fetches the next page through getinfo, whose Volley
 * callback either appends to or replaces listItems and resultListData. The request queue, URL base
 * and page counter are fields shared by these steps, and the queue is stopped when the view is
 * destroyed.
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
import com.valdeza.alatrip.adapter.ScollectionAdapter;
import com.valdeza.alatrip.common.ApiModel;
import com.valdeza.alatrip.common.MyJson;
import com.valdeza.alatrip.models.Scene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class NavFour2Fragment extends Fragment {
    private Context context;
    private RecyclerView mRecyclerView;
    private ScollectionAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Row maps handed to the adapter. A page-1 response replaces them and a later page extends
     * them, so after each successful getinfo response they match resultListData in length.
     */
    private List<Map<String, Object>> listItems=null;
    /**
     * Scenes behind the rows. The field is null until the first non-empty response, which is why
     * the append branch also checks it.
     */
    ArrayList<Scene> resultListData =null;
    private MyJson myJson=new MyJson();
    private String url;
    private String userID;
    private RequestQueue mQueue1;

    /**
     * Page number last requested. A pull-down resets it to 1 and each pull-up raises it by one.
     */
    private int indexpage=1;
    private MaterialRefreshLayout materialRefreshLayout;

    /************************************用户信息用的常量*******/
    public static final String PREFUSER = "USER";
    public static final String PREF_CELL = "CELL";
    public static final String PREF_REALNAME="REALNAME";
    public static final String PREF_USERID="USERID";

    public NavFour2Fragment() {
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
        View view= inflater.inflate(R.layout.fragment_nav_four2, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.navfour2_list);
        materialRefreshLayout=(MaterialRefreshLayout) view.findViewById(R.id.refresh);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initial adapter: three fixed rows from getListItems2 with a null scene list, shown until
        // a refresh loads data.
        listItems=getListItems2();
        mAdapter = new ScollectionAdapter(context,listItems,resultListData);
        mLayoutManager=new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());


        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setAdapter(mAdapter);

        // getinfo reads both url and mQueue1, so they are set here. The listener is attached only
        // after that, so no pull can reach getinfo before they exist.
        url = getResources().getString(R.string.serviceurl);
        mQueue1 = Volley.newRequestQueue(context);
        materialRefreshLayout.setMaterialRefreshListener(refresh);



    }
    MaterialRefreshListener refresh=new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // The request is asynchronous, so this notify and finishRefresh run before the
            // response arrives. The response handler rebuilds or notifies the adapter itself.
            indexpage=1;
            getinfo(1,20);
            mAdapter.notifyDataSetChanged();
            materialRefreshLayout.finishRefresh();

        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // indexpage advances before the request, for example from 1 to 2 on the first pull-up,
            // and stays advanced whatever the response holds.
            indexpage+=1;
            getinfo(indexpage,20);
            mAdapter.notifyDataSetChanged();
            materialRefreshLayout.finishRefreshLoadMore();

        }

        public void onfinish(){
            Toast.makeText(context, "完成", Toast.LENGTH_SHORT).show();
        }
    };


    private void getinfo(final int page, final int pageSize) {
        // The id comes from the USER preferences and is empty when none was saved. For example,
        // page 3 with size 20 appends userId=7&page=3&pageSize=20 to the service URL and path.
        SharedPreferences sp =context.getSharedPreferences(PREFUSER, Context.MODE_PRIVATE);
        userID=sp.getString(PREF_USERID,"");

        String userurl1=url+ ApiModel.SCOLLECTION_BYPAGE+"userId="+userID+
                "&page="+page+"&pageSize="+pageSize;
        // Spaces are the only characters percent-encoded before the URL goes to Volley.
        userurl1=userurl1.replaceAll(" ", "%20");

        StringRequest stringRequest1 = new StringRequest(userurl1,
                new Response.Listener<String>() {

                    public void onResponse(String response) {
                        // Keeps the list currently shown, so a later page can be appended to it
                        // after resultListData is overwritten by the parsed response.
                        ArrayList<Scene> shown = resultListData;
                        resultListData = myJson.getScollectionbyList(response);
                        if (resultListData.size() != 0 && page > 1 && shown != null) {
                            // A later page is added below the collections already loaded, in
                            // both lists the adapter holds.
                            listItems.addAll(getListItems(resultListData));
                            // For example, 20 shown scenes plus a 20-item page 2 leave shown at
                            // 40. Reassigning resultListData keeps it on the instance passed to
                            // the adapter's constructor.
                            shown.addAll(resultListData);
                            resultListData = shown;
                            mAdapter.notifyDataSetChanged();
                        } else if(resultListData.size() !=0 ){
                            // Page 1 (a pull-down) builds a fresh adapter from that page alone.
                            listItems=getListItems(resultListData);
                            // The adapter and a new layout manager are both rebuilt, replacing the
                            // initial three fixed rows or any earlier pages.
                            mAdapter = new ScollectionAdapter(context,listItems,resultListData);
                            mLayoutManager=new LinearLayoutManager(context);
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

                            mRecyclerView.setHasFixedSize(true);

                            mRecyclerView.setAdapter(mAdapter);
                        }else{
                            // An empty page only shows a toast; the lists and adapter are left as
                            // they were.
                            if (page==1) {
                                Toast.makeText(context, "没有收藏", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(context, "没有更多收藏", Toast.LENGTH_SHORT).show();

                            }
                        }


                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Network or server errors leave the list unchanged and only show a toast.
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


    /**生成用来显示的数据
     */
    protected List<Map<String, Object>> getListItems(ArrayList<Scene> stList) {
        // Builds one row map per scene with the same fixed string in every field, so only the row
        // count depends on stList.
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < stList.size(); i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("name",  "22");
            listItem.put("time",  "22");
            listItem.put("score",   "22");
            listItem.put("price",   "22");
            listItem.put("address",   "22");
            listItem.put("starlevel",   "22");
            listItem.put("picurl",   "22");
            listItems.add(listItem);
        }
        return listItems;
    }


    /**生成用来显示的数据
     */
    protected List<Map<String, Object>> getListItems2() {
        // Three identical rows of fixed values, used only by the adapter built in
        // onActivityCreated.
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < 3; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("name",  "崂山风景区");
            listItem.put("time",  "2012-02-21");
            listItem.put("score",   "22");
            listItem.put("price",   "221");
            listItem.put("address",   "山东省青岛市崂山区");
            listItem.put("starlevel",   "4");
            listItem.put("picurl",   "22");
            listItems.add(listItem);
        }
        return listItems;
    }
}
