/*
 * Sights tab of the bottom navigation, set up in two lifecycle steps that share the btsearch
 * field. The button found in onCreateView is wired in onActivityCreated to open SsearchActivity.
 * On a first creation only, a new NavTwo2Fragment goes into frame_featured through the child
 * fragment manager.
 */
package com.valdeza.alatrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valdeza.alatrip.R;
import com.valdeza.alatrip.SsearchActivity;

/**
 * 底部导航“景点”页：上方是景点搜索按钮，下方是精选景点（NavTwo2Fragment，子Fragment）。
 */
public class MainTwoFragment extends Fragment {
    private Button btsearch;

    public MainTwoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_two, container, false);
        btsearch = (Button) view.findViewById(R.id.button_ssearch);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //景点搜索
        btsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SsearchActivity.class));
            }
        });
        //精选景点，重建时由子FragmentManager自己恢复
        if (savedInstanceState == null) {
            // The child manager keeps the nested fragment bound to this fragment. The commit runs
            // later on the main looper, so the featured view is not present when onActivityCreated
            // returns.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frame_featured, new NavTwo2Fragment()).commit();
        }
    }
}
