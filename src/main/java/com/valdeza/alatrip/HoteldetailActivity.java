/*
 * Shows one hotel's details from the intent extras, lets the user pick stay dates or an hourly
 * slot, and lists bookable rooms fetched from the server. onCreate binds the views, reads the
 * hotel and the booking mode ("1", "2" or "3") from the extras, chooses which date and time rows
 * are visible, loads the hotel picture and wires the click handlers. Tapping the room row runs
 * volidTime, which turns the picked values into btime and etime; getRoominfo then requests rooms
 * for that range and fills an ExpandableListView inflated into the page. Tapping a room opens the
 * order screen when a phone number is stored in preferences, and the toolbar menu posts a
 * favourite request stamped with the current time.
 */
package com.valdeza.alatrip;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdeza.alatrip.adapter.RoomlistAdapter;
import com.valdeza.alatrip.common.ApiModel;
import com.valdeza.alatrip.common.BitmapCache;
import com.valdeza.alatrip.common.MyJson;
import com.valdeza.alatrip.common.MyUtils;
import com.valdeza.alatrip.models.HcollectResult;
import com.valdeza.alatrip.models.Hotel;
import com.valdeza.alatrip.models.MyRoom;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity listens to both date pickers and the time picker; onDateSet tells the two date
 * pickers apart by reference.
 */
