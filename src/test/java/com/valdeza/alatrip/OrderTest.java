/*
 * Robolectric tests make hotel orders through MakehorderActivity, check its computed prices, and
 * open the order detail and the user's order list. The tests also confirm the list's delete rules.
 * Each test logs in by writing CELL to the "USER" preferences before setting up an activity.
 * freshCell keeps new orders apart from orders made in earlier runs, and post() writes seed orders
 * straight to the local server. The static helpers row, text and SEED_CELL are also used by
 * MainScreenTest.
 */
package com.valdeza.alatrip;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdeza.alatrip.models.Hotel;
import com.valdeza.alatrip.models.MyRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Making an order, its detail, the user's order list. Orders here use the years 2047-2048. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTestBase {
    /**
     * The cell that owns the seeded order with a known code, state and detail.
     */
    static final String SEED_CELL = "13800000000";

    static String freshCell() {
        // Eleven characters in total: nanoTime modulo 10^8 is zero-padded to eight digits, so a
        // remainder of 12345 gives "13700012345".
        return "137" + String.format("%08d", System.nanoTime() % 100000000);
    }

    static void login(String cell) {
        // commit() writes synchronously, so an activity set up next reads the new cell.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE)
                .edit().putString("CELL", cell).commit();
    }

    /** MakehorderActivity with the extras a room tap in HoteldetailActivity passes (hotel 1, 豪华大床房). */
    static MakehorderActivity makeOrder(int roomId, String roomtype, String btime, String etime, int hour) {
        // Gson's fromJson(String) reads leniently, which accepts unquoted keys and the bare QD001
        // value.
        Gson gson = new Gson();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakehorderActivity.class)
                .putExtra("hotel", gson.fromJson("{hotelId:1,hotelCode:QD001,hotelName:'青岛海景花园酒店'}", Hotel.DataBean.class))
                .putExtra("roomdetail", gson.fromJson("{hroomId:" + roomId + ",hroomNum:'50" + (roomId - 102)
                        + "',hroomRealPrice:'768',hroomHourPrice:'240',hroomPerPrice:'60',hroomDeposit:'300'}", MyRoom.RoomsBean.class))
                .putExtra("type", "豪华大床房").putExtra("btime", btime).putExtra("etime", etime)
                .putExtra("hour", hour).putExtra("roomtype", roomtype);
        return Robolectric.buildActivity(MakehorderActivity.class, intent).setup().get();
    }

    static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The standard message view of the latest AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void makeOrderForDaysOpensItsDetail() throws Exception {
        login(freshCell());
        MakehorderActivity a = makeOrder(103, "1", "2047-3-1 12:00:00", "2047-3-4 12:00:00", 0);
        assertEquals("2304.0", a.textViewPrice.getText().toString());   // 768 x 3 天
        assertEquals("300", a.textViewPrice2.getText().toString());
        // The total is price plus deposit: 2304 + 300 = 2604.
        assertEquals("2604.0", a.textViewPrice3.getText().toString());
        // action_ok only opens a confirm dialog; the order is sent once the positive button is
        // clicked.
        a.toolbar.getMenu().performIdentifierAction(R.id.action_ok, 0);
        clickPositive();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HorderdetailActivity.class.getName(), next.getComponent().getClassName());
        HorderdetailActivity detail = Robolectric.buildActivity(HorderdetailActivity.class, next).setup().get();
        // The detail loads the order after setup, so the test waits for the room number of room
        // 103.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.textView_roomnum).equals("501"));
        assertEquals("2304.0", text(detail.getWindow().getDecorView(), R.id.textView_pay));
    }

    @Test
    public void hourPriceAndOverlappingBookingRefused() throws Exception {
        login(freshCell());
        // Roomtype "2" with hour 5 is an hourly booking of room 104.
        MakehorderActivity a = makeOrder(104, "2", "2047-5-1 10:00:00", "2047-05-01 15:00:00", 5);
        assertEquals("360.0", a.textViewPrice.getText().toString());    // 240 + (5-3) x 60
        // The total is 360 + 300 deposit = 660.
        assertEquals("660.0", a.textViewPrice3.getText().toString());
        a.toolbar.getMenu().performIdentifierAction(R.id.action_ok, 0);
        clickPositive();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);

        // A day booking of room 104 that overlaps the hourly order above must be refused, and the
        // screen must stay open.
        MakehorderActivity b = makeOrder(104, "1", "2047-4-30 12:00:00", "2047-5-1 12:00:00", 0);
        b.toolbar.getMenu().performIdentifierAction(R.id.action_ok, 0);
        clickPositive();
        waitFor(() -> "该房间已经预定！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.isFinishing());
    }

    @Test
    public void detailShowsFetchedOrder() throws Exception {
        // Order id 1 is the seeded order of SEED_CELL.
        HorderdetailActivity a = Robolectric.buildActivity(HorderdetailActivity.class,
                new Intent().putExtra("orderid", 1)).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.textView_hotelname).length() > 0);
        assertEquals("青岛海景花园酒店", text(root, R.id.textView_hotelname));
        assertEquals("301", text(root, R.id.textView_roomnum));
        assertEquals("已退房,待评价", text(root, R.id.textView_state));
    }

    @Test
    public void detailOfUnknownOrderToastsFailure() throws Exception {
        // An order id that does not exist makes the detail toast its failure text.
        Robolectric.buildActivity(HorderdetailActivity.class, new Intent().putExtra("orderid", 987654)).setup();
        waitFor(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void orderListShowsSeedOrderAndTapOpensDetail() throws Exception {
        login(SEED_CELL);
        HorderlistActivity a = Robolectric.setupActivity(HorderlistActivity.class);
        waitFor(() -> listHasRows(a, R.id.horder_list));
        View row = row(a.horderList, "20250428100000123");
        assertEquals("已退房,待评价", text(row, R.id.textView_state));
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HorderdetailActivity.class.getName(), next.getComponent().getClassName());
        // The row tap passes the order id as an int extra.
        assertEquals(1, next.getIntExtra("orderid", 0));

        // a refresh that fails stops its spinner
        ReflectionHelpers.setField(a, "url", "http://127.0.0.1:1");
        // The pull goes through the touch-and-draw pull below, so the refresh listener runs on the
        // changed url.
        pull(a.SwipeRefreshLayoutHorder);
        waitFor(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.SwipeRefreshLayoutHorder.isRefreshing());
    }

    @Test
    public void deleteOnlyInStates034AndGoneAfterRefresh() throws Exception {
        String cell = freshCell();
        // Two orders are seeded for a fresh cell, in state 1 and state 4. The codes are "A" and
        // "B" plus the cell, so they are unique and can be found by row().
        post("/horder/make", "userCell=" + cell + "&hotelCode=QD002&hroomId=202&hroomorderState=1"
                + "&hroomorderBtime=2048-7-1+12:00:00&hroomorderEtime=2048-7-2+12:00:00&hroomorderCode=A" + cell);
        post("/horder/make", "userCell=" + cell + "&hotelCode=QD002&hroomId=202&hroomorderState=4"
                + "&hroomorderBtime=2048-6-1+12:00:00&hroomorderEtime=2048-6-2+12:00:00&hroomorderCode=B" + cell);
        login(cell);
        HorderlistActivity a = Robolectric.setupActivity(HorderlistActivity.class);
        waitFor(() -> listHasRows(a, R.id.horder_list));

        // A state-1 order may not be deleted, so the dialog only explains this.
        row(a.horderList, "A" + cell).findViewById(R.id.button_delete).performClick();
        assertEquals("只有退房或取消订单后可删除", dialogMessage());
        clickPositive();

        // A state-4 order may be deleted, so the dialog asks for confirmation.
        row(a.horderList, "B" + cell).findViewById(R.id.button_delete).performClick();
        assertEquals("是否删除该订单", dialogMessage());
        clickPositive();
        waitFor(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
        // the row that took the deleted one's place acts on its own order
        row(a.horderList, "A" + cell).findViewById(R.id.button_delete).performClick();
        assertEquals("只有退房或取消订单后可删除", dialogMessage());
        clickPositive();

        RecyclerView.Adapter<?> before = a.horderList.getAdapter();
        pull(a.SwipeRefreshLayoutHorder);
        waitFor(() -> a.horderList.getAdapter() != before);
        // After the refresh, only the state-1 order is left; row() fails the test if its row is
        // gone.
        assertEquals(1, a.horderList.getAdapter().getItemCount());
        row(a.horderList, "A" + cell);
    }

    /** The row whose order code is the given one, scrolled into view. */
    static View row(RecyclerView list, String code) {
        // Each position is scrolled into view and idled for 50 ms so it has a view holder before
        // its code is compared.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && code.equals(text(holder.itemView, R.id.textView_code))) {
                return holder.itemView;
            }
        }
        fail("no row " + code);
        // This line is never reached because fail throws; the return is there only to satisfy the
        // compiler.
        return null;
    }

    /**
     * A pull down by touch, as a finger drags the list from its top. The spinner calls the refresh
     * listener as its view animation ends, which a view animation does only while drawn: frames are
     * drawn here, each at its frame time, as the screen would draw them.
     */
    static void pull(ViewGroup layout) {
        long t = SystemClock.uptimeMillis();
        ShadowView.setUseRealViewAnimations(true);
        try {
            // Every event shares time t. The moves go from y=30 to 610 in steps of 20, 30 moves in
            // all, so the drag is long enough to pass the refresh threshold.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
            for (int y = 30; y <= 610; y += 20) {
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
            }
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 610, 0));
            // The canvas matches the layout size, so the whole view is drawn each frame.
            Canvas canvas = new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888));
            // There are 30 frames at 16 ms, about 480 ms of animation time. Each frame sets
            // mDrawingTime to the current uptime before drawing, so the animation is computed at
            // that frame's time.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                ReflectionHelpers.setField(ReflectionHelpers.getField(layout, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                layout.draw(canvas);
            }
        } finally {
            // The flag is global, so it is reset even on failure to keep other tests on the
            // default animation behaviour.
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    /** Test data straight to the backend stand-in (orders of a fresh cell). */
    static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18765" + path).openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the form as its body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply must contain errno 0; on failure, the whole reply is shown as the assert
        // message.
        assertTrue(reply, reply.contains("\"errno\":0"));
    }
}
