/*
 * Lists featured scenes in a RecyclerView using the item_sfeatured layout, one row per map in
 * listItems. MyViewHolder looks up a row's views once and sets a tap handler. onBindViewHolder
 * fills in name, score, price and address, picks a star image from starlevel, and starts a Volley
 * image load for picurl. Each adapter instance creates its own request queue and image loader in
 * the constructor.
 */
package com.valdeza.alatrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class SfeaturedAdapter extends RecyclerView.Adapter<SfeaturedAdapter.MyViewHolder> {

    private final LayoutInflater mLayoutInflater;
    /**
     * Every value read from these maps is cast to String, so a non-String value throws
     * ClassCastException when its row is bound.
     */
    private List<Map<String, Object>> listItems;
    private ArrayList<Scene> resultListData;
    private final Context mContext;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;


    public SfeaturedAdapter(Context context, List<Map<String, Object>> listItems,ArrayList<Scene> resultListData) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.listItems = listItems;
        this.resultListData = resultListData;
        // Each adapter builds its own queue. The ImageLoader sends its requests through that queue
        // and keeps decoded bitmaps in the BitmapCache.
        mQueue = Volley.newRequestQueue(context);
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());

    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets the parent's layout params and RecyclerView
        // attaches it itself.
        MyViewHolder holder = new MyViewHolder(mLayoutInflater.inflate(
                R.layout.item_sfeatured, parent, false),this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvname.setText((String)listItems.get(position).get("name"));
        holder.tvscore.setText((String)listItems.get(position).get("score"));
        holder.tvprice.setText((String)listItems.get(position).get("price"));
        holder.tvaddress.setText((String)listItems.get(position).get("address"));
        // A missing or non-numeric starlevel throws NumberFormatException. For example "5" gives 5
        // and selects star5.
        int slevel= Integer.valueOf((String)listItems.get(position).get("starlevel"));
        // Only levels 0 to 5 set an image. Any other value leaves ivstar unchanged.
        switch (slevel)
        {
            case 0: holder.ivstar.setImageResource(R.mipmap.star0);break;
            case 1: holder.ivstar.setImageResource(R.mipmap.star1);break;
            case 2: holder.ivstar.setImageResource(R.mipmap.star2);break;
            case 3: holder.ivstar.setImageResource(R.mipmap.star3);break;
            case 4: holder.ivstar.setImageResource(R.mipmap.star4);break;
            case 5: holder.ivstar.setImageResource(R.mipmap.star5);break;
        }
        // The frame is used both while loading and on error, so the picture slot never stays
        // empty.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.ivpic,
                R.mipmap.shop_photo_frame, R.mipmap.shop_photo_frame);
        // A cached bitmap reaches the listener at once. Otherwise the request is queued and the
        // listener runs on the main thread when it completes.
        mImageLoader.get((String)listItems.get(position).get("picurl"), listener);

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so binding never reads it.
        return listItems == null ? 0 : listItems.size();
    }




    public class MyViewHolder extends RecyclerView.ViewHolder {
         public SfeaturedAdapter mAdapter;
        public TextView tvname;
        public TextView tvscore;
        public TextView tvprice;
        public TextView tvaddress;
        public ImageView ivpic;
        public ImageView ivstar;


        /**
         * Runs once per inflated row, so the view lookups are not repeated on every bind.
         */
        public MyViewHolder(View itemView,SfeaturedAdapter adapter) {
            super(itemView);
            mAdapter =  adapter;
            tvname = (TextView) itemView.findViewById(R.id.textView_name);
             tvscore = (TextView) itemView.findViewById(R.id.TextView_Score);
            tvprice = (TextView) itemView.findViewById(R.id.TextView_Price);
            tvaddress = (TextView) itemView.findViewById(R.id.textView_address);
            ivstar = (ImageView) itemView.findViewById(R.id.ImageView_star);
            ivpic = (ImageView) itemView.findViewById(R.id.ImageView_Pic);


            // A tap opens ScenedetailActivity with no extras, so nothing about the tapped row is
            // passed. mContext must be able to start an activity without FLAG_ACTIVITY_NEW_TASK,
            // which in practice means an Activity.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it  = new Intent(mAdapter.mContext,ScenedetailActivity.class);
                    mAdapter.mContext.startActivity(it);
                }
            });
    }
    }
}
