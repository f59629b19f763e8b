/*
 * Lists hotels in a RecyclerView and opens a hotel's detail screen when a row is tapped. Each
 * row's display values come from the `listItems` maps, and the hotel photo is fetched through a
 * Volley ImageLoader backed by a BitmapCache. Hotel beans from the Hotel passed in sit in a
 * parallel list with the same row order. The stay times, hour and room type given to the
 * constructor are forwarded unchanged to the detail screen. The one exception is `time`, which a
 * click may first replace with the hotel's deadline.
 */
package com.valdeza.alatrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.valdeza.alatrip.HoteldetailActivity;
import com.valdeza.alatrip.R;
import com.valdeza.alatrip.common.BitmapCache;
import com.valdeza.alatrip.models.Hotel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotellistAdapter extends RecyclerView.Adapter<HotellistAdapter.MyViewHolder>{

    private final Context mContext;
    private List<Map<String, Object>> listItems;
    private final LayoutInflater mLayoutInflater;
    /**
     * Taken from the Hotel's getData(), so entry i must describe the hotel shown in row i of
     * `listItems`.
     */
    private List<Hotel.DataBean> resultListData = new ArrayList<>();

    /**
     * Search values passed through to the detail screen; `roomtype` must be non-null because the
     * click handler calls equals on it.
     */
    private String btime;
    private String etime;
    private String time;
    private int hour;
    private String roomtype;
    String url;


    private RequestQueue mQueue;
    private ImageLoader mImageLoader;

    /**
     * The Hotel argument must be non-null because its getData() is called here. The queue and
     * image loader are created once for each adapter.
     */
    public HotellistAdapter(Context context, List<Map<String, Object>> listItems, Hotel resultListData, String btime,String etime,String time,int hour,String roomtype) {
        this.mContext = context;
        url = mContext.getResources().getString(R.string.serviceurl);
        this.mLayoutInflater = LayoutInflater.from(context);
        this.listItems = listItems;
        this.resultListData = resultListData.getData();
        this.btime = btime;
        this.etime = etime;
        this.time = time;
        this.hour = hour;
        this.roomtype = roomtype;
        mQueue = Volley.newRequestQueue(context);
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());
    }

    @Override
    public HotellistAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotellistAdapter.MyViewHolder holder = new HotellistAdapter.MyViewHolder(this.mLayoutInflater.inflate(R.layout.item_hotellist, parent, false), this);
        return holder;

    }

    @Override
    public void onBindViewHolder(HotellistAdapter.MyViewHolder holder, int position) {
        holder.tvname.setText((String)this.listItems.get(position).get("name"));
        // The score is read with toString, so any non-null type works; the other text values must
        // be Strings.
        holder.tvscore.setText(this.listItems.get(position).get("score").toString());
        holder.tvprice.setText((String) this.listItems.get(position).get("price"));
        holder.tvaddress.setText((String)this.listItems.get(position).get("address"));
        // A metre suffix is appended, so "350" is shown as "350m".
        holder.tvdis.setText((String) this.listItems.get(position).get("dis") + "m");
        // The star level must be an Integer; it is unboxed here, so a null value throws. Values
        // outside 0–5 match no case and leave the star image unchanged.
        int slevel = (Integer) this.listItems.get(position).get("starlevel");
        switch (slevel){
            case 0: holder.ivstar.setImageResource(R.mipmap.star0);break;
            case 1: holder.ivstar.setImageResource(R.mipmap.star1);break;
            case 2: holder.ivstar.setImageResource(R.mipmap.star2);break;
            case 3: holder.ivstar.setImageResource(R.mipmap.star3);break;
            case 4: holder.ivstar.setImageResource(R.mipmap.star4);break;
            case 5: holder.ivstar.setImageResource(R.mipmap.star5);break;
        }
        // The photo frame image is shown while loading and again if the request fails.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.ivpic,
                R.mipmap.shop_photo_frame, R.mipmap.shop_photo_frame);
        // The photo address is the service URL plus "/static/upload/hotelpic/" plus the picurl
        // value; for example, "a.jpg" becomes url + "/static/upload/hotelpic/a.jpg".
        mImageLoader.get(url + "/static/upload/hotelpic/" + this.listItems.get(position).get("picurl"), listener);
    }

    @Override
    public int getItemCount() {
        return this.listItems == null ? 0 : this.listItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public HotellistAdapter mAdapter;
        public TextView tvname;
        public TextView tvscore;
        public TextView tvprice;
        public TextView tvaddress;
        public TextView tvdis;
        public ImageView ivstar;
        public ImageView ivpic;


        public MyViewHolder(View itemView, HotellistAdapter adapter) {
            super(itemView);
            mAdapter = adapter;
            tvname = (TextView)itemView.findViewById(R.id.textView_name);
            tvscore = (TextView)itemView.findViewById(R.id.TextView_Score);
            tvprice = (TextView)itemView.findViewById(R.id.TextView_Price);
            tvaddress = (TextView)itemView.findViewById(R.id.textView_address);
            tvdis = (TextView)itemView.findViewById(R.id.textView_dis);


            ivstar=(ImageView)itemView.findViewById(R.id.ImageView_star);
            ivpic=(ImageView)itemView.findViewById(R.id.ImageView_Pic);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // For room types "1" and "3", the `time` field is replaced with the clicked
                    // hotel's deadline, and the new value stays in the field for later clicks.
                    if(roomtype.equals("1") || roomtype.equals("3")) {
                        time = resultListData.get(getLayoutPosition()).getHotelDeadline();
                    }

                    Intent intent = new Intent(mAdapter.mContext, HoteldetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole hotel bean is passed as a Serializable together with the search
                    // values.
                    bundle.putSerializable("hotelData", resultListData.get(getLayoutPosition()));
                    bundle.putString("btime", btime);
                    bundle.putString("etime", etime);
                    bundle.putString("time", time);
                    bundle.putInt("hour", hour);
                    bundle.putString("roomtype", roomtype);
                    intent.putExtras(bundle);
                    mAdapter.mContext.startActivity(intent);
                }
            });
        }
    }

}
