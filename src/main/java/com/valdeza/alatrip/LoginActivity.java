/*
 * Signs a user in with an account and password, and remembers what was typed between visits.
 * onCreate binds the views and wires the toolbar's login item to login. It also refills the
 * account, plus the password when saving was ticked, from the LOGIN preferences. login posts both
 * values to the service. On an errno of 0, it stores the user's cell, real name and id in the USER
 * preferences, returns result code 98 with the cell and finishes. onStop writes the current
 * account and the password choice back, whether or not sign-in succeeded.
 */
package com.valdeza.alatrip;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.valdeza.alatrip.models.User;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {

    /**
     * Preference file names and keys. PREFLOGIN with PREF_ZH and PREF_MM holds what was typed on
     * this screen. PREFUSER with the remaining keys holds the signed-in user's details.
     */
    public static final String PREFLOGIN="LOGIN";
    public static final String PREF_ZH="ZHANGHAO";
    public static final String PREF_MM="MIMA";
    public static final String PREFUSER="USER";
    public static final String PREF_CELL="CELL";
    public static final String PREF_USERID="USERID";
    public static final String PREF_REALNAME="REALNAME";
    private String url;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.editTextaccount) EditText editTextaccount;
    @Bind(R.id.linearLayout2) TextInputLayout linearLayout2;
    @Bind(R.id.editTextpassword)EditText editTextpassword;
    @Bind(R.id.linearLayout) TextInputLayout linearLayout;
    @Bind(R.id.checkBox) CheckBox checkBox;
    @Bind(R.id.linearLayout44) LinearLayout linearLayout44;
    private String useraccount;
    private String userpassword;
    private RequestQueue mQueue;
    private MyJson myJson=new MyJson();
    private View.OnClickListener back=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    private Toolbar.OnMenuItemClickListener loginmenu = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Returns true only for the login item, marking that click as handled. Any other item
            // falls through as unhandled.
            boolean result = false;
            switch (item.getItemId()) {
                case R.id.action_login:
                    login();
                    result = true;
                    break;
            }
            return result;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come before any use of the annotated fields, which stay null until bound.
        ButterKnife.bind(this);
        toolbar.inflateMenu(R.menu.menu_login);
        toolbar.setNavigationOnClickListener(back);
        toolbar.setOnMenuItemClickListener(loginmenu);
        url=getResources().getString(R.string.serviceurl);
        mQueue=Volley.newRequestQueue(this);
        // The account is refilled before the password because remzh moves focus to the password
        // field when an account was remembered.
        remzh();
        remmm();
    }
    private void login(){
        useraccount=editTextaccount.getText().toString();
        userpassword=editTextpassword.getText().toString();
        // An empty account or password stops here with a toast and nothing is sent.
        if(useraccount.equals("")||userpassword.equals("")){
            Toast.makeText(this,"请输入账号密码！",Toast.LENGTH_SHORT).show();
        }else{
            String userurl=url+ ApiModel.LOGIN;
            StringRequest stringRequest=new StringRequest(Request.Method.POST, userurl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    User loginuser=myJson.Login(response);
                    // Any non-zero errno is reported as a wrong password.
                    if(loginuser.getErrno()==0){
                        SharedPreferences settings = getSharedPreferences(PREFUSER, Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor=settings.edit();
                        editor.putString(PREF_CELL, loginuser.getData().getUserCell());
                        editor.putString(PREF_REALNAME,loginuser.getData().getUserIdName());
                        // The numeric user id is stored in its string form, so readers must get it
                        // back with getString.
                        editor.putString(PREF_USERID,String.valueOf(loginuser.getData().getUserId()));
                        editor.apply();
                        Intent intent=new Intent();
                        intent.putExtra("cell",loginuser.getData().getUserCell());
                        // Result code 98 with the cell extra is what the opening screen receives
                        // on a successful sign-in.
                        setResult(98, intent);
                        finish();
                        Toast.makeText(LoginActivity.this,"登录成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(LoginActivity.this,"密码错误",Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userCell", useraccount);
                    params.put("userPassword", userpassword);
                    return params;
                }
            };
            mQueue.add(stringRequest);
        }
    }
    private void remzh() {
        SharedPreferences settings=getSharedPreferences(PREFLOGIN, MODE_PRIVATE);
        String pref_zhanghao=settings.getString(PREF_ZH, "");
        if(!("".equals(pref_zhanghao))){
            editTextaccount.setText(pref_zhanghao);
            editTextpassword.requestFocus();
        }

    }
    private void remmm() {
        SharedPreferences setting = getSharedPreferences(PREFLOGIN,MODE_PRIVATE);
        // The password is restored only when isSave is true and a non-empty password is stored.
        // Restoring it also ticks the box, so savemm keeps saving it on the next stop.
        if (setting.getBoolean("isSave", false)) {
            String pref_mima=setting.getString(PREF_MM, "");
            if(!("".equals(pref_mima))){
                editTextpassword.setText(pref_mima);
                checkBox.setChecked(true);
            }
        }
    }
    /**
     * Saving in onStop captures whatever is in the fields each time the screen leaves view,
     * including after a failed sign-in.
     */
    @Override
    public void onStop() {
        super.onStop();
        savezh();
        savemm();
    }

    private void savezh() {
        SharedPreferences settings=getSharedPreferences(PREFLOGIN,Activity.MODE_PRIVATE);
        settings.edit().putString(PREF_ZH,editTextaccount.getText().toString()).apply();
    }
    private void savemm() {
        SharedPreferences setting = getSharedPreferences(PREFLOGIN,MODE_PRIVATE);
        SharedPreferences.Editor save_mm=setting.edit();
        // Unticking the box clears the stored password and the flag together, so remmm has nothing
        // to restore next time.
        if (checkBox.isChecked()) {
            save_mm.putBoolean("isSave", true);
            save_mm.putString(PREF_MM, editTextpassword.getText().toString());
        }else{
            save_mm.putBoolean("isSave", false);
            save_mm.putString(PREF_MM, "");
        }
        save_mm.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so outstanding login requests are not dispatched after the screen is
        // gone.
        mQueue.stop();
    }
}
