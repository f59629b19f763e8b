/*
 * Lists scenic spots in a RecyclerView, taking every row's values from the `listItems` maps. It
 * loads each picture through a Volley ImageLoader backed by a BitmapCache. Unlike the hotel list,
 * the picture address is used exactly as stored, with no server prefix. Tapping a row opens
 * ScenedetailActivity without passing any data about the tapped item.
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

import java.util.List;
import java.util.Map;

public class ScenelistAdapter extends RecyclerView.Adapter<ScenelistAdapter.MyViewHolder>{

    private final Context mContext;
    /**
     * One map per row; every value read here, including starlevel, must be a String.
     */
    private List<Map<String, Object>> listItems;
    private final LayoutInflater mLayoutInflater;

    private RequestQueue mQueue;
    private ImageLoader mImageLoader;



    /**
     * The list is stored as given. A Volley queue and image loader are created for each adapter.
     */
    public ScenelistAdapter(Context context, List<Map<String, Object>> listItems) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.listItems = listItems;
        mQueue = Volley.newRequestQueue(context);
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(this.mLayoutInflater.inflate(R.layout.item_scenelist, parent, false), this);
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvname.setText((String)this.listItems.get(position).get("name"));
        // The score is cast to String, unlike the hotel list, which uses toString.
        holder.tvscore.setText((String)this.listItems.get(position).get("score"));
        holder.tvprice.setText((String) this.listItems.get(position).get("price"));
        holder.tvaddress.setText((String)this.listItems.get(position).get("address"));
        // The distance is shown as stored, with no unit appended.
        holder.tvdis.setText((String) this.listItems.get(position).get("dis"));
        // The star level is parsed from text: "4" becomes 4 and shows star4. Non-numeric text
        // throws NumberFormatException, and numbers outside 0–5 leave the star image unchanged.
        int slevel = Integer.valueOf((String) this.listItems.get(position).get("starlevel"));
        switch (slevel){
            case 0: holder.ivstar.setImageResource(R.mipmap.star0);break;
            case 1: holder.ivstar.setImageResource(R.mipmap.star1);break;
            case 2: holder.ivstar.setImageResource(R.mipmap.star2);break;
            case 3: holder.ivstar.setImageResource(R.mipmap.star3);break;
            case 4: holder.ivstar.setImageResource(R.mipmap.star4);break;
            case 5: holder.ivstar.setImageResource(R.mipmap.star5);break;
        }

        // The photo frame image is shown while the picture loads and if the load fails.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.ivpic,
                R.mipmap.shop_photo_frame, R.mipmap.shop_photo_frame);
        // The picurl value must be a complete address, since nothing is added in front of it.
        mImageLoader.get((String) this.listItems.get(position).get("picurl"), listener);
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return this.listItems == null ? 0 : this.listItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ScenelistAdapter mAdapter;
        public TextView tvname;
        public TextView tvscore;
        public TextView tvprice;
        public TextView tvaddress;
        public TextView tvdis;
        public ImageView ivstar;
        public ImageView ivpic;




        public MyViewHolder(View itemView, ScenelistAdapter adapter) {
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
                    // No extras are attached, so the detail screen opens the same way for every
                    // row.
                    Intent intent = new Intent(mAdapter.mContext, ScenedetailActivity.class);
                    mAdapter.mContext.startActivity(intent);
                }

            });
        }
    }

}
