/*
 * Runs phone-number sign-up in two steps: tapping the identify view makes a random code, texts it
 * to the typed number through an SMS gateway and starts a countdown on that view, and the toolbar
 * register action later checks the form against that code before posting the account to the
 * service. The fields code and clientcell_code are written by the identify tap and read by
 * register(), so a code has to be requested first. Both network calls share one Volley queue made
 * in onCreate and stopped in onDestroy. A successful sign-up saves the user to shared preferences
 * and returns result 99 with the phone number.
 */
package com.valdeza.alatrip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdeza.alatrip.common.ApiModel;
import com.valdeza.alatrip.common.CountDownTimerUtils;
import com.valdeza.alatrip.common.MyJson;
import com.valdeza.alatrip.models.AlaResult;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends AppCompatActivity {
    private Button btagreement;
    private EditText etcell;
    private EditText etcode;
    private EditText etpassword;
    private EditText etpassword2;
    private TextView tyidentyfy;
    private CheckBox cb;
    private Toolbar toolbar;
    /**
     * Last code generated by the identify tap; stays null until the first tap, so register()
     * rejects every entry before then.
     */
    private String code;
    private String messagecode;
    private String clientcell;
    /**
     * Phone number the code was sent to, captured at tap time so register() can refuse a number
     * edited after the code was sent.
     */
    private String clientcell_code;
    private String clientpassword;
    private String clientpassword2;
    /**
     * Service base address read from resources in onCreate; register() appends the endpoint path
     * to it.
     */
    private String url;
    private MyJson myJson = new MyJson();

    /**
     * Created once in onCreate over the identify view and restarted by each successful identify
     * tap.
     */
    CountDownTimerUtils mCountDownTimerUtils;
    private RequestQueue mQueue;
    /**
     * Keys of the private "USER" preferences file that a successful registration fills in.
     */
    public final static String PREF_CELL = "CELL";
    public final static String PREF_REALNAME = "REALNAME";
    public final static String PREFUSER = "USER";
    public final static String PREF_USERID = "USERID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Views must be bound before the toolbar and listeners below touch them.
        findviews();
        toolbar.inflateMenu(R.menu.menu_register);
        toolbar.setNavigationOnClickListener(back);
        toolbar.setOnMenuItemClickListener(registermenu);
        // One queue serves both the SMS request and the register request.
        mQueue = Volley.newRequestQueue(this);
        url = getResources().getString(R.string.serviceurl);

        mCountDownTimerUtils = new CountDownTimerUtils(tyidentyfy, 60000, 1000);
        btagreement.setOnClickListener(agreement);
        tyidentyfy.setOnClickListener(identyfy);
    }

    private void findviews() {
        btagreement = (Button) findViewById(R.id.buttonAgreement);
        etcell = (EditText) findViewById(R.id.editTextcell);
        etcode = (EditText) findViewById(R.id.editTextidentify);
        tyidentyfy = (TextView) findViewById(R.id.buttonidentyfy);
        etpassword = (EditText) findViewById(R.id.editTextpassword);
        etpassword2 = (EditText) findViewById(R.id.editTextpassword2);
        cb = (CheckBox) findViewById(R.id.checkBox2);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    private View.OnClickListener agreement = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent_user = new Intent(RegisterActivity.this,AgreementActivity.class);
            startActivity(intent_user);
        }
    };

    private View.OnClickListener identyfy = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // six-digit verification code
            SecureRandom random = new SecureRandom();
            // nextDouble() is in [0,1), so the rounded product lies between 0 and 1000000; draws
            // below 100000 are repeated, e.g. 0.0423 gives 42300 and is redrawn, while 0.5 gives
            // 500000 and is kept.
            long number = Math.round(random.nextDouble() * 1000000);
            while (number < 100000) {
                number = Math.round(random.nextDouble() * 1000000);
            }
            // The code is stored even when the phone field turns out empty, but then no SMS is
            // sent, so the user never learns it.
            code = String.valueOf(number);
            messagecode = "欢迎使用阿拉旅行服务，您的验证码是:" + code + "。[阿拉旅行]";
            // Captured before the empty check; an empty value makes register() fail the
            // same-number test later.
            clientcell_code = etcell.getText().toString();
            if (clientcell_code.equals("")) {
                Toast.makeText(RegisterActivity.this, "电话号码不能为空！", Toast.LENGTH_LONG).show();
            } else {
                getCode();
                // The countdown starts as soon as the request is queued, without waiting for the
                // gateway's reply.
                mCountDownTimerUtils.start();
            }
        }
    };

    private void getCode() {
        // The phone number and message go into the GET query string; the reply callbacks run on
        // the main thread, so they can show toasts directly.
        String endParames = getResources().getString(R.string.smsurl) + "/msg/HttpBatchSendSM?account=YOUR_ACCOUNT&pswd=YOUR_PASSWORD&mobile=" + clientcell_code + "&msg=" + messagecode + "&needstatus=false";
        // Spaces are turned into %20 before the string is used as a request URL.
        endParames = endParames.replaceAll(" ","%20");
        StringRequest stringRequest = new StringRequest(
                endParames,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is split on commas and its second field decides the toast: "0"
                        // is shown as sent, any other value as not sent.
                        if (response.split(",")[1].equals("0")) {
                            Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RegisterActivity.this, "无法发送", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures of the SMS request land here instead of in the reply
                // listener.
                Toast.makeText(RegisterActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }
        }
        );
        mQueue.add(stringRequest);
    }

    private View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private Toolbar.OnMenuItemClickListener registermenu = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Items other than the register action are reported unhandled so the toolbar can deal
            // with them.
            boolean handleMenu = true;
            switch (item.getItemId()) {
                case R.id.action_register:
                    register();
                    break;
                default:
                    handleMenu = false;
                    break;
            }
            return handleMenu;
        }
    };

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast: agreement
     * ticked, code matches, no empty field, passwords equal, same phone as the code was sent to;
     * only then is the request posted.
     */
    private void register() {
        clientcell = etcell.getText().toString();
        clientpassword = etpassword.getText().toString();
        clientpassword2 = etpassword2.getText().toString();
        if (cb.isChecked()) {
            // With no code requested yet, code is null and equals() is false, so the code-error
            // toast shows.
            if ((etcode.getText().toString()).equals(code)) {
                if (!(clientcell.equals("")) && !(clientpassword.equals("")) && !(clientpassword2.equals(""))) {
                    if ((clientpassword.equals(clientpassword2))) {
                        // The number in the form must equal the one the SMS went to; e.g. code
                        // sent to one number and the field then edited to another gives the
                        // mismatch toast.
                        if (clientcell_code.equals(clientcell)) {
                            String userurl = url + ApiModel.REGISTET;
                            StringRequest postRequest = new StringRequest(Request.Method.POST, userurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            // The reply is parsed into an AlaResult whose errno
                                            // picks the outcome: 2 means the number is already
                                            // registered, 0 means success, anything else is a
                                            // failure.
                                            AlaResult registerresult = myJson.getResult(response);
                                            int resultnum = registerresult.getErrno();
                                            switch (resultnum) {
                                                case 2:
                                                    Toast.makeText(RegisterActivity.this, "手机号已经注册！", Toast.LENGTH_SHORT).show();
                                                    break;
                                                case 0:
                                                    // On success the data field carries the new user id,
                                                    // stored below as a string.
                                                    int userid = registerresult.getData();
                                                    SharedPreferences settings = getSharedPreferences(PREFUSER, MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = settings.edit();
                                                    editor.putString(PREF_CELL, clientcell);
                                                    // Real name starts empty since the form does not ask
                                                    // for one.
                                                    editor.putString(PREF_REALNAME, "");
                                                    editor.putString(PREF_USERID, String.valueOf(userid));
                                                    // apply() writes the preferences in the background;
                                                    // finish() below does not wait for it.
                                                    editor.apply();
                                                    Intent intent = new Intent();
                                                    intent.putExtra("clientcell", clientcell);
                                                    // Result code 99 with the phone number lets the
                                                    // calling screen fill in the new account.
                                                    setResult(99, intent);//设置返回数据
                                                    finish();
                                                    break;
                                                default:
                                                    Toast.makeText(RegisterActivity.this, "注册失败！", Toast.LENGTH_SHORT).show();
                                                    break;
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(RegisterActivity.this, "注册失败！", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("userCell", clientcell);
                                    params.put("userPassword", clientpassword);
                                    return params;
                                }
                            };
                            mQueue.add(postRequest);
                        } else {
                            Toast.makeText(this,"该手机号非发送验证码手机号",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "密码不一致！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请完整输入信息！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "未同意阿拉旅行服务协议！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so queued requests are not run once the
        // activity is gone.
        mQueue.stop();
    }
}
