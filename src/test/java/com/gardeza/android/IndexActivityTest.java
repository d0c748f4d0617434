/*
 * Behaviour tests for IndexActivity against StubServer: each launches the activity with
 * Launch.start, then checks the requests sent, toasts, dialogs, started activities and stored
 * data. Tests alter the server's data, its address or the network type to drive the error, update,
 * cost center, navigation, back key and language paths.
 */
package com.gardeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.showedToast;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gardeza.android.business.account.PersonModel;
import com.gardeza.android.helper.DBHelper;
import com.gardeza.android.helper.HttpHelper;
import com.gardeza.android.storage.GuestKeeper;
import com.gardeza.android.storage.PreferencesKeeper;
import com.gardeza.android.user.activity.FlightOrderDetailActivity;
import com.gardeza.android.user.model.ScheduletemViewModel;
import com.google.gson.JsonObject;
import com.mcxiaoke.bus.Bus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

public class IndexActivityTest extends Launch {
    /**
     * Presses OK on the newest dialog, runs the main looper, and returns the running total of
     * download requests.
     */
    int confirmAndCountDownloads() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        return shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount();
    }

    String started() {
        // Takes the next started intent off Robolectric's queue and gives its short class name.
        return shadowOf(app).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void startRegistersTheUserAndFetchesCitiesOnce() throws Exception {
        start().pause().resume();
        // The first start must have posted client/register, with the uid reused as alias.
        assertTrue(server.requests.contains("client/register {\"uid\":\"U1001\",\"alias\":\"U1001\",\"topic\":\"gardeza2016\"}"));
        server.requests.clear();
        start();
        // The cities saved by the first start are read from the database, and the second start
        // posts no taxi/city request.
        assertTrue(new DBHelper(app).getTaxiCityDiDiList().size() == 2 && !server.requests.toString().contains("taxi/city"));
    }

    @Test
    public void serverErrorsFallBackToTheSavedUserOrAreToasted() throws Exception {
        // Without taxi/city data the server answers with an error whose message is toasted.
        server.data.remove("taxi/city");
        start();
        assertTrue(showedToast("No taxi/city for ''"));
        // With user/info failing, the uid still comes from the user the first start saved in the
        // cache preferences.
        server.data.remove("user/info");
        assertEquals("U1001", start().get().userInfo.uid);
        // A port where nothing answers, plus an emptied cache, leaves no user info, so the failure
        // toast must show.
        HttpHelper.serverUrl = "http://localhost:1/";
        app.getSharedPreferences("cache", Context.MODE_PRIVATE).edit().clear().commit();
        start();
        assertTrue(showedToast(app.getString(R.string.get_user_info_failed)));
    }

    @Test
    public void updateAsksOnMobileDataDownloadsOnWifiAndInstallsOnlyItsDownload() throws Exception {
        IndexActivity activity = start().get();
        // On mobile data, OK on the update prompt opens a second prompt; OK there queues the
        // download.
        assertEquals(0, confirmAndCountDownloads());
        assertEquals(1, confirmAndCountDownloads());
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // A completion for another id, 99, is ignored; only the receiver's own id starts the
        // installer, exactly once.
        activity.sendBroadcast(complete.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 99L));
        activity.sendBroadcast(new Intent(complete).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, activity.mCompleteReceiver.mDownloadId));
        idleMainLooper();
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // On wifi a fresh start's single OK downloads at once, taking the total from 1 to 2.
        shadowOf(app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo()).setConnectionType(ConnectivityManager.TYPE_WIFI);
        start();
        assertEquals(2, confirmAndCountDownloads());
        JsonObject version = server.data.getAsJsonObject("app/version").getAsJsonObject("GARDEZA");
        // An empty apkUrl makes OK queue nothing, so the total stays 2.
        version.addProperty("apkUrl", "");
        start();
        assertEquals(2, confirmAndCountDownloads());
        // With the served versionCode at 1 no update dialog appears; reset first so null proves
        // it.
        version.addProperty("versionCode", 1);
        ShadowDialog.reset();
        start();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void guestsTakeTheCorpCostCentersFetchedThenCached() throws Exception {
        IndexActivity activity = start().get();
        ScheduletemViewModel flight = (ScheduletemViewModel) ((ListView) activity.mViewPager.getChildAt(0)).getItemAtPosition(0);
        PreferencesKeeper.saveUserPolicyInfo(app, "P7", "C99");
        activity.getGuests(flight.flightOrderModel);
        settle();
        // Corp C99 has no cost centers on the server, so the error is toasted.
        assertTrue(showedToast("No corp/cost for 'C99'"));
        PreferencesKeeper.saveUserPolicyInfo(app, "P7", "C01");
        activity.getGuests(flight.flightOrderModel);
        settle();
        // After a successful fetch for C01 the server is stopped, so this call must be answered
        // from the cache.
        server.stop();
        PersonModel guest = activity.getGuests(flight.flightOrderModel).get(0);
        // Joins name, approval type, the matched cost center's costHeads and the cost id into one
        // string.
        assertEquals("Li Wei 1 Research 5", guest.userName + " " + guest.approvalType + " " + guest.costCenter.costHeads + " " + guest.costId);
        assertTrue(GuestKeeper.getInstance().isLegal);
    }

    @Test
    public void tabsTripItemsAndTheScheduleOpenTheirPages() throws Exception {
        IndexActivity activity = start().get();
        ViewGroup tabs = activity.findViewById(R.id.bottomNavigation);
        // The third tab shows the user page, the pager's second child, with the uid in its text.
        tabs.getChildAt(2).performClick();
        assertTrue(((TextView) activity.mViewPager.getChildAt(1)).getText().toString().contains("U1001"));
        server.requests.clear();
        tabs.getChildAt(0).performClick();
        settle();
        // Back on the first tab, the trips reload with exactly one user/schedule request carrying
        // {}.
        assertEquals("[user/schedule {}]", server.requests.toString());
        ListView trips = (ListView) activity.mViewPager.getChildAt(0);
        trips.performItemClick(null, 0, 0);
        // The flight detail intent is fed to a real detail activity to check its title and order
        // number.
        FlightOrderDetailActivity detail = Robolectric.buildActivity(FlightOrderDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(detail.getActionBar().getTitle().equals(app.getString(R.string.order_detail_title))
                && ((TextView) detail.findViewById(R.id.detail_text)).getText().toString().contains("F1501"));
        // Child 2 is TripFragment's footer button, opening the schedule fragment; row 1 there is a
        // train item.
        trips.getChildAt(2).performClick();
        idleMainLooper();
        ((ListView) activity.getFragmentManager().findFragmentByTag("ScheduleFragment").getView()).performItemClick(null, 1, 1);
        assertEquals(".user.activity.TrainOrderDetailActivity", started());
        Object shown = trips.getAdapter();
        activity.onBackPressed();
        // Back leaves the schedule fragment and the trip list gets a new adapter.
        assertTrue(!activity.isScheduleFragment && shown != trips.getAdapter());
        // Even with a null order the hotel detail page is started.
        activity.addHotelOrderDetail(null);
        assertEquals(".user.activity.HotelOrderDetailActivity", started());
    }

    @Test
    public void backClosesOverlaysThenToastsThenQuits() throws Exception {
        IndexActivity activity = start().get();
        activity.isApplyChangeShown = true;
        // With the apply-change overlay flagged, home sets the title to the order detail title.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(app.getString(R.string.order_detail_title), activity.getActionBar().getTitle());
        activity.onBackPressed();
        assertTrue(showedToast(app.getString(R.string.quit_tip)));
        activity.onBackPressed();
        // The second back press starts a new IndexActivity that finishes itself during create.
        assertTrue(Robolectric.buildActivity(IndexActivity.class, shadowOf(app).getNextStartedActivity()).create().get().isFinishing());
    }

    @Test
    public void languageIsAppliedAndItsChangeFinishesTheScreen() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", "fr").commit();
        IndexActivity activity = start().get();
        assertEquals("fr", activity.getResources().getConfiguration().locale.getLanguage());
        Bus.getDefault().post(IndexActivity.ACTION_LANGUAGE_CHANGED);
        // The language change event on the bus finishes a live activity but not a destroyed one.
        assertTrue(activity.isFinishing());
        activity = start().destroy().get();
        Bus.getDefault().post(IndexActivity.ACTION_LANGUAGE_CHANGED);
        assertTrue(!activity.isFinishing());
    }
}
