/*
 * Hotel tab of the bottom navigation, set up in two lifecycle steps that share the btsearch field.
 * onCreateView inflates the layout and finds the button. onActivityCreated then makes the button
 * open HsearchActivity and, on a first creation only, puts a new NavTwo1Fragment into
 * frame_featured through the child fragment manager.
 */
package com.valdeza.alatrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valdeza.alatrip.HsearchActivity;
import com.valdeza.alatrip.R;

/**
 * 底部导航“酒店”页：上方是酒店搜索按钮，下方是精选酒店（NavTwo1Fragment，子Fragment）。
 */
public class MainOneFragment extends Fragment {
    /**
     * Null until onCreateView runs, and it is read only after that in onActivityCreated.
     */
    private Button btsearch;

    public MainOneFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_one, container, false);
        btsearch = (Button) view.findViewById(R.id.button_hsearch);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //酒店搜索
        btsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HsearchActivity.class));
            }
        });
        //精选酒店，重建时由子FragmentManager自己恢复
        if (savedInstanceState == null) {
            // The child manager ties the nested fragment to this fragment's lifecycle rather than
            // the activity's. The commit is asynchronous, so the child's view shows up once the
            // main looper runs the transaction, not when this returns.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frame_featured, new NavTwo1Fragment()).commit();
        }
    }
}
