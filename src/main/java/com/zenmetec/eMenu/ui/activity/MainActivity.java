/*
 * Hosts the full-screen menu screen: it puts a left menu fragment and a right content fragment
 * into the layout, paints a stored background image, checks for a promotion already applied to the
 * current table, and posts the device identity through a Connection request. Two Timer-driven
 * polls hand their work to the main thread through a Handler: one asks whether the current table
 * has been closed once a sale number exists, and the other reminds the guest to reorder. The
 * lifecycle drives them: onStart starts the table poll, and onStop cancels both polls and every
 * MultipleTimer timer. onResume registers a connectivity receiver and starts a periodic job, and
 * onPause unregisters the receiver. Presenters report back through the implemented view
 * interfaces, and many of those callbacks are empty. Order and table state live in the OrderData
 * singleton and in EmenuApp's static settings, which other screens share.
 */
package com.zenmetec.eMenu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lordabex.quickperiodicjobscheduler.QuickPeriodicJobScheduler;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.GlideApp;
import com.zenmetec.eMenu.dataanalytics.Connection;
import com.zenmetec.eMenu.database.TableCategory;
import com.zenmetec.eMenu.database.TableCustomisationOption;
import com.zenmetec.eMenu.database.TableCustomisations;
import com.zenmetec.eMenu.database.TableDynamicUI;
import com.zenmetec.eMenu.database.TableSKU;
import com.zenmetec.eMenu.database.TableTheme;
import com.zenmetec.eMenu.listener.ResultListener;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.CloudSettingData;
import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.model.Menu_header;
import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.model.PromotionApplied;
import com.zenmetec.eMenu.model.PromotionVerifyObject;
import com.zenmetec.eMenu.model.ResultData;
import com.zenmetec.eMenu.model.TableData;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.model.TableStatusService;
import com.zenmetec.eMenu.presenter.IDynamicUIPresenter;
import com.zenmetec.eMenu.presenter.IEMenuDataPresenter;
import com.zenmetec.eMenu.presenter.ILocalServiceDataPresenter;
import com.zenmetec.eMenu.presenter.IPromotionPresenter;
import com.zenmetec.eMenu.presenter.IPromotionVerifyPresenter;
import com.zenmetec.eMenu.presenter.ITableRestaurantServicePresenter;
import com.zenmetec.eMenu.presenter.impl.DynamicUIPresenter;
import com.zenmetec.eMenu.presenter.impl.EMenuDataPresenter;
import com.zenmetec.eMenu.presenter.impl.LocalServiceDataPresenter;
import com.zenmetec.eMenu.presenter.impl.PromotionPresenter;
import com.zenmetec.eMenu.presenter.impl.PromotionVerifyPresenter;
import com.zenmetec.eMenu.presenter.impl.TableRestaurantServicePresenter;
import com.zenmetec.eMenu.singleton.MultipleTimer;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.adapter.SectionAdapter;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogAuthenticateStaff;
import com.zenmetec.eMenu.ui.fragment.FragmentLeftMenu;
import com.zenmetec.eMenu.ui.fragment.FragmentRightContent;
import com.zenmetec.eMenu.ui.view.IEMenuDataView;
import com.zenmetec.eMenu.ui.view.ILocalServiceDataView;
import com.zenmetec.eMenu.ui.view.IPromotionVerifyView;
import com.zenmetec.eMenu.ui.view.TableRestaurantServiceView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the view for the promotion-verify, local-service, menu-data and table presenters, and as
 * the ResultListener handed to the device-id Connection.
 */
