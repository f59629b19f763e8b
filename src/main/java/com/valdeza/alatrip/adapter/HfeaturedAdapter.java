/*
 * Binds a RecyclerView of hotels and opens the detail screen for a tapped row. The row count comes
 * from listItems. Each row's text, star image and photo come from the single-hotel Hotel at the
 * same index in resultListData, so both lists must be filled in step, as MyJson.splitHotels
 * produces one Hotel per hotel. Photos load through a Volley ImageLoader backed by an in-memory
 * BitmapCache.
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

/**
 * 推荐酒店列表。listItems 只用来计行数，每行从 resultListData 同一位置的酒店（getData().get(0)）取数据。
 */
public class HfeaturedAdapter extends RecyclerView.Adapter<HfeaturedAdapter.MyViewHolder> {

    private final LayoutInflater mLayoutInflater;
    /**
     * getItemCount reads only its size; a null list means no rows.
     */
    private List<Map<String, Object>> listItems;
    /**
     * Each element wraps one hotel in its data list; index 0 is read both on bind and on click.
     */
    private ArrayList<Hotel> resultListData;
    private final Context mContext;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;
    private String url;

    public HfeaturedAdapter(Context context, List<Map<String, Object>> listItems, ArrayList<Hotel> resultListData) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.listItems = listItems;
        this.resultListData = resultListData;
        url = mContext.getResources().getString(R.string.serviceurl);
        // The adapter creates its own request queue and image cache once, and every row shares
        // them.
        mQueue = Volley.newRequestQueue(context);
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params without
        // adding it; the RecyclerView adds the row itself.
        MyViewHolder holder = new MyViewHolder(mLayoutInflater.inflate(
                R.layout.item_hotellist, parent, false), this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes resultListData as well, so that list needs at least as many entries as
        // listItems.
        Hotel.DataBean hotel = resultListData.get(position).getData().get(0);
        holder.tvname.setText(hotel.getHotelName());
        holder.tvscore.setText(hotel.getHotelScore());
        holder.tvprice.setText(hotel.getHotelPrice());
        holder.tvaddress.setText(hotel.getHotelAddress());
        // Star levels 0 to 5 pick the matching image; any other value leaves whatever image the
        // recycled row already showed.
        switch (hotel.getHotelStarLevel())
        {
            case 0: holder.ivstar.setImageResource(R.mipmap.star0);break;
            case 1: holder.ivstar.setImageResource(R.mipmap.star1);break;
            case 2: holder.ivstar.setImageResource(R.mipmap.star2);break;
            case 3: holder.ivstar.setImageResource(R.mipmap.star3);break;
            case 4: holder.ivstar.setImageResource(R.mipmap.star4);break;
            case 5: holder.ivstar.setImageResource(R.mipmap.star5);break;
        }
        // The photo frame image shows while the photo loads, and again if the request fails.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.ivpic,
                R.mipmap.shop_photo_frame, R.mipmap.shop_photo_frame);
        // A hotel picture named "a.jpg" is fetched from base + "/static/upload/hotelpic/a.jpg".
        // The cache key is built from this URL, so later binds of the same hotel can reuse the
        // bitmap.
        mImageLoader.get(url + "/static/upload/hotelpic/" + hotel.getHotelPic(), listener);
    }

    @Override
    public int getItemCount() {
        return listItems == null ? 0 : listItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives the click listener access to the adapter's context.
         */
        public HfeaturedAdapter mAdapter;
        public TextView tvname;
        public TextView tvscore;
        public TextView tvprice;
        public TextView tvaddress;
        public ImageView ivpic;
        public ImageView ivstar;

        public MyViewHolder(View itemView, HfeaturedAdapter adapter) {
            super(itemView);
            mAdapter = adapter;
            tvname = (TextView) itemView.findViewById(R.id.textView_name);
            tvscore = (TextView) itemView.findViewById(R.id.TextView_Score);
            tvprice = (TextView) itemView.findViewById(R.id.TextView_Price);
            tvaddress = (TextView) itemView.findViewById(R.id.textView_address);
            ivstar = (ImageView) itemView.findViewById(R.id.ImageView_star);
            ivpic = (ImageView) itemView.findViewById(R.id.ImageView_Pic);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 与 HotellistAdapter 的 roomtype "3" 相同：日期留空，time 为酒店退房时刻
                    Hotel.DataBean hotel = resultListData.get(getLayoutPosition()).getData().get(0);
                    Intent it = new Intent(mAdapter.mContext, HoteldetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hotelData", hotel);
                    bundle.putString("btime", "");
                    bundle.putString("etime", "");
                    bundle.putString("time", hotel.getHotelDeadline());
                    bundle.putString("roomtype", "3");
                    it.putExtras(bundle);
                    mAdapter.mContext.startActivity(it);
                }
            });
        }
    }
}
