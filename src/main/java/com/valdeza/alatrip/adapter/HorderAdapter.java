/*
 * Shows a user's hotel room orders in a RecyclerView and lets each row be opened or deleted.
 * Display strings come from the `listItems` maps, while the order beans in `resultListData` supply
 * the order id and state. Both lists are indexed by the same row position, so they must keep the
 * same order and length. The delete button checks the order state, asks for confirmation, and
 * posts a state change to the server through a Volley queue; only a reply with errno 0 removes the
 * row from both lists. Tapping elsewhere on a row opens the order detail screen for that order's
 * id.
 */
package com.valdeza.alatrip.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdeza.alatrip.HorderdetailActivity;
import com.valdeza.alatrip.R;
import com.valdeza.alatrip.common.ApiModel;
import com.valdeza.alatrip.common.MyJson;
import com.valdeza.alatrip.models.AlaResult;
import com.valdeza.alatrip.models.Horder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HorderAdapter extends RecyclerView.Adapter<HorderAdapter.MyViewHolder>{

    private final Context mContext;
    /**
     * Display rows, one map per order; the values read in onBindViewHolder must be Strings.
     */
    private List<Map<String, Object>> listItems;
    private final LayoutInflater mLayoutInflater;
    /**
     * Package-private and parallel to `listItems`: entry i is the order shown in row i.
     */
    List<Horder.DataBean> resultListData = new ArrayList<>();

    /**
     * Base service address read from resources; each request appends an API path to it.
     */
    private String url;
    /**
     * Turns a server reply string into an AlaResult whose errno decides success.
     */
    private MyJson myJson = new MyJson();
    /**
     * A separate Volley queue is created for each adapter instance and is used by the delete
     * requests.
     */
    private RequestQueue mQueue;


    /**
     * Both lists are stored as given, not copied, so a successful delete also shrinks the caller's
     * lists.
     */
    public HorderAdapter(Context context, List<Map<String, Object>> listItems, List<Horder.DataBean> resultListData) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.listItems = listItems;
        this.resultListData = resultListData;
        url = mContext.getResources().getString(R.string.serviceurl);
        mQueue = Volley.newRequestQueue(context);
    }

    @Override
    public HorderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps a reference to this adapter so its listeners can reach `mContext` and
        // call the notify methods.
        HorderAdapter.MyViewHolder holder = new HorderAdapter.MyViewHolder(this.mLayoutInflater.inflate(R.layout.item_horder, parent, false), this);
        return holder;

    }

    @Override
    public void onBindViewHolder(HorderAdapter.MyViewHolder holder, int position) {
        // Each value is cast to String, so a map value of any other type throws ClassCastException
        // when the row binds.
        holder.tvname.setText((String)this.listItems.get(position).get("name"));
        holder.tvbtime.setText((String)this.listItems.get(position).get("btime"));
        holder.tvetime.setText((String)this.listItems.get(position).get("etime"));
        holder.tvroomnum.setText((String)this.listItems.get(position).get("roomnum"));
        holder.tvstate.setText((String)this.listItems.get(position).get("state"));
        holder.tvpay.setText((String)this.listItems.get(position).get("pay"));
        holder.tvcode.setText((String)this.listItems.get(position).get("code"));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return this.listItems == null ? 0 : this.listItems.size();
    }

    /**
     * Non-static inner class, so its listeners use the outer adapter's lists, `url`, `myJson` and
     * `mQueue` directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public HorderAdapter mAdapter;
        public TextView tvname;
        public TextView tvbtime;
        public TextView tvetime;
        public TextView tvroomnum;
        public TextView tvstate;
        public TextView tvpay;
        public TextView tvcode;
        public Button btdelete;


        public MyViewHolder(View itemView, HorderAdapter adapter) {
            super(itemView);
            mAdapter = adapter;
            tvname = (TextView)itemView.findViewById(R.id.textView_name);
            tvbtime = (TextView)itemView.findViewById(R.id.textView_btime);
            tvetime = (TextView)itemView.findViewById(R.id.textView_etime);
            tvroomnum = (TextView)itemView.findViewById(R.id.textView_roomnum);
            tvstate = (TextView)itemView.findViewById(R.id.textView_state);
            tvpay = (TextView)itemView.findViewById(R.id.textView_pay);
            tvcode = (TextView)itemView.findViewById(R.id.textView_code);

            btdelete=(Button)itemView.findViewById(R.id.button_delete);

            btdelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's current position, which indexes
                    // `resultListData`. Only orders in state 0, 3 or 4 get the delete
                    // confirmation.
                    if(resultListData.get(getLayoutPosition()).getHroomorderState() == 0 ||
                            resultListData.get(getLayoutPosition()).getHroomorderState() == 3 ||
                            resultListData.get(getLayoutPosition()).getHroomorderState() == 4) {
                        AlertDialog alertDialog = new AlertDialog.Builder(mAdapter.mContext)
                                .setTitle("删除订单")
                                .setMessage("是否删除该订单")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The endpoint is the base URL followed by
                                        // ApiModel.HORDER_STATE.
                                        String userurl = url + ApiModel.HORDER_STATE;

                                        // A form POST whose body comes from getParams below.
                                        StringRequest postRequest = new StringRequest(Request.Method.POST, userurl,
                                                new Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String response) {
                                                        // errno 0 is the only result that changes the list.
                                                        // Other codes and network errors leave the row in
                                                        // place and say the deletion failed.
                                                        AlaResult registerresult = myJson.getResult(response);
                                                        int resultnum = registerresult.getErrno();
                                                        switch (resultnum) {
                                                            case 0:
                                                                //删除列表数据
                                                                mAdapter.notifyItemRemoved(getLayoutPosition());
                                                                listItems.remove(getLayoutPosition());
                                                                resultListData.remove(getLayoutPosition());
                                                                //更新数据
                                                                mAdapter.notifyItemRangeChanged(getLayoutPosition(), mAdapter.getItemCount());
                                                                Toast.makeText(mContext, "操作成功！", Toast.LENGTH_SHORT).show();
                                                                break;
                                                            default:
                                                                Toast.makeText(mContext, "操作失败！", Toast.LENGTH_SHORT).show();
                                                                break;
                                                        }

                                                    }
                                                },
                                                new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        // Network or HTTP failures leave both lists
                                                        // untouched.
                                                        Toast.makeText(mContext, "操作失败！", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                        ) {
                                            @Override
                                            protected Map<String, String> getParams() {
                                                Map<String, String> params = new HashMap<String, String>();
                                                params.put("hroomorderId", String.valueOf(resultListData.get(getLayoutPosition()).getHroomorderId()));
                                                params.put("hroomorderState", "-1");
                                                params.put("hroomorderGate", "99");

                                                return params;
                                            }
                                        };
                                        // Volley delivers both callbacks on the main thread, so
                                        // the list changes and toasts above run there.
                                        mQueue.add(postRequest);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create();
                        alertDialog.show();
                    } else  {
                        // For any other state, an informational dialog is shown instead. Both of
                        // its buttons only close it.
                        AlertDialog alertDialog = new AlertDialog.Builder(mAdapter.mContext)
                                .setTitle("当前状态无法删除")
                                .setMessage("只有退房或取消订单后可删除")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create();
                        alertDialog.show();
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Tapping the row anywhere outside the button opens the order detail screen.
                    Intent intent = new Intent(mAdapter.mContext, HorderdetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes the tapped order's id as an int under the key "orderid".
                    bundle.putInt("orderid", resultListData.get(getLayoutPosition()).getHroomorderId());
                    intent.putExtras(bundle);
                    mAdapter.mContext.startActivity(intent);
                }

            });
        }
    }

    private void cancleorder(String hroomorderState,String hroomorderGate){

    }

}
