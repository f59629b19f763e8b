/*
 * Hosts two search pages in a ViewPager, with a TabLayout above it for their titles. Both
 * fragments are created in onCreate and passed to ViewPagerAdapter along with a title list. The
 * tab strip is then wired to the pager.
 */
package com.valdeza.alatrip;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valdeza.alatrip.adapter.ViewPagerAdapter;
import com.valdeza.alatrip.fragment.Hsearch1Fragment;
import com.valdeza.alatrip.fragment.Hsearch2Fragment;

import java.util.ArrayList;

public class HsearchActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private Hsearch1Fragment mHsearch1Fragment;
    private Hsearch2Fragment mHsearch2Fragment;
    private ArrayList<Fragment> mfragmentList;
    private ArrayList<String> mtitles=new ArrayList<>();
    private ViewPagerAdapter mViewPagerAdapter;
    private FragmentManager fm;
    private View.OnClickListener back=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hsearch);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // findviews must run before the adapter is set, because it fills mViewPager and
        // mTabLayout.
        findviews();//绑定控件
        //码一些Fragment；
        mHsearch1Fragment=new Hsearch1Fragment();
        mHsearch2Fragment=new Hsearch2Fragment();
        //初始化分页标识
        mfragmentList=new ArrayList<>();
        mfragmentList.add(mHsearch1Fragment);
        mfragmentList.add(mHsearch2Fragment);
        mtitles.add("全日房");
        mtitles.add("钟点房");
        fm= getSupportFragmentManager();
        mViewPagerAdapter=new ViewPagerAdapter(fm,mtitles,mfragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // Tabs are built from the pager's adapter, so the adapter has to be attached to the pager
        // first.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mViewPagerAdapter);
        toolbar.setNavigationOnClickListener(back);//返回按钮
    }

    private void findviews() {
        mViewPager=(ViewPager)findViewById(R.id.viewpage);
        mTabLayout=(TabLayout)findViewById(R.id.tabLayout);
    }

}
