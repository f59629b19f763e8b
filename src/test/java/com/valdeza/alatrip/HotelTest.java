/*
 * Robolectric tests that drive the hotel screens against the local backend. They cover
 * HsearchActivity's day and hour tabs, the hotel list with paging and pull to refresh, the detail
 * page with free rooms and ordering, the map marker and the room picture gallery. Each test builds
 * an activity from the extras the previous screen would send, acts through clicks or direct
 * listener calls, and drains the looper with waitFor or idle. It then checks the next started
 * Intent or the views on screen. The helpers at the end hold the shared steps: finding a tab,
 * picking a city, date or time, laying out a list and reading the room list as text.
 */
package com.valdeza.alatrip;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.valdeza.alatrip.fragment.Hsearch1Fragment;
import com.valdeza.alatrip.fragment.Hsearch2Fragment;
import com.valdeza.alatrip.models.Hotel;
import com.valdeza.alatrip.models.MyRoom;
import com.valdeza.alatrip.mycity.SelectcityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hotel search, list, detail, map and room pictures. Periods here use the year 2046. */
@RunWith(RobolectricTestRunner.class)
public class HotelTest extends AppTestBase {

    // ---- hotel search ----

    @Test
    public void allDaySearchTakesCityFromFixAndPickedDates() throws Exception {
        // setupActivity runs create through resume, so the tab fragments are already in the
        // support fragment manager when tab searches it.
        HsearchActivity a = Robolectric.setupActivity(HsearchActivity.class);
        View f = tab(a, Hsearch1Fragment.class).getView();
        feedFix(a);
        // The box shows the geocoded address line, while the city extra checked later carries only
        // the locality.
        waitFor(() -> text(f, R.id.editText_city).equals("山东省青岛市市南区太平路"));
        // Runs any tasks still queued after the city appeared, before the date boxes are clicked.
        shadowOf(a.getMainLooper()).idle();
        f.findViewById(R.id.editText_bdate).performClick();
        // The month argument is zero-based as in Calendar, so 2 shows as 03 in both the box and
        // the extras.
        pickDate(a, 2046, 2, 10);
        f.findViewById(R.id.editText_edate).performClick();
        pickDate(a, 2046, 2, 12);
        // The box uses the long Chinese form, while the extras below use the dashed form, so both
        // formats are checked.
        assertEquals("2046年03月12日", text(f, R.id.editText_edate));
        f.findViewById(R.id.button_search).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HotellistActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("青岛市", next.getStringExtra("city"));
        // latlong is latitude and longitude joined by a comma, matching the string form of the
        // doubles that were fed in.
        assertEquals(LAT + "," + LNG, next.getStringExtra("latlong"));
        assertEquals("2046-03-10", next.getStringExtra("btime"));
        assertEquals("2046-03-12", next.getStringExtra("etime"));
        // Roomtype 1 with hour 0 marks a whole-day booking. The hour tab sends 2 and a positive
        // hour count.
        assertEquals("1", next.getStringExtra("roomtype"));
        assertEquals(0, next.getIntExtra("hour", -1));
        // The day tab's time is not chosen here, so only its presence is checked.
        assertNotNull(next.getStringExtra("time"));
    }

    @Test
    public void pickedCityIsGeocodedAndKeptAgainstLaterFix() throws Exception {
        HsearchActivity a = Robolectric.setupActivity(HsearchActivity.class);
        View f = tab(a, Hsearch1Fragment.class).getView();
        // pickFirstCity makes every geocoder answer the place at 39.91,116.41 before the city is
        // chosen.
        pickFirstCity(a, f);
        feedFix(a); // 选了城市以后定位已停止
        shadowOf(a.getMainLooper()).idle();
        // The fix fed afterwards must not overwrite the picked city in the box or in the extras.
        assertEquals("北京", text(f, R.id.editText_city));
        f.findViewById(R.id.button_search).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("北京", next.getStringExtra("city"));
        // The coordinates come from geocoding the picked name, not from the fix at LAT, LNG.
        assertEquals("39.91,116.41", next.getStringExtra("latlong"));
    }

