/*
 * Shows one hotel's room pictures in a swipeable, zoomable gallery with thumbnails. onCreate reads
 * hotelCode from the intent, builds a Volley queue and sends one GET request. The response is
 * parsed into HroomPic, and each entry's file name becomes a full image URL under the service's
 * upload folder. That list is handed to the gallery through Picasso-backed loaders. An empty
 * result or a failed request shows a short toast instead.
 */
package com.valdeza.alatrip;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdeza.alatrip.common.ApiModel;
import com.valdeza.alatrip.common.MyJson;
import com.valdeza.alatrip.common.PicassoImageLoader;
import com.valdeza.alatrip.models.HroomPic;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import java.util.ArrayList;
import java.util.List;

public class HroompicActivity extends AppCompatActivity {

    private String hotelCode;
    private HroomPic hroompic;
    private ScrollGalleryView scrollGalleryView;
    private ArrayList<String> images = new ArrayList<>();
    List<MediaInfo> infos;
    private MyJson myJson = new MyJson();
    private RequestQueue mQueue;
    private String url;
    private View.OnClickListener back=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hroompic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(back);
        Bundle bundle =this.getIntent().getExtras();
        // getExtras is used unchecked, so the caller must put hotelCode in the extras.
        hotelCode=bundle.getString("hotelCode");
        url=getResources().getString(R.string.serviceurl);
        mQueue= Volley.newRequestQueue(this);
        // The request is queued before the gallery view is looked up. Volley delivers its response
        // on the main thread after onCreate returns, and by then scrollGalleryView is set.
        gethroompic();
        scrollGalleryView = (ScrollGalleryView) findViewById(R.id.scroll_gallery_view);
    }
    private void gethroompic(){
        // The hotel code is appended right after ApiModel.HROOM_PIC as hotelCode=..., and any
        // spaces in the assembled URL become %20.
        String userurl=(url+ ApiModel.HROOM_PIC+"hotelCode="+hotelCode).replaceAll(" ", "%20");
        StringRequest stringRequest=new StringRequest(userurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hroompic=myJson.getHroomPic(response);
                if(hroompic.getData().size()>0){
                    for (HroomPic.DataBean pic : hroompic .getData()){
                        images.add(url+"/static/upload/roompic/"+pic.getPicUrl());
                    }
                    // There is one MediaInfo per URL, in the order the pictures came back, so
                    // thumbnails and gallery pages line up.
                    infos = new ArrayList<>(images.size());
                    for (String url : images) infos.add(MediaInfo.mediaLoader(new PicassoImageLoader(url)));
                    scrollGalleryView
                            .setThumbnailSize(100)
                            .setZoom(true)
                            .setFragmentManager(getSupportFragmentManager())
                            .addMedia(infos);
                }else{
                    Toast.makeText(HroompicActivity.this,"没有数据",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(HroompicActivity.this,"获取失败",Toast.LENGTH_SHORT).show();
            }
        });
        mQueue.add(stringRequest);
    }
    private Bitmap toBitmap(int image){
        return ((BitmapDrawable) getResources().getDrawable(image)).getBitmap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue on destroy keeps pending responses from being delivered to a closed
        // screen.
        mQueue.stop();
    }
}
