/*
 * Lists scenic spots in a RecyclerView wrapped in a pull-to-refresh layout, using four identical
 * sample entries built locally. onCreate binds the views, hands the sample list to the adapter and
 * wires the refresh callbacks. Refreshing only waits three seconds and ends the spinner; loading
 * more and finishing only show toasts, so no data is fetched or changed.
 */
package com.valdeza.alatrip;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.valdeza.alatrip.adapter.ScenelistAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScenelistActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private MaterialRefreshLayout materialRefreshLayout;
    private List<Map<String, Object>> listItems = null;         //景区列表数据
    private RecyclerView mRecyclerView;
    private ScenelistAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenelist);
        findviews();
        toolbar.setNavigationOnClickListener(back);
        listItems = getListItems();
        mAdapter = new ScenelistAdapter(this, listItems);

        mLayoutManager =new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells the RecyclerView its own dimensions do not change with the adapter's
        // contents.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                //refreshing...
                materialRefreshLayout.postDelayed(new Runnable() {
                    public void run() {
                        materialRefreshLayout.finishRefresh();
                    }

                }, 3000);
                // Also ends any load-more state right away, before the delayed refresh end.
                materialRefreshLayout.finishRefreshLoadMore();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //load more refreshing...
                Toast.makeText(ScenelistActivity.this, "加载更多", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onfinish() {
                //finish
                Toast.makeText(ScenelistActivity.this, "完成", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void findviews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        materialRefreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.scene_list);
    }

    private View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Each entry uses the keys the list adapter receives; picurl holds the text "null", not a null
     * reference.
     */
    protected List<Map<String, Object>> getListItems() {
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

        for (int i = 0; i < 4; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", "峨山风景区");
            map.put("score", "20");
            map.put("price", "2012元");
            map.put("address", "山东路185号");
            map.put("dis", "185m");
            map.put("starlevel", "2");
            map.put("picurl", "null");
            listItems.add(map);
        }
        return listItems;
    }
}
