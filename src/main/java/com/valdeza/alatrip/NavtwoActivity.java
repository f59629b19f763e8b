/*
 * Account screen that tracks whether a user is logged in and routes to login, register, orders and
 * a VIP notice. onCreate reads "CELL" from the private "USER" preferences: a non-empty value sets
 * tag to 2 and shows the value, while empty sets tag to 1. Tapping the user row opens
 * LoginActivity for a result when tag is 1, or asks to log out when tag is 2. The toolbar menu
 * opens RegisterActivity for a result. onActivityResult accepts code 99 from register and 98 from
 * login, stores the returned cell and switches to the logged-in view. onDestroy sends cell as a
 * local broadcast.
 */
package com.valdeza.alatrip;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

public class NavtwoActivity extends AppCompatActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through NavtwoActivity$$ViewBinder,
     * so they must not be private.
     */
    @Bind(R.id.imageView_user)
    ImageView imageViewUser;
    @Bind(R.id.textView_user)
    TextView textViewUser;
    @Bind(R.id.ImageView_vip)
    ImageView ImageViewVip;
    @Bind(R.id.textView_login)
    TextView textViewLogin;
    @Bind(R.id.RelativeLayout_user)
    RelativeLayout RelativeLayoutUser;
    @Bind(R.id.TextView_scenecollectnum)
    TextView TextViewScenecollectnum;
    @Bind(R.id.LinearLayout_scenecollect)
    LinearLayout LinearLayoutScenecollect;
    @Bind(R.id.TextView_hotelcollectnum)
    TextView TextViewHotelcollectnum;
    @Bind(R.id.LinearLayout_hotelcollect)
    LinearLayout LinearLayoutHotelcollect;
    @Bind(R.id.LinearLayout_order)
    LinearLayout LinearLayoutOrder;
    @Bind(R.id.TextView_notpay)
    TextView TextViewNotpay;
    @Bind(R.id.LinearLayout_notpay)
    LinearLayout LinearLayoutNotpay;
    @Bind(R.id.TextView_notcheckout)
    TextView TextViewNotcheckout;
    @Bind(R.id.LinearLayout_notcheckout)
    LinearLayout LinearLayoutNotcheckout;
    @Bind(R.id.TextView_notconment)
    TextView TextViewNotconment;
    @Bind(R.id.LinearLayout_notcomment)
    LinearLayout LinearLayoutNotcomment;
    @Bind(R.id.LinearLayout_getvip)
    LinearLayout LinearLayoutGetvip;
    @Bind(R.id.imageView7)
    ImageView imageView7;
    /**
     * Set only from a successful register or login result during this instance. It stays "" when
     * the user was already logged in at start, and logging out clears it.
     */
    private String cell = "";
    /**
     * 1 means logged out and 2 means logged in. The login listener switches on it, and any other
     * value would make a tap do nothing.
     */
    private int tag = 1;
    /**
     * Obtained in onCreate and used only by onDestroy to send the ACTION_CELL broadcast.
     */
    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Preference file name. The code below uses the literal keys "CELL", "REALNAME" and "USERID",
     * which equal the next three constants.
     */
    public static final String PREFUSER = "USER";
    public static final String PREF_CELL = "CELL";
    public static final String PREF_REALNAME = "REALNAME";
    public static final String PREF_USERID = "USERID";
    /**
     * Package-private, so only code in this package can refer to the action string by name.
     */
    static final String ACTION_CELL = "com.valdeza.alatrip.cell";
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * These request codes let onActivityResult tell a register result from a login result.
     */
    public static final int REQUEST_REGISTER = 1;
    public static final int REQUEST_LOGIN = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navtwo);
        // Must follow setContentView, since binding looks up views in the inflated layout, and
        // must precede every use of the bound fields below.
        ButterKnife.bind(this);
        // The inflated menu supplies action_toregister, which the register listener handles.
        toolbar.inflateMenu(R.menu.menu_navtwo);
        toolbar.setNavigationOnClickListener(back);

        toolbar.setOnMenuItemClickListener(register);
        RelativeLayoutUser.setOnClickListener(login);
        LinearLayoutOrder.setOnClickListener(order);
        LinearLayoutGetvip.setOnClickListener(vip);


        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        SharedPreferences settings = getSharedPreferences(PREFUSER,
                MODE_PRIVATE);
        // The "" default means a missing key counts as logged out, the same as a cleared one.
        String usercell = settings.getString("CELL", "");
        if (!"".equals(usercell)) {
            tag = 2;
            textViewUser.setText(usercell);
            textViewLogin.setText("退出账户");

        } else {
            tag = 1;
            textViewUser.setText("尚未登录！");
            textViewLogin.setText("登录账户");

        }


    }


    View.OnClickListener login =new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                     SharedPreferences settings = getSharedPreferences(PREFUSER,
                MODE_PRIVATE);
                     String usercell = settings.getString("CELL", "");
                    // The branch depends on the in-memory tag, not on the preference value read
                    // just above.
                    switch (tag){
                        case 1:
                            Intent intent_user=new Intent(NavtwoActivity.this,LoginActivity.class);
                            // Using REQUEST_LOGIN routes LoginActivity's result into the second
                            // case of onActivityResult.
                            startActivityForResult(intent_user,REQUEST_LOGIN);
                            break;
                        case 2:
                            AlertDialog alertDialog = new AlertDialog.Builder(NavtwoActivity.this)
                                    .setTitle("退出账户")
                                    .setMessage("是否退出当前账户?")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            SharedPreferences settings = getSharedPreferences(PREFUSER,
                                                    MODE_PRIVATE);
                                            SharedPreferences.Editor editor = settings.edit();
                                            // Logging out writes "" instead of removing the keys;
                                            // onCreate and the order listener both treat "" as
                                            // logged out. apply saves asynchronously.
                                            editor.putString("CELL", "");
                                            editor.putString("REALNAME", "");
                                            editor.putString("USERID", "");
                                            editor.apply();

                                            // The tag and labels reset at once. Clearing cell
                                            // makes the onDestroy broadcast carry "".
                                            tag = 1;
                                            cell = "";
                                            textViewUser.setText("尚未登录！");
                                            textViewLogin.setText("登录账户");

                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        // Cancel leaves all state unchanged; the dialog simply
                                        // closes.
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .create();
                            alertDialog.show();

                            break;
                    }

        }
    };

    View.OnClickListener order =new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            SharedPreferences settings = getSharedPreferences(PREFUSER,
                    MODE_PRIVATE);
            // Checks the saved preference rather than tag. A login recorded only through
            // onActivityResult, with no saved CELL, still shows the toast here.
            String usercell = settings.getString("CELL", "");
            if(usercell.equals("")) {
                Toast.makeText(NavtwoActivity.this,"尚未登录！",Toast.LENGTH_SHORT).show();
            }else {
                Intent intent_user = new Intent(NavtwoActivity.this, HorderlistActivity.class);
                startActivity(intent_user);
            }

        }
    };

    View.OnClickListener vip =new View.OnClickListener(){
        @Override
        public void onClick(View v) {

            // Both buttons are empty, so the dialog only informs and then closes.
            AlertDialog alertDialog = new AlertDialog.Builder(NavtwoActivity.this)
                    .setTitle("阿拉会员")
                    .setMessage("敬请期待!")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create();
            alertDialog.show();



        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: a login that returns result code 98 sets tag to 2 and cell to the "cell" extra.
        // Any other code, such as a cancelled result, leaves tag, cell and the labels as they
        // were.
        switch (requestCode) {
            case (REQUEST_REGISTER):
                switch (resultCode) {
                    case (99):
                        // An exception, for example from a null data intent, is printed and not
                        // rethrown.
                        try {
                            tag=2;
                            // The register result carries the number under "clientcell", while the
                            // login result uses "cell".
                            cell=data.getStringExtra("clientcell");
                            textViewUser.setText(data.getStringExtra("clientcell"));
                            textViewLogin.setText("退出账户");

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                }
                break;

            case (REQUEST_LOGIN):
                switch (resultCode) {
                    case (98):
                        try {
                            tag=2;
                            cell=data.getStringExtra("cell");
                            textViewUser.setText(data.getStringExtra("cell"));
                            textViewLogin.setText("退出账户");

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                }
                break;

        }
        // The superclass still receives every result after this activity's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private View.OnClickListener back=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private Toolbar.OnMenuItemClickListener register = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Unhandled menu items return false, so other handlers may still process them.
            boolean handled = true;
            switch (item.getItemId()) {
                case R.id.action_toregister:
                    Intent intent_user=new Intent(NavtwoActivity.this,RegisterActivity.class);
                    startActivityForResult(intent_user,REQUEST_REGISTER);
                    break;
                default:
                    handled = false;
            }
            return handled;

        }
    };


    @Override
    public void onDestroy() {
        // The broadcast is sent after super.onDestroy, using the manager obtained in onCreate.
        super.onDestroy();
        // Local broadcast under ACTION_CELL. The "cell" extra is "" when no login or register
        // succeeded in this instance, or the user logged out since.
        Intent intent = new Intent(ACTION_CELL);
        intent.putExtra("cell",cell);

        mLocalBroadcastManager.sendBroadcast(intent);
    }


}
