/*
 * Shows collected scenes in a RecyclerView using the item_scollection layout, one row per map in
 * listItems. onCreateViewHolder inflates a row and hands it to MyViewHolder, which looks up the
 * row's views once and sets up a delete button and a row tap. onBindViewHolder then fills those
 * views from the map at each position, picks a star drawable and starts a Volley image load. A row
 * tap reads resultListData at the same position, so the two lists are expected to line up index by
 * index. Each adapter instance builds its own Volley request queue and image loader in the
 * constructor.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.valdeza.alatrip.R;
import com.valdeza.alatrip.ScenedetailActivity;
import com.valdeza.alatrip.common.BitmapCache;
import com.valdeza.alatrip.models.Scene;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScollectionAdapter extends RecyclerView.Adapter<ScollectionAdapter.MyViewHolder> {

    private final LayoutInflater mLayoutInflater;
    /**
     * Row data, read by the keys time, name, score, price, address, starlevel and picurl. Every
     * value is cast to String, so a non-String value throws ClassCastException when its row is
     * bound.
     */
    private List<Map<String, Object>> listItems;
    /**
     * Scenes handed to the detail screen on a row tap, indexed by the same position as listItems.
     * May be null.
     */
    private ArrayList<Scene> resultListData;
    private final Context mContext;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;



    public ScollectionAdapter(Context context, List<Map<String, Object>> listItems,ArrayList<Scene> resultListData) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.listItems = listItems;
        this.resultListData = resultListData;
        // Each adapter gets its own request queue. The ImageLoader below sends its requests
        // through that queue and keeps decoded bitmaps in the given BitmapCache.
        mQueue = Volley.newRequestQueue(context);
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());

    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes the parent's layout params without being added
        // to it. RecyclerView attaches the row itself.
        MyViewHolder holder = new MyViewHolder(mLayoutInflater.inflate(
                R.layout.item_scollection, parent, false),this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // getItemCount keeps position inside listItems, so get(position) cannot go out of range
        // here.
        holder.tvtime.setText((String)listItems.get(position).get("time"));
        holder.tvname.setText((String)listItems.get(position).get("name"));
        holder.tvscore.setText((String)listItems.get(position).get("score"));
        holder.tvprice.setText((String)listItems.get(position).get("price"));
        holder.tvaddress.setText((String)listItems.get(position).get("address"));
        // starlevel must be a decimal string. A missing or non-numeric value makes Integer.valueOf
        // throw NumberFormatException. For example "3" gives 3, which selects star3 below.
        int slevel= Integer.valueOf((String)listItems.get(position).get("starlevel"));
        // Only levels 0 to 5 have a case. Any other value leaves ivstar showing whatever it had
        // before.
        switch (slevel)
        {
            case 0: holder.ivstar.setImageResource(R.mipmap.star0);break;
            case 1: holder.ivstar.setImageResource(R.mipmap.star1);break;
            case 2: holder.ivstar.setImageResource(R.mipmap.star2);break;
            case 3: holder.ivstar.setImageResource(R.mipmap.star3);break;
            case 4: holder.ivstar.setImageResource(R.mipmap.star4);break;
            case 5: holder.ivstar.setImageResource(R.mipmap.star5);break;
        }
        // The frame drawable is both the placeholder while loading and the image on error, so a
        // failed load still shows the frame.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.ivpic,
                R.mipmap.shop_photo_frame, R.mipmap.shop_photo_frame);
        // Volley's ImageLoader.get hands a cached bitmap to the listener at once. Otherwise it
        // queues a request and calls the listener on the main thread when the request finishes.
        mImageLoader.get((String)listItems.get(position).get("picurl"), listener);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads it.
        return listItems == null ? 0 : listItems.size();
    }




    /**
     * Holds one row's views, so findViewById runs once per holder and not on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
         public ScollectionAdapter mAdapter;
        public TextView tvname;
        public TextView tvscore;
        public TextView tvprice;
        public TextView tvaddress;
        public ImageView ivpic;
        public ImageView ivstar;
        public TextView tvtime;
        public Button btdelete;


        /**
         * Runs once per inflated row. The listeners set here stay with the holder across rebinds,
         * so they look up the position when clicked rather than capturing it.
         */
        public MyViewHolder(View itemView,ScollectionAdapter adapter) {
            super(itemView);
            mAdapter =  adapter;
            tvname = (TextView) itemView.findViewById(R.id.textView_name);
             tvscore = (TextView) itemView.findViewById(R.id.TextView_Score);
            tvprice = (TextView) itemView.findViewById(R.id.TextView_Price);
            tvaddress = (TextView) itemView.findViewById(R.id.textView_address);
            ivstar = (ImageView) itemView.findViewById(R.id.ImageView_star);
            ivpic = (ImageView) itemView.findViewById(R.id.ImageView_Pic);
            tvtime = (TextView) itemView.findViewById(R.id.textView_time);
            btdelete = (Button) itemView.findViewById(R.id.button_delete);
            // Builds the confirm dialog on the adapter's context. AlertDialog closes itself when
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

            // mContext should be an Activity. Starting an activity from another kind of context
            // without FLAG_ACTIVITY_NEW_TASK fails.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it  = new Intent(mAdapter.mContext,ScenedetailActivity.class);
                    Bundle bundle = new Bundle();
                    // getLayoutPosition is the row index from the last layout pass, and it only
                    // matches the shown Scene while the two lists stay aligned. The fixed first
                    // rows have no Scene.
                    if (resultListData != null)
                        bundle.putSerializable("hotelData", resultListData.get(MyViewHolder.this.getLayoutPosition()));
                    // The three time fields are sent as empty strings and roomtype as the fixed
                    // string "3".
                    bundle.putString("btime","");
                    bundle.putString("etime","");
                    bundle.putString("time","");
                    bundle.putString( "roomtype","3");
                    it.putExtras(bundle);
                    mAdapter.mContext.startActivity(it);
                }
            });
    }
    }
}
