/*
 * Reuses the favourites tab screen for orders by overriding addPages with two order fragments and
 * their tab titles.
 */
package com.valdeza.alatrip;

import com.valdeza.alatrip.fragment.NavThree1Fragment;
import com.valdeza.alatrip.fragment.NavThree2Fragment;

/**
 * 我的订单：同“我的收藏”的分页界面，分页为酒店订单和景点订单。
 */
public class NavthreeActivity extends NavoneActivity {

    @Override
    protected void addPages() {
        toolbar.setTitle("我的订单");
        mfragmentList.add(new NavThree1Fragment());
        mfragmentList.add(new NavThree2Fragment());
        mtitles.add("酒店订单");
        mtitles.add("景点订单");
    }
}
