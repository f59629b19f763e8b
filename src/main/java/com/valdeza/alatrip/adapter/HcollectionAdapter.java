/*
 * Shows favourite hotels with the featured-hotel adapter unchanged: same row layout, same binding
 * and same tap that opens the hotel details.
 */
package com.valdeza.alatrip.adapter;

import android.content.Context;

import com.valdeza.alatrip.models.Hotel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 酒店收藏列表：行与点击都和推荐酒店相同。
 */
public class HcollectionAdapter extends HfeaturedAdapter {

    public HcollectionAdapter(Context context, List<Map<String, Object>> listItems, ArrayList<Hotel> resultListData) {
        super(context, listItems, resultListData);
    }
}