public class HoteldetailActivity extends AppCompatActivity implements
        DatePickerDialog.OnDateSetListener,TimePickerDialog.OnTimeSetListener{
    @Bind(R.id.imageView_bg)
    ImageView imageViewBg;
    @Bind(R.id.textView_score)
    TextView textViewScore;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.imageView6)
    ImageView imageView6;
    @Bind(R.id.textView10)
    TextView textView10;
    @Bind(R.id.textView_star)
    TextView textViewStar;
    @Bind(R.id.RelativeLayout_pic)
    RelativeLayout RelativeLayoutPic;
    @Bind(R.id.TextView_address)
    TextView TextViewAddress;
    @Bind(R.id.imageView3)
    ImageView imageView3;
    @Bind(R.id.textView11)
    TextView textView11;
    @Bind(R.id.RelativeLayout_address)
    RelativeLayout RelativeLayoutAddress;
    @Bind(R.id.TextView_phone)
    TextView TextViewPhone;
    @Bind(R.id.imageView31)
    ImageView imageView31;
    @Bind(R.id.textView12)
    TextView textView12;
    @Bind(R.id.RelativeLayout_phone)
    RelativeLayout RelativeLayoutPhone;
    @Bind(R.id.TextView_roomtype)
    TextView TextViewRoomtype;
    @Bind(R.id.imageView4)
    ImageView imageView4;
    @Bind(R.id.RelativeLayout_jianjie)
    RelativeLayout RelativeLayoutJianjie;
    @Bind(R.id.textView_Memos)
    TextView textViewMemos;
    @Bind(R.id.textView_otherinfo)
    TextView textViewOtherinfo;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.TextView_btime)
    TextView TextViewBtime;
    @Bind(R.id.imageView33)
    ImageView imageView33;
    @Bind(R.id.textView111)
    TextView textView111;
    @Bind(R.id.RelativeLayout_btime)
    RelativeLayout RelativeLayoutBtime;
    @Bind(R.id.TextView_etime)
    TextView TextViewEtime;
    @Bind(R.id.imageView311)
    ImageView imageView311;
    @Bind(R.id.textView122)
    TextView textView122;
    @Bind(R.id.RelativeLayout_etime)
    RelativeLayout RelativeLayoutEtime;
    @Bind(R.id.TextView_time)
    TextView TextViewTime;
    @Bind(R.id.imageView312)
    ImageView imageView312;
    @Bind(R.id.textView123)
    TextView textView123;
    @Bind(R.id.RelativeLayout_time)
    RelativeLayout RelativeLayoutTime;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.textView_hour)
    TextView textViewHour;
    @Bind(R.id.seekBar_hour)
    SeekBar seekBarHour;
    /**
     * Declared as LinearLayout, despite its name, to match the view at RelativeLayout_hour. It
     * holds the hour label and seek bar and is shown only in mode "2".
     */
    @Bind(R.id.RelativeLayout_hour)
    LinearLayout RelativeLayoutHour;
    @Bind(R.id.TextView11)
    TextView TextView11;
    @Bind(R.id.imageView_arrow1)
    ImageView imageViewArrow1;
    @Bind(R.id.LinearLayout_roominfo)
    LinearLayout LinearLayoutRoominfo;
    /**
     * String form of the hotel id, sent as the HotelId POST parameter by makecollection.
     */
    private String HotelId;
    /**
     * Set by the menu handler just before makecollection runs, and read when Volley asks for the
     * POST parameters.
     */
    private String CollectTime;

    /**
     * Server base URL from resources; the ApiModel paths and the picture path are appended to it.
     */
    private String url;
    /**
     * mQueue loads the hotel picture, mQueue2 sends favourite requests and mQueue3 sends room list
     * requests. onDestroy stops all three, so each must be created in onCreate.
     */
    private RequestQueue mQueue;
    private RequestQueue mQueue2;
    private RequestQueue mQueue3;

    /**
     * Room types from the last room list response. The group and child positions from the list
     * index directly into it, which holds because groupList and childList are built from it in the
     * same order.
     */
    private ArrayList<MyRoom> mMyRoom;
    private ArrayList<Map<String,Object>> groupList;
    private ArrayList<ArrayList<Map<String,Object>>> childList;
    private RoomlistAdapter mRoomlistAdapter;
    /**
     * True while the room list is collapsed; addroomview flips it each time it adds or removes
     * view1.
     */
    private boolean flags = true;
    private LayoutInflater inflater;
    private ExpandableListView listViewroom;
    /**
     * The inflated room list currently added to LinearLayoutRoominfo, kept so the next tap can
     * remove it.
     */
    private View view1;

    private Hotel.DataBean hotelData;
    private MyJson myJson = new MyJson();

    public static final String DATEPICKER_TAG = "datepicker";
    public static final String TIMEPICKER_TAG = "timepicker";
    private DatePickerDialog datePickerDialog1;
    private DatePickerDialog datePickerDialog2;
    private TimePickerDialog timePickerDialog;
    /**
     * Values passed in by the previous screen. btime1 and etime1 prefill the date rows, and time1
     * is the clock time appended to dates in modes "1" and "3".
     */
    private String btime1,etime1,time1;
    /**
     * Stay length in hours for mode "2"; the seek bar keeps it between 3 and 5.
     */
    private int hour1;
    /**
     * Raw row texts read back by volidTime.
     */
    private String btime2,etime2,time2;
    /**
     * Preference file and keys for the stored user; the order path reads only the cell value.
     */
    public static final String PREFUSER = "USER";
    public static final String PREF_USERID = "USERID";
    public static final String PREF_CELL = "CELL";
    public static final String PREF_REALNAME = "REALNAME";
    /**
     * btime and etime are full "date time" strings built by volidTime and sent to the room query
     * and the order screen. roomtype is the mode string from the extras.
     */
    private String btime,etime,roomtype;
    /**
     * Maps seek bar progress 0..2 to 3..5 hours. For example, progress 1 gives hour1 = 4, and the
     * label is rebuilt to show 4.
     */
    SeekBar.OnSeekBarChangeListener osbcl = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            hour1 = seekBarHour.getProgress()+3;

            textViewHour.setText("入住"+hour1+"小时");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hoteldetail);
        ButterKnife.bind(this);
        // getExtras is used without a null check, so the activity must be started with extras
        // holding hotelData, btime, etime, time, hour and roomtype.
        Bundle bundle=this.getIntent().getExtras();
        hotelData = (Hotel.DataBean)bundle.getSerializable("hotelData");
        btime1 = bundle.getString("btime");
        etime1 = bundle.getString("etime");
        time1 = bundle.getString("time");
        hour1 = bundle.getInt("hour");
        roomtype = bundle.getString("roomtype");
        // The click listeners below capture this calendar. The pickers open on today, and their
        // year range runs from this year to next year.
        Calendar calendar = Calendar.getInstance();
        datePickerDialog1 = DatePickerDialog.newInstance(this,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),false);
        datePickerDialog2 = DatePickerDialog.newInstance(this,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),false);
        timePickerDialog = TimePickerDialog.newInstance(this,calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),false,false);
        // A switch on a String compares with equals, so roomtype must be non-null. Any other value
        // leaves the rows as the layout has them, with no picker listeners.
        switch (roomtype)
        {
            // Mode "1" shows start and end date rows, both prefilled from the extras.
            case "1":
                RelativeLayoutEtime.setVisibility(View.VISIBLE);
                RelativeLayoutTime.setVisibility(View.GONE);
                RelativeLayoutHour.setVisibility(View.GONE);
                TextViewBtime.setText(btime1);
                TextViewEtime.setText(etime1);
                RelativeLayoutBtime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePickerDialog1.setVibrate(false);
                        datePickerDialog1.setYearRange(calendar.get(Calendar.YEAR),calendar.get(Calendar.YEAR)+1);
                        datePickerDialog1.setCloseOnSingleTapDay(false);
                        datePickerDialog1.show(getSupportFragmentManager(), DATEPICKER_TAG);
                    }
                });
                RelativeLayoutEtime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePickerDialog2.setVibrate(false);
                        datePickerDialog2.setYearRange(calendar.get(Calendar.YEAR),calendar.get(Calendar.YEAR)+1);
                        datePickerDialog2.setCloseOnSingleTapDay(false);
                        datePickerDialog2.show(getSupportFragmentManager(), DATEPICKER_TAG);
                    }
                });
                break;
            // Mode "2" shows a start date and a start time, with the hour seek bar for the length.
            case "2":
                RelativeLayoutEtime.setVisibility(View.GONE);
                RelativeLayoutTime.setVisibility(View.VISIBLE);
                RelativeLayoutHour.setVisibility(View.VISIBLE);
                TextViewBtime.setText(btime1);
                TextViewTime.setText(time1);
                textViewHour.setText("入住"+hour1+"小时");
                // A max of 2 gives three positions; setProgress(hour1 - 3) turns, for example,
                // hour1 = 5 into position 2. The listener is attached only afterwards, so this
                // initial position does not trigger it.
                seekBarHour.setMax(2);
                seekBarHour.setProgress(hour1-3);
                seekBarHour.setOnSeekBarChangeListener(osbcl);
                RelativeLayoutBtime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePickerDialog1.setVibrate(false);
                        datePickerDialog1.setYearRange(calendar.get(Calendar.YEAR),calendar.get(Calendar.YEAR)+1);
                        datePickerDialog1.setCloseOnSingleTapDay(false);
                        datePickerDialog1.show(getSupportFragmentManager(), DATEPICKER_TAG);
                    }
                });
                RelativeLayoutTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerDialog.setVibrate(false);
                        timePickerDialog.setCloseOnSingleTapMinute(false);
                        timePickerDialog.show(getSupportFragmentManager(), TIMEPICKER_TAG);
                    }
                });
                break;
            // Mode "3" shows the same start and end date rows as mode "1", but does not set their
            // texts or the hour row's visibility here.
            case "3":
                RelativeLayoutEtime.setVisibility(View.VISIBLE);
                RelativeLayoutTime.setVisibility(View.GONE);
                RelativeLayoutBtime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePickerDialog1.setVibrate(false);
                        datePickerDialog1.setYearRange(calendar.get(Calendar.YEAR),calendar.get(Calendar.YEAR)+1);
                        datePickerDialog1.setCloseOnSingleTapDay(false);
                        datePickerDialog1.show(getSupportFragmentManager(), DATEPICKER_TAG);
                    }
                });
                RelativeLayoutEtime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePickerDialog2.setVibrate(false);
                        datePickerDialog2.setYearRange(calendar.get(Calendar.YEAR),calendar.get(Calendar.YEAR)+1);
                        datePickerDialog2.setCloseOnSingleTapDay(false);
                        datePickerDialog2.show(getSupportFragmentManager(), DATEPICKER_TAG);
                    }
                });
                break;
            default:
                break;
        }
        // After recreation the FragmentManager restores a visible picker by tag, while the picker
        // fields above are new instances. This step attaches the activity as listener to the
        // restored picker.
        if(savedInstanceState != null){
            DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(DATEPICKER_TAG);
            if(dpd != null){
                dpd.setOnDateSetListener(this);
            }

            TimePickerDialog tpd = (TimePickerDialog) getSupportFragmentManager().findFragmentByTag(TIMEPICKER_TAG);
            if(tpd != null){
                tpd.setOnTimeSetListener(this);
            }
        }
        url = getResources().getString(R.string.serviceurl);
        mQueue2 = Volley.newRequestQueue(this);
        mQueue3 = Volley.newRequestQueue(this);
        toolbar.setSubtitle(hotelData.getHotelName());
        toolbar.setNavigationOnClickListener(back);
        toolbar.inflateMenu(R.menu.menu_hoteldetail);
        toolbar.setOnMenuItemClickListener(hoteldetailmenu);
        HotelId = String.valueOf(hotelData.getHotelId());
        // Concatenating with "" turns the score into text for setText.
        textViewScore.setText(""+hotelData.getHotelScore());
        textViewStar.setText(hotelData.getHotelStarLevel()+"星级");

        TextViewAddress.setText(hotelData.getHotelAddress());
        TextViewPhone.setText(hotelData.getHotelPhone());
        // This queue uses the application context, unlike the two queues above.
        mQueue=Volley.newRequestQueue(getApplicationContext());
        ImageLoader imageLoader = new ImageLoader(mQueue,new BitmapCache());
        // The photo frame drawable shows while the picture loads and also when loading fails.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(
                imageViewBg, R.mipmap.shop_photo_frame, R.mipmap.shop_photo_frame);
        // The picture URL is the base URL plus the upload path plus the hotel's picture file name.
        imageLoader.get(url + "/static/upload/hotelpic/" + hotelData.getHotelPic(), listener);

        RelativeLayoutPhone.setOnClickListener(callcell);
        LinearLayoutRoominfo.setOnClickListener(addroomview);
        RelativeLayoutPic.setOnClickListener(roomimage);
        RelativeLayoutAddress.setOnClickListener(toMap);


    }



    /**
     * Opens the room picture screen, passing only the hotel code.
     */
    private View.OnClickListener roomimage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(HoteldetailActivity.this,HroompicActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("hotelCode",hotelData.getHotelCode());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Opens the map screen and passes the whole hotel bean under "mapinfo".
     */
    private View.OnClickListener toMap = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(HoteldetailActivity.this,MaponeActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("mapinfo",hotelData);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    /**
     * Asks for confirmation, then dials the hotel's number with ACTION_CALL.
     */
    private View.OnClickListener callcell = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(HoteldetailActivity.this);
            builder.setMessage("是否拨打联系号码？");
            builder.setTitle("联系");

            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_CALL needs the call-phone permission. Without it, startActivity
                    // throws SecurityException, which is caught and ignored, so the dialog still
                    // closes but no call is placed.
                    try{
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + hotelData.getHotelPhone()));
                        startActivity(intent);
                    }catch(SecurityException e){

                    }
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
    };
    private View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * Only the collection item is handled; returning false for any other item reports it as not
     * consumed.
     */
    private Toolbar.OnMenuItemClickListener hoteldetailmenu = new Toolbar.OnMenuItemClickListener(){
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            boolean result;
            switch (item.getItemId()) {
                case R.id.action_collection:
                    Date now = new Date();
                    // A "yyyy-MM-dd HH:mm:ss" timestamp in the device's default time zone, stored
                    // in CollectTime before makecollection runs.
                    SimpleDateFormat d2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    CollectTime = d2.format(now);
                    makecollection();
                    result = true;
                    break;
                default:
                    result = false;
                    break;
            }
            return result;
        }

    };
    /**
     * Posts HotelId and CollectTime to the collection API on mQueue2.
     */
    private void makecollection()
    {
        String userurl = url + ApiModel.HOTEL_COLLECTION;
        StringRequest postRequest = new StringRequest(Request.Method.POST, userurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The server's result string picks the toast: "true" for saved and "false"
                        // for already present. Any other value shows nothing.
                        HcollectResult result = myJson.getHcollectResult(response);
                        if(result.getResult().equals("true"))
                        {
                            Toast.makeText(HoteldetailActivity.this,"收藏成功！",Toast.LENGTH_SHORT).show();
                        }
                        else if(result.getResult().equals("false"))
                        {
                            Toast.makeText(HoteldetailActivity.this,"已经存在！",Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(HoteldetailActivity.this,"收藏失败！",Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            // Volley calls getParams when it builds the request body, so it sends the field values
            // current at that moment.
            @Override
            protected Map<String,String> getParams() {
                Map<String,String> params = new HashMap<String,String>();
                params.put("HotelId", HotelId);
                params.put("CollectTime", CollectTime);
                return params;
            }

        };
        mQueue2.add(postRequest);
    }
    /**
     * Opens the order screen for the tapped room when a non-empty cell is stored under PREF_CELL;
     * otherwise it opens NavtwoActivity.
     */
    ExpandableListView.OnChildClickListener makeorder = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            SharedPreferences preferences = HoteldetailActivity.this.getSharedPreferences(
                    PREFUSER, Context.MODE_PRIVATE);
            String cell = preferences.getString(PREF_CELL, "");
            if (!cell.equals(""))
            {
                // The group and child positions index mMyRoom directly, relying on the adapter
                // lists being built from it in the same order.
                MyRoom.RoomsBean roomdetail = mMyRoom.get(groupPosition).getRooms().get(childPosition);
                Intent intent=new Intent(HoteldetailActivity.this,MakehorderActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("hotel",hotelData);
                bundle.putSerializable("roomdetail",roomdetail);
                bundle.putString("type", mMyRoom.get(groupPosition).getHroomtypeName());
                // These btime and etime values are the ones volidTime computed on the last expand.
                bundle.putString("btime", btime);
                bundle.putString("etime", etime);
                bundle.putInt("hour",hour1);
                bundle.putString("roomtype",roomtype);
                intent.putExtras(bundle);
                startActivity(intent);
            }else
            {
                Intent intent=new Intent(HoteldetailActivity.this,NavtwoActivity.class);
                startActivity(intent);
            }
            // Returning false reports the click as not handled.
            return false;
        }
    };
    /**
     * Toggles the room list. When collapsed, it validates the chosen times, inflates a fresh list,
     * starts the room request and adds the view. When expanded, it removes view1.
     */
    private View.OnClickListener addroomview = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(flags) {
                // volidTime must succeed first because it sets btime and etime, which getRoominfo
                // puts into the URL.
                if (volidTime()) {
                    inflater = (LayoutInflater) HoteldetailActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view1 = inflater.inflate(R.layout.hotelroom_list, null);
                    listViewroom = (ExpandableListView) view1.findViewById(R.id.expandableListView);
                    // The request is asynchronous. Its callback sets the adapter and the height
                    // later, after the view below has been added.
                    getRoominfo();
                    // The inflated view has not been laid out yet, so this prints a width and
                    // height of zero.
                    System.out.println("w:" + view1.getWidth() + " h:" + view1.getHeight());
                    // These margins are in pixels, not dp.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = 16;
                    lp.rightMargin = 16;
                    LinearLayoutRoominfo.addView(view1, lp);
                    imageViewArrow1.setImageResource(R.mipmap.arrowdown);
                    flags = false;
                } else {
                    Toast.makeText(HoteldetailActivity.this, "请选择日期时间！", Toast.LENGTH_SHORT).show();
                }
            }else {
                // Removing the view drops the list; the next expand inflates a new one and fetches
                // again.
                LinearLayoutRoominfo.removeView(view1);
                imageViewArrow1.setImageResource(R.mipmap.arrowright);
                flags = true;
            }
        }
    };
    /**
     * Requests room types for the hotel and the chosen range. On success it builds the group and
     * child lists, sets the adapter, fixes the list height and attaches the order handler.
     */
    private void getRoominfo()
    {
        String userurl3 = url+ ApiModel.HOTEL_ROOMTYPE+"hotelId="+hotelData.getHotelId()+"&btime="+btime+"&etime="+etime;
        // btime and etime contain a space between date and time, which is replaced with %20; other
        // characters go into the URL unchanged.
        userurl3 = userurl3.replaceAll(" ","%20");
        StringRequest stringRequest3 = new StringRequest(userurl3, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mMyRoom = myJson.getMyRoombyList(response);
                // A null parse result shows a no-data toast and leaves the list without an
                // adapter.
                if (mMyRoom != null) {
                    groupList = getRoomTypeListItems(mMyRoom);
                    childList = getRoomListItems(mMyRoom);
                    mRoomlistAdapter = new RoomlistAdapter(HoteldetailActivity.this, inflater,groupList, childList);
                    listViewroom.setAdapter(mRoomlistAdapter);
                    setListViewHeight2(listViewroom,mRoomlistAdapter);
                    listViewroom.setOnChildClickListener(makeorder);
                } else {
                    Toast.makeText(HoteldetailActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(HoteldetailActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
        mQueue3.add(stringRequest3);
    }
    /**
     * Builds one map per room type with a title, an empty content and a price text wrapped in the
     * 原价 and 元 labels; index i matches mMyRoom.
     */
    protected ArrayList<Map<String, Object>> getRoomTypeListItems(ArrayList<MyRoom> stList) {
        ArrayList<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < stList.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", stList.get(i).getHroomtypeName());
            map.put("content", "");
            map.put("price", "原价:" + stList.get(i).getHroomtypePrice()+"元");
            listItems.add(map);
        }
        return listItems;
    }

    /**
     * Builds one inner list per room type and one map per room with room-number and real-price
     * texts, matching the adapter's child positions.
     */
    protected ArrayList<ArrayList<Map<String, Object>>> getRoomListItems(ArrayList<MyRoom> stList) {
        ArrayList<ArrayList<Map<String, Object>>> listItems = new ArrayList<ArrayList<Map<String, Object>>>();
        for (MyRoom roomtype :stList)
        {
            ArrayList<Map<String, Object>> listItems1 = new ArrayList<Map<String, Object>>();
            for (MyRoom.RoomsBean room : roomtype.getRooms()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("title", "房间号:" + room.getHroomNum());
                map.put("price", "价格:" + room.getHroomRealPrice());
                listItems1.add(map);
            }
            listItems.add(listItems1);
        }
        return listItems;
    }
    /**
     * Sizes a list to the sum of its items' heights plus one divider between each pair. Each item
     * is measured with measure(0, 0), which is an unspecified measure spec.
     */
    public void setListViewHeight(ExpandableListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        //    获取 listview 的适配器
        if (listAdapter == null) {
            return;
        }
        int totalHeigth = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            // 计算子项View 的宽高
            totalHeigth += listItem.getMeasuredHeight();
            // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams para = listView.getLayoutParams();
        para.height = totalHeigth + listView.getDividerHeight() * (listAdapter.getCount() - 1);
// listView.getDividerHeight() 获取子项间分隔符占用的高度
// params.height最后得到整个ListView 完整显示需要的高度
        listView.setLayoutParams(para);
    }
    /**
     * Sets the list height to every group header plus every child row, each measured unspecified,
     * plus 80 pixels, whether or not the groups are expanded. For example, two 50 px groups with
     * three 40 px rooms each give 100 + 240 + 80 = 420.
     */
    public void setListViewHeight2(ExpandableListView listView, RoomlistAdapter listAdapter) {
        if (listAdapter == null) {
            return;
        }
        int totalHeigth = 0;
        int len = listAdapter.getGroupCount();

        for (int i = 0; i < len; i++)
        {

            View listItem = listAdapter.getGroupView(i,true,null, listView);
            listItem.measure(0, 0);
            int len2 = listAdapter.getChildrenCount(i);
            for (int j = 0; j< len2;j++) {
                View listItem2 = listAdapter.getChildView(i,j,true,null,listView);
                listItem2.measure(0, 0);
                totalHeigth += listItem2.getMeasuredHeight();
            }
            totalHeigth += listItem.getMeasuredHeight();
// 统计所有子项的总高度
        }
        ViewGroup.LayoutParams para = listView.getLayoutParams();
        para.height = totalHeigth+80;
        listView.setLayoutParams(para);
    }
    /**
     * Returns whether the rows hold enough input for the current mode. If they do, it also sets
     * btime and etime.
     */
    private boolean volidTime() {
        boolean ifvolid = false;
        // parseInt throws on a non-numeric roomtype; values other than 1, 2 and 3 fall to default
        // and return false.
        int roomtypeint = Integer.parseInt(roomtype);
        switch (roomtypeint) {
            case 1:
            case 3:
                if (TextViewBtime.getText().toString().equals("") || TextViewEtime.getText().toString().equals("")) {
                    ifvolid = false;
                }else {
                    // onDateSet writes unpadded dates, and this lenient pattern still parses
                    // single-digit months and days. If parsing fails, date1 keeps the current
                    // time, so the same-day branch is taken.
                    DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                    Date date1 = new Date();
                    Date curDate = new Date(System.currentTimeMillis());


                    try {
                        date1 = format1.parse(TextViewBtime.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // When MyUtils.getBetweenDay gives 0 for now and the start date, the stay
                    // starts at the current moment instead of at time1.
                    if (MyUtils.getBetweenDay(curDate, date1) == 0) {
                        btime2 = TextViewBtime.getText().toString();
                        etime2 = TextViewEtime.getText().toString();
                        btime = MyUtils.getcurDate("yyyy-MM-dd HH:mm:ss");
                        etime = etime2 + " " + time1;
                    } else {
                        btime2 = TextViewBtime.getText().toString();
                        etime2 = TextViewEtime.getText().toString();
                        btime = btime2 + " " + time1;
                        etime = etime2 + " " + time1;
                    }
                    ifvolid = true;
                }
                break;
            // In hourly mode the start is the date, the picked time and ":00", so a time of "14:5"
            // becomes "14:5:00". MyUtils.getTimeByHour derives the end from that start and hour1.
            case 2:
                if (TextViewBtime.getText().toString().equals("") || TextViewTime.getText().toString().equals("")) {
                    ifvolid = false;
                }else {
                    btime2 = TextViewBtime.getText().toString();
                    time2 = TextViewTime.getText().toString();
                    btime = btime2 + " " + time2 + ":00";
                    etime = MyUtils.getTimeByHour(btime, hour1);
                    ifvolid = true;
                }
                break;
            default:

                break;
        }
        return ifvolid;
    }

    /**
     * The picker reports a zero-based month, like Calendar, so one is added: month 0 becomes 1. No
     * value is zero-padded.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        month = month+1;
        if(datePickerDialog==datePickerDialog1) {
            TextViewBtime.setText(year + "-" + month + "-" + day);
        }else if(datePickerDialog==datePickerDialog2) {
            TextViewEtime.setText(year + "-" + month + "-" + day);
        }
    }

    /**
     * Writes "hour:minute" without padding, so 9 and 5 give "9:5".
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        TextViewTime.setText(hourOfDay + ":" + minute);
    }

    /**
     * Stops the three queues created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mQueue.stop();
        mQueue2.stop();
        mQueue3.stop();
    }
}
