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
import com.valdeza.alatrip.fragment.NavThree1Fragment;
import com.valdeza.alatrip.fragment.NavThree2Fragment;

import java.util.ArrayList;

/**
 * 我的订单：酒店订单和景点订单两个分页。
 */
public class NavthreeActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private NavThree1Fragment mNavThree1Fragment;
    private NavThree2Fragment mNavThree2Fragment;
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
        setContentView(R.layout.activity_navthree);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        findviews();//绑定控件
        mNavThree1Fragment=new NavThree1Fragment();
        mNavThree2Fragment=new NavThree2Fragment();
        //初始化分页标识
        mfragmentList=new ArrayList<>();
        mfragmentList.add(mNavThree1Fragment);
        mfragmentList.add(mNavThree2Fragment);
        mtitles.add("酒店订单");
        mtitles.add("景点订单");
        fm= getSupportFragmentManager();
        mViewPagerAdapter=new ViewPagerAdapter(fm,mtitles,mfragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mViewPagerAdapter);
        toolbar.setNavigationOnClickListener(back);//返回按钮
    }

    private void findviews() {
        mViewPager=(ViewPager)findViewById(R.id.viewpage);
        mTabLayout=(TabLayout)findViewById(R.id.tabLayout);
    }

}
