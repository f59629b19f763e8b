/*
 * Feeds an ExpandableListView of room types and the rooms under each. groupList and childList are
 * parallel: childList.get(g) holds the rooms of group g, so the two lists must have the same
 * length. Group rows and room rows both inflate their layout only when no recycled row is offered,
 * then fill their text fields from the map's string values.
 */
package com.valdeza.alatrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valdeza.alatrip.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 房型列表：组为房型（"title"、"content"、"price"），子项为该房型下的房间（"title"、"price"）。
 * 子项可点，点击由 HoteldetailActivity 处理。
 */
public class RoomlistAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Map<String, Object>> groupList;
    /**
     * The outer index matches groupList. An inner list may be empty, which gives a group with no
     * children.
     */
    private ArrayList<ArrayList<Map<String, Object>>> childList;

    public RoomlistAdapter(Context context, LayoutInflater inflater, ArrayList<Map<String, Object>> groupList,
                           ArrayList<ArrayList<Map<String, Object>>> childList) {
        this.mContext = context;
        this.mInflater = inflater;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException when childList has no entry for this group.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; because hasStableIds returns false, the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (the first child of every group is 0), which works only
        // because ids are not declared stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row keeps its old texts, so every field has to be set again on each call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_roomtype, parent, false);
        }
        TextView tvtitle = (TextView) convertView.findViewById(R.id.textView_title);
        TextView tvcontent = (TextView) convertView.findViewById(R.id.textView_content);
        TextView tvprice = (TextView) convertView.findViewById(R.id.textView_price);
        // Values are cast to String, so the maps must hold Strings or null; a number stored under
        // "price" would throw ClassCastException.
        tvtitle.setText((String) groupList.get(groupPosition).get("title"));
        tvcontent.setText((String) groupList.get(groupPosition).get("content"));
        tvprice.setText((String) groupList.get(groupPosition).get("price"));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_room, parent, false);
        }
        TextView tvtitle = (TextView) convertView.findViewById(R.id.textView_title);
        TextView tvprice = (TextView) convertView.findViewById(R.id.textView_price);
        tvtitle.setText((String) childList.get(groupPosition).get(childPosition).get("title"));
        tvprice.setText((String) childList.get(groupPosition).get(childPosition).get("price"));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // 为 true 时 OnChildClickListener 才会收到点击
        return true;
    }
}
