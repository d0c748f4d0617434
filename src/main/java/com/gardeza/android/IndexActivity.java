/*
 * Hosts the main three-page screen (trip, travel, user info) in a pager driven by a bottom
 * navigation bar, and runs the start-up work: loading the user profile, checking for a newer app
 * version and seeding the local taxi-city table. The profile arrives asynchronously; once loaded
 * it is cached, registered with the push service and used as the YunBa alias. Detail and schedule
 * fragments opened over the pager are tracked by boolean flags, which onBackPressed checks in a
 * fixed order, so back closes the top overlay before offering to quit. Update downloads go through
 * DownloadManager, with a broadcast receiver registered for completion while the activity lives.
 */
package com.gardeza.android;

import android.app.DownloadManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.luseen.luseenbottomnavigation.BottomNavigation.BottomNavigationView;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.gardeza.android.business.account.CostCenterSelectItem;
import com.gardeza.android.business.account.GetCorpCostRequest;
import com.gardeza.android.business.account.GetCorpCostResponse;
import com.gardeza.android.business.account.PersonModel;
import com.gardeza.android.business.account.UserInfoRequest;
import com.gardeza.android.business.account.UserInfoResponse;
import com.gardeza.android.business.comm.GetAppVersionResponse;
import com.gardeza.android.business.comm.RegisterClientRequest;
import com.gardeza.android.business.comm.RegisterClientResponse;
import com.gardeza.android.business.flight.FlightOrderModel;
import com.gardeza.android.business.flight.OrderFlightModel;
import com.gardeza.android.business.hotel.HotelOrderModel;
import com.gardeza.android.business.taxi.GetCityCarRequest;
import com.gardeza.android.business.taxi.TaxiCityModel;
import com.gardeza.android.common.helper.CommonBusinessHelper;
import com.gardeza.android.fragment.ConfirmDialogFragment;
import com.gardeza.android.fragment.DatePickerFragment;
import com.gardeza.android.fragment.ScheduleFragment;
import com.gardeza.android.fragment.TravelFragment;
import com.gardeza.android.fragment.UpdateDialogFragment;
import com.gardeza.android.helper.DBHelper;
import com.gardeza.android.helper.HttpHelper;
import com.gardeza.android.helper.ViewHelper;
import com.gardeza.android.http.ResponseData;
import com.gardeza.android.rx.RequestErrorThrowable;
import com.gardeza.android.storage.CacheManager;
import com.gardeza.android.storage.GuestKeeper;
import com.gardeza.android.storage.PreferencesKeeper;
import com.gardeza.android.taxi.help.TaxiBusinessHelper;
import com.gardeza.android.user.activity.FlightOrderDetailActivity;
import com.gardeza.android.user.activity.HotelOrderDetailActivity;
import com.gardeza.android.user.activity.TrainOrderDetailActivity;
import com.gardeza.android.user.fragment.UserInfoFragment;
import com.gardeza.android.user.helper.UserBusinessHelper;
import com.gardeza.android.user.model.ScheduletemViewModel;
import com.gardeza.android.utils.LogUtils;
import com.gardeza.android.utils.StringUtils;
import com.gardeza.android.widget.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import io.yunba.android.manager.YunBaManager;

import java.util.ArrayList;
import java.util.Locale;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import rx.functions.Action1;

