/*
 * Backs a plain ListView of tickets: one row per map in listItems, built from the item_ticket
 * layout, with the row's position as its id.
 */
package com.valdeza.alatrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdeza.alatrip.R;

import java.util.List;
import java.util.Map;

/**
 * 门票列表：每行显示 map 里的 "title"、"content"、"price"。
 */
public class TicketlistAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Map<String, Object>> listItems;

    public TicketlistAdapter(Context context, LayoutInflater inflater, List<Map<String, Object>> listItems) {
        this.mContext = context;
        this.mInflater = inflater;
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        // listItems must not be null; an empty list shows no rows.
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; otherwise the old row's three texts are
        // overwritten.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket, parent, false);
        }
        TextView tvtitle = (TextView) convertView.findViewById(R.id.textView_title);
        TextView tvcontent = (TextView) convertView.findViewById(R.id.textView_content);
        TextView tvprice = (TextView) convertView.findViewById(R.id.textView_price);
        // Each value is cast to String, so the maps must hold Strings or null under these keys.
        tvtitle.setText((String) listItems.get(position).get("title"));
        tvcontent.setText((String) listItems.get(position).get("content"));
        tvprice.setText((String) listItems.get(position).get("price"));
        return convertView;
    }
}
