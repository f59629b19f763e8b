/*
 * Drives the scene booking flow on Robolectric's main looper: the main screen's bottom bar, the
 * scene search form with its city picker result and date picker, the scene list, the detail page's
 * ticket list and finally the order screen. The helpers idle and next are used together after each
 * click, idle to run posted work and next to open the screen that click started from its own
 * intent. The other tests open single screens directly: feedback's two-second upload, the help and
 * edit-order toolbars, and hotel search, which needs a city before it opens the hotel list.
 */
package com.valdeza.alatrip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.valdeza.alatrip.mycity.SelectcityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scene search to scene order, and the screens nothing in the code opens. */
@RunWith(RobolectricTestRunner.class)
public class SceneTest extends AppTestBase {

    /**
     * Runs every task queued on the main looper, so work a click posts (fragment transactions,
     * dialog dismissal) is done before the next assertion looks at views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks that act started a screen of the given class and opens it with the intent it sent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Taking the intent removes it from the shadow's queue, so each start can be opened only
        // once; if a different screen was started the class check fails before anything is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands its extras to the new screen as a real start
        // would; setup runs it through create, start and resume so its views are laid out.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void sceneSearchLeadsThroughListAndDetailToSceneOrder() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottomLayout)).getChildAt(1).performClick();
        idle();
        main.findViewById(R.id.button_ssearch).performClick();
        SsearchActivity search = next(main, SsearchActivity.class);

        // 城市：选城市页以结果码99带回 "lngCityName"
        search.findViewById(R.id.editText_city).performClick();
        // The for-result record holds the request code the screen checks in onActivityResult, and
        // the next line reads the plain started record of the same start to check the target
        // class.
        ShadowActivity.IntentForResult city = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(SelectcityActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals(99, city.requestCode);
        // receiveResult calls onActivityResult at once, so the field can be checked without
        // idling; the picked city goes back under "lngCityName" with request and result code both
        // 99.
        shadowOf(search).receiveResult(city.intent, 99, new Intent().putExtra("lngCityName", "青岛"));
        assertEquals("青岛", ((EditText) search.findViewById(R.id.editText_city)).getText().toString());

        // 游玩日期：点一天，再点完成
        search.findViewById(R.id.editText_btime).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) search.getSupportFragmentManager()
                .findFragmentByTag(SsearchActivity.DATEPICKER_TAG);
        // Picks tomorrow. Calendar.MONTH is zero-based, so the expected text adds 1 and is
        // unpadded: for 5 March 2016 MONTH is 2 and the field must read "2016年3月5日".
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The date only reaches the field once the picker's done button is pressed; the idle lets
        // the dialog's dismissal and the field update run.
        picker.getDialog().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        idle();
        assertEquals(day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日",
                ((EditText) search.findViewById(R.id.editText_btime)).getText().toString());

        search.findViewById(R.id.button_search).performClick();
        ScenelistActivity list = next(search, ScenelistActivity.class);
        // findViewHolderForAdapterPosition gives null for rows not laid out, so this relies on
        // next having run setup and the list holding data at position 0.
        RecyclerView.ViewHolder row = ((RecyclerView) list.findViewById(R.id.scene_list)).findViewHolderForAdapterPosition(0);
        assertEquals("峨山风景区", ((TextView) row.itemView.findViewById(R.id.textView_name)).getText().toString());
        row.itemView.performClick();
        ScenedetailActivity detail = next(list, ScenedetailActivity.class);

        // 点门票信息展开门票，点一张门票去下单；再点门票信息收起
        LinearLayout ticketInfo = (LinearLayout) detail.findViewById(R.id.LinearLayout_ticketinfo);
        // The first click on the ticket header adds listView1 and the second removes it again,
        // which the null check after collapsing confirms.
        ticketInfo.performClick();
        idle();
        ListView tickets = (ListView) detail.findViewById(R.id.listView1);
        assertNotNull(tickets);
        assertEquals("峨山门派", ((TextView) tickets.getChildAt(0).findViewById(R.id.textView_title)).getText().toString());
        // Clicking ticket 0 starts the order screen; the started intent stays queued in the shadow
        // while the list collapses, so next can still open it afterwards.
        tickets.performItemClick(tickets.getChildAt(0), 0, 0);
        ticketInfo.performClick();
        assertNull(detail.findViewById(R.id.listView1));

        MakesorderActivity order = next(detail, MakesorderActivity.class);
        assertEquals("景点订单", order.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void feedbackShowsProgressThenUploadedAfterTwoSeconds() {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        // AppCompat 23 的 TintResources 用系统类加载器解析框架 drawable 的类名；在设备上那就是框架本身，
        // 在 Robolectric 里却是沙箱外的类路径，进度圈就加载不了，所以这里换成沙箱的类加载器。
        ReflectionHelpers.setField(feedback.getResources(), "mClassLoader", feedback.getClassLoader());
        // Resources builds its DrawableInflater lazily from mClassLoader, so clearing the cached
        // inflater makes the next drawable inflation use the loader set just above.
        ReflectionHelpers.setField(feedback.getResources(), "mDrawableInflater", null);
        Toolbar toolbar = (Toolbar) feedback.findViewById(R.id.toolbar);
        // performIdentifierAction is true only if the item exists and something handled it, so
        // this also checks the toolbar menu holds action_ok.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_ok, 0));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // With the looper paused the clock moves only when told: at 1999 ms the dialog still shows
        // and no toast exists, and the extra 1 ms reaches 2000 ms, which runs the delayed task
        // that hides the dialog and shows "上传成功".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(progress.isShowing());
        assertNull(ShadowToast.getLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(progress.isShowing());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpAndEditOrderScreensOpenWithTheirToolbars() {
        AlahelpActivity help = Robolectric.setupActivity(AlahelpActivity.class);
        // The help screen's title is read through the support action bar, while the edit-order
        // screen's is read from its toolbar view directly.
        assertEquals("阿拉帮助", help.getSupportActionBar().getTitle().toString());

        EdithorderActivity edit = Robolectric.setupActivity(EdithorderActivity.class);
        Toolbar toolbar = (Toolbar) edit.findViewById(R.id.toolbar);
        assertEquals("修改订单", toolbar.getTitle().toString());
        assertNotNull(toolbar.getMenu().findItem(R.id.action_ok));
    }

    @Test
    public void olderHotelSearchOpensHotelListForPickedCity() throws Exception {
        HotelsearchActivity search = Robolectric.setupActivity(HotelsearchActivity.class);
        // With no city chosen the search only toasts and starts nothing, which the null check on
        // the started queue confirms.
        search.findViewById(R.id.button_search).performClick();
        assertEquals("请选择城市!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        feedFix(search);   // the Geocoder now answers with 青岛's position
        search.findViewById(R.id.editText_city).performClick();
        // The city comes back like the scene search's, result code 99 with "lngCityName"; the idle
        // after it runs what onActivityResult posted before the search is pressed.
        Intent pick = shadowOf(search).getNextStartedActivityForResult().intent;
        shadowOf(search).receiveResult(pick, 99, new Intent().putExtra("lngCityName", "青岛"));
        idle();
        search.findViewById(R.id.button_search).performClick();
        HotellistActivity list = next(search, HotellistActivity.class);
        // The hotel list may fill after it opens, so the test hands waitFor a check that
        // R.id.hotel_list has rows instead of asserting once.
        waitFor(() -> listHasRows(list, R.id.hotel_list));
    }
}