public class IndexActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final String ACTION_LANGUAGE_CHANGED = "languageChanged";

    MyViewPager mViewPager;
    ProgressBar mProgressBar;
    IndexActivityPagerAdapter adapter;
    DownLoadCompleteReceiver mCompleteReceiver;
    /**
     * Set by the first back press with no overlay open; the next such press quits.
     */
    boolean hasPressedBack = false;
    /**
     * True once a profile was obtained, either from the server or from the local cache.
     */
    boolean hasUserInfoLoaded = false;
    /**
     * True between onResume and onPause; the version check shows its dialog only while this is
     * true.
     */
    boolean visible = false;
    /**
     * Overlay flags: each is cleared by its remove method, and onBackPressed acts on the first one
     * that is set.
     */
    boolean showDetailDown = false;
    boolean showTrainDetailDown = false;
    boolean isApprovalDetailShown = false;
    boolean isApplyChangeShown = false;
    boolean isDatePickerShown = false;
    boolean isHotelOrderShown = false;
    boolean isScheduleFragment = false;

    int index;

    DatePickerFragment datePicker;

    UserInfoResponse userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the saved language before setContentView, so the layout and strings load with
        // that locale.
        updateLanguage();
        GuestKeeper.getInstance().clear();
        // An intent carrying EXIT=true ends the activity here, after the language update and the
        // GuestKeeper reset but before any view, listener or receiver is set up.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
            setContentView(R.layout.index_content_layout);
            setUpToolbar();
            mViewPager = findViewById(R.id.view_pager);
            adapter = new IndexActivityPagerAdapter(getFragmentManager());
            mViewPager.setAdapter(adapter);
            // With three pages, a limit of 2 keeps every page alive, so the adapter normally
            // creates each fragment once.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.addOnPageChangeListener(this);
            mViewPager.setCanScroll(false);

            index = getIntent().getIntExtra("index", 0);
            BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigation);
            int itemColor = ContextCompat.getColor(this, R.color.red);
            // Both arrays have three entries, one for each adapter page.
            int[] colorArray = new int[]{itemColor, itemColor,itemColor};
            int[] drawableResArray = new int[]{R.drawable.icon_home, R.drawable.icon_travel,
                    R.drawable.icon_my};
            bottomNavigationView.setViewPager(mViewPager, colorArray, drawableResArray);
            bottomNavigationView.setItemActiveColorWithoutColoredBackground(
                    ContextCompat.getColor(this, R.color.blue));
            bottomNavigationView.disableViewPagerSlide();
            bottomNavigationView.disableShadow();
            bottomNavigationView.isColoredBackground(false);
            mProgressBar = new ProgressBar(getApplicationContext());
            // Both calls are asynchronous; their results arrive through Rx subscriptions after
            // onCreate returns.
            getUserInfo();
            getVersion();
            // Enables the @BusReceiver methods such as onStringEvent; onDestroy unregisters.
            Bus.getDefault().register(this);
            //创建下载成功的广播接收器
            mCompleteReceiver = new DownLoadCompleteReceiver();
            // Must be registered before startDownLoad hands this receiver a download id.
            registerReceiver(mCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            visible = true;

        insertTaxiCityListToDB();

        // Below API 21 the separator view is made visible; on newer versions it keeps the
        // visibility set in the layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.buttom_line).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        // The toolbar home button goes through onBackPressed, so it closes overlays in the same
        // order as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        visible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        setUpToolbar();
        visible = true;
    }

    @Override
    public void onDestroy() {
        Bus.getDefault().unregister(this);
        try {
            // unregisterReceiver throws if the receiver is not registered; the null reset and the
            // catch keep a repeated call from failing.
            if (mCompleteReceiver != null) {
                unregisterReceiver(mCompleteReceiver);
                mCompleteReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @BusReceiver
    public void onStringEvent(String language) {
        // A languageChanged string posted on the bus finishes this activity; any other string is
        // ignored.
        if (ACTION_LANGUAGE_CHANGED.equals(language)) {
            finish();
        }
    }

    private void updateLanguage() {
        // The locale is written into the base context's resource configuration, which later
        // resource lookups in this activity use.
        Configuration config = getBaseContext().getResources().getConfiguration();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String language = sp.getString("language", "");
        config.locale = new Locale(language);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Seeds the local DiDi city table only when it is empty, so later starts that find rows make
     * no request. On success the whole returned list is inserted; a request error shows the server
     * message as a toast, and other errors are dropped.
     */
    public void insertTaxiCityListToDB() {
        final DBHelper dbHelper = new DBHelper(this);
        final ArrayList<TaxiCityModel> list = dbHelper.getTaxiCityDiDiList();
        if (list.size() <= 0) {
            GetCityCarRequest request = new GetCityCarRequest();
            request.phone = "13000000000";
            request.rule = 201;// DiDi
            TaxiBusinessHelper.queryDiDiCity(request).subscribe(new Action1<ArrayList<TaxiCityModel>>() {
                @Override
                public void call(ArrayList<TaxiCityModel> taxiCityModels) {
                    dbHelper.insertTaxiCityList(taxiCityModels);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (throwable instanceof RequestErrorThrowable) {
                        RequestErrorThrowable r = (RequestErrorThrowable) throwable;
                        ViewHelper.showToast(getWindow().getDecorView(), r.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Needs userInfo to be set, so it is called only from initUserInfo. The uid serves as both id
     * and alias; a successful response is ignored and only RequestErrorThrowable failures are
     * shown.
     */
    private void sendRegisterClient() {
        RegisterClientRequest request = new RegisterClientRequest();
        request.uid = userInfo.uid;
        request.alias = userInfo.uid;
        request.topic = "gardeza2016";
        UserBusinessHelper.getRegisterClient(request).subscribe(new Action1<RegisterClientResponse>() {
            @Override
            public void call(RegisterClientResponse response) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof RequestErrorThrowable) {
                    RequestErrorThrowable r = (RequestErrorThrowable) throwable;
                    ViewHelper.showToast(getWindow().getDecorView(), r.getMessage());
                }
            }
        });
    }

    public void getVersion() {
        // The app code sent to the server is cut from the package name by StringUtils.getContent
        // between the "com." and ".android" markers, then upper-cased.
        String appCode = StringUtils.getContent(getPackageName(), "com.", ".android");
        CommonBusinessHelper.getAppVersion(appCode.toUpperCase()).subscribe(new Action1<GetAppVersionResponse>() {
            @Override
            public void call(GetAppVersionResponse appVersion) {
                // The response may arrive after the user has left the screen, so the dialog is
                // shown only while visible is true.
                if (visible) {
                    int newVersionCode = appVersion.versionCode;
                    int oldVersionCode = getVersionNumCode();
                    // Example: server code 42 against installed 41 opens the dialog; an equal or
                    // lower server code does nothing.
                    if (newVersionCode > oldVersionCode) {
                        showUpdateDialog(appVersion.versionName, appVersion.updateNotes, appVersion.apkUrl);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof RequestErrorThrowable) {
                    RequestErrorThrowable r = (RequestErrorThrowable) throwable;
                    ViewHelper.showToast(getWindow().getDecorView(), r.getMessage());
                }
            }
        });
    }

    /**
     * Reads the versionCode of this package; if the lookup fails it returns 0, and then any
     * positive server code counts as newer.
     */
    private int getVersionNumCode() {
        int versionCode = 0;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * On success the response becomes userInfo and initUserInfo runs; on a request error the
     * cached profile is tried instead. Other throwable types leave hasUserInfoLoaded false and
     * show no toast.
     */
    private void getUserInfo() {
        UserInfoRequest request = new UserInfoRequest();
        UserBusinessHelper.getUserLoginInfo(request).subscribe(new Action1<UserInfoResponse>() {
            @Override
            public void call(UserInfoResponse userInfoResponse) {
                userInfo = userInfoResponse;
                initUserInfo();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof RequestErrorThrowable) {
                    userLocalInfo();
                }
            }
        });
    }

    /**
     * Order matters: the policy and corp ids are stored first because getCostCenter later reads
     * the corp id from preferences, and the old cached profile is deleted before the new one is
     * saved. invalidateOptionsMenu lets the menu be rebuilt now that hasUserInfoLoaded is true.
     */
    public void initUserInfo() {
        PreferencesKeeper.saveUserPolicyInfo(getApplicationContext(), userInfo.policyID,userInfo.corpID);
        CacheManager.getInstance().deleteUserInfo(getApplicationContext());
        CacheManager.getInstance().saveUserInfo(getApplicationContext(), userInfo);
        hasUserInfoLoaded = true;
        invalidateOptionsMenu();
        sendRegisterClient();
        //set alias
        YunBaManager.setAlias(getApplicationContext(), userInfo.uid, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                LogUtils.i("setAlias success", token.getAlias());
            }

            @Override
            public void onFailure(IMqttToken token, Throwable throwable) {
                LogUtils.e("setAlias failed", throwable.getMessage());
            }
        });
    }

    /**
     * Falls back to the profile cached by an earlier initUserInfo; with no cache the flag stays
     * false and a toast reports the failure. This path neither registers the push client nor sets
     * the alias.
     */
    private void userLocalInfo() {
        UserInfoResponse user = CacheManager.getInstance().getUserInfo(getApplicationContext());
        if (user != null) {
            userInfo = user;
            hasUserInfoLoaded = true;
        } else {
            hasUserInfoLoaded = false;
            ViewHelper.showToast(getWindow().getDecorView(), R.string.get_user_info_failed);
        }
        invalidateOptionsMenu();
    }

    /**
     * Checks overlays in this order: apply change, hotel order, flight detail, train detail,
     * approval detail, then schedule. Only when none is open does back count toward quitting: the
     * first press shows a tip and the next one calls quit.
     */
    @Override
    public void onBackPressed() {
        if (isApplyChangeShown) {
            removeApplyChangeFragment();
        } else if (isHotelOrderShown) {
            removeHotelOrderFragment();
        } else if (showDetailDown) {
            removeFlightOrderFragment();
        } else if (showTrainDetailDown) {
            removeTrainOrderFragment();
        } else if (isApprovalDetailShown) {
            removeApprovalDetailFragment();
        }else if(isScheduleFragment){
            removeScheduleFragment();
        }else if (hasPressedBack) {
            mProgressBar = null;
            quit();
        } else {
            ViewHelper.showToast(getWindow().getDecorView(), R.string.quit_tip);
            hasPressedBack = true;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The base class restore runs only when the bundle is null; with a saved bundle this step
        // is skipped.
        if (savedInstanceState == null) {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    private void showUpdateDialog(String versionName, String text, final String url) {
        final UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
        updateDialogFragment.setText(text);
        updateDialogFragment.setAppUrl(url);
        updateDialogFragment.setVersionName(versionName);

        updateDialogFragment.setOnConfirmedListener(new UpdateDialogFragment.OnConfirmedListener() {
            @Override
            public void onConfirmed() {

                // With a network present but no Wi-Fi the user confirms once more before
                // downloading; with Wi-Fi, or with no network at all, the download starts at once.
                if (HttpHelper.hasNetwork(getApplicationContext()) && !HttpHelper.isWifiConnected(getApplicationContext())) {
                    showConfirmDialog(url, versionName);
                } else {
                    startDownLoad(url, versionName);
                }
            }
        });
        updateDialogFragment.show(getFragmentManager(), "UpdateDialogFragment");
    }

    private void showConfirmDialog(final String url, final String versionName) {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setText(getString(R.string.update_confirm_text));
        confirmDialogFragment.setListener(new ConfirmDialogFragment.OnConfirmedListener() {
            @Override
            public void onConfirmed() {
                startDownLoad(url, versionName);
            }
        });
        confirmDialogFragment.show(getFragmentManager(), null);
    }

    private void startDownLoad(String url, String versionName) {
        // An empty URL is ignored, so nothing is enqueued and the receiver keeps its previous id.
        if (StringUtils.isEmpty(url)) return;
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Both mobile and Wi-Fi are allowed, since the network choice was already confirmed in
        // showUpdateDialog.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setVisibleInDownloadsUi(false);
        request.setTitle("下载新版?" + versionName);
        request.setDescription("正在更新...");
        long downloadId = downloadManager.enqueue(request);
        // The enqueue id is passed to the receiver registered in onCreate for download-complete
        // broadcasts.
        mCompleteReceiver.setDownloadId(downloadId);
    }

    public void addHotelOrderDetail(HotelOrderModel orderModel) {
        Intent intent = new Intent(this, HotelOrderDetailActivity.class);
        intent.putExtra("data", orderModel);
        startActivity(intent);

    }

    /**
     * Opens flight detail with request code 1, the same code used for train detail;
     * onActivityResult only passes results on to the base class.
     */
    public void addFlightOrderDetail(ScheduletemViewModel scheduletemViewModel, boolean isCombined) {
        Intent intent = new Intent(this, FlightOrderDetailActivity.class);
        intent.putExtra("data", scheduletemViewModel.flightOrderModel);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void addTrainOrderDetail(ScheduletemViewModel scheduletemViewModel) {
        Intent intent = new Intent(this, TrainOrderDetailActivity.class);
        intent.putExtra("data", scheduletemViewModel.trainOrderItemModel);
        startActivityForResult(intent, 1);

    }

    /**
     * Removes the fragment by tag with a slide-out animation; commitAllowingStateLoss lets the
     * removal run even after state was saved. The flag is cleared even when no fragment is found,
     * so the next back press moves on to the next check.
     */
    public void removeFlightOrderFragment() {
        Fragment flightOrderDetailFragment = getFragmentManager().findFragmentByTag("FlightOrderDetailFragment");
        if (flightOrderDetailFragment != null) {
            getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_left,
                    R.animator.slide_out_right).remove(flightOrderDetailFragment).commitAllowingStateLoss();
        }
        showDetailDown = false;
    }

    public void removeTrainOrderFragment() {
        Fragment trainOrderDetailFragment = getFragmentManager().findFragmentByTag("TrainOrderDetailFragment");
        if (trainOrderDetailFragment != null) {
            getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right)
                    .remove(trainOrderDetailFragment).commitAllowingStateLoss();
        }
        showTrainDetailDown = false;
    }

    public void removeApprovalDetailFragment() {
        Fragment approvalDetailFragment = getFragmentManager().findFragmentByTag("ApprovalDetailFragment");

        if (approvalDetailFragment != null) {
            getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right)
                    .remove(approvalDetailFragment).commitAllowingStateLoss();
        }
        isApprovalDetailShown = false;
    }

    public void removeApplyChangeFragment() {
        Fragment applyChangeFragment = getFragmentManager().findFragmentByTag("ApplyChangeFragment");

        if (applyChangeFragment != null) {
            getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right)
                    .remove(applyChangeFragment).commitAllowingStateLoss();
        }
        // Besides removing the fragment, this resets the toolbar title to the order detail title.
        getSupportActionBar().setTitle(getString(R.string.order_detail_title));
        isApplyChangeShown = false;
    }

    public void removeHotelOrderFragment() {
        Fragment hotelOrderDetailFragment = getFragmentManager().findFragmentByTag("HotelOrderDetailFragment");

        if (hotelOrderDetailFragment != null) {
            getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right)
                    .remove(hotelOrderDetailFragment).commitAllowingStateLoss();
        }
        isHotelOrderShown = false;
    }

    /**
     * Precondition: datePicker must already hold an added fragment. It is hidden rather than
     * removed, so it can be shown again.
     */
    public void hideDatePicker() {
        getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_bottom)
                .hide(datePicker).commitAllowingStateLoss();
        isDatePickerShown = false;
    }

    /**
     * Loads the company's cost centers with the corp id stored by initUserInfo, caches the
     * response in memory under its class name, then runs getGuests again; the list from that
     * second call is not returned to the first caller.
     */
    private void getCostCenter(final FlightOrderModel flightOrderModel) {
        GetCorpCostRequest request = new GetCorpCostRequest();
        request.corpId = PreferencesKeeper.getUserCorpId(getApplicationContext());
        UserBusinessHelper.getCorpCost(request).subscribe(new Action1<GetCorpCostResponse>() {
            @Override
            public void call(GetCorpCostResponse corpCostResponse) {
                CacheManager.getInstance().putBeanToMemoryCache(corpCostResponse.getClass().getName(),corpCostResponse);
                getGuests(flightOrderModel);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof RequestErrorThrowable) {
                    RequestErrorThrowable r = (RequestErrorThrowable) throwable;
                    ViewHelper.showToast(getWindow().getDecorView(), r.getMessage());
                }
            }
        });
    }

    /**
     * Builds one PersonModel per passenger with its approval type, name and a cost center. If no
     * cost-center response is cached yet, the request is started and this call returns guests
     * without cost heads or cost ids. Precondition: flights must be non-empty, since the first
     * flight is read.
     */
    public ArrayList<PersonModel> getGuests(FlightOrderModel flightOrderModel) {
        GetCorpCostResponse corpCostResponse = null;
        ResponseData data = CacheManager.getInstance().getResponseFromMemoryCache(GetCorpCostResponse.class.getName());
        if(data != null){
            corpCostResponse = (GetCorpCostResponse)data;
        }else {
            getCostCenter(flightOrderModel);
        }
        OrderFlightModel orderFlightModel = flightOrderModel.flights.get(0);
        ArrayList<PersonModel> approvalData = new ArrayList<PersonModel>();
        for (int i = 0; i < flightOrderModel.passengers.size(); i++) {
            PersonModel guest = new PersonModel();
            guest.approvalType = flightOrderModel.passengers.get(i).approvalType;
            guest.userName = flightOrderModel.passengers.get(i).passengerName;
            guest.costCenter = new CostCenterSelectItem();

            // cost centers are still loading when nothing is cached yet
            for (int j = 0; corpCostResponse != null && j < corpCostResponse.costCenters.get(0).selecteItems.size(); j++) {
                CostCenterSelectItem costCenter = corpCostResponse.costCenters.get(0).selecteItems.get(j);
                // A passenger whose costCenterID equals an item id in the first cost-center group
                // takes that item's cost heads and id; a later match overwrites an earlier one.
                if (flightOrderModel.passengers.get(i).costCenterID == costCenter.id) {
                    guest.costCenter.costHeads = costCenter.costHeads;
                    guest.costId = costCenter.id;
                }
                //add legal
                GuestKeeper g = GuestKeeper.getInstance();
                g.clear();
                g.isLegal = !TextUtils.isEmpty(orderFlightModel.rCofDaysCode) || !TextUtils.isEmpty(orderFlightModel.rCofPriceCode)
                        || !TextUtils.isEmpty(orderFlightModel.rCofRateCode);
            }
            approvalData.add(guest);
        }
        return approvalData;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each time the first page is selected the trip fragment reloads; the null check covers
        // the case where the adapter has not created it.
        if (position == 0 && adapter != null) {
            TripFragment tripFragment = adapter.getTripFragment();
            if (tripFragment != null) {
                tripFragment.loadPage();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Adds the schedule fragment into schedule_layout with a back-stack entry and sets the flag
     * that onBackPressed uses to close it.
     */
    public void showScheduleFragment(ArrayList<ScheduletemViewModel> scheduleList){
        ScheduleFragment tripScheduleFragment = new ScheduleFragment();
        tripScheduleFragment.setScheduleAdapterData(scheduleList);
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in_right, 0)
                .add(R.id.schedule_layout, tripScheduleFragment, "ScheduleFragment")
                .addToBackStack("")
                .commitAllowingStateLoss();
        isScheduleFragment = true;
    }

    /**
     * Removes the fragment and pops the back-stack entry added by showScheduleFragment, then asks
     * the trip fragment to process its notice list again. The flag is cleared whether or not a
     * fragment was found.
     */
    public void removeScheduleFragment(){
        Fragment scheduleFragment = getFragmentManager().findFragmentByTag("ScheduleFragment");
        if(scheduleFragment != null){
            getFragmentManager().beginTransaction().setCustomAnimations(0,
                    R.animator.slide_out_right).remove(scheduleFragment).commitAllowingStateLoss();
            getFragmentManager().popBackStack();
            if(adapter != null && adapter.getTripFragment() != null){
                adapter.getTripFragment().processNoticeArrayList();
            }
        }
        isScheduleFragment = false;
    }

    /**
     * Supplies the three pages and keeps references to the trip and travel fragments it creates.
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for that
     * position, so after a restore these references can stay null; callers check for that.
     */
    private class IndexActivityPagerAdapter extends FragmentPagerAdapter{
        TripFragment tripFragment;
        TravelFragment travelFragment;
        /**
         * Indexed by page position, so the array needs at least three entries.
         */
        String[] titles = getResources().getStringArray(R.array.indexactivity_title_array);

        public IndexActivityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment fragment = null;
            switch (pos){
                case 0:
                    tripFragment = new TripFragment();
                    fragment = tripFragment;
                    break;
                case 1:
                    travelFragment = new TravelFragment();
                    fragment = travelFragment;
                    break;
                case 2:
                    fragment = new UserInfoFragment();
                    break;
                // Positions outside 0 to 2 return null; getCount keeps the pager inside that
                // range.
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        public TripFragment getTripFragment(){
            return tripFragment;
        }

        public TravelFragment getTravelFragment(){
            return travelFragment;
        }
    }
}
