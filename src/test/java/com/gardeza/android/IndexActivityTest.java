package com.gardeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gardeza.android.business.account.PersonModel;
import com.gardeza.android.business.account.UserInfoResponse;
import com.gardeza.android.business.flight.FlightOrderModel;
import com.gardeza.android.business.hotel.HotelOrderModel;
import com.gardeza.android.fragment.DatePickerFragment;
import com.gardeza.android.fragment.ScheduleFragment;
import com.gardeza.android.helper.DBHelper;
import com.gardeza.android.helper.HttpHelper;
import com.gardeza.android.storage.CacheManager;
import com.gardeza.android.storage.GuestKeeper;
import com.gardeza.android.storage.PreferencesKeeper;
import com.gardeza.android.user.activity.FlightOrderDetailActivity;
import com.gardeza.android.user.activity.HotelOrderDetailActivity;
import com.gardeza.android.user.activity.TrainOrderDetailActivity;
import com.gardeza.android.user.model.ScheduletemViewModel;
import com.google.gson.JsonObject;
import com.mcxiaoke.bus.Bus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    StubServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    String startedActivity(IndexActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startShowsThreeTabsAndTheSchedule() throws Exception {
        ActivityController<IndexActivity> controller = Launch.start();
        ViewGroup tabs = (ViewGroup) controller.get().findViewById(R.id.bottomNavigation);
        assertEquals(3, tabs.getChildCount());
        assertEquals("My", ((TextView) tabs.getChildAt(2)).getText());
        ListView trips = (ListView) controller.get().findViewById(R.id.trip_list);
        assertEquals("Train G7 Shanghai - Beijing, Jan 14", trips.getItemAtPosition(1).toString());
        controller.pause().resume();
    }

    @Test
    public void startSavesTheUserAndRegistersTheClient() throws Exception {
        Launch.start();
        assertEquals("U1001", CacheManager.getInstance().getUserInfo(app).uid);
        assertEquals("C01", PreferencesKeeper.getUserCropId(app));
        assertTrue(server.requests.contains("client/register {\"uid\":\"U1001\",\"alias\":\"U1001\",\"topic\":\"gardeza2016\"}"));
        assertEquals("U1001", ShadowLog.getLogsForTag("setAlias success").get(0).msg);
    }

    @Test
    public void userInfoErrorUsesTheSavedUserOrToasts() throws Exception {
        server.data.remove("user/info");
        UserInfoResponse saved = new UserInfoResponse();
        saved.uid = "U7";
        CacheManager.getInstance().saveUserInfo(app, saved);
        assertEquals("U7", Launch.start().get().userInfo.uid);
        HttpHelper.serverUrl = "http://localhost:1/";
        CacheManager.getInstance().deleteUserInfo(app);
        Launch.start();
        assertTrue(ShadowToast.showedToast(app.getString(R.string.get_user_info_failed)));
    }

    @Test
    public void taxiCitiesAreFetchedOnlyIntoAnEmptyDb() throws Exception {
        Launch.start();
        assertEquals("Shanghai", new DBHelper(app).getTaxiCityDiDiList().get(1).cityName);
        server.requests.clear();
        Launch.start();
        assertFalse(server.requests.toString().contains("taxi/city"));
        assertEquals(2, new DBHelper(app).getTaxiCityDiDiList().size());
    }

    @Test
    public void taxiCityErrorIsToasted() throws Exception {
        server.data.getAsJsonObject("taxi/city").remove("201");
        Launch.start();
        assertTrue(ShadowToast.showedToast("No taxi/city for '201'"));
    }

    @Test
    public void updateOnMobileDataAsksThenDownloadsAndInstalls() throws Exception {
        IndexActivity activity = Launch.start().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1.1", shadowOf(dialog).getTitle());
        assertEquals("Faster trip list", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.update_confirm_text), shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        DownloadManager downloads = (DownloadManager) app.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        long id = activity.mCompleteReceiver.mDownloadId;
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        activity.sendBroadcast(complete.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        activity.sendBroadcast(complete.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    }

    @Test
    public void updateOnWifiDownloadsAtOnceUnlessNewerOrUrlMissing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JsonObject version = server.data.getAsJsonObject("app/version").getAsJsonObject("GARDEZA");
        version.addProperty("versionCode", 1);
        Launch.start();
        assertNull(ShadowDialog.getLatestDialog());
        version.addProperty("versionCode", 2);
        Launch.start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        DownloadManager downloads = (DownloadManager) app.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        version.addProperty("apkUrl", "");
        Launch.start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void guestsTakeTheCorpCostCentersFetchedThenCached() throws Exception {
        IndexActivity activity = Launch.start().get();
        ListView trips = (ListView) activity.findViewById(R.id.trip_list);
        FlightOrderModel order = ((ScheduletemViewModel) trips.getItemAtPosition(0)).flightOrderModel;
        PreferencesKeeper.saveUserPolicyInfo(app, "P7", "C99");
        activity.getGuests(order);
        Launch.settle();
        assertTrue(ShadowToast.showedToast("No corp/cost for 'C99'"));
        PreferencesKeeper.saveUserPolicyInfo(app, "P7", "C01");
        assertNull(activity.getGuests(order).get(0).costCenter.costHeads);
        Launch.settle();
        server.requests.clear();
        PersonModel guest = activity.getGuests(order).get(0);
        assertTrue(server.requests.isEmpty());
        assertEquals("Li Wei Research 5 1", guest.userName + " " + guest.costCenter.costHeads + " " + guest.costId + " " + guest.approvalType);
        assertTrue(GuestKeeper.getInstance().isLegal);
    }

    @Test
    public void tripItemsOpenTheirOrdersAndMoreShowsTheSchedule() throws Exception {
        IndexActivity activity = Launch.start().get();
        ListView trips = (ListView) activity.findViewById(R.id.trip_list);
        trips.performItemClick(null, 0, 0);
        assertEquals(FlightOrderDetailActivity.class.getName(), startedActivity(activity));
        server.requests.clear();
        ((ViewGroup) activity.findViewById(R.id.bottomNavigation)).getChildAt(0).performClick();
        Launch.settle();
        assertTrue(server.requests.toString().contains("user/schedule"));
        activity.findViewById(R.id.more).performClick();
        ShadowLooper.idleMainLooper();
        ListView schedule = (ListView) activity.getFragmentManager().findFragmentByTag("ScheduleFragment").getView();
        schedule.performItemClick(null, 1, 1);
        assertEquals(TrainOrderDetailActivity.class.getName(), startedActivity(activity));
        ListAdapter shown = trips.getAdapter();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getFragmentManager().findFragmentByTag("ScheduleFragment"));
        assertTrue(shown != trips.getAdapter());
    }

    @Test
    public void orderDetailShowsTheOrderUnderItsTitle() throws Exception {
        IndexActivity activity = Launch.start().get();
        HotelOrderModel hotel = new HotelOrderModel();
        hotel.orderNo = "H20270120003";
        activity.addHotelOrderDetail(hotel);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        HotelOrderDetailActivity detail = Robolectric.buildActivity(HotelOrderDetailActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.order_detail_title), detail.getActionBar().getTitle());
        assertTrue(((TextView) detail.findViewById(R.id.detail_text)).getText().toString().contains("H20270120003"));
    }

    @Test
    public void tabsShowTheirPagesAndTouchesDoNotSwipe() throws Exception {
        IndexActivity activity = Launch.start().get();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.bottomNavigation);
        tabs.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getColor(R.color.blue), ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.red), ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        TextView my = (TextView) activity.mViewPager.getChildAt(1);
        assertEquals(View.VISIBLE, my.getVisibility());
        assertEquals(View.GONE, activity.mViewPager.getChildAt(0).getVisibility());
        assertTrue(my.getText().toString().contains("U1001"));
        long now = SystemClock.uptimeMillis();
        activity.mViewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        activity.mViewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 100, 0));
        assertEquals(2, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void backToastsFirstThenQuits() throws Exception {
        IndexActivity activity = Launch.start().get();
        activity.onBackPressed();
        assertTrue(ShadowToast.showedToast(app.getString(R.string.quit_tip)));
        activity.onBackPressed();
        Intent quit = shadowOf(activity).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(IndexActivity.class, quit).create().get().isFinishing());
    }

    @Test
    public void backClosesTheOpenOverlaysInOrder() throws Exception {
        IndexActivity activity = Launch.start().get();
        activity.isApplyChangeShown = activity.isHotelOrderShown = activity.showDetailDown = true;
        activity.showTrainDetailDown = activity.isApprovalDetailShown = true;
        activity.showScheduleFragment(new ArrayList<ScheduletemViewModel>());
        activity.onBackPressed();
        assertEquals(app.getString(R.string.order_detail_title), activity.getActionBar().getTitle());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(!activity.isHotelOrderShown && activity.showDetailDown);
        activity.onBackPressed();
        assertTrue(!activity.showDetailDown && activity.showTrainDetailDown);
        activity.onBackPressed();
        assertTrue(!activity.showTrainDetailDown && activity.isApprovalDetailShown);
        activity.onBackPressed();
        assertTrue(!activity.isApprovalDetailShown && activity.isScheduleFragment);
        activity.onBackPressed();
        assertFalse(activity.isScheduleFragment);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void languageIsAppliedAndItsChangeFinishesTheScreen() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", "fr").commit();
        IndexActivity activity = Launch.start().get();
        assertEquals("fr", activity.getResources().getConfiguration().locale.getLanguage());
        Bus.getDefault().post("other");
        assertFalse(activity.isFinishing());
        Bus.getDefault().post(IndexActivity.ACTION_LANGUAGE_CHANGED);
        assertTrue(activity.isFinishing());
        ActivityController<IndexActivity> destroyed = Launch.start().destroy();
        Bus.getDefault().post(IndexActivity.ACTION_LANGUAGE_CHANGED);
        assertFalse(destroyed.get().isFinishing());
    }

    @Test
    public void hideInputAndHideDatePicker() throws Exception {
        IndexActivity activity = Launch.start().get();
        InputMethodManager input = (InputMethodManager) app.getSystemService(InputMethodManager.class);
        input.showSoftInput(activity.mViewPager, 0);
        activity.hideInput(activity.mViewPager);
        assertFalse(shadowOf(input).isSoftInputVisible());
        activity.datePicker = new DatePickerFragment();
        activity.getFragmentManager().beginTransaction().add(activity.datePicker, "date").commitNow();
        activity.hideDatePicker();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.datePicker.isHidden());
    }

    @Test
    public void penetrateReceiverIsFoundForPushMessages() {
        Intent message = new Intent("io.yunba.android.MESSAGE_RECEIVED_ACTION").setPackage(app.getPackageName());
        assertEquals(PenetrateReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(message, 0).get(0).activityInfo.name);
    }
}
