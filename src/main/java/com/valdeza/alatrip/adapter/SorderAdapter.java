/*
 * Lists scene orders in a RecyclerView with the item_sorder layout, one row per map in listItems.
 * onBindViewHolder only copies five string fields into text views. MyViewHolder sets up a delete
 * confirmation dialog and a row tap that opens HorderdetailActivity. The tap reads resultListData
 * at the row's position, so both lists must hold the same orders in the same order.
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

import com.valdeza.alatrip.HorderdetailActivity;
import com.valdeza.alatrip.R;
import com.valdeza.alatrip.models.Sorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SorderAdapter extends RecyclerView.Adapter<SorderAdapter.MyViewHolder> {

    private final LayoutInflater mLayoutInflater;
    /**
     * Row data, read by the keys name, etime, type, state and pay. Each value is cast to String,
     * so any other type throws ClassCastException when its row is bound.
     */
    private List<Map<String, Object>> listItems;
    /**
     * Orders passed to the detail screen. The order at index i must be the one shown in row i.
     */
    private ArrayList<Sorder> resultListData;
    private final Context mContext;



    public SorderAdapter(Context context, List<Map<String, Object>> listItems,ArrayList<Sorder> resultListData) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.listItems = listItems;
        this.resultListData = resultListData;

    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the row itself after taking the parent's
        // layout params.
        MyViewHolder holder = new MyViewHolder(mLayoutInflater.inflate(
                R.layout.item_sorder, parent, false),this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Order rows show only text, so binding makes no network requests and needs no image
        // loader.
        holder.tvname.setText((String)listItems.get(position).get("name"));
        holder.tvetime.setText((String)listItems.get(position).get("etime"));
        holder.tvtype.setText((String)listItems.get(position).get("type"));
        holder.tvstate.setText((String)listItems.get(position).get("state"));
        holder.tvpay.setText((String)listItems.get(position).get("pay"));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads it.
        return listItems == null ? 0 : listItems.size();
    }




    /**
     * Holds one order row's views. They are looked up once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
         public SorderAdapter mAdapter;
        public TextView tvname;
        public TextView tvetime;
        public TextView tvtype;
        public TextView tvstate;
        public TextView tvpay;
        public Button btdelete;
        /**
         * Runs once per inflated row. The click handlers set here read the position when clicked,
         * so they stay correct after the holder is rebound to another row.
         */
        public MyViewHolder(View itemView,SorderAdapter adapter) {
            super(itemView);
            mAdapter =  adapter;
            tvname = (TextView) itemView.findViewById(R.id.textView_name);
            tvetime = (TextView) itemView.findViewById(R.id.textView_etime);
            tvtype = (TextView) itemView.findViewById(R.id.textView_type);
            tvstate = (TextView) itemView.findViewById(R.id.textView_state);
            tvpay = (TextView) itemView.findViewById(R.id.textView_pay);
            btdelete = (Button) itemView.findViewById(R.id.button_delete);
            // Builds the confirm dialog on the adapter's context. AlertDialog closes itself after
            // either button is pressed.
            btdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 设置点击事件
                        AlertDialog alertDialog = new AlertDialog.Builder(mAdapter.mContext)
                                // 标题
                                .setTitle("退出程序")
                                // 内容
                                .setMessage("是否删除该项")
                                // 设置确定按钮，并给按钮设置一个点击侦听，注意这个OnClickListener使用的是DialogInterface类里的一个内部接口
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create();  // 创建对话框
                        alertDialog.show();
                }
            });

            // There is no null check on resultListData here. A null list throws
            // NullPointerException on tap, and a list shorter than listItems throws
            // IndexOutOfBoundsException.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext should be an Activity, because the intent carries no
                    // FLAG_ACTIVITY_NEW_TASK.
                    Intent it  = new Intent(mAdapter.mContext,HorderdetailActivity.class);

                    Bundle bundle = new Bundle();
                    // getLayoutPosition is the row index from the last layout pass. The Sorder
                    // found there is passed under the key sorderData.
                    bundle.putSerializable("sorderData", resultListData.get(MyViewHolder.this.getLayoutPosition()));
                    it.putExtras(bundle);
                    mAdapter.mContext.startActivity(it);
                }
            });
        }
    }
}
