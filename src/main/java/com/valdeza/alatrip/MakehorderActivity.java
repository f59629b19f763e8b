/*
 * Shows a room booking summary and submits it as an order. onCreate reads the hotel, room, dates,
 * hour count and booking kind from the launching Intent, works out the room charge and the total
 * from the room's prices and deposit, fills the summary views and prepares a Volley queue.
 * Confirming from the toolbar opens a dialog whose positive button calls makeorder, which posts
 * the order form to the service. A reply with a positive order id opens HorderdetailActivity and
 * closes this screen. A checkbox sets celltag, which decides whether a second phone number is
 * sent.
 */
package com.valdeza.alatrip;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdeza.alatrip.common.ApiModel;
import com.valdeza.alatrip.common.MyJson;
import com.valdeza.alatrip.common.MyUtils;
import com.valdeza.alatrip.models.AlaResult;
import com.valdeza.alatrip.models.Hotel;
import com.valdeza.alatrip.models.MyRoom;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MakehorderActivity extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.textView_hotelname)
    TextView textViewHotelname;
    @Bind(R.id.textView_roomtype)
    TextView textViewRoomtype;
    @Bind(R.id.textView_roomnum)
    TextView textViewRoomnum;
    @Bind(R.id.textView_btime)
    TextView textViewBtime;
    @Bind(R.id.textView_etime)
    TextView textViewEtime;
    @Bind(R.id.textView13)
    TextView textView13;
    @Bind(R.id.textView_price)
    TextView textViewPrice;
    @Bind(R.id.textView14)
    TextView textView14;
    @Bind(R.id.textView_price2)
    TextView textViewPrice2;
    @Bind(R.id.textView15)
    TextView textView15;
    @Bind(R.id.textView_price3)
    TextView textViewPrice3;
    @Bind(R.id.editText_cell1)
    EditText editTextCell1;
    @Bind(R.id.linearLayout22)
    TextInputLayout linearLayout22;
    @Bind(R.id.checkBox3)
    CheckBox checkBox3;
    @Bind(R.id.editText_cell2)
    EditText editTextCell2;
    @Bind(R.id.linearLayout)
    TextInputLayout linearLayout;
    @Bind(R.id.TextView_roomtype)
    TextView TextViewRoomtype;
    @Bind(R.id.imageView4)
    ImageView imageView4;
    @Bind(R.id.RelativeLayout_jianjie)
    RelativeLayout RelativeLayoutJianjie;
    @Bind(R.id.TextView_isbill)
    TextView TextViewIsbill;
    @Bind(R.id.imageView33)
    ImageView imageView33;
    @Bind(R.id.textView111)
    TextView textView111;
    @Bind(R.id.RelativeLayout_isbill)
    RelativeLayout RelativeLayoutIsbill;

    /**
     * The price fields hold decimal strings made by Double.toString and are posted unchanged.
     * hroomorderFcell starts at "0", the value sent when no second phone is chosen.
     */
    private String url,usercell,hroomorderFcell="0",roompay,deposit,sumprice,roomtype,type,btime3,etime3,updatetime,hroomorderCode;
    private Hotel.DataBean hotelData;
    private RequestQueue mQueue1;
    private MyRoom.RoomsBean room;
    /**
     * celltag is 1 while the checkbox is checked and 0 otherwise. After its initial value, only
     * the checkbox listener changes it, and only makeorder reads it.
     */
    private int celltag=0,hour;
    private MyJson myJson=new MyJson();
    public final static String PREFUSER = "USER";
    public static final String PREF_CELL = "CELL";
    public static final String PREF_USERID = "USERID";
    public static final String PREF_REALNAME = "REALNAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makehorder);

        ButterKnife.bind(this);
        SharedPreferences sp = getSharedPreferences(PREFUSER, MODE_PRIVATE);
        // An empty string here means no cell is stored, and in that case makeorder later sends
        // nothing.
        usercell=sp.getString(PREF_CELL, "");

        // The launching Intent must carry the extras read below. getExtras() returns null when
        // there are none, and hotelData, room and roomtype are all dereferenced later in onCreate,
        // so a missing hotel, roomdetail or roomtype extra ends onCreate with an exception.
        Bundle extras = getIntent().getExtras();
        hotelData = (Hotel.DataBean) extras.getSerializable("hotel");
        room=(MyRoom.RoomsBean) extras.getSerializable("roomdetail");
        type =extras.getString("type");
        btime3=extras.getString("btime");
        etime3=extras.getString("etime");
        hour=extras.getInt("hour");
        roomtype=extras.getString("roomtype");

        toolbar.inflateMenu(R.menu.menu_makehorder);
        toolbar.setNavigationOnClickListener(back);
        toolbar.setOnMenuItemClickListener(makehordermenu);

        deposit=room.getHroomDeposit();
        // roomtype selects the pricing. "1" and "3" charge by the day between the two dates, and
        // "2" charges by the hour. Any other value skips both branches and leaves roompay and
        // sumprice unset.
        switch (roomtype)
        {
            case "1":
            case "3":
                // Dates are parsed as yyyy-MM-dd. Both dates start as the current time and keep
                // that value if parsing fails, because the exception is only printed.
                DateFormat df=new SimpleDateFormat("yyyy-MM-dd");
                Date dateend=new Date();
                Date datestart=new Date();
                try {
                    datestart=df.parse(btime3);
                    dateend=df.parse(etime3);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int days= MyUtils.getBetweenDay(datestart,dateend);
                // Example: a real price of "200", MyUtils.getBetweenDay returning 2 and a deposit
                // of "100" give roompay "400.0" and sumprice "500.0". Every price string must
                // parse as a double, or a NumberFormatException stops onCreate.
                roompay=Double.toString(Double.parseDouble(room.getHroomRealPrice())* days);
                sumprice=Double.toString(Double.parseDouble(room.getHroomRealPrice())*days+Double.parseDouble(deposit));
                break;
            case "2":
                // The hourly charge is the hour price plus (hour − 3) times the per price.
                // Example: an hour price of "60", a per price of "20", hour 5 and a deposit of
                // "50" give 60 + 2 × 20, so roompay is "100.0" and sumprice is "150.0".
                roompay=Double.toString(Double.parseDouble(room.getHroomHourPrice())+(hour-3)*Double.parseDouble(room.getHroomPerPrice()));
                sumprice=Double.toString(Double.parseDouble(room.getHroomHourPrice())+(hour-3)*Double.parseDouble(room.getHroomPerPrice())+Double.parseDouble(deposit));
                break;
        }

        textViewHotelname.setText(hotelData.getHotelName());
        textViewRoomtype.setText(type);
        textViewRoomnum.setText(room.getHroomNum());
        textViewBtime.setText(btime3);
        textViewEtime.setText(etime3);
        textViewPrice.setText(roompay);
        textViewPrice2.setText(deposit);
        textViewPrice3.setText(sumprice);

        // The service base URL comes from a string resource, and makeorder appends the order
        // endpoint path to it.
        url=getResources().getString(R.string.serviceurl);
        mQueue1 = Volley.newRequestQueue(this);

        // The stored cell is shown read-only. The second phone field starts hidden, which matches
        // celltag's initial value of 0.
        editTextCell1.setText(usercell);
        editTextCell1.setFocusable(false);
        editTextCell2.setVisibility(View.GONE);
        editTextCell1.setVisibility(View.VISIBLE);
        checkBox3.setOnCheckedChangeListener(checkbox);

    }

    //点返回按钮
    private View.OnClickListener back=new  View.OnClickListener(){
        @Override
        public void onClick(View v) {
            MakehorderActivity.this.finish();
        }
    };

    //选择订单确认，创建订单
    private Toolbar.OnMenuItemClickListener makehordermenu = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Only action_ok is handled, and it returns true. Any other item returns false, which
            // reports it as not handled.
            switch (item.getItemId()) {
                case R.id.action_ok:
                    Date d1=new Date();
                    SimpleDateFormat df1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    updatetime=df1.format(d1);
                    SharedPreferences sp = getSharedPreferences(PREFUSER, MODE_PRIVATE);
                    // An empty stored real name picks the new-user dialog, which warns that the ID
                    // card must be verified at the front desk after paying. Otherwise the
                    // returning-user dialog says the guest can check in directly. The two dialogs
                    // differ only in their text: confirm calls makeorder, and cancel only
                    // dismisses.
                    String realname = sp.getString(PREF_REALNAME, "");
                    if(realname.equals("")||realname==null)
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MakehorderActivity.this);
                        builder.setMessage("下单付款后需前往前台验证身份证信息!");
                        builder.setTitle("新用户");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                makeorder();
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                    else
                    {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MakehorderActivity.this);
                    builder.setMessage("下单付款后可直接入住!");
                    builder.setTitle("老用户");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    makeorder();
                    dialog.dismiss();
                    }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    }
                    });
                    builder.create().show();}
                    return true;
            }
            return false;
        }
    };

    //填写创建订单传入参数
    private void makeorder()
    {
        // celltag picks the fcell value: the typed second phone when the box is checked, which may
        // be empty, and "0" otherwise. This runs before the request is built so that getParams
        // sends the current choice.
        if(celltag==1)
        {
            hroomorderFcell=editTextCell2.getText().toString();
        }
        else if(celltag==0)
        {
            hroomorderFcell="0";
        }

        // Nothing is sent without a stored cell. In that case the user sees a toast asking for
        // complete input instead.
        if(!usercell.equals("")) {
            String userurl = url + ApiModel.HOTEL_MAKEORDER;
            StringRequest postRequest = new StringRequest(Request.Method.POST, userurl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // MyJson parses the reply body into an AlaResult. With errno 0, data
                            // carries the new order id. Errno 2 means the room is already booked.
                            // Any other errno shows the generic failure toast.
                            AlaResult registerresult = myJson.getResult(response);
                            int resultnum = registerresult.getErrno();

                            switch (resultnum) {
                                case 0:
                                    int orderid = registerresult.getData();
                                    // A non-positive id is treated as a failure. A positive id is
                                    // passed as the orderid extra to HorderdetailActivity, and
                                    // finish() ensures that Back from the detail screen does not
                                    // return to this form.
                                    if (orderid>0) {
                                        Intent intent = new Intent(MakehorderActivity.this,HorderdetailActivity.class);
                                        Bundle b=new Bundle();
                                        b.putInt("orderid",orderid);
                                        intent.putExtras(b);
                                        startActivity(intent);
                                        finish();
                                    } else { Toast.makeText(MakehorderActivity.this,"订单失败！",Toast.LENGTH_SHORT).show();};
                                    break;
                                case 2:
                                    Toast.makeText(MakehorderActivity.this,"该房间已经预定！",Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(MakehorderActivity.this,"订单失败！",Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(MakehorderActivity.this,"订单失败！",Toast.LENGTH_SHORT).show();
                        }
                    }
            )   {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userCell", usercell);
                    params.put("hotelCode", hotelData.getHotelCode());
                    params.put("hroomId", String.valueOf(room.getHroomId()));
                    params.put("hroomorderBtime", btime3);
                    params.put("hroomorderEtime", etime3);
                    params.put("hroomorderInvoice", "0");
                    params.put("hroomorderState", "1");
                    params.put("hroomorderFcell", hroomorderFcell);
                    params.put("hroomorderPay", roompay);
                    params.put("hroomorderDeposit", deposit);
                    params.put("hroomorderGate", "10");
                    params.put("hroomorderCode", MyUtils.getRandomFileName());

                    return params;
                }
            };
            //add the request to the queue
            mQueue1.add(postRequest);
        }
        else { Toast.makeText(this,"请完整输入信息！",Toast.LENGTH_SHORT).show(); }
    }

    //选择预留手机号码
    private CompoundButton.OnCheckedChangeListener checkbox=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking the box shows the second phone field and sets celltag to 1. Unchecking
            // hides the field and resets celltag to 0, so a number typed earlier stays in the
            // field but is no longer sent.
            if(isChecked){
                celltag=1;
                editTextCell2.setVisibility(View.VISIBLE);
            }else{
                celltag=0;
                editTextCell2.setVisibility(View.GONE);}
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue ends its dispatchers, so requests still queued are not processed
        // after the activity is gone.
        mQueue1.stop();
    }
}
