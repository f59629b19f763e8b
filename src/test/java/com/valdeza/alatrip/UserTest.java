/*
 * Exercises the user panel, login and register screens, which share the "USER" preferences file
 * holding CELL, REALNAME and USERID. The panel starts login for a result and expects code 98 with
 * a "cell" extra, and register for code 99 with "clientcell"; the tests deliver those results by
 * hand or check that the screens set them. Login and register answers arrive later, so those tests
 * pass a condition to waitFor, while checks the screens make locally toast at once. The static
 * helpers (prefs, toast, className, login, smsCode) are package-visible and reused across the
 * tests here.
 */
package com.valdeza.alatrip;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user panel, login and register. */
@RunWith(RobolectricTestRunner.class)
public class UserTest extends AppTestBase {
    /**
     * The tests expect this cell to log in with "123456", to store REALNAME and USERID "1", and to
     * be already registered.
     */
    static final String SEED_CELL = "13800000000";

    /**
     * Opens a preferences file by name through the application context in private mode, the same
     * store the screens read and write, so tests can seed or check it.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Text of the latest toast shown, or null if none has been shown in this test.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    // ---- NavtwoActivity ----

    @Test
    public void panelLoginResultShowsCellAndIsBroadcastOnClose() {
        // The controller is kept so the test can drive pause, stop and destroy itself, which is
        // when the panel broadcasts the cell.
        ActivityController<NavtwoActivity> c = Robolectric.buildActivity(NavtwoActivity.class).setup();
        NavtwoActivity a = c.get();
        assertEquals("尚未登录！", a.textViewUser.getText().toString());
        a.RelativeLayoutUser.performClick();
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), className(login.intent));
        // A cancelled result with no data leaves the label as it was; only code 98 carrying "cell"
        // logs the panel in.
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_CANCELED, null);   // back from login
        assertEquals("尚未登录！", a.textViewUser.getText().toString());
        shadowOf(a).receiveResult(login.intent, 98, new Intent().putExtra("cell", SEED_CELL));
        assertEquals(SEED_CELL, a.textViewUser.getText().toString());
        assertEquals("退出账户", a.textViewLogin.getText().toString());

        List<String> sent = new ArrayList<>();
        // Registered only after login so it records just what the panel sends on closing; it stays
        // registered, so the second panel's broadcast lands in the same list.
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getStringExtra("cell"));
            }
        }, new IntentFilter(NavtwoActivity.ACTION_CELL));
        c.pause().stop().destroy();
        // LocalBroadcastManager delivers asynchronously through a handler on the main looper, so
        // the idle is needed before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(SEED_CELL), sent);

        // logged in and then out again: the panel closes with no cell
        c = Robolectric.buildActivity(NavtwoActivity.class).setup();
        c.get().RelativeLayoutUser.performClick();
        Intent again = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        shadowOf(c.get()).receiveResult(again, 98, new Intent().putExtra("cell", SEED_CELL));
        // A click while logged in asks to log out; confirming makes this panel close with an empty
        // cell, so the list ends with SEED_CELL then "".
        c.get().RelativeLayoutUser.performClick();
        OrderTest.clickPositive();
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SEED_CELL, sent.get(0));
        assertEquals("", sent.get(1));
    }

    @Test
    public void panelOrdersNeedLoginAndRegisterResult() {
        NavtwoActivity a = Robolectric.setupActivity(NavtwoActivity.class);
        // Without a login the orders entry only toasts and starts nothing.
        a.LinearLayoutOrder.performClick();
        assertEquals("尚未登录！", toast());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.toolbar.getMenu().performIdentifierAction(R.id.action_toregister, 0);
        ShadowActivity.IntentForResult register = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), className(register.intent));
        prefs("USER").edit().putString("CELL", "13911112222").commit();   // as RegisterActivity stores it
        // A register result is code 99 with the cell under "clientcell", not login's 98 with
        // "cell"; it logs the panel in so the orders entry then opens the order list.
        shadowOf(a).receiveResult(register.intent, 99, new Intent().putExtra("clientcell", "13911112222"));
        assertEquals("13911112222", a.textViewUser.getText().toString());
        a.LinearLayoutOrder.performClick();
        assertEquals(HorderlistActivity.class.getName(), className(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void panelLogoutClearsPrefsAndVipDialog() {
        // Seeding all three keys makes the panel start logged in as SEED_CELL.
        prefs("USER").edit().putString("CELL", SEED_CELL).putString("REALNAME", "张伟").putString("USERID", "1").commit();
        NavtwoActivity a = Robolectric.setupActivity(NavtwoActivity.class);
        assertEquals(SEED_CELL, a.textViewUser.getText().toString());
        a.RelativeLayoutUser.performClick();
        assertEquals("是否退出当前账户?", OrderTest.dialogMessage());
        OrderTest.clickPositive();
        // Logout writes empty strings instead of removing the keys: with a null default, reading
        // gives "" and not null.
        assertEquals("", prefs("USER").getString("CELL", null));
        assertEquals("", prefs("USER").getString("REALNAME", null));
        assertEquals("", prefs("USER").getString("USERID", null));
        assertEquals("尚未登录！", a.textViewUser.getText().toString());
        // Once logged out the same entry opens login instead of asking to log out.
        a.RelativeLayoutUser.performClick();   // logged out now: login again
        assertEquals(LoginActivity.class.getName(), className(shadowOf(a).getNextStartedActivity()));

        a.LinearLayoutGetvip.performClick();
        assertEquals("敬请期待!", OrderTest.dialogMessage());
    }

    // ---- LoginActivity ----

    static void login(LoginActivity a, String cell, String password) {
        // Fills both fields and fires the login menu action without waiting; callers wait or check
        // the toast themselves.
        a.editTextaccount.setText(cell);
        a.editTextpassword.setText(password);
        a.toolbar.getMenu().performIdentifierAction(R.id.action_login, 0);
    }

    @Test
    public void loginReturnsCellAndStoresUser() throws Exception {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        login(a, SEED_CELL, "123456");
        // Finishing marks a successful login, after which result code 98, the cell extra and all
        // three preferences are checked.
        waitFor(a::isFinishing);
        assertEquals(98, shadowOf(a).getResultCode());
        assertEquals(SEED_CELL, shadowOf(a).getResultIntent().getStringExtra("cell"));
        assertEquals(SEED_CELL, prefs("USER").getString("CELL", null));
        assertEquals("张伟", prefs("USER").getString("REALNAME", null));
        assertEquals("1", prefs("USER").getString("USERID", null));
    }

    @Test
    public void loginEmptyFieldAndWrongPassword() throws Exception {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        // An empty password is caught before any request, so the toast is there at once; the wrong
        // password's toast arrives later and is waited for.
        login(a, SEED_CELL, "");
        assertEquals("请输入账号密码！", toast());
        login(a, SEED_CELL, "654321");
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(a.isFinishing());
        // A failed login leaves the screen open and writes nothing to the preferences.
        assertNull(prefs("USER").getString("CELL", null));
    }

    @Test
    public void loginRemembersAccountAndCheckedPassword() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        c.get().editTextaccount.setText(SEED_CELL);
        c.get().editTextpassword.setText("123456");
        c.get().checkBox.setChecked(true);
        // Pausing and stopping the first screen saves the fields, so the next new instance shows
        // them; with the box unchecked only the account comes back and the password is empty.
        c.pause().stop();
        c = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(SEED_CELL, c.get().editTextaccount.getText().toString());
        assertEquals("123456", c.get().editTextpassword.getText().toString());
        assertTrue(c.get().checkBox.isChecked());

        c.get().checkBox.setChecked(false);
        c.pause().stop();
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(SEED_CELL, a.editTextaccount.getText().toString());
        assertEquals("", a.editTextpassword.getText().toString());
        // the remembered password stays out of backups
        assertEquals(0, a.getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP);
    }

    // ---- RegisterActivity ----

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for the SMS code for the cell and reads it from the message the gateway stand-in recorded. */
    static String smsCode(RegisterActivity a, String cell) throws Exception {
        // Requests a code for the cell, then reads back the message recorded for that cell and
        // returns its first run of six digits; the assertion shows the whole message if none is
        // found.
        type(a, R.id.editTextcell, cell);
        a.findViewById(R.id.buttonidentyfy).performClick();
        waitFor(() -> "发送成功".equals(toast()));
        String msg = new String(new URL("http://127.0.0.1:18765/msg/last?mobile=" + cell).openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\\d{6}").matcher(msg);
        assertTrue(msg, m.find());
        return m.group();
    }

    /**
     * Fills code and both passwords and fires register, without ticking the agreement box, so
     * callers decide whether it is ticked.
     */
    static void register(RegisterActivity a, String code, String password, String password2) {
        type(a, R.id.editTextidentify, code);
        type(a, R.id.editTextpassword, password);
        type(a, R.id.editTextpassword2, password2);
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_register, 0);
    }

