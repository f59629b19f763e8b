/*
 * Fetches one hotel room order from the server and fills the detail screen with it. onCreate binds
 * the views, reads the order id from the launching intent's extras, reads the service base URL and
 * creates a Volley queue. getinfo then sends one GET request. Its success callback parses the JSON
 * with MyJson and hands the order bean to showinfo, while a network error shows a short failure
 * toast. The queue is stopped in onDestroy.
 */
package com.valdeza.alatrip;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdeza.alatrip.common.ApiModel;
import com.valdeza.alatrip.common.MyJson;
import com.valdeza.alatrip.models.HorderDetail;

/**
 * 酒店订单详情：按 "orderid" 从服务端取订单并显示。
 */
public class HorderdetailActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView tvhotelname;
    private TextView tvroomnum;
    private TextView tvbtime;
    private TextView tvetime;
    private TextView tvpay;
    private TextView tvdeposit;
    private TextView tvstate;
    private TextView tvcode;
    /**
     * Service base address from R.string.serviceurl; getinfo appends an ApiModel path and the
     * query parameter to it.
     */
    private String url;
    private int orderid;
    private MyJson myJson = new MyJson();
    private RequestQueue mQueue1;
    /**
     * The last parsed response, set on the main thread by the Volley success callback.
     */
    private HorderDetail resultData;
    private View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horderdetail);
        // Views must be bound before setSupportActionBar and the navigation listener, because both
        // use the toolbar field.
        findviews();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(back);
        // 景点订单只传 sorderData，没有 orderid，此时为0，取不到订单
        Bundle bundle = this.getIntent().getExtras();
        orderid = bundle.getInt("orderid");
        url = this.getResources().getString(R.string.serviceurl);
        // One queue per screen, so its dispatchers can be stopped together with the screen in
        // onDestroy.
        mQueue1 = Volley.newRequestQueue(HorderdetailActivity.this);//创建一个请求队列
        getinfo();
    }

    private void findviews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvhotelname = (TextView) findViewById(R.id.textView_hotelname);
        tvroomnum = (TextView) findViewById(R.id.textView_roomnum);
        tvbtime = (TextView) findViewById(R.id.textView_btime);
        tvetime = (TextView) findViewById(R.id.textView_etime);
        tvpay = (TextView) findViewById(R.id.textView_pay);
        tvdeposit = (TextView) findViewById(R.id.textView_deposit);
        tvstate = (TextView) findViewById(R.id.textView_state);
        tvcode = (TextView) findViewById(R.id.textView_code);
    }

    private void getinfo() {
        // With orderid 12 the request goes to base + "/horder/detail?hroomorderId=12", because the
        // ApiModel path already ends in "?".
        String userurl1 = url + ApiModel.HORDER_DETAIL + "hroomorderId=" + orderid;
        StringRequest stringRequest1 = new StringRequest(userurl1,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        resultData = myJson.getHorderDetail(response);
                        // Only errno 0 with a data object counts as success. Any other errno, or a
                        // missing data object, shows the same toast as a network failure.
                        if (resultData.getErrno() == 0 && resultData.getData() != null) {
                            showinfo(resultData.getData());
                        } else {
                            Toast.makeText(HorderdetailActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(HorderdetailActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        mQueue1.add(stringRequest1);
    }

    private void showinfo(HorderDetail.DataBean order) {
        tvhotelname.setText(order.getHotelName());
        tvroomnum.setText(order.getHroomNum());
        tvbtime.setText(order.getHroomorderBtime());
        tvetime.setText(order.getHroomorderEtime());
        tvpay.setText(order.getHroomorderPay());
        tvdeposit.setText(order.getHroomorderDeposit());
        // HorderlistActivity's shared helper turns the numeric state into display text, so the
        // list and the detail screen show the same wording.
        tvstate.setText(HorderlistActivity.getStateText(order.getHroomorderState()));
        tvcode.setText(order.getHroomorderCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the screen is destroyed.
        mQueue1.stop();
    }
}
