/*
 * Hosts a tabbed favourites screen: a ViewPager with one fragment per page, and tab titles shown
 * by a TabLayout. onCreate sets up the toolbar, binds the views and lets addPages fill the
 * fragment and title lists. It then wraps both lists in a ViewPagerAdapter. Subclasses override
 * addPages to reuse the same screen with other pages.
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
import com.valdeza.alatrip.fragment.NavFour1Fragment;
import com.valdeza.alatrip.fragment.NavFour2Fragment;

import java.util.ArrayList;

/**
 * 我的收藏：酒店收藏和景点收藏两个分页。
 */
public class NavoneActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Protected so that a subclass's addPages can fill them; entry i of mfragmentList pairs with
     * entry i of mtitles.
     */
    protected ArrayList<Fragment> mfragmentList;
    protected ArrayList<String> mtitles=new ArrayList<>();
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
        setContentView(R.layout.activity_navone);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        findviews();//绑定控件
        // Created before addPages, which adds to it; mtitles is already created at field
        // initialisation.
        mfragmentList=new ArrayList<>();
        // Must run before the adapter is built, because the adapter reads both lists for the page
        // count and the titles.
        addPages();
        fm= getSupportFragmentManager();
        mViewPagerAdapter=new ViewPagerAdapter(fm,mtitles,mfragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // Links the two views: tapping a tab switches the page, and swiping a page moves the
        // selected tab.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mViewPagerAdapter);
        toolbar.setNavigationOnClickListener(back);//返回按钮
    }

    /**
     * 两个分页及其标识：酒店收藏、景点收藏。
     */
    protected void addPages() {
        mfragmentList.add(new NavFour1Fragment());
        mfragmentList.add(new NavFour2Fragment());
        mtitles.add("酒店收藏");
        mtitles.add("景点收藏");
    }

    private void findviews() {
        mViewPager=(ViewPager)findViewById(R.id.viewpage);
        mTabLayout=(TabLayout)findViewById(R.id.tabLayout);
    }

}
