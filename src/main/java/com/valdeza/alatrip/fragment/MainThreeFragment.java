/*
 * Train-ticket tab whose date label opens CalendarActivity for a result and then shows the date
 * that comes back. onCreateView finds the label, onActivityCreated makes it clickable, and
 * onActivityResult writes the returned string into that same label. The result is matched by
 * result code, not by request code.
 */
package com.valdeza.alatrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdeza.alatrip.R;
import com.valdeza.alatrip.mycalender.CalendarActivity;

/**
 * 底部导航“火车票”页：点日期打开日历页，选中的日期（结果码199，"mydate"）显示回来。
 */
public class MainThreeFragment extends Fragment {
    private TextView tvdate;

    public MainThreeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_three, container, false);
        tvdate = (TextView) view.findViewById(R.id.textView_date);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //选择出发日期
        tvdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 199 goes out as the request code, but onActivityResult switches on the result
                // code. CalendarActivity therefore has to set result 199 for the date to appear.
                startActivityForResult(new Intent(getActivity(), CalendarActivity.class), 199);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancel, leaves the label unchanged. data is read only
        // in the 199 case, so there it must be non-null and should carry mydate.
        switch (resultCode) {
            case 199:
                tvdate.setText(data.getStringExtra("mydate"));
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