    @Test
    public void hourSearchNeedsCityAndTimeBetween6And18() throws Exception {
        HsearchActivity a = Robolectric.setupActivity(HsearchActivity.class);
        View f = tab(a, Hsearch2Fragment.class).getView();
        // With neither a fix nor a picked city, the search is refused with a toast and no activity
        // starts.
        f.findViewById(R.id.button_search).performClick();
        assertEquals("请等候定位!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        feedFix(a);
        waitFor(() -> !text(f, R.id.editText_city).isEmpty());
        shadowOf(a.getMainLooper()).idle();
        f.findViewById(R.id.editText_btime).performClick();
        // 18:01 lies past the hour-room window, so the search is refused and nothing starts.
        pickTime(a, 18, 1);
        f.findViewById(R.id.button_search).performClick();
        assertEquals("钟点房只能选择06点-18点时间段!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        f.findViewById(R.id.editText_btime).performClick();
        // 6:00, the lower edge of the window, is accepted.
        pickTime(a, 6, 0);
        ((SeekBar) f.findViewById(R.id.seekBar_hour)).setProgress(2);
        // Progress 2 shows five hours, and the hour extra follows the label rather than the raw
        // progress.
        assertEquals("入住5小时", text(f, R.id.textView_hour));
        f.findViewById(R.id.button_search).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("roomtype"));
        // time is hour and minute joined by a colon without zero padding, so six o'clock is sent
        // as 6:0.
        assertEquals("6:0", next.getStringExtra("time"));
        assertEquals(5, next.getIntExtra("hour", 0));
        // An hour booking starts and ends on the same day, so btime and etime are equal.
        assertEquals(next.getStringExtra("btime"), next.getStringExtra("etime"));
        assertEquals("青岛市", next.getStringExtra("city"));
        assertEquals(LAT + "," + LNG, next.getStringExtra("latlong"));
    }

    @Test
    public void hourSearchTakesCityPickedBeforeAnyFix() throws Exception {
        HsearchActivity a = Robolectric.setupActivity(HsearchActivity.class);
        View f = tab(a, Hsearch2Fragment.class).getView();
        // No fix is ever fed, which shows that a picked city alone is enough for the hour tab to
        // search.
        pickFirstCity(a, f);
        f.findViewById(R.id.editText_btime).performClick();
        // 10:30 falls inside the allowed window.
        pickTime(a, 10, 30);
        f.findViewById(R.id.button_search).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("北京", next.getStringExtra("city"));
        assertEquals("39.91,116.41", next.getStringExtra("latlong"));
    }

    // ---- hotel list ----

    @Test
    public void hotelListShowsCityHotelsNearestFirstAndOpensDetail() throws Exception {
        // Opens the list with the extras the day tab sends, for a city where the backend holds
        // three hotels.
        HotellistActivity a = hotelList("青岛市");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.hotel_list);
        waitFor(() -> listHasRows(a, R.id.hotel_list));
        // RecyclerView creates child rows only during layout. Measuring it at phone size makes all
        // three rows exist as children.
        layout(list);
        assertEquals(3, list.getChildCount());
        String[] names = {"栈桥快捷酒店", "青岛海景花园酒店", "崂山商务酒店"};
        double last = -1;
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text(list.getChildAt(i), R.id.textView_name));
            String dis = text(list.getChildAt(i), R.id.textView_dis);
            // Distance is shown with two decimals and an m suffix, for example 1234.56m. Each
            // row's value must exceed the previous one and stay under 20000, so the order is
            // nearest first.
            assertTrue(dis, dis.matches("\\d+\\.\\d\\dm"));
            double d = Double.parseDouble(dis.replace("m", ""));
            assertTrue(d > last && d < 20000);
            last = d;
        }
        // Tapping the middle row must start the detail page with that hotel as a Serializable and
        // forward the dates and room type.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HoteldetailActivity.class.getName(), next.getComponent().getClassName());
        Hotel.DataBean hotel = (Hotel.DataBean) next.getSerializableExtra("hotelData");
        assertEquals("QD001", hotel.getHotelCode());
        // The list was opened with time 10:00, so 12:00:00 here shows that the hotel's own
        // checkout time is forwarded instead.
        assertEquals("12:00:00", next.getStringExtra("time"));
        assertEquals("2046-03-10", next.getStringExtra("btime"));
        assertEquals("2046-03-12", next.getStringExtra("etime"));
        assertEquals("1", next.getStringExtra("roomtype"));
    }

    @Test
    public void hotelListRefreshesOnPullAndToastsForCityWithoutHotels() throws Exception {
        HotellistActivity a = hotelList("青岛市");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.hotel_list);
        waitFor(() -> listHasRows(a, R.id.hotel_list));
        layout(list);
        // Kept to detect the reload, because a finished refresh installs a new adapter object
        // rather than updating this one.
        RecyclerView.Adapter first = list.getAdapter();
        View refresh = a.findViewById(R.id.refresh);
        // A synthetic drag: down at y 100, moved to y 300, then released. That is a 200 px
        // downward pull at the top of the list.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 300, 0));
        // The toast is already shown when the pull is released, before the reload's reply is
        // handled.
        assertEquals("完成", ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.getAdapter() != first);
        assertEquals(3, list.getAdapter().getItemCount());

        // A city with no hotels gives the 没有数据 toast and leaves the list with no adapter at all.
        HotellistActivity empty = hotelList("上海");
        waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((RecyclerView) empty.findViewById(R.id.hotel_list)).getAdapter());
    }

    @Test
    public void hotelListPagesTwentyAtATimeAndAddsLaterPagesBelow() throws Exception {
        HotellistActivity a = hotelList("广州");   // 21 家，离青岛最远的是广州1号酒店
        RecyclerView list = (RecyclerView) a.findViewById(R.id.hotel_list);
        waitFor(() -> listHasRows(a, R.id.hotel_list));
        // Only the first page of 20 loads at first. Load-more is then triggered by calling the
        // listener directly rather than through a gesture.
        assertEquals(20, list.getAdapter().getItemCount());
        a.refresh.onRefreshLoadMore((MaterialRefreshLayout) a.findViewById(R.id.refresh));
        // The count rising to 21, rather than dropping to 1, shows that the second page is
        // appended below the first.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        layout(list);
        // scrollToPosition only takes effect on the next layout, so the list is laid out again
        // before the holder at position 20 is looked up.
        list.scrollToPosition(20);
        layout(list);
        View last = list.findViewHolderForAdapterPosition(20).itemView;
        // The farthest hotel ends up last, so nearest-first order holds across pages.
        assertEquals("广州1号酒店", text(last, R.id.textView_name));
        last.performClick();
        assertEquals("GZ001", ((Hotel.DataBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("hotelData")).getHotelCode());
    }

    // ---- hotel detail ----

    @Test
    public void detailShowsFactsAndFreeRoomsAndOrdersForLoggedInCell() throws Exception {
        // A day booking over a two-night range, with the hotel's checkout time as time and an hour
        // count of 0.
        HoteldetailActivity d = detail("1", "2046-03-10", "2046-03-12", "12:00:00", 0);
        assertEquals("青岛海景花园酒店", d.toolbar.getSubtitle());
        assertEquals("4.8", d.textViewScore.getText().toString());
        assertEquals("5星级", d.textViewStar.getText().toString());
        assertEquals("青岛市市南区东海西路10号", d.TextViewAddress.getText().toString());
        assertEquals("0532-80000001", d.TextViewPhone.getText().toString());
        assertEquals("2046-03-10", d.TextViewBtime.getText().toString());
        // The room section loads free rooms for the date range when clicked, and openRooms waits
        // until that reply has filled the list.
        ExpandableListView rooms = openRooms(d);
        // Each room type is followed by its free room numbers in brackets, in the order the
        // adapter returns them.
        assertEquals("标准间[房间号:301, 房间号:302]豪华大床房[房间号:501, 房间号:502]", shown(rooms));
        // Being logged in is only a stored CELL preference. It must be set before a room is
        // tapped, otherwise the tap leads to NavtwoActivity, as the next test shows.
        login();
        tapRoom(rooms, 0, 1);
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(MakehorderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("QD001", ((Hotel.DataBean) next.getSerializableExtra("hotel")).getHotelCode());
        assertEquals("302", ((MyRoom.RoomsBean) next.getSerializableExtra("roomdetail")).getHroomNum());
        // Both ends get the time extra appended after a space, which turns the dates into full
        // timestamps.
        assertEquals("2046-03-10 12:00:00", next.getStringExtra("btime"));
        assertEquals("2046-03-12 12:00:00", next.getStringExtra("etime"));
        assertEquals("1", next.getStringExtra("roomtype"));
    }

    @Test
    public void roomInfoNeedsDatesAndRoomTapNeedsLogin() throws Exception {
        // With an empty etime, tapping the room section shows a toast and adds no room list.
        HoteldetailActivity noDate = detail("1", "2046-03-20", "", "12:00:00", 0);
        noDate.LinearLayoutRoominfo.performClick();
        assertEquals("请选择日期时间！", ShadowToast.getTextOfLatestToast());
        assertNull(noDate.LinearLayoutRoominfo.findViewById(R.id.expandableListView));

        HoteldetailActivity d = detail("1", "2046-03-20", "2046-03-21", "12:00:00", 0);
        // No login was stored in this test, so tapping a room opens NavtwoActivity instead of the
        // order page.
        tapRoom(openRooms(d), 1, 0);
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(NavtwoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void roomHeldByLiveOrderIsLeftOut() throws Exception {
        // Creates an order in state 1 whose two-night span overlaps the range queried next, so the
        // room it names counts as taken. %20 encodes the space between date and time in the form
        // body.
        post("/horder/make", "userCell=13900002046&hotelCode=QD001&hroomId=102&hroomorderState=1"
                + "&hroomorderBtime=2046-04-10%2012:00:00&hroomorderEtime=2046-04-12%2012:00:00");
        HoteldetailActivity d = detail("1", "2046-04-11", "2046-04-13", "12:00:00", 0);
        // Room number 302 drops out of the list, while the other type keeps both of its rooms.
        assertEquals("标准间[房间号:301]豪华大床房[房间号:501, 房间号:502]", shown(openRooms(d)));
    }

    @Test
    public void hourRoomEndsTheChosenHoursLater() throws Exception {
        // An hour booking: the same unpadded date for both ends, a start of 9:30 and three hours
        // preset.
        HoteldetailActivity d = detail("2", "2046-5-10", "2046-5-10", "9:30", 3);
        assertEquals("入住3小时", d.textViewHour.getText().toString());
        // Changing the progress updates the stay to five hours before any room is chosen.
        d.seekBarHour.setProgress(2);
        assertEquals("入住5小时", d.textViewHour.getText().toString());
        ExpandableListView rooms = openRooms(d);
        login();
        tapRoom(rooms, 0, 0);
        Intent next = shadowOf(d).getNextStartedActivity();
        // btime is the passed date and time with :00 appended, left unpadded. etime is computed:
        // 9:30 plus 5 hours gives 14:30, printed with zero-padded month and day.
        assertEquals("2046-5-10 9:30:00", next.getStringExtra("btime"));
        assertEquals("2046-05-10 14:30:00", next.getStringExtra("etime"));
        assertEquals(5, next.getIntExtra("hour", 0));
        assertEquals("2", next.getStringExtra("roomtype"));
    }

    // ---- map ----

    @Test
    public void mapShowsHotelMarkerWithCameraOnIt() throws Exception {
        HoteldetailActivity d = detail("1", "2046-03-10", "2046-03-12", "12:00:00", 0);
        // Tapping the address only records the start under Robolectric, so the map screen is built
        // by hand from the captured Intent.
        d.RelativeLayoutAddress.performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        MaponeActivity m = Robolectric.buildActivity(MaponeActivity.class, next).setup().get();
        AMap map = ((MapView) m.findViewById(R.id.bmapView)).getMap();
        // Exactly one marker, titled with the hotel name, at the hotel's coordinates within 1e-6.
        // The camera check allows a looser 1e-4.
        assertEquals(1, map.getMapScreenMarkers().size());
        Marker marker = map.getMapScreenMarkers().get(0);
        assertEquals("青岛海景花园酒店", marker.getTitle());
        assertEquals(36.0586, marker.getPosition().latitude, 1e-6);
        assertEquals(120.3614, marker.getPosition().longitude, 1e-6);
        assertEquals(36.0586, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(120.3614, map.getCameraPosition().target.longitude, 1e-4);
    }

    // ---- room pictures ----

    @Test
    public void roomPicturesFillGalleryOrToastWhenNone() throws Exception {
        HoteldetailActivity d = detail("1", "2046-03-10", "2046-03-12", "12:00:00", 0);
        d.RelativeLayoutPic.performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        // The picture screen is asked for by hotel code.
        assertEquals("QD001", next.getStringExtra("hotelCode"));
        HroompicActivity p = Robolectric.buildActivity(HroompicActivity.class, next).setup().get();
        ViewGroup gallery = (ViewGroup) p.findViewById(R.id.scroll_gallery_view);
        // The thumbnails sit inside the first child of the gallery's second child, so this lookup
        // depends on the gallery view's own layout.
        ViewGroup thumbs = (ViewGroup) ((ViewGroup) gallery.getChildAt(1)).getChildAt(0);
        waitFor(() -> thumbs.getChildCount() > 0);
        assertEquals(2, thumbs.getChildCount()); // room1.png, room2.png

        // A hotel code with no pictures gives the 没有数据 toast instead of thumbnails.
        Robolectric.buildActivity(HroompicActivity.class, new Intent().putExtra("hotelCode", "XX000")).setup();
        waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    private static <T extends Fragment> T tab(FragmentActivity a, Class<T> type) {
        // Returns the first fragment of that type. If none is attached, the test fails instead of
        // getting null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type);
    }

    /** 点城市框，在 SelectcityActivity 里选第一个城市（北京，地理编码为 39.91,116.41）并交回结果。 */
    private static void pickFirstCity(FragmentActivity a, View f) {
        // Set before the city screen is used, so geocoding the picked name yields this place.
        ShadowAnyGeocoder.addresses = Collections.singletonList(place(39.91, 116.41));
        f.findViewById(R.id.editText_city).performClick();
        // Robolectric only records the request, so the picker is built by hand from the recorded
        // Intent.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectcityActivity s = Robolectric.buildActivity(SelectcityActivity.class, pick).setup().get();
        ListView cities = (ListView) s.findViewById(R.id.listView_city);
        // A null view still reaches the item listener, which uses only the position.
        cities.performItemClick(null, 0, 0);
        // Hands the picker's result code and data back to the search activity as the answer to
        // that request, then drains the looper so the geocoded result lands.
        shadowOf(a).receiveResult(pick, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        shadowOf(a.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 在已打开的日期框里点一天，再点"完成"。 */
    private static void pickDate(FragmentActivity a, int year, int month, int day) {
        // The click committed the dialog fragment asynchronously, so the looper is drained before
        // it is looked up by its tag.
        shadowOf(a.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) a.getSupportFragmentManager().findFragmentByTag("datepicker");
        // Selects the day through the dialog's own callback instead of its calendar views. The
        // month uses the dialog's zero-based index.
        dialog.onDayOfMonthSelected(year, month, day);
        dialog.getView().findViewById(R.id.done).performClick();
        shadowOf(a.getMainLooper()).idle();
    }

    private static void pickTime(FragmentActivity a, int hour, int minute) {
        shadowOf(a.getMainLooper()).idle();
        // The time dialog is found by its tag once the click's transaction has run. Its picker is
        // then set directly to the hour and minute.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("timepicker");
        ((RadialPickerLayout) dialog.getView().findViewById(R.id.time_picker)).setTime(hour, minute);
        // Pressing done delivers the time to the fragment, and the following idle lets the box
        // update.
        dialog.getView().findViewById(R.id.done_button).performClick();
        shadowOf(a.getMainLooper()).idle();
    }

    /**
     * Only coordinates are set. The tests read them back from latlong, while the city name comes
     * from the picked list row.
     */
    private static Address place(double lat, double lng) {
        Address address = new Address(Locale.CHINA);
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    /** 照 Hsearch1Fragment 传的 extras 打开酒店列表。 */
    private static HotellistActivity hotelList(String city) {
        // time is 10:00 here, so a later screen that sends 12:00:00 must have used the hotel's
        // checkout time instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotellistActivity.class)
                .putExtra("city", city).putExtra("latlong", LAT + "," + LNG)
                .putExtra("btime", "2046-03-10").putExtra("etime", "2046-03-12")
                .putExtra("time", "10:00").putExtra("hour", 0).putExtra("roomtype", "1");
        return Robolectric.buildActivity(HotellistActivity.class, intent).setup().get();
    }

    private static void layout(View v) {
        // Exact 1080 by 1920 specs give the view a fixed phone-sized area regardless of the
        // window.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** 照 HotellistAdapter 的做法打开种子数据里的青岛海景花园酒店。 */
    private static HoteldetailActivity detail(String roomtype, String btime, String etime, String time, int hour) {
        // Gson parses string input leniently, so unquoted keys and single quotes are accepted. The
        // values match the backend's QD001 hotel.
        Hotel.DataBean hotel = new Gson().fromJson("{hotelId:1,hotelCode:'QD001',hotelName:'青岛海景花园酒店',"
                + "hotelScore:'4.8',hotelPrice:'588',hotelAddress:'青岛市市南区东海西路10号',hotelStarLevel:5,"
                + "hotelPic:'hotel1.png',hotelPhone:'0532-80000001',hotelLatitude:'36.0586',"
                + "hotelLongitude:'120.3614',hotelDeadline:'12:00:00'}", Hotel.DataBean.class);
        // The same keys and types the hotel list sends, with hour as an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HoteldetailActivity.class)
                .putExtra("hotelData", hotel).putExtra("btime", btime).putExtra("etime", etime)
                .putExtra("time", time).putExtra("hour", hour).putExtra("roomtype", roomtype);
        return Robolectric.buildActivity(HoteldetailActivity.class, intent).setup().get();
    }

    private static ExpandableListView openRooms(HoteldetailActivity d) throws Exception {
        // The adapter is set only when the free-room reply arrives, so its presence marks the end
        // of loading.
        d.LinearLayoutRoominfo.performClick();
        ExpandableListView rooms = (ExpandableListView) d.LinearLayoutRoominfo.findViewById(R.id.expandableListView);
        waitFor(() -> rooms.getExpandableListAdapter() != null);
        return rooms;
    }

    /** 房型和其下的房间号，如列表所示。 */
    private static String shown(ExpandableListView rooms) {
        // Each group and child view is inflated fresh, with no recycled view, just to read its
        // title. For example, two rooms 301 and 302 render as 标准间[房间号:301, 房间号:302].
        ExpandableListAdapter adapter = rooms.getExpandableListAdapter();
        StringBuilder b = new StringBuilder();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            b.append(text(adapter.getGroupView(g, true, null, rooms), R.id.textView_title)).append('[');
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                b.append(c > 0 ? ", " : "").append(text(adapter.getChildView(g, c, false, null, rooms), R.id.textView_title));
            }
            b.append(']');
        }
        return b.toString();
    }

    private static void tapRoom(ExpandableListView rooms, int group, int child) {
        // A child only has a flat position once its group is expanded. The packed position is then
        // turned into the flat index that performItemClick expects.
        rooms.expandGroup(group);
        int pos = rooms.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        rooms.performItemClick(null, pos, 0);
    }

    private static void login() {
        // commit writes synchronously, so the very next tap already sees the stored cell.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE)
                .edit().putString("CELL", "13800000000").commit();
    }

    static void post(String path, String form) throws Exception {
        // Posts a URL-encoded form straight to the backend on its local port, outside the app, to
        // set up server-side state before a screen is opened.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18765" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the reply. Any status other than 200
        // fails the test.
        assertEquals(200, c.getResponseCode());
    }
}
