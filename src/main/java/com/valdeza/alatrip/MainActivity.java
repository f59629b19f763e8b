/*
 * Builds the app's main screen: a toolbar with a drawer toggle, a side drawer whose items open
 * other activities, a bottom bar whose three tabs swap fragments into content_frame, and a
 * greeting in the drawer header. onCreate must call findviews first, because the toolbar setup,
 * drawer listener, header text and bottom bar all use the views it stores. The greeting is read
 * once from the USER preferences at startup and is then updated by local broadcasts with
 * ACTION_CELL. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.valdeza.alatrip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.alatrip.fragment.MainOneFragment;
import com.valdeza.alatrip.fragment.MainThreeFragment;
import com.valdeza.alatrip.fragment.MainTwoFragment;

import etong.bottomnavigation.lib.BottomBarTab;
import etong.bottomnavigation.lib.BottomNavigationBar;

public class MainActivity extends AppCompatActivity {

    /**
     * Action the local receiver filters on; senders must put the phone number in the "cell" extra.
     */
    static final String ACTION_CELL = "com.valdeza.alatrip.cell";
    public Toolbar toolbar;
    private DrawerLayout mDrawerLayout; //侧滑菜单
    private NavigationView mNavigationView; // 侧滑菜单项
    private ActionBarDrawerToggle drawerToggle; //抽屉开关
    private TextView tvheader;
    private ImageView ivheader;
    private BottomNavigationBar bottomLayout;// 底部导航栏
    //存储常量
    public static final String PREFUSER = "USER";
    /**
     * Keys inside the private USER preferences file; only PREF_CELL decides whether the header
     * shows a greeting or the not-logged-in text.
     */
    public static final String PREF_USERID = "USERID";
    public static final String PREF_CELL = "CELL";
    public static final String PREF_REALNAME = "REALNAME";

    /**
     * Local broadcasts stay inside this app; the receiver is kept in a field so onDestroy can
     * unregister the same instance.
     */
    LocalBroadcastManager mLocalBroadcastManager;
    BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findviews();
        //显示标题栏（toolbar）
        setSupportActionBar(toolbar);
        //抽屉开关创建
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,R.string.app_name,R.string.app_name);
        //同步状态
        mDrawerLayout.setDrawerListener(drawerToggle);
        // syncState matches the toggle icon to the drawer's current open or closed state, so the
        // icon is correct from the first frame.
        drawerToggle.syncState();

        // Shows MainOneFragment as the first content, matching tab 0 of the bottom bar.
        setHome();

        mNavigationView.setNavigationItemSelectedListener(ChooseItem);

        //读取登录信息，设置抽屉头部文字
        SharedPreferences settings = getSharedPreferences(PREFUSER, MODE_PRIVATE);
        String cell = settings.getString(PREF_CELL, "");
        String realname = settings.getString(PREF_REALNAME, "");
        // An empty stored cell, which is also the default when the key is absent, is treated as
        // not logged in.
        if (!"".equals(cell)) {
            tvheader.setText("你好！" + cell);
        } else {
            tvheader.setText("尚未登录！");
        }
        //初始化底部导航栏
        setUpBottomNavigationBar();

        //tvheader监听，处理广播。

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CELL);
        mReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, android.content.Intent intent) {
                if(intent.getAction().equals(ACTION_CELL)){
                    String cell = intent.getStringExtra("cell");
                    // An empty cell leaves the current header text unchanged, so a broadcast never
                    // clears an existing greeting.
                    if(!cell.equals("")){
                        tvheader.setText("你好！" + cell);
                    }
                }
            }
        };
        mLocalBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 抽屉栏各项目
     */
    NavigationView.OnNavigationItemSelectedListener ChooseItem = new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            // Each known item id launches one activity. Any other id only closes the drawer below.
            switch (menuItem.getItemId()) {
                case R.id.navItem1:
                    Intent intent1 = new Intent(MainActivity.this, NavoneActivity.class);
                    startActivity(intent1);
                    break;

                case R.id.navItem2:
                    Intent intent2 = new Intent(MainActivity.this, NavtwoActivity.class);
                    startActivity(intent2);
                    break;
                case  R.id.navItem3:
                    Intent intent3 = new Intent(MainActivity.this, NavthreeActivity.class);
                    startActivity(intent3);
                    break;
            }
            mDrawerLayout.closeDrawers();

            // Returning false means the tapped item is not shown as selected in the drawer.
            return false;
        }
    };
    /**
     * 获取抽屉栏元素
     */
    private void findviews() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        mNavigationView = (NavigationView) findViewById(R.id.navigation);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The header is the NavigationView's first header view (index 0), so the text and image
        // views are looked up inside it rather than in the activity layout.
        View header = mNavigationView.getHeaderView(0);
        tvheader = (TextView) header.findViewById(R.id.TextViewHeader);
        ivheader = (ImageView) header.findViewById(R.id.ImageViewHeader);
    }
    /**
     * 设置首页内容
     */
    private void setHome(){
        Fragment mNavOneFragment = new MainOneFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in content_frame before adding the new one.
        ft.replace(R.id.content_frame, mNavOneFragment);
        ft.commit();
    }

    /**
     * 设置底部导航栏
     */
    public void setUpBottomNavigationBar() {
        bottomLayout = (BottomNavigationBar) findViewById(R.id.bottomLayout);
        bottomLayout.setTabWidthSelectedScale(1.5f); //当选中项时拉伸大小为原来的1.5倍

        bottomLayout.setTextDefaultVisible(false); // 隐藏文字

        // Colors are ARGB values whose 0xFF alpha byte makes them fully opaque. The order of these
        // calls sets the positions 0, 1 and 2 that onSelected receives.
        bottomLayout.addTab(R.mipmap.bb_main_one, "酒店", 0xFF4A5965);
        bottomLayout.addTab(R.mipmap.bb_main_two, "景点", 0xFF096C54);
        bottomLayout.addTab(R.mipmap.bb_main_four, "火车票", 0xFF553B36);

        bottomLayout.setOnTabListener(new BottomNavigationBar.TabListener() {

            @Override
            public void onSelected(BottomBarTab tab, int position) {
                Fragment fragment = null;
                // Every selection builds a new fragment instance rather than reusing an earlier
                // one.
                switch (position) {
                    case 0:
                        fragment = new MainOneFragment();
                        break;

                    case 1:
                        fragment = new MainTwoFragment();
                        break;

                    case 2:
                        fragment = new MainThreeFragment();
                        break;

                }

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, fragment);
                fragmentTransaction.commit();
            }
        });
    }



    /**
     * Lets other code set the header greeting directly, without going through the broadcast or the
     * stored preferences.
     */
    public void setlogin(String realname){
        tvheader.setText("你好！" + realname);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreate, so the manager stops delivering to
        // this activity's receiver once it is destroyed.
        mLocalBroadcastManager.unregisterReceiver(mReceiver);
    }
}
