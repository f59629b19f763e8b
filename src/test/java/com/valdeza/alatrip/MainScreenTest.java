/*
 * Robolectric tests drive the main screen, its bottom tabs, the drawer's collections and orders
 * screens and the calendar picker through clicks, touch events and a local broadcast. Each test
 * then checks header text, list rows, toasts and started intents. The "USER" preferences hold CELL
 * and USERID, and each test writes them before starting an activity. List tests fake pull-down
 * refresh (positive dy) and pull-up load-more (negative dy) with pull(), then use waitFor so the
 * replies can fill the lists. Expected counts follow the seeded data served in pages of 20. The
 * collections table is shared by all tests, so each test collects hotels that no other test uses.
 */
package com.valdeza.alatrip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.MonthDisplayHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valdeza.alatrip.fragment.MainOneFragment;
import com.valdeza.alatrip.fragment.MainThreeFragment;
import com.valdeza.alatrip.fragment.MainTwoFragment;
import com.valdeza.alatrip.models.Hotel;
import com.valdeza.alatrip.models.Sorder;
import com.valdeza.alatrip.mycalender.CalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its tabs and the drawer's collection and order screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    // ---------- screens ----------

    @Test
    public void mainScreenGreetsStoredCellSwitchesTabsAndFollowsCellBroadcast() {
        // The cell is stored before setupActivity because the header is checked right after setup,
        // with nothing sent in between.
        prefs().putString("CELL", "13800000000").commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals("你好！13800000000", header(main));

        // Tabs are visited as 2, 1, 0 so that every click swaps content_frame to a different
        // fragment type.
        tab(main, 2);
        assertTrue(content(main) instanceof MainThreeFragment);
        tab(main, 1);
        assertTrue(content(main) instanceof MainTwoFragment);
        tab(main, 0);
        assertTrue(content(main) instanceof MainOneFragment);

        // A broadcast on a running activity is enough to change the header; no restart is needed.
        sendCell(main, "13911112222");
        assertEquals("你好！13911112222", header(main));
    }

    @Test
    public void featuredHotelsPullDownAndUpBeforeFirstFixThenLoadOnFix() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.navtwo1_list);
        // The list is pulled down and then up before any location fix. The test only requires that
        // neither pull throws and that the later fix still fills the list.
        pull(list, 100);
        pull(list, -100);
        feedFix(main);
        waitFor(() -> listHasRows(main, R.id.navtwo1_list));
    }

    @Test
    public void featuredHotelsFollowFirstFixPageLoadMoreBelowAndOpenDetail() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        feedFix(main);
        // Both the subtitle (the city from the fix) and the rows must be present before asserting,
        // since they may show up separately.
        waitFor(() -> main.toolbar.getSubtitle() != null && listHasRows(main, R.id.navtwo1_list));
        assertEquals("青岛市", main.toolbar.getSubtitle().toString());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.navtwo1_list);
        assertEquals(20, list.getAdapter().getItemCount());   // 种子里 26 家中最近的 20 家，由近到远
        // settle lets the list lay out its rows; otherwise findViewHolderForAdapterPosition
        // returns null and rowName throws.
        settle();
        assertEquals("栈桥快捷酒店", rowName(list, 0));
        assertEquals("青岛海景花园酒店", rowName(list, 1));

        // A refresh keeps the count at 20, so it is detected by the list getting a new adapter
        // object.
        RecyclerView.Adapter<?> before = list.getAdapter();
        pull(list, 100);   // 下拉刷新：又是第 1 页
        waitFor(() -> list.getAdapter() != before);
        assertEquals(20, list.getAdapter().getItemCount());

        pull(list, -100);   // 上拉加载：第 2 页的 6 家加在下面
        // The wait is for any change from 20, so the assert below reports the real count if it is
        // not 26.
        waitFor(() -> list.getAdapter().getItemCount() != 20);
        assertEquals(26, list.getAdapter().getItemCount());
        pull(list, -100);   // 第 3 页为空
        // An empty third page only toasts; the 26 rows already shown stay.
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(26, list.getAdapter().getItemCount());

        // load-more left the list scrolled to its end, so it is scrolled back and laid out before
        // row 0 has a view holder to click.
        list.scrollToPosition(0);
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HoteldetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("栈桥快捷酒店", ((Hotel.DataBean) intent.getSerializableExtra("hotelData")).getHotelName());
        // The row tap passes the hotel as a serializable extra and roomtype "3"; the collection
        // test below builds its detail intent with the same extras.
        assertEquals("3", intent.getStringExtra("roomtype"));
    }

    @Test
    public void featuredScenesShowFixedRowsThenServerScenesAfterFixAndPullAndLoadMoreAddsBelow() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tab(main, 1);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.navtwo2_list);
        // Before any fix, the scenes tab shows four fixed rows and no server data.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("岱山风景区", rowName(list, 0));

        feedFix(main);
        // The subtitle marks the fix as handled; pulling before that only toasts, as the next test
        // shows.
        waitFor(() -> main.toolbar.getSubtitle() != null);
        pull(list, 100);
        waitFor(() -> list.getAdapter().getItemCount() == 20);   // 种子里 21 个景点，一页 20 个
        pull(list, -100);
        waitFor(() -> list.getAdapter().getItemCount() != 20);
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void featuredScenesPullBeforeFirstFixWaitsForLocation() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tab(main, 1);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.navtwo2_list);
        pull(list, 100);
        // Without a fix, pulling down toasts and leaves the fixed rows as they are.
        assertTrue(ShadowToast.showedToast("请等候定位!"));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void collectedHotelShowsInCollectionsAndSceneCollectionsListAfterPull() throws Exception {
        // USERID 1 is the user whose collections the drawer screen lists later in this test.
        prefs().putString("USERID", "1").commit();
        // 收藏表全局共用：用别的测试不收藏的 5 号酒店
        Hotel.DataBean hotel = new Gson().fromJson("{hotelId:5,hotelCode:'BJ002',hotelName:'西站快捷酒店',"
                + "hotelScore:'4.0',hotelStarLevel:2,hotelPic:'hotel5.png',hotelDeadline:'12:00:00'}", Hotel.DataBean.class);
        // These extras mirror what a hotel row tap passes; btime and etime are left empty.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), HoteldetailActivity.class)
                .putExtra("hotelData", hotel).putExtra("btime", "").putExtra("etime", "")
                .putExtra("time", "12:00:00").putExtra("roomtype", "3");
        HoteldetailActivity detail = Robolectric.buildActivity(HoteldetailActivity.class, it).setup().get();
        Toolbar toolbar = (Toolbar) detail.findViewById(R.id.toolbar);
        // Order matters: the first tap collects the hotel and the second must hit the duplicate
        // check on the same hotel.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_collection, 0));
        waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_collection, 0));
        waitFor(() -> "已经存在！".equals(ShadowToast.getTextOfLatestToast()));

        // Drawer item navItem1 opens the collections screen with hotel and scene tabs.
        NavoneActivity collections = fromDrawer(R.id.navItem1, NavoneActivity.class);
        assertTabs(collections, "酒店收藏", "景点收藏");
        waitFor(() -> listHasRows(collections, R.id.navfour1_list));
        RecyclerView hotels = (RecyclerView) collections.findViewById(R.id.navfour1_list);
        settle();
        assertEquals("西站快捷酒店", rowName(hotels, 0));   // 最近收藏的在前

        ((TabLayout) collections.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // After the tab is selected, the second tab's list needs a layout pass before its adapter
        // is read.
        settle();
        RecyclerView scenes = (RecyclerView) collections.findViewById(R.id.navfour2_list);
        assertEquals(3, scenes.getAdapter().getItemCount());   // 固定的三行
        // A pull-down replaces the three fixed rows with the user's collected scenes.
        pull(scenes, 100);
        waitFor(() -> scenes.getAdapter().getItemCount() == 2);   // 1 号用户收藏的 2 个景点
    }

    @Test
    public void hotelCollectionsLoadMoreAddsNextPageBelow() throws Exception {
        // Hotels 6 to 26 are collected, 21 in all, so the list always has more than one page of
        // 20.
        for (int id = 6; id <= 26; id++) {
            HotelTest.post("/hotel/collection", "HotelId=" + id);   // 广州的 21 家，收藏表全局共用
        }
        NavoneActivity collections = Robolectric.setupActivity(NavoneActivity.class);
        waitFor(() -> listHasRows(collections, R.id.navfour1_list));
        RecyclerView list = (RecyclerView) collections.findViewById(R.id.navfour1_list);
        assertEquals(20, list.getAdapter().getItemCount());
        pull(list, -100);
        waitFor(() -> list.getAdapter().getItemCount() != 20);
        // The check is only for more than 20, because the shared table may already hold hotels
        // collected by other tests.
        assertTrue(list.getAdapter().getItemCount() > 20);
    }

    @Test
    public void hotelOrdersTabListsStoredCellOrdersOpensDetailAndRefreshesOnPull() throws Exception {
        // SEED_CELL owns the seeded order whose code is looked up below.
        prefs().putString("CELL", OrderTest.SEED_CELL).commit();
        NavthreeActivity orders = fromDrawer(R.id.navItem3, NavthreeActivity.class);
        waitFor(() -> listHasRows(orders, R.id.navthree1_list));
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.navthree1_list);
        // OrderTest.row scrolls through the list until it finds the row with this order code, and
        // fails the test if there is none.
        View row = OrderTest.row(list, "20250428100000123");
        assertEquals("已退房,待评价", OrderTest.text(row, R.id.textView_state));
        row.performClick();
        assertEquals(HorderdetailActivity.class.getName(),
                shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        // As with the hotel list, a refresh is detected by the list getting a new adapter object.
        RecyclerView.Adapter<?> first = list.getAdapter();
        pull(list, 100);
        waitFor(() -> list.getAdapter() != first);
    }

    @Test
    public void sceneOrdersTabListsUserOrdersAfterPull() throws Exception {
        prefs().putString("USERID", "1").commit();
        NavthreeActivity orders = fromDrawer(R.id.navItem3, NavthreeActivity.class);
        // The orders screen has exactly two tabs, hotel orders and scene orders.
        assertTabs(orders, "酒店订单", "景点订单");
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> listHasRows(orders, R.id.navthree2_list));
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.navthree2_list);
        RecyclerView.Adapter<?> first = list.getAdapter();
        pull(list, 100);
        waitFor(() -> list.getAdapter() != first);
        // After the refresh, the list holds that user's two scene orders and no duplicated rows.
        assertEquals(2, list.getAdapter().getItemCount());   // 1 号用户的 2 张景点订单
    }

    @Test
    public void trainDateOpensCalendarAndShowsPickedDay() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tab(main, 2);
        TextView date = (TextView) main.findViewById(R.id.textView_date);
        date.performClick();
        // Tapping the date starts the calendar for a result; its intent is reused to build the
        // calendar itself.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CalendarActivity.class.getName(), request.intent.getComponent().getClassName());

        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, request.intent).setup().get();
        settle();
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        // MonthDisplayHelper with a Sunday start gives today's row and column in a grid whose
        // header starts on Sunday.
        MonthDisplayHelper month = new MonthDisplayHelper(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                Calendar.SUNDAY);
        tapDay(calendar, month.getRowOf(day), month.getColumnOf(day));
        // MONTH is zero-based, hence the +1, and nothing is zero-padded, so day 5 of the third
        // month ends in "-3-5".
        String picked = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + day;
        // The calendar replies with result code 199, and the main screen is fed that same code
        // below.
        assertEquals(199, shadowOf(calendar).getResultCode());
        assertEquals(picked, shadowOf(calendar).getResultIntent().getStringExtra("mydate"));
        assertTrue(calendar.isFinishing());

        // The calendar's result is handed back to the main screen, which must copy the picked day
        // into the date view.
        shadowOf(main).receiveResult(request.intent, 199, shadowOf(calendar).getResultIntent());
        assertEquals(picked, date.getText().toString());
    }

    // ---------- rules and branches ----------

    @Test
    public void headerSaysNotLoggedInWithoutCellAndIgnoresEmptyCellBroadcast() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Without a stored CELL, the header shows the not-logged-in text.
        assertEquals("尚未登录！", header(main));
        // An empty cell in the broadcast leaves the header unchanged.
        sendCell(main, "");
        assertEquals("尚未登录！", header(main));
    }

    @Test
    public void calendarPagesNoEarlierThanThisMonthAndOnlyPicksDaysOfTheShownMonth() {
        Locale.setDefault(Locale.GERMANY);   // weeks start on Monday here; the header starts on Sunday
        CalendarActivity calendar = Robolectric.setupActivity(CalendarActivity.class);
        settle();
        TextView title = (TextView) calendar.findViewById(R.id.tv);
        Calendar c = Calendar.getInstance();
        // The title has the form year-month-, with a trailing dash and no day; MONTH is
        // zero-based, hence the +1.
        String thisMonth = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-";
        c.add(Calendar.MONTH, 1);
        String nextMonth = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-";
        assertEquals(thisMonth, title.getText().toString());

        // "pre" on the current month must not move back, so the title stays the same.
        calendar.findViewById(R.id.pre).performClick();
        assertEquals(thisMonth, title.getText().toString());
        calendar.findViewById(R.id.next).performClick();
        assertEquals(nextMonth, title.getText().toString());
        calendar.findViewById(R.id.pre).performClick();
        assertEquals(thisMonth, title.getText().toString());

        // 网格最后一格总是下个月的日子：点了不选
        tapDay(calendar, 5, 6);
        assertFalse(calendar.isFinishing());

        // the 1st of next month sits under its own weekday
        calendar.findViewById(R.id.next).performClick();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // c was moved to next month, and now to its 1st. DAY_OF_WEEK runs from Sunday=1, so
        // subtracting 1 gives a Sunday-first column; for example, a Wednesday (4) falls in column
        // 3 of row 0.
        tapDay(calendar, 0, c.get(Calendar.DAY_OF_WEEK) - 1);
        assertEquals(nextMonth + "1", shadowOf(calendar).getResultIntent().getStringExtra("mydate"));
    }

    @Test
    public void sceneOrdersSayNoDataWithoutUserAndNoMoreAfterLastPage() throws Exception {
        // With no USERID, the scene orders tab toasts "no data" and shows no rows.
        NavthreeActivity none = Robolectric.setupActivity(NavthreeActivity.class);
        waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(listHasRows(none, R.id.navthree2_list));

        prefs().putString("USERID", "1").commit();
        // A second activity is started after USERID is set, so the first load already uses user 1.
        NavthreeActivity orders = Robolectric.setupActivity(NavthreeActivity.class);
        waitFor(() -> listHasRows(orders, R.id.navthree2_list));
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.navthree2_list);
        pull(list, -100);
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void sceneOrdersPullDownAndUpWithNoOrdersListed() throws Exception {
        NavthreeActivity none = Robolectric.setupActivity(NavthreeActivity.class);
        waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = (RecyclerView) none.findViewById(R.id.navthree2_list);
        // Clearing the toasts stops the wait below from matching the "no data" toast left over
        // from setup.
        ShadowToast.reset();
        pull(list, 100);
        waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));   // 先等第 1 页的回答，两页的回答不会抢先后
        pull(list, -100);
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sceneOrdersLoadMoreAddsNextPageBelowAndTapOpensItsOrder() throws Exception {
        prefs().putString("USERID", "2").commit();
        NavthreeActivity orders = Robolectric.setupActivity(NavthreeActivity.class);
        waitFor(() -> listHasRows(orders, R.id.navthree2_list));
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.navthree2_list);
        // User 2 has one more scene order than a page holds, so load-more must add exactly one
        // row.
        assertEquals(20, list.getAdapter().getItemCount());   // 2 号用户 21 张景点订单，一页 20 张
        pull(list, -100);
        waitFor(() -> list.getAdapter().getItemCount() != 20);
        assertEquals(21, list.getAdapter().getItemCount());
        // The appended last row is scrolled into view and laid out before its holder is clicked.
        list.scrollToPosition(20);
        settle();
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        Sorder tapped = (Sorder) shadowOf(orders).getNextStartedActivity().getSerializableExtra("sorderData");
        // The 21st row carries order id "21", which shows the second page was appended below the
        // first.
        assertEquals("21", tapped.getSorderId());
    }

    @Test
    public void sceneCollectionsFixedRowTapOpensSceneDetail() {
        NavoneActivity collections = Robolectric.setupActivity(NavoneActivity.class);
        RecyclerView list = (RecyclerView) collections.findViewById(R.id.navfour2_list);
        settle();
        // The fixed rows are there without a user or a pull, and tapping one opens the scene
        // detail.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ScenedetailActivity.class.getName(),
                shadowOf(collections).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sceneCollectionsLoadMoreAddsNextPageBelow() throws Exception {
        prefs().putString("USERID", "2").commit();
        NavoneActivity collections = Robolectric.setupActivity(NavoneActivity.class);
        RecyclerView list = (RecyclerView) collections.findViewById(R.id.navfour2_list);
        // Scene collections show fixed rows until a pull-down, so the first server page is loaded
        // this way.
        pull(list, 100);
        waitFor(() -> list.getAdapter().getItemCount() == 20);   // 2 号用户收藏的 21 个景点
        pull(list, -100);
        waitFor(() -> list.getAdapter().getItemCount() != 20);
        assertEquals(21, list.getAdapter().getItemCount());
    }

    // ---------- helpers ----------

    private static android.content.SharedPreferences.Editor prefs() {
        // Callers call commit() so the values are written before the next activity is set up and
        // reads them.
        return RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE).edit();
    }

    private static void settle() {
        // Runs main-looper tasks posted within the next 100 ms, such as layout passes and
        // broadcast delivery.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String header(MainActivity main) {
        NavigationView nav = (NavigationView) main.findViewById(R.id.navigation);
        // The greeting is in the drawer's first header view.
        return ((TextView) nav.getHeaderView(0).findViewById(R.id.TextViewHeader)).getText().toString();
    }

    private static void sendCell(Activity activity, String cell) {
        // LocalBroadcastManager delivers through the main looper, so settle is what makes the
        // receiver run before this method returns.
        LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(new Intent("com.valdeza.alatrip.cell").putExtra("cell", cell));
        settle();
    }

    private static void tab(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.bottomLayout)).getChildAt(position).performClick();
        settle();
    }

    private static Object content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String rowName(RecyclerView list, int position) {
        // Throws if the position has no view holder, which is why callers scroll and settle first.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.textView_name)).getText().toString();
    }

    /** Scrolls the list to its top (dy > 0) or end and drags dy pixels on its MaterialRefreshLayout. */
    private static void pull(RecyclerView list, int dy) {
        // The list is scrolled to its first item for a pull-down, or its last for a pull-up, so
        // the drag starts at the matching edge. If there is no adapter yet, the scroll is skipped.
        if (list.getAdapter() != null)
            list.scrollToPosition(dy > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        settle();
        ViewGroup layout = (ViewGroup) list.getParent();
        // The start point keeps both ends on screen: dy=100 drags from y=10 to 110, and dy=-100
        // drags from 110 to 10.
        float from = dy > 0 ? 10 : 10 - dy;
        long t = SystemClock.uptimeMillis();
        // The down, move and up events are 50 ms apart at x=50, all sent to the list's parent
        // refresh layout.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, from + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, from + dy, 0));
    }

    /** Touches the CalendarView cell at the grid's row and column (cells are width/7 square under a 2/3-high week row). */
    private static void tapDay(CalendarActivity calendar, int row, int column) {
        View grid = calendar.findViewById(R.id.cView);
        // Integer division sets the cell size. For a width of 700, cell is 100 and the week row is
        // 66 high, so row 1, column 2 is tapped at x=250, y=66+100+50=216.
        int cell = grid.getWidth() / 7;
        float x = column * cell + cell / 2f, y = cell * 2 / 3 + row * cell + cell / 2f;
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; the tests above show this alone picks a day and finishes the
        // calendar.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static <T extends Activity> T fromDrawer(int item, Class<T> type) {
        // A fresh main screen is set up for each call, and its drawer item is fired by id.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        NavigationView nav = (NavigationView) main.findViewById(R.id.navigation);
        nav.getMenu().performIdentifierAction(item, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The target is built from the started intent so any extras it carries reach the new
        // activity.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static void assertTabs(Activity activity, String first, String second) {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        // Exactly two tabs are required, not just the first two.
        assertEquals(2, tabs.getTabCount());
        assertEquals(first, tabs.getTabAt(0).getText().toString());
        assertEquals(second, tabs.getTabAt(1).getText().toString());
    }
}
