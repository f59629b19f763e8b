/*
 * Shows one scenic spot's detail page, where a header row expands or collapses an inflated ticket
 * list held outside the layout. onCreate inflates the list once, fills it with six identical
 * sample tickets, and fixes its height to the sum of its rows so it shows in full once attached.
 * Each header tap adds or removes that same view and swaps the arrow icon, with flags recording
 * which state is shown. Tapping any ticket opens the order screen.
 */
package com.valdeza.alatrip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valdeza.alatrip.adapter.TicketlistAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScenedetailActivity extends AppCompatActivity {
    private ListView listViewticket;
    private Toolbar toolbar;
    private LinearLayout layoutticket;
    private LayoutInflater inflater;
    private ImageView imageViewarrow1;
    /**
     * Inflated once with no parent and reused, so each expand re-attaches the same list instead of
     * creating a new one.
     */
    private View view1;
    /**
     * True while the ticket list is detached; the header click flips it after each add or remove.
     */
    private boolean flags = true;

    private TicketlistAdapter mTicketlistAdapter;
    private List<Map<String,Object>> ticketlistItems = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenedetail);
        findviews();
        toolbar.inflateMenu(R.menu.menu_hoteldetail);
        // The subtitle is a fixed text, not taken from any passed data.
        toolbar.setSubtitle("峨山");
        toolbar.setNavigationOnClickListener(back);
        toolbar.setOnMenuItemClickListener(ticketdetailmenu);
        layoutticket.setOnClickListener(addticketview);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        view1 = inflater.inflate(R.layout.ticket_list, null);
        listViewticket = (ListView) view1.findViewById(R.id.listView1);
        ticketlistItems = getTicketListItems();
        mTicketlistAdapter = new TicketlistAdapter(this,inflater,ticketlistItems);
        listViewticket.setAdapter(mTicketlistAdapter);
        // Runs after setAdapter, since the height is computed from the adapter's rows.
        setListViewHeight(listViewticket);
        listViewticket.setOnItemClickListener(makeorder);
    }

    private void findviews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        layoutticket = (LinearLayout) findViewById(R.id.LinearLayout_ticketinfo);
        imageViewarrow1 = (ImageView) findViewById(R.id.imageView_arrow1);
    }

    private View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private Toolbar.OnMenuItemClickListener ticketdetailmenu = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            boolean handleMenu = true;
            switch (item.getItemId()) {
                // The featured action is claimed as handled but does nothing.
                case R.id.action_featured:
                    break;
                default:
                    handleMenu = false;
                    break;
            }
            return handleMenu;
        }
    };

    AdapterView.OnItemClickListener makeorder = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
            // Every row opens the same order screen; the clicked position and id are not passed
            // on.
            Intent intent = new Intent(ScenedetailActivity.this, MakesorderActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener addticketview = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (flags == true) {
                // Prints view1's current size to standard output before it is attached.
                System.out.println("w:" + view1.getWidth() + " h:" + view1.getHeight());
                LinearLayout.LayoutParams scenelayPara = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Layout-param margins are in pixels, so 16 is not scaled for screen density.
                scenelayPara.leftMargin = 16;
                scenelayPara.rightMargin = 16;
                layoutticket.addView(view1, scenelayPara);
                imageViewarrow1.setImageResource(R.mipmap.arrowdown);
                flags = false;
            } else {
                layoutticket.removeView(view1);
                imageViewarrow1.setImageResource(R.mipmap.arrowright);
                flags = true;
            }
        }

    };

    /**
     * Builds six identical sample tickets keyed title, content and price, the keys the ticket
     * adapter is given.
     */
    protected List<Map<String, Object>> getTicketListItems() {
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < 6; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", "峨山门派");
            map.put("content", "2楼203");
            map.put("price", "120元");
            listItems.add(map);
        }
        return listItems;
    }

    /**
     * Sets the list's height to fit every row, so a list inside a scrolling parent shows all items
     * instead of scrolling itself.
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Rows plus one divider between each pair: e.g. six 100-pixel rows with 2-pixel dividers
        // give 600 + 2 × 5 = 610.
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);

    }

}
