/*
 * City picker. onCreate loads the cities string array into a plain ListView. Tapping a row hands
 * that city's name back to the caller under result code 99 and closes the screen. The toolbar's
 * back arrow only finishes, so the caller gets the default canceled result and no city.
 */
package com.valdeza.alatrip.mycity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valdeza.alatrip.R;

/**
 * 城市选择：点一个城市，以结果码99把城市名放在 "lngCityName" 里返回。
 */
public class SelectcityActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ListView lvcity;
    /**
     * Kept as a field so the item listener indexes the same array the adapter shows. A row's
     * position maps directly to its entry.
     */
    private String[] cities;
    private View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lvcity = (ListView) findViewById(R.id.listView_city);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(back);//返回按钮

        // The order of the array resource decides the row order. The tests expect the first row to
        // be 北京.
        cities = getResources().getStringArray(R.array.cities);
        lvcity.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities));
        lvcity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The Intent is used only as the result data carrier, so it has no target.
                Intent intent = new Intent();
                intent.putExtra("lngCityName", cities[position]);
                // 99 is the code callers match on. The request code belongs to whoever started
                // this screen.
                setResult(99, intent);
                finish();
            }
        });
    }
}