    @Test
    public void registerWithSmsCodeReturnsCell() throws Exception {
        String cell = OrderTest.freshCell();
        RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
        String code = smsCode(a, cell);
        // The agreement box must be ticked first; without it register stops with "未同意阿拉旅行服务协议！".
        a.findViewById(R.id.checkBox2).performClick();
        register(a, code, "pass01", "pass01");
        waitFor(a::isFinishing);
        assertEquals(99, shadowOf(a).getResultCode());
        assertEquals(cell, shadowOf(a).getResultIntent().getStringExtra("clientcell"));
        assertEquals(cell, prefs("USER").getString("CELL", null));
    }

    @Test
    public void registerChecksInOrderAndTakenCell() throws Exception {
        RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
        a.findViewById(R.id.buttonidentyfy).performClick();
        assertEquals("电话号码不能为空！", toast());
        String code = smsCode(a, SEED_CELL);
        register(a, code, "pass01", "pass01");
        assertEquals("未同意阿拉旅行服务协议！", toast());
        a.findViewById(R.id.checkBox2).performClick();
        // Picks a code sure to differ from the real one: if the sent code is "000000" it tries
        // "111111", otherwise "000000".
        register(a, "000000".equals(code) ? "111111" : "000000", "pass01", "pass01");
        assertEquals("验证码错误", toast());
        register(a, code, "pass01", "");
        assertEquals("请完整输入信息！", toast());
        register(a, code, "pass01", "pass02");
        assertEquals("密码不一致！", toast());
        // Changing the cell after the code was sent is caught even with the right code.
        type(a, R.id.editTextcell, "13911113333");
        register(a, code, "pass01", "pass01");
        assertEquals("该手机号非发送验证码手机号", toast());
        type(a, R.id.editTextcell, SEED_CELL);
        register(a, code, "pass01", "pass01");
        waitFor(() -> "手机号已经注册！".equals(toast()));
        assertFalse(a.isFinishing());

        a.findViewById(R.id.buttonAgreement).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), className(next));
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        // The agreement screen's text must contain the whole R.string.agreement string.
        assertTrue(ShadowView.innerText(agreement.getWindow().getDecorView()).contains(agreement.getString(R.string.agreement)));
    }
}