public class MainActivity extends FragmentActivity implements
        IPromotionVerifyView, ILocalServiceDataView, IEMenuDataView,
        TableRestaurantServiceView.ITableRestaurantListServiceView, ResultListener {
    private static final String TAG_OPEN_CUSTOM_TABLE = "TAG_OPEN_CUSTOM_TABLE";

    /**
     * The left and home tags are passed to findFragmentByTag and replace, so an existing fragment
     * instance is reused instead of a second one being added.
     */
    public static final String TAG_LEFT_FRAGMENT = "Left_Fragment";
    public static final String TAG_HOME_FRAGMENT = "Home_Fragment";
    public static final String TAG_FAVOURITE_FRAGMENT = "Favourite_Fragment";
    public static final String TAG_SEARCH_FRAGMENT = "Search_Fragment";
    public static final String TAG_SEARCH_RESULTS_FRAGMENT = "Search_Results_Fragment";
    public static final String TAG_DISHES_FRAGMENT = "Dishes_Fragment";
    public static final String TAG_ORDER_CART_FRAGMENT = "OrderCart_Fragment";
    public static final String TAG_PROMOTION_FRAGMENT = "Promotion_Fragment";
    public static final String TAG_SEND_RECEIPT = "Send_Receipt_Fragment";
    public static final String TAG_PAYMENT_FRAGMENT = "Payment_Fragment";
    public static final String TAG_VIEW_BILL_FRAGMENT = "ViewBill_Fragment";
    /**
     * Request code given to requestPermissions; onRequestPermissionsResult does not compare
     * against it.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;

    /**
     * Bound by ButterKnife in onCreate; loadBackgroundImage sets the loaded drawable as its
     * background.
     */
    @BindView(R.id.bgMain)
    LinearLayout mBackground;

    private IPromotionVerifyPresenter mPromotionVerifyPresenter;
    private IPromotionPresenter mPromotionPresenter;

    private FragmentLeftMenu leftFragment;
    private FragmentRightContent rightFragment;


    /**
     * Set to true when the fragments are built in onCreate or after result 1003, and to false
     * before a language reset.
     */
    private boolean isFlag;
    private Category mCurrentCategory;
    private Handler handler;
    private Runnable runnable;
    private TableDynamicUI tableDynamicUI;
    private TableCategory tableCategory;
    private TableSKU tableSKU;
    private TableTheme tableTheme;
    private TableCustomisations tableCustomisations;
    private TableCustomisationOption tableCustomisationOption;
    /**
     * Each poll uses four objects: the Timer thread fires the TimerTask, which posts the Runnable
     * to the Handler so the work runs on the thread that created the Handler.
     */
    private Timer mCheckTableStatusTimer, mReOrderPopupTimer;
    private TimerTask mCheckTableStatusTimerTask, mReOrderPopupTimerTask;
    private Handler mCheckTableStatusHandler, mReOrderPopupHandler;
    private Runnable mCheckTableStatusRunable, mReOrderPopupRunable;
    /**
     * slf4j logger keyed by the runtime class, so a subclass logs under its own name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());
    private SectionAdapter mSectionAdapter;
    private Menu_header mSelectedSection;
    /**
     * Holds the latest data from onLocalServiceSuccess until onDownloadFinished persists it; it
     * stays null if the local service has not answered yet.
     */
    private ResultData mResultEmenuData;
    private IEMenuDataPresenter eMenuDataPresenter;
    /**
     * Becomes true only after the table-status Timer is scheduled without an exception, and false
     * in stopTimerCheckTableStatus.
     */
    private boolean timerIsStarting;
    /**
     * Set to false in onCreate; while it is true, onSaveEmenuDataSuccess returns before touching
     * the reset setting.
     */
    private boolean mIsInBackgroundThread;
    /**
     * True while the reorder reminder is on screen, so the next tick dismisses it before showing a
     * new one.
     */
    private boolean mIsShowingReorderPopup;
    private ILocalServiceDataPresenter localServiceDataPresenter;
    private IDynamicUIPresenter dynamicUIPresenter;
    private ITableRestaurantServicePresenter tableRestaurantServicePresenter;

    /**
     * Reapplies the immersive flags on every focus change, for example after a dialog closes, so
     * the system bars are hidden again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideSystemUI();
    }

    /**
     * The LAYOUT_* flags lay the content out as if the bars were absent, so it does not jump when
     * they appear. IMMERSIVE_STICKY lets a swipe reveal the bars briefly without clearing the hide
     * flags.
     */
    public void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Log tag used by the Log calls in this class.
     */
    private static final String TAG = "EpsonMainActivity";

    /**
     * Refresh timer for callLocal. It is created here, replaced by AsynchTaskTimer and cancelled
     * when connectivity is lost.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android throws if it is called
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView so that R.id.bgMain exists for mBackground.
        ButterKnife.bind(this);
        ((EmenuApp) getApplication()).defineCSSParser();
        timer = new Timer();
        // Presenters are created before doCheckAppliedPromotion, which uses
        // mPromotionVerifyPresenter.
        initPresenter();
        mIsInBackgroundThread = false;
        loadBackgroundImage();
        createLeftFragmentIfNeeded();
        isFlag = true;
        createRightFragmentIfNeeded();
        doCheckAppliedPromotion();

        // On API 23 and higher this asks for the storage permission; below that it stores the
        // device id directly.
        checkAndroidVersion();

        sendDeviceId();

        Log.d(TAG,"FCM Token :"+EmenuApp.getFCMToken());
    }

    /**
     * A new receiver is created in each onResume and unregistered in onPause.
     */
    private BroadcastReceiver netWorkState;

    /**
     * Broadcasts the app's user-inactive action to any registered receivers.
     */
    private void sendUserInactive() {
        Intent intent = new Intent();
        intent.setAction("com.zenmetec.eMenu.USER_INACTIVE");
        sendBroadcast(intent);
    }

    /**
     * Builds a JSON body with customer_id 0, the merchant key, the OS name, the Firebase token,
     * the table number when a table is set, and last_update as year-month-day without zero
     * padding, so single-digit months and days give one digit. The activity itself is passed as
     * the Connection's listener, with type "json" and request code 21.
     */
    private void sendDeviceId() {
        JSONObject object = new JSONObject();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        try {
            object.put("customer_id", 0);
            object.put("merchant_id", EmenuApp.getMerchantKey());
            object.put("operating_system", "Android");
            object.put("firebase_token", EmenuApp.getFCMToken());
            if (EmenuApp.getLastTable() != null) {
                object.put("table_no", EmenuApp.getLastTable().getTable_no());
            }
            object.put("last_update", year + "-" + month + "-" + day);
            // getStoredDeviceId must not return null here, because equals is called on it. When
            // the stored value is empty, the id is computed and saved so later runs send the
            // stored one.
            if (EmenuApp.getStoredDeviceId().equals("")) {
                Log.d(TAG, " device_id empty " + getDeviceId(this));
                object.put("device_id", getDeviceId(this));
                EmenuApp.setDeviceId(getDeviceId(this));
            } else {
                Log.d(TAG, " device_id is not empty " + EmenuApp.getStoredDeviceId());
                object.put("device_id", EmenuApp.getStoredDeviceId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("FragmentViewBill",object.toString());
        new Connection(this,this,object.toString(), "json", 21).execute();
    }

    /**
     * Reads the telephony device id and falls back to Build.SERIAL when it is null. If the call
     * throws SecurityException, the initial empty string is returned.
     */
    public String getDeviceId(Context context) {
        String deviceId = "";
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            final String tmDevice = tm.getDeviceId();

            deviceId = ((tmDevice == null) ? Build.SERIAL : tmDevice);
        } catch (SecurityException e) {
        }
        return deviceId;
    }

    /**
     * Only the pre-API-23 branch stores a device id here; on newer versions sendDeviceId stores
     * one when the stored value is empty.
     */
    private void checkAndroidVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        } else {
            EmenuApp.setDeviceId(getDeviceId(this));
        }
    }

    /**
     * If storage access is denied and a rationale is due, an indefinite Snackbar's ENABLE action
     * makes the request; otherwise the request is made directly. When access is already granted,
     * it only logs.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Snackbar.make(findViewById(android.R.id.content),
                        "Please Grant Permissions to upload profile photo",
                        Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestPermissions(
                                        new String[]{Manifest.permission
                                                .WRITE_EXTERNAL_STORAGE},
                                        PERMISSIONS_MULTIPLE_REQUEST);
                            }
                        }).show();
            } else {
                requestPermissions(
                        new String[]{Manifest.permission
                                .WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_MULTIPLE_REQUEST);

            }
        } else {
            Log.d(TAG, " after callback permission");
        }
    }

    /**
     * The activity is recreated when the user granted the permission, or denied it without asking
     * not to be asked again, so onCreate runs again, including sendDeviceId.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "callback permission");

        // After recreation, checkPermission finds the permission granted or shows the snackbar.
        if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            recreate();
        }

    }


    /**
     * Unregisters the receiver that onResume registered, keeping the two calls paired.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterNetworkState();
    }

    /**
     * Converts the master-data interval from seconds to milliseconds before starting the periodic
     * job; for example, 300 becomes 300000.
     */
    @Override
    protected void onResume() {
        ((EmenuApp) getApplication()).defineCSSParser();
        super.onResume();
        registerNetworkState();
        Integer interval = EmenuApp.getTimeUpdatingMasterData() * 1000;
        new QuickPeriodicJobScheduler(this).start(1, interval);

    }
    

    /**
     * Starts the table-status poll on every start; onStop cancels it, so stop always follows a
     * start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // init timer check table status:

        startTimerCheckTableStatus();
    }

    /**
     * The timers are stopped before super.onStop. onStart restarts only the table poll; the
     * reorder timer runs again only when startTimerReOrderPopup is called.
     */
    @Override
    protected void onStop() {
        stopTimerCheckTableStatus();
        stopTimerReOrderPopup();
        MultipleTimer.getInstance().stopAllTimer();
        super.onStop();

    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

    }

    /**
     * Clears isFlag, commits both fragments again and then recreates the activity so its views are
     * inflated again.
     */
    public void doResetLanguage(Locale lang) {
        isFlag = false;
        createLeftFragmentIfNeeded();
        createRightFragmentIfNeeded();
        recreate();
    }

    /**
     * Forgets the table and every order item before opening table management, so the next session
     * starts empty.
     */
    public void doOutOfTable() {
        EmenuApp.setLastTable(null);
        OrderData.getInstance().clearAllData();
        backToTableManagement();
    }

    /**
     * Only request 1003 with RESULT_OK rebuilds the fragments; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            createLeftFragmentIfNeeded();
            isFlag = true;
            createRightFragmentIfNeeded();
        }
    }

    /**
     * Builds a new presenter on each call and subscribes it before the fetch, so the reply reaches
     * onLocalServiceSuccess or onLocalServiceFail.
     */
    private void callLocal() {
        localServiceDataPresenter = new LocalServiceDataPresenter(this);
        localServiceDataPresenter.subscribeCallbacks();
        localServiceDataPresenter.getDataFromLocalService(false);
        Log.d(TAG, " callLocal");
    }

    /**
     * The menu-data presenter is a shared instance bound to this activity as its view. The
     * promotion-verify presenter is subscribed and bound before doCheckAppliedPromotion uses it.
     */
    private void initPresenter() {
        eMenuDataPresenter = EMenuDataPresenter.getInstance(getApplication());
        eMenuDataPresenter.BindingView(this);

        dynamicUIPresenter = new DynamicUIPresenter(getApplicationContext());
        tableRestaurantServicePresenter = new TableRestaurantServicePresenter();

        mPromotionVerifyPresenter = new PromotionVerifyPresenter(this);
        mPromotionVerifyPresenter.subscribeCallbacks();
        mPromotionVerifyPresenter.bindingView(this);

        mPromotionPresenter = new PromotionPresenter();
    }

    /**
     * Reuses a fragment found by tag or makes a new one, then replaces the container either way so
     * the container always holds this instance; the commit runs asynchronously.
     */
    private void createLeftFragmentIfNeeded() {
        leftFragment = (FragmentLeftMenu) getSupportFragmentManager().findFragmentByTag(TAG_LEFT_FRAGMENT);
        if (leftFragment == null) {
            leftFragment = new FragmentLeftMenu();
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.leftFragment, leftFragment, TAG_LEFT_FRAGMENT).commit();
    }

    /**
     * setFlagBlink(false) is applied only to a newly made fragment; a reused one keeps its state.
     */
    private void createRightFragmentIfNeeded() {
        rightFragment = (FragmentRightContent) getSupportFragmentManager().findFragmentByTag(TAG_HOME_FRAGMENT);
        if (rightFragment == null) {
            rightFragment = new FragmentRightContent();
            rightFragment.setFlagBlink(false);
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rightFragment, rightFragment, TAG_HOME_FRAGMENT).commit();
    }

    /**
     * Reads the background row from the local database and, if there is one, loads its image file
     * with Glide. The app signature keys the cache, and thumbnail(0.5f) shows a half-size preview
     * first. With no row, the layout's own background stays.
     */
    private void loadBackgroundImage() {
        tableDynamicUI = new TableDynamicUI(((EmenuApp) getApplication()).getDatabase());
        DynamicUI backgroundDynamicUI = tableDynamicUI.getBackgrounDynamicUi();



        if (backgroundDynamicUI != null) {
            File backgroundFile = CommonUtil.imagePath(backgroundDynamicUI.getImage_filename());

            ImageView imageView = new ImageView(this);

            // GlideApp load background image
            GlideApp.with(this)
                    .load(backgroundFile)
                    .signature(EmenuApp.getSignature())
                    .thumbnail(0.5f)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ViewCompat.setBackground(mBackground, resource);
                        }
                    });


        }
    }

    /**
     * The dialog is non-cancelable, so back presses and outside taps do not close it; only its own
     * controls do.
     */
    public void openAuthenticateStaffPage(boolean isFromTableManagement) {
        final String TAG_OPEN_AUTHENTICATE_STAFF = "TAG_OPEN_AUTHENTICATE_STAFF";
        FragmentDialogAuthenticateStaff fragment = FragmentDialogAuthenticateStaff.newInstance("Some Title", isFromTableManagement);
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), TAG_OPEN_AUTHENTICATE_STAFF);
    }

    /**
     * overridePendingTransition must follow startActivity/finish to apply the custom animation.
     * finish removes this screen from the back stack.
     */
    private void backToTableManagement() {
        startActivity(new Intent(this, TableManagementActivity.class));
        this.overridePendingTransition(R.animator.enter, R.animator.exit);
        this.finish();
    }

    /**
     * Returns early when confirmed items are hidden or the timeout is 0; Timer.schedule rejects a
     * period of 0. Delay and period are the same, so 120 seconds gives a first popup at 120000 ms
     * and another every 120000 ms.
     */
    public void startTimerReOrderPopup() {
        if (EmenuApp.isHideConfirmedItem() || EmenuApp.getTimoutReOrderPopup() == 0) {
            return;
        }
        // show popup again after some time
        if (mReOrderPopupHandler != null) {
            mReOrderPopupHandler = null;
        }
        if (mReOrderPopupTimerTask != null) {
            mReOrderPopupTimerTask = null;
        }
        if (mReOrderPopupRunable != null) {
            mReOrderPopupRunable = null;
        }
        if (mReOrderPopupTimer != null) {
            mReOrderPopupTimer = null;
        }

        mReOrderPopupHandler = new Handler();
        // The task reads mReOrderPopupRunable when it runs, not when it is created, so assigning
        // the Runnable below is in time for the first tick.
        mReOrderPopupTimerTask = new TimerTask() {
            @Override
            public void run() {
                mReOrderPopupHandler.post(mReOrderPopupRunable);
            }
        };

        mReOrderPopupRunable = new Runnable() {
            @Override
            public void run() {
                showReminderPopupForReOrder();
            }
        };

        mReOrderPopupTimer = new Timer();
        try {
            // Scheduling errors are logged and not rethrown, so the screen keeps working without a
            // reminder.
            mReOrderPopupTimer.schedule(mReOrderPopupTimerTask, EmenuApp.getTimoutReOrderPopup() * 1000,
                    EmenuApp.getTimoutReOrderPopup() * 1000);
        } catch (Exception ex) {
            Log.e("", ex.getLocalizedMessage() + "  ");
        }
    }

    /**
     * Dismissing an open reminder first keeps at most one on screen. The positive button clears
     * every dialog and opens the order cart; the negative button only dismisses the reminder.
     */
    private void showReminderPopupForReOrder() {
        if (mIsShowingReorderPopup) {
            EmenuApp.dismissEmenuMessage(this);
        }
        EmenuApp.showEmenuMessage(this, getString(R.string.alert_title),
                getString(R.string.reorder_reminder_message),
                getString(R.string.reorder_reminder_sure),
                getString(R.string.reorder_reminder_not_now), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsShowingReorderPopup = false;
                        EmenuApp.removeAllDialog(MainActivity.this);
                        if (rightFragment != null) {
                            rightFragment.clickOnOrderCartButton(MainActivity.this);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.dismissEmenuMessage(MainActivity.this);
                        mIsShowingReorderPopup = false;
                    }
                });

        mIsShowingReorderPopup = true;
    }

    /**
     * Each field is null-checked because the start method can return before creating any of them.
     * A cancelled Timer cannot be scheduled again, which is why start always makes a new one.
     */
    public void stopTimerReOrderPopup() {
        if (mReOrderPopupHandler != null) {
            mReOrderPopupHandler.removeCallbacks(mReOrderPopupRunable);
        }
        if (mReOrderPopupTimerTask != null) {
            mReOrderPopupTimerTask.cancel();
        }
        if (mReOrderPopupTimer != null) {
            mReOrderPopupTimer.cancel();
        }
    }

    /**
     * Same Timer, Handler and Runnable pattern as the reorder reminder. A check is sent only when
     * OrderData holds a non-blank sale number, meaning an order has been placed.
     */
    public void startTimerCheckTableStatus() {
        // init timer check table status:

        if (mCheckTableStatusHandler != null) {
            mCheckTableStatusHandler = null;
        }
        if (mCheckTableStatusTimerTask != null) {
            mCheckTableStatusTimerTask = null;
        }
        if (mCheckTableStatusRunable != null) {
            mCheckTableStatusRunable = null;
        }
        if (mCheckTableStatusTimer != null) {
            mCheckTableStatusTimer = null;
        }
        mCheckTableStatusHandler = new Handler();
        mCheckTableStatusTimerTask = new TimerTask() {
            @Override
            public void run() {
                mCheckTableStatusHandler.post(mCheckTableStatusRunable);
            }
        };

        mCheckTableStatusRunable = new Runnable() {
            @Override
            public void run() {
                if (OrderData.getInstance().getSaleNo() != null && !OrderData.getInstance().getSaleNo().trim().equals("")) {
                    // sale order placed, check status table
                    requestToCheckTableStatus();
                }
            }
        };

        mCheckTableStatusTimer = new Timer();
        try {
            mCheckTableStatusTimer.schedule(mCheckTableStatusTimerTask, EmenuApp.getTimeoutCheckingTableStatus() * 1000,
                    EmenuApp.getTimeoutCheckingTableStatus() * 1000);
            // Set only after schedule succeeds; a timeout setting of 0 throws, the exception is
            // logged, and the flag stays false.
            timerIsStarting = true;
        } catch (Exception ex) {
            Log.e("", ex.getLocalizedMessage() + " ");
        }
    }

    /**
     * There are no null checks, so this expects startTimerCheckTableStatus to have run first, as
     * onStart ensures before onStop. Cancelling a task or Timer twice has no further effect.
     */
    public void stopTimerCheckTableStatus() {
        mCheckTableStatusHandler.removeCallbacks(mCheckTableStatusRunable);
        mCheckTableStatusTimerTask.cancel();
        mCheckTableStatusTimer.cancel();

        timerIsStarting = false;
    }

    public boolean timerCheckTableStatusIsRunning() {
        return timerIsStarting;
    }

    /**
     * Skips the check when no table or table number is known. Only an is_closed reply acts; errors
     * are logged and the next tick tries again.
     */
    private void requestToCheckTableStatus() {
        if (EmenuApp.getLastTable() == null || EmenuApp.getLastTable().getTable_no() == null) {
            return;
        }
        tableRestaurantServicePresenter.checkTableStatus(EmenuApp.getLastTable().getTable_no(), new TableRestaurantServiceView.ITableStatusServiceView() {
            @Override
            public void onSuccess(TableStatusService tableStatusService) {
                if (tableStatusService.is_closed()) {
                    handleToClosedTable();
                }
            }

            @Override
            public void onError(String message) {
                Log.e("check table status", message + " ");
            }
        });
    }

    /**
     * Stops polling first so no further checks run during the reset. It then logs out the user,
     * clears the order, closes dialogs, returns the left menu to home and refreshes both
     * fragments' login display.
     */
    public void handleToClosedTable() {
        stopTimerCheckTableStatus();
        EmenuApp.setUser(null);

        OrderData.getInstance().clearAllData();

        removeAllDialog();

        leftFragment.autoClickOnHomeMenu();
        updateStatusLogin();
    }

    private void removeAllDialog() {
        EmenuApp.removeAllDialog(MainActivity.this);
    }

    public Category getCurrentCategory() {
        return mCurrentCategory;
    }

    /**
     * These ResultListener methods are empty, so progress and replies from the device-id
     * Connection have no effect here.
     */
    @Override
    public void showDialogWithProgress(int requestCode) {

    }

    @Override
    public void callback(int requestCode, String data,
                         ArrayList<HashMap<String, String>> listParams) {
    }

    @Override
    public void increaseProgressDialog(int requestCode) {
    }

    public void setCurrentCategory(Category currentCategory) {
        mCurrentCategory = currentCategory;
    }

    /**
     * Both fragment fields are set in onCreate, so this is only valid after onCreate has run.
     */
    public void updateStatusLogin() {
        rightFragment.updateStatusLogin();
        leftFragment.updateStatusLogin();
    }

    /**
     * Lets a fragment replace the reference used by the reorder popup and updateStatusLogin.
     */
    public void setRightFragment(FragmentRightContent rightFrag) {
        rightFragment = rightFrag;
    }

    public void continueBrowsingEvent() {
        leftFragment.openHome();
    }

    /**
     * Returned as Object, so callers cast it to the type they need.
     */
    public Object getRightFragment() {
        return rightFragment;
    }

    public void moveBackFromSearch() {
        leftFragment.loadHomeFragment();
    }

    /**
     * Calls the framework back handling directly, bypassing the empty override below; any
     * exception is swallowed.
     */
    public void doBackToInstro() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
        }
    }

    /**
     * Empty, so the hardware back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Neither overload calls super, so nothing is written to the bundle and the framework has no
     * saved view or fragment state to restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    /**
     * Asks the server only when neither a current nor an applied promotion is held and a table
     * number is known. The answer arrives in onGetAppliedPromotionSuccess or
     * onGetAppliedPromotionFail.
     */
    private void doCheckAppliedPromotion() {
        Promotion appliedPromotion = OrderData.getInstance().getAppliedPromotion();
        if (OrderData.getInstance().getCurrentPromotion() == null && appliedPromotion == null) {
            // no promotion has been applied, query for an existing one on this table
            TableRestaurant lastTable = EmenuApp.getLastTable();
            if (lastTable == null || lastTable.getTable_no() == null) {
                return;
            }
            mPromotionVerifyPresenter.checkExistPromotion(lastTable.getTable_no());
        }
    }

    /**
     * Also expects getData() to be non-null. An id such as "12" is parsed to 12; an unparsable id
     * leaves -1, and whatever getPromotionById returns for it is stored as the applied promotion.
     */
    @Override
    public void onGetAppliedPromotionSuccess(PromotionApplied promotionApplied) {
        EmenuApp.dismissLoadingView(this);
        if (mPromotionPresenter == null || promotionApplied == null
                || promotionApplied.getData().getPromotion_id() == null) {
            return;
        }
        int promoId = -1;
        try {
            promoId = Integer.parseInt(promotionApplied.getData().getPromotion_id());
        } catch (NumberFormatException exception) {
            LOG.trace("NumberFormatException" + "-onGetAppliedPromotionSuccess catch exception");
        }

        Promotion appliedPromotion = mPromotionPresenter.getPromotionById(promoId);
        OrderData.getInstance().setAppliedPromotion(appliedPromotion);
    }

    /**
     * Uses the context passed in and skips the dismissal while the activity is finishing.
     */
    @Override
    public void onGetAppliedPromotionFail(String message, Context context) {
        if (!this.isFinishing()){
            EmenuApp.dismissLoadingView(context);
        }
    }

    /**
     * Only caches the data; persisting waits for onDownloadFinished.
     */
    @Override
    public void onLocalServiceSuccess(final ResultData resultEmenuData) {
        Log.d(TAG, "onLocalServiceSuccess EpsonMainActivity");
        this.mResultEmenuData = resultEmenuData;
    }

    @Override
    public void onLocalServiceFail(String errorMessage) {
        Log.d(TAG, "onLocalServiceSuccess error " + errorMessage);
    }

    @Override
    public void onDownloadFail(String errorMessage) {
    }

    /**
     * Persisting is posted to the UI thread, and the presenter is subscribed before
     * persistDataToLocalDB so its result reaches onSaveEmenuDataSuccess or onSaveEmenuDataFail.
     */
    @Override
    public void onDownloadFinished() {
        LOG.debug("onDownloadFinished");
        // persist data
        if (mResultEmenuData != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    eMenuDataPresenter.subscribeCallbacks();
                    eMenuDataPresenter.persistDataToLocalDB(mResultEmenuData);
                }
            });
        } else {
            LOG.debug("onDownloadFinished: Emenu Data was null");
        }
    }

    /**
     * Clears the perform-reset setting after a save, unless mIsInBackgroundThread is set.
     */
    @Override
    public void onSaveEmenuDataSuccess() {
        if (mIsInBackgroundThread) {
            return;
        }
        if (EmenuApp.isEnablePerformReset()) {
            EmenuApp.resetPerformResetValueInSetting();
        }
    }

    @Override
    public void onSaveEmenuDataFail() {

    }

    /**
     * This and the callbacks below are empty, so these presenter results have no effect on this
     * screen.
     */
    @Override
    public void onGetCloudSettingSuccess(CloudSettingData cloudSettingData) {
    }

    @Override
    public void onGetCloudSettingFail(String errorMessage) {

    }

    @Override
    public void onVerifySuccess(PromotionVerifyObject promotionVerifyObject) {
    }

    @Override
    public void onVerifyFail(String errorMessage) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onTableRestaurantServiceSuccess(TableData tableData) {

    }

    @Override
    public void onTableRestaurantServiceFail(String message) {

    }

    @Override
    public void onSaveEmenuTableDataSuccess() {

    }

    @Override
    public void onSaveEmenuTableDataFail(String message) {

    }

    /**
     * Sends through the caller's context, so it works from any component holding one.
     */
    public void broadcastIntentForDishAdded(Context context) {
        Log.d(TAG, "Send refresh UI");
        Intent intent = new Intent();
        intent.setAction("com.zenmetec.eMenu.DISH_ADD_COMPLETED");
        context.sendBroadcast(intent);
    }

    /**
     * Sent by the network receiver when a connection comes back after a loss.
     */
    public void sendStartActive() {
        Intent intent = new Intent();
        intent.setAction("com.zenmetec.eMenu.CONNECTED_INTERNET");
        sendBroadcast(intent);
    }

    /**
     * Cancels the previous refresh timer, including the one made in onCreate, then runs callLocal
     * at once and every refresh interval; for example, 30 seconds gives 30000 ms. The interval
     * must be positive, because schedule throws for a period of 0 and that is not caught here.
     */
    public void AsynchTaskTimer() {
        final Handler handler = new Handler();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Posting to the Handler moves callLocal off the Timer thread onto the thread that
                // called this method.
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            callLocal();
                        } catch (Exception ex) {
                        }
                    }
                });
            }
        };
        // cancel any previous refresh timer
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        Log.d(TAG, " time refresh " + EmenuApp.getTimeRefreshMasterData());
        int msRefresh = (EmenuApp.getTimeRefreshMasterData() * 1000);
        Log.d(TAG, " time  " + msRefresh);
        timer.schedule(timerTask, 0, msRefresh);
    }

    /**
     * Starts true and is set to false when connectivity is lost; the next CONNECTED broadcast then
     * triggers sendStartActive.
     */
    boolean isRunning = true;

    /**
     * Listens for connectivity changes for as long as the activity is resumed.
     */
    private void registerNetworkState() {
        netWorkState = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getExtras() != null) {
                    // The network info extra gives the connection state; only CONNECTED acts.
                    NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                        if (!isRunning) {
                            Log.d(TAG, "Hit URL getMasterDAta");
                            sendStartActive();
                        }
                        Log.d(TAG, "Hit Tidak URL getMasterDAta");
                        Log.d(TAG, "RowanNetwork " + ni.getTypeName() + " connected");
                    }
                }

                // On loss of connectivity the master-data refresh timer is cancelled, and
                // isRunning marks that a reconnect should be announced.
                if (intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    isRunning = false;
                    Log.d(TAG, "Rowan There's no network connectivity");
                }
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkState, filter);
    }

    /**
     * Must be called only after registerNetworkState, which onResume guarantees before onPause.
     */
    private void unregisterNetworkState() {
        unregisterReceiver(netWorkState);
    }

    /**
     * Only calls super; the timers are already stopped in onStop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
