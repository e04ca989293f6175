/*
 * Builds the shared top header of the right-hand pane: table and pax values, search, cart,
 * view-bill, logout and battery indicators, plus the navigation that swaps the fragment in the
 * R.id.rightFragment container. onViewCreated sets up the views and click handlers. onStart and
 * onStop install the header tap gesture and manage the battery status receiver, while onResume and
 * onPause register and unregister three more receivers that keep the badge, blinking cart and
 * battery text current. State is shared through EmenuApp statics and the OrderData singleton, and
 * the view-bill presenter reports back through onViewBillSuccess or onViewBillFail. Subclasses
 * also get helpers that open the dish customisation and dish detail dialogs.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.NetworkUtil;
import com.zenmetec.eMenu.listener.OnEventListener;
import com.zenmetec.eMenu.model.BillInfo;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.presenter.IViewBillServicePresenter;
import com.zenmetec.eMenu.presenter.impl.ViewBillDataServicePresenter;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.InputPhoneNumberActivity;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.activity.TableManagementActivity;
import com.zenmetec.eMenu.ui.view.IViewBillView;
import com.zenmetec.eMenu.util.BatteryStatusBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FragmentRightSideBase extends Fragment  implements IViewBillView, BatteryStatusBroadcastReceiver.Listener{
    /**
     * Built from getClass(), so a subclass logs under its own class name, not this base class.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    protected SharedPreferences appPreferences;
    @BindView(R.id.ln_send_order)LinearLayout lnSendOrder;
    @BindView(R.id.view_bill)ImageView ivViewBill;
    @BindView(R.id.img_search)ImageView ivSearch;

    @BindView(R.id.img_cart)ImageView ivShoppingCart;

    @BindView(R.id.imageview_logout)ImageView ivLogOut;
    @BindView(R.id.badget) ImageView ivBadget;

    @BindView(R.id.tv_top_label)TextView tvTopTitle;

    @BindView(R.id.titleTable)TextView titleTable;
    @BindView(R.id.valueTable)TextView valueTable;
    @BindView(R.id.titlePax)TextView titlePax;
    @BindView(R.id.valuePax)TextView valuePax;

    @BindView(R.id.llHeaderView) LinearLayout llHeaderText;
    @BindView(R.id.llTablePax) LinearLayout llTablePax;

    @BindView(R.id.img_battery)ImageView imgBattery;
    @BindView(R.id.tvBattery)TextView tvBattery;
    @BindView(R.id.rl_top_header)RelativeLayout rlTopHeader;
    @BindView(R.id.linBattery) RelativeLayout relBattery;

    private BroadcastReceiver broadcastReceiver;
    private BroadcastReceiver batteryBroadcastReceiver;
    private BroadcastReceiver broadcastBlinkingReceiver;

    private IViewBillServicePresenter viewBillServicePresenter;
    private Context activity;
    private View myFirstView;


    TableManagementActivity tableManagementActivity = new TableManagementActivity();
    /**
     * Calls back onBatteryChange with this fragment as listener; registered in onStart and
     * unregistered in onStop, so the two calls must stay paired.
     */
    private BatteryStatusBroadcastReceiver batteryStatusBroadcastReceiver = new BatteryStatusBroadcastReceiver(this);


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LOG.trace("onAttach");
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.trace("onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LOG.trace("onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records this fragment and its activity in EmenuApp as the current ones before any other
        // setup, so app-wide code reaches the visible right-side screen.
        EmenuApp.setCurrentFragmentActivity(getActivity());
        EmenuApp.setCurrentTargetFragment(FragmentRightSideBase.this);

        Log.d("ContentValues"," view mode "+EmenuApp.getViewMode());
        // INVISIBLE, not GONE, so the table/pax block still takes its space and the header layout
        // does not shift in view mode.
        if (EmenuApp.getViewMode()){
            llTablePax.setVisibility(View.INVISIBLE);
        }

        // If there is no last table, getLastTable() returns null and the call throws; the empty
        // catch then leaves both values unset instead of failing view creation.
        try {
            String pax = EmenuApp.getPax();
            String tableNo = EmenuApp.getLastTable().getTable_no();

            valuePax.setText(pax);
            valueTable.setText(tableNo);

        }
        catch (Exception ee){

        }

        // Badge and cart visibility both depend on view mode, so they are set before the icons and
        // listeners below.
        visibleOrHiddenBadget();
        visibleOrHiddenCartButton();

        // The bill icon is hidden in view mode, or in order mode when EmenuApp says the bill
        // button does not belong in the top header; otherwise it keeps its layout visibility.
        if (EmenuApp.getViewMode()){
            ivViewBill.setVisibility(View.GONE);
        } else {
            if (!EmenuApp.getViewBillTop()) { // case hide view bill in top header
                ivViewBill.setVisibility(View.GONE);
            }
        }

        // Kiosk mode hides the bill icon whatever the two checks above decided.
        if (EmenuApp.getIsKiosK()){
            ivViewBill.setVisibility(View.GONE);
        }

        CommonUtil.setImageForImageView2(ivShoppingCart, "android_inactive_order_cart",
                R.drawable.ic_shopping_cart_4 , getActivity());

        CommonUtil.setImageForImageView2(ivSearch, "android_discover_top_selected_icon",
                R.drawable.ic_search_2 , getActivity());

        CommonUtil.setImageForImageView2(ivViewBill, "android_inactive_view_bill",
                R.drawable.ic_view_bill_inactive_4 , getActivity());

        // Delegates to the public clickOnOrderCartButton so other callers can open the cart the
        // same way.
        ivShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOnOrderCartButton(getActivity());
            }
        });

        // icon image
        String fileLocation = "android_discover_top_selected_icon-493.png";
        BitmapFactory.decodeFile(CommonUtil.imagePath(fileLocation).getAbsolutePath());

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentManager mFragmentManager;
                FragmentTransaction mFragmentTransaction;

                // already added, don't add it again
                Fragment fragmentVisible = getActivity().getSupportFragmentManager().findFragmentById(R.id.rightFragment);
                if (fragmentVisible != null && fragmentVisible instanceof FragmentSearch) {
                    return;
                }

                broadcastIntent(getContext()); // this will close all expandable menu category if has been opened
                mFragmentManager = getActivity().getSupportFragmentManager();

                FragmentSearch firstFragment = new FragmentSearch();
                mFragmentTransaction = mFragmentManager.beginTransaction();
                // Replace without addToBackStack, so Back does not return to the fragment that was
                // showing before search.
                mFragmentTransaction.replace(R.id.rightFragment, firstFragment, "Search_Fragment");
                mFragmentTransaction.commit();
            }
        });

        ivViewBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doViewBill runs only when the network check returns true.
                if (NetworkUtil.showInternetConnectionErrorIfnoInternet(getActivity())) {
                    doViewBill();

                }
            }
        });


        readBattery();
        logOut();

        // Heights 768 and 1200 keep the layout's title size; any other screen height, say 800,
        // sets the title to 18sp.
        if (CommonUtil.height(getActivity())!=768 && CommonUtil.height(getActivity())!=1200){
            tvTopTitle.setTextSize(18f);
        }
        applyTheme();


    }

    /**
     * Logout starts InputPhoneNumberActivity on top of the current activity; this fragment does
     * not finish anything itself.
     */
    private void logOut() {
        ivLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent refresh = new Intent(getActivity(), InputPhoneNumberActivity.class);
                startActivity(refresh);

            }
        });
    }

    /**
     * Starts the bill request; the result arrives later in onViewBillSuccess or onViewBillFail,
     * which also close the loading view opened here.
     */
    private void doViewBill() {
        viewBillServicePresenter = new ViewBillDataServicePresenter(this);

        // Without a table number, menu header id or merchant key the request cannot be built, so
        // it returns silently and no loading view is shown.
        if (EmenuApp.getLastTable() == null || EmenuApp.getLastTable().getTable_no() == null
                || EmenuApp.getLastTable().getMenu_header_id() == null
                || EmenuApp.getMerchantKey() == null
                ) return;

        // getString needs an attached fragment, so the loading view is shown only while attached.
        if (isAdded()) {
            EmenuApp.showLoadingView(getString(R.string.loading), getContext());
        }

        String tableNo = EmenuApp.getLastTable().getTable_no();
        String menuHeaderId = EmenuApp.getLastTable().getMenu_header_id().toString();
        String merchantKey = EmenuApp.getMerchantKey();
        viewBillServicePresenter.viewBill(tableNo, menuHeaderId, merchantKey, null);
    }

    AlphaAnimation blinkanimation;

    /**
     * Alpha goes from 1 to 0 in 300 ms and back in reverse, so one full blink takes 600 ms and
     * repeats until the animation is cleared.
     */
    private void playAnim(){

        blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        blinkanimation.setDuration(300);
        blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        blinkanimation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in

        // The cart view may not be bound when this runs from a broadcast or lifecycle call, hence
        // the null check.
        if (ivShoppingCart != null) {
            ivShoppingCart.startAnimation(blinkanimation);
        }
    }

    private boolean isFlag;

    public void setFlagBlink(boolean mIsFlag){
        isFlag = mIsFlag;
    }

    /**
     * Accepts any FragmentActivity, so it also works when called from outside this fragment; a
     * null activity does nothing.
     */
    public void clickOnOrderCartButton(FragmentActivity fragActivity) {

        if (fragActivity == null) return;

        FragmentManager mFragmentManager;
        FragmentTransaction mFragmentTransaction;

        // already added, don't add it again
        Fragment fragmentVisible = fragActivity.getSupportFragmentManager().findFragmentById(R.id.rightFragment);
        if (fragmentVisible != null && fragmentVisible instanceof FragmentOrderCart) {
            return;
        }

        // Collapses open categories only when a new cart fragment is actually shown, not when the
        // cart is already visible.
        broadcastIntent(fragActivity); // this will close all expandable menu category if has been opened
        mFragmentManager = fragActivity.getSupportFragmentManager();

        FragmentOrderCart firstFragment = new FragmentOrderCart();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Like search, the cart replaces the pane without a back stack entry.
        mFragmentTransaction.replace(R.id.rightFragment, firstFragment, "OrderCart_Fragment");
        mFragmentTransaction.commit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LOG.trace("onActivityCreated");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Runs each time the fragment becomes visible, so the header gesture listener is replaced with
     * a fresh one and its tap counts start from zero.
     */
    @Override
    public void onStart() {
        super.onStart();
        LOG.trace("onStart");

        setDoubleTapForTopTitle();

        // registering receiver
        getActivity().registerReceiver(batteryStatusBroadcastReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.trace("onResume");

        //  always play blinking if there is any unconfirmed order
        if (!(this instanceof FragmentOrderCart) && OrderData.getInstance().getUnconfirmedItem() != null && OrderData.getInstance().getUnconfirmedItem().size() > 0
                ) {

            // Skipped when this instance is itself the order cart screen, so the cart screen never
            // blinks its own cart icon.
            playAnim();
        }


        // Each receiver registered here is unregistered in onPause; Android's unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered, so the pairs must
        // stay matched.
        registerBroadcastReceiver();
        registerBroadcastBlinkingReceiver();
        registerBatteryBroadcastReceiver();
    }

    @Override
    public void onPause() {
        LOG.trace("onPause");

        // Same three receivers as onResume, unregistered before super.onPause.
        unregisterBroadcastReceiver();
        unregisterBroadBlinkingcastReceiver();
        unregisterBatteryBroadcastReceiver();

        Log.e("ONPUASE","CALL RIGHT SIDE BASE");

        System.gc();

        super.onPause();
    }

    @Override
    public void onStop() {
        LOG.trace("onStop");

        // unregister receiver
        super.onStop();
        // Matches the registration in onStart; the activity is still available here because onStop
        // runs before detach.
        getActivity().unregisterReceiver(batteryStatusBroadcastReceiver);
    }

    @Override
    public void onDestroyView() {
        LOG.trace("onDestroyView");

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LOG.trace("onDestroy");

        Log.d("onDestroy","onDestroy FragmentRightSideBAse yes jordan");
        try {
            Log.d("onDestroy","onDestroy dismiss dialog yes jordan");
            // Closes any message dialogs tagged "fragment_recommendation"; failures, such as a
            // detached activity, are swallowed so destruction continues.
            EmenuApp.dismissAllEmenuMessageVertical(getActivity(),"fragment_recommendation");
        }
        catch (Exception ee){

        }

        playAnim();

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LOG.trace("onDetach");
        super.onDetach();
    }

    @Override
    public void onViewBillSuccess(BillInfo billInfo) {
        // Copies sale number, totals and creation date into the shared OrderData before
        // navigating, so the bill page and later screens read the same values.
        OrderData.getInstance().setSaleNo(billInfo.getSale_no());
        OrderData.getInstance().setTotalAmount(billInfo.getTotal_amount_no_unit());
        OrderData.getInstance().setTotalAmountWithUnit(billInfo.getTotal_amount());
        OrderData.getInstance().setOrderCreatedDate(billInfo.getOrder_created_data());

        gotoViewBillPage(billInfo);

        // Navigation happens first; the loading view is closed only while attached, since
        // getContext is needed.
        if (isAdded()) EmenuApp.dismissLoadingView(getContext());
    }

    @Override
    public void onViewBillFail(String errorMessage) {
        // The message is shown before the loading view is dismissed; both steps still run when the
        // message itself fails.
        showMessageFail(errorMessage);

        if (isAdded()) EmenuApp.dismissLoadingView(getContext());
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * A null error message falls back to the no-bill description. Any exception while building the
     * dialog, for example from getResources on a detached fragment, is swallowed and nothing is
     * shown.
     */
    private void showMessageFail(String errorMessage) {
        try {
            if(errorMessage==null) errorMessage = getResources().getString(R.string.no_bill_description);

            EmenuApp.showEmenuMessageOneAction(
                    getActivity(),getResources().getString(R.string.message_title),
                    errorMessage,
                    getResources().getString(R.string.ok_action_text),
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The OK action closes all message dialogs tagged
                            // "fragment_recommendation", including this one.
                            EmenuApp.dismissAllEmenuMessageVertical(getActivity(),"fragment_recommendation");

                        }
                    },null,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }
            );
        }
        catch (Exception ee){

        }
    }

    /**
     * Sends a plain broadcast with no extras; listeners elsewhere react to the action string
     * alone.
     */
    public void broadcastIntent(Context context) {
        // this will close all expandable menu category if has been opened
        Intent intent = new Intent();
        intent.setAction("com.zenmetec.eMenu.COLLAPSE_ALL_CATEGORIES");
        context.sendBroadcast(intent);
    }

    /**
     * Installs the header gesture. Three quick single-finger taps ask MainActivity to open the
     * staff page, and a second two-finger press opens the pax dialog from this fragment. All
     * counters live in the anonymous listener, so each new listener starts at zero.
     */
    private void setDoubleTapForTopTitle() {
        LOG.info("setDoubleTapForTopTitle");

        llHeaderText.setOnTouchListener(new View.OnTouchListener() {

            Handler handler = new Handler();

            int numberOfTaps = 0;
            long lastTapTimeMs = 0;
            long touchDownMs = 0;

            long touchDownMs1 = 0;
            int numberTaps1 = 0;
            int numberTaps2 = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The mask strips the pointer index bits, so a second finger's down event matches
                // ACTION_POINTER_DOWN whatever its index.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownMs = System.currentTimeMillis();
                        numberTaps1++;
                        Log.d("ContentValues","numberTaps1 "+numberTaps1);
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.removeCallbacksAndMessages(null);

                        LOG.info("" + numberOfTaps);
                        // A press held longer than the system tap timeout is not a tap and resets
                        // every counter, so a slow press breaks the sequence.
                        if (System.currentTimeMillis() - touchDownMs > ViewConfiguration.getTapTimeout()) {
                            //it was not a tap

                            numberOfTaps = 0;
                            lastTapTimeMs = 0;

                            numberTaps1 = 0;
                            numberTaps2 = 0;
                            break;
                        }

                        if (numberOfTaps > 0) {
                            numberOfTaps += 1;
                        } else {
                            numberOfTaps = 1;
                        }

                        // Example: three presses each shorter than the tap timeout give counts 1,
                        // 2, 3, and the third calls MainActivity.openAuthenticateStaffPage(false)
                        // and resets the counters; that only happens when the host is
                        // MainActivity.
                        if (numberOfTaps == 3) {
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).openAuthenticateStaffPage(false);
                                numberOfTaps = 0;
                                numberTaps1 = 0;
                                numberTaps2 = 0;
                                touchDownMs = 0;
                            }

                        }

                        lastTapTimeMs = System.currentTimeMillis();

                        // falls through to the second-pointer check
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // On the ACTION_UP fall-through the pointer count is normally one, so only
                        // a real two-finger down passes this check.
                        if (event.getPointerCount() == 2) {
                            touchDownMs1 = System.currentTimeMillis();

                            numberTaps2++;

                            Log.d("ContentValues","numberTaps1 "+numberTaps1+" numberTaps2 "+numberTaps2);

                            // On the second two-finger press the pax dialog opens (not in view
                            // mode) and all counters reset, which also cancels any single-finger
                            // sequence in progress.
                            if (numberTaps2==2){
                                if (!EmenuApp.getViewMode()){

                                    openAuthenticateStaffPage(true);
                                }

                                numberTaps1 = 0;
                                numberTaps2 = 0;
                                touchDownMs = 0;
                                numberOfTaps=0;
                            }

                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // A second finger held longer than the tap timeout resets every counter,
                        // like a long single-finger press.
                        if (System.currentTimeMillis() - touchDownMs1 > ViewConfiguration.getTapTimeout()) {
                            //it was not a tap

                            numberTaps1 = 0;
                            numberTaps2 = 0;
                            touchDownMs = 0;
                            numberOfTaps=0;

                        }

                        break;
                }
                // Returning true consumes every event, so the header never passes touches to other
                // handlers.
                return true;


            }
        });


    }


    /**
     * Opens the staff/pax dialog; it is not cancelable, so it closes only through its own actions.
     * The flag says whether it was opened from the two-finger pax gesture.
     */
    public void openAuthenticateStaffPage(boolean isFromEditPax) {
        FragmentDialogChangePax dialog = FragmentDialogChangePax.newInstance("Some Title", isFromEditPax);

        dialog.setOnEventListener(new OnEventListener() {
            @Override
            public void onEvent(String message) {
                // Any event from the dialog refreshes the pax value from EmenuApp, which the
                // dialog is expected to have updated.
                valuePax.setText(EmenuApp.getPax());
            }
        });
        dialog.setCancelable(false);
        dialog.show(getActivity().getSupportFragmentManager(), "TAG_OPEN_AUTHENTICATE_STAFF");

    }

    /**
     * Alternative header gesture that counts two-finger lifts and single-finger ups into one
     * counter; it returns false, so the view keeps normal handling of the events.
     */
    private void setTripleTwoFingerTapForTopTitle() {
        LOG.info("setTripleTwoFingerTapForTopTitle");

        llHeaderText.setOnTouchListener(new View.OnTouchListener() {

            Handler handler = new Handler();

            boolean separateTouches = false;
            int numberOfTwoFingerTaps = 0;
            int numberOfTaps = 0;
            long lastTapTimeMs = 0;
            long touchDownMs = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownMs = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:

                        // Once two taps are counted, a press held past the double-tap timeout
                        // resets the count.
                        if (numberOfTwoFingerTaps == 2
                                && System.currentTimeMillis() - touchDownMs > ViewConfiguration.getDoubleTapTimeout()) {
                            //it was not a tap
                            numberOfTwoFingerTaps = 0;
                            lastTapTimeMs = 0;
                            break;
                        }

                        if (numberOfTwoFingerTaps > 0) {
                            numberOfTwoFingerTaps += 1;
                        } else {
                            numberOfTwoFingerTaps = 1;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP :
                        // A lift while two pointers are down counts as one two-finger tap.
                        if (event.getPointerCount() == 2) {
                            numberOfTwoFingerTaps++;
                        }
                        break;
                    default:
                        break;

                }
                return false;
            }
        });
    }

    /**
     * Reusable two-finger double-tap detector: feed it every MotionEvent and it calls
     * onTwoFingerDoubleTap when two two-finger taps finish within TIMEOUT of the first down.
     */
    public abstract class SimpleTwoFingerDoubleTapDetector {

        /**
         * The system double-tap timeout plus 100 ms, giving a little slack for the two-finger
         * gesture.
         */
        private final int TIMEOUT = ViewConfiguration.getDoubleTapTimeout() + 100;
        private long mFirstDownTime = 0;
        private boolean mSeparateTouches = false;
        private byte mTwoFingerTapCount = 0;

        private void reset(long time) {
            mFirstDownTime = time;
            mSeparateTouches = false;
            mTwoFingerTapCount = 0;
        }

        /**
         * Example: a two-finger tap gives DOWN (reset), POINTER_UP with two pointers (count 1) and
         * UP (marks the first gesture done). A second tap gives POINTER_UP (count 2) and UP inside
         * TIMEOUT, which fires the callback and returns true.
         */
        public boolean onTouchEvent(MotionEvent event) {

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A new sequence starts on the first down, or when more than TIMEOUT has
                    // passed since the last sequence began.
                    if (mFirstDownTime == 0 || event.getEventTime() - mFirstDownTime > TIMEOUT)
                        reset(event.getDownTime());
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting a finger while three or more are down clears the start time, so the
                    // next down starts over.
                    if (event.getPointerCount() == 2) mTwoFingerTapCount++;
                    else mFirstDownTime = 0;
                    break;

                case MotionEvent.ACTION_UP:
                    // The first UP only marks that one gesture has finished; the callback can fire
                    // only on a later UP.
                    if (!mSeparateTouches) mSeparateTouches = true;
                    else if (mTwoFingerTapCount == 2 && event.getEventTime() - mFirstDownTime < TIMEOUT) {
                        onTwoFingerDoubleTap();
                        // Clearing the start time makes the next down begin a fresh sequence, so a
                        // third tap does not fire again.
                        mFirstDownTime = 0;
                        return true;
                    }
                    break;
            }
            return false;
        }

        public abstract void onTwoFingerDoubleTap();
    }



    /**
     * Alternative single-finger gesture: three or more quick taps open the staff page through
     * MainActivity.
     */
    private void setTripleTapForTopTitle() {
        LOG.info("setTripleTapForTopTitle");

        llHeaderText.setOnTouchListener(new View.OnTouchListener() {

            Handler handler = new Handler();

            int numberOfTaps = 0;
            long lastTapTimeMs = 0;
            long touchDownMs = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownMs = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.removeCallbacksAndMessages(null);

                        LOG.info("" + numberOfTaps);
                        // Uses the longer double-tap timeout as the limit on how long one press
                        // may last.
                        if (System.currentTimeMillis() - touchDownMs > ViewConfiguration.getDoubleTapTimeout()) {
                            //it was not a tap

                            numberOfTaps = 0;
                            lastTapTimeMs = 0;
                            break;
                        }

                        if (numberOfTaps > 0) {
                            numberOfTaps += 1;
                        } else {
                            numberOfTaps = 1;
                        }

                        lastTapTimeMs = System.currentTimeMillis();

                        // Uses >= so a fourth or later tap still triggers when the host was not
                        // MainActivity earlier; the counters reset only after a successful call.
                        if (numberOfTaps >= 3 && getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).openAuthenticateStaffPage(false);

                            numberOfTaps = 0;
                            touchDownMs = 0;
                        }

                        break;
                    default:
                        break;

                }
                return true;


            }
        });
    }

    /**
     * One receiver handles three actions: every one refreshes the badge, and login status changes
     * also update MainActivity.
     */
    private void registerBroadcastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // show or hide the badge for orders which haven't been sent
                visibleOrHiddenBadget();

                // Only UPDATE_LOGIN_STATUS reaches updateStatusLogin, and it casts the host to
                // MainActivity, so that broadcast must only arrive while hosted by MainActivity.
                if (!intent.getAction().equals("com.zenmetec.eMenu.DISH_ADD_COMPLETED")
                        && intent.getAction().equals("com.zenmetec.eMenu.UPDATE_LOGIN_STATUS")) {
                    ((MainActivity)getActivity()).updateStatusLogin();

                }


            }
        };

        // register receiver to listen if there is a dish added to or changed in the cart, or the login status changed
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.zenmetec.eMenu.DISH_ADD_COMPLETED"));
        getActivity().registerReceiver(broadcastReceiver,new IntentFilter("com.zenmetec.eMenu.DISH_CHANGE_COMPLETED"));
        getActivity().registerReceiver(broadcastReceiver,new IntentFilter("com.zenmetec.eMenu.UPDATE_LOGIN_STATUS"));

    }

    /**
     * Separate from batteryStatusBroadcastReceiver; this one is registered in onResume and calls
     * readBattery on each battery change.
     */
    private void registerBatteryBroadcastReceiver() {
        // register receiver to listen battery alert.
        batteryBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
               readBattery();
            }
        };
        getActivity().registerReceiver(batteryBroadcastReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private void unregisterBatteryBroadcastReceiver() {
        getActivity().unregisterReceiver(batteryBroadcastReceiver);
    }

    private void unregisterBroadcastReceiver() {
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * When the unconfirmed list is null the badge keeps its current visibility; otherwise it shows
     * only for a non-empty list outside view mode.
     */
    private void visibleOrHiddenBadget() {
        if (OrderData.getInstance().getUnconfirmedItem() != null) {

            boolean isViewMode = EmenuApp.getViewMode();

            if (OrderData.getInstance().getUnconfirmedItem().size() > 0 && !isViewMode) {
                ivBadget.setVisibility(View.VISIBLE);

            } else {
                // hide badget
                ivBadget.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each run first resets the offset to -20, then after 200 ms slides 100 px right over 1500 ms
     * to end at 80. The send-order strip replaces the search icon only while the slide runs.
     */
    protected void displayAddToCartAnimation() {
        lnSendOrder.setTranslationX(-20);
        lnSendOrder.setVisibility(View.GONE);

        lnSendOrder.animate().translationXBy(100).setDuration(1500).setStartDelay(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                lnSendOrder.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lnSendOrder.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
            }
        }).start();

    }

    /**
     * The cart button is shown only in order mode; view mode has nothing to order.
     */
    private void visibleOrHiddenCartButton() {
        if (EmenuApp.getViewMode()) {
            // hide button
            ivShoppingCart.setVisibility(View.GONE);
        } else {
            // display button
            ivShoppingCart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Styles the header from EmenuApp's style map, then fixes the table and pax text at 15sp after
     * styling, so a size in the style does not apply to them.
     */
    private void applyTheme() {

        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getContext());

        styleUtils.applyStyle(rlTopHeader,IMTCSSStyle.RightTopBannerBackground.toString(), EmenuApp.getInstance().getStyleMap());

        styleUtils.applyStyle(tvTopTitle, IMTCSSStyle.RightTopTitle.toString(),EmenuApp.getInstance().getStyleMap());

        styleUtils.applyStyle(titleTable, IMTCSSStyle.RightTopTitle.toString(),EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(valueTable, IMTCSSStyle.RightTopTitle.toString(),EmenuApp.getInstance().getStyleMap());

        styleUtils.applyStyle(titlePax, IMTCSSStyle.RightTopTitle.toString(),EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(valuePax, IMTCSSStyle.RightTopTitle.toString(),EmenuApp.getInstance().getStyleMap());

        titleTable.setTextSize(15f);
        titlePax.setTextSize(15f);
        valuePax.setTextSize(15f);
        valueTable.setTextSize(15f);

        // Tints the battery icon and text with the "text-color" of the RightTopTitle style. A
        // missing entry gives a NullPointerException that is caught, leaving the default colour;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (EmenuApp.getInstance().getStyleMap() != null) {
            try {
                String colorHex = (String) ((Map) EmenuApp.getInstance().getStyleMap().get(IMTCSSStyle.RightTopTitle.toString())).get("text-color");
                int color = Color.parseColor(colorHex);
                imgBattery.setColorFilter(color);
                tvBattery.setTextColor(color);
            } catch (NullPointerException e) {

            }


        }



    }

    /**
     * Shows the customisation dialog with the dish, its backup copy and the selection state; the
     * dialog is not cancelable, so it must close itself.
     */
    protected void moveToCustomisation(boolean isEdit, Dish mDish, Dish backupDish, Fragment
            callerFragment, int selectedSKUPosition, boolean isRecommendation , boolean isShownRecommendationSets, int index) {

        FragmentDialogCustomization fragment = FragmentDialogCustomization.newInstance("");
        fragment.setSelectedSKUPosition(selectedSKUPosition);
        fragment.setCancelable(false);
        fragment.setIsRecommendation(isRecommendation);
        fragment.setIsShownRecommendationSets(isShownRecommendationSets);
        fragment.setBackupSelectedDish(backupDish);
        fragment.setSelectedDish(mDish);
        fragment.setIsEdit(isEdit);
        fragment.setIndex(index);

        // Any exception from show, for example when there is no activity, is only logged and the
        // dialog is not shown.
        try {

            fragment.show(getActivity().getSupportFragmentManager(), "fragment_customization_option");

        }catch (Exception e){

            Log.d("FragmentRightSideBase"," test here "+e.getMessage());
        }


    }

    /**
     * Shows the dish detail dialog and returns it so the caller can keep a reference. The dish
     * list and selected position travel in the arguments bundle; the other values are set directly
     * on the dialog.
     */
    protected FragmentDialogDishDetail moveToDetailPage(boolean isEdit, List<Dish> listDish, Dish mDish,
                                                        Dish backupDish, Fragment callerFragment, int selectedSKUPosition, int selectedDishPosition,
                                                        boolean isShownRecommendationSets, Category category, int index) {

        FragmentDialogDishDetail fragment = FragmentDialogDishDetail.newInstance("");
        fragment.setSelectedSkuPosition(selectedSKUPosition);
        fragment.setSelectedCategory(category);
        fragment.setDishes(mDish);
        fragment.setShownRecommendationSets(isShownRecommendationSets);
        fragment.setCancelable(false);
        fragment.setBackupSelectedDish(backupDish);
        fragment.setSelectedDish(mDish);
        fragment.setIsEdit(isEdit);
        fragment.setIndex(index);
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        bundle.putSerializable("mListDish" , (ArrayList<Dish>) listDish);
        bundle.putInt("mSelectedDishPosition" , selectedDishPosition);
        fragment.setArguments(bundle);

        fragment.show(getActivity().getSupportFragmentManager(), "fragment_item_detail");

        return fragment;

    }

    private void unregisterBroadBlinkingcastReceiver() {
        getActivity().unregisterReceiver(broadcastBlinkingReceiver);

    }

    /**
     * Listens for BLINKING_ORDER_CART and starts the cart blink when the "isFlag" extra is true; a
     * false or missing extra does nothing. Registration errors are logged and swallowed.
     */
    private void registerBroadcastBlinkingReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.zenmetec.eMenu.BLINKING_ORDER_CART");

            broadcastBlinkingReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    boolean isAdd = intent.getBooleanExtra("isFlag",false);
                    Log.d("FragmentRightSideBase","test"+isAdd);

                    if (isAdd){
                        playAnim();
                        Log.d("FragmentRightSideBase","FragmentRightSideBase broadcastBlinkingReceiver");

                    }


                }
            };

            try {

                getActivity().registerReceiver(broadcastBlinkingReceiver, intentFilter);
            } catch (Exception ee) {
                // catch illegal receiver
                Log.d("FragmentRightSideBase", "Error " + ee.getMessage());
            }
        }catch (Exception ee){

        }
    }

    /**
     * Gives the bill page both the bill content and the whole BillInfo, then replaces the right
     * pane.
     */
    private void gotoViewBillPage(BillInfo billInfo) {
        FragmentViewBill fragmentViewBill = new FragmentViewBill();
        fragmentViewBill.setBillInfo(billInfo.getContent());
        fragmentViewBill.setBillInfoObject(billInfo);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.rightFragment, fragmentViewBill, "ViewBill_Fragment");
        // Unlike search and cart, this transaction is added to the back stack (under the name
        // "OrderCart_Fragment"), so Back returns to the previous fragment.
        ft.addToBackStack("OrderCart_Fragment");
        ft.commit();
    }

    /**
     * Registering a null receiver for the sticky ACTION_BATTERY_CHANGED returns the last battery
     * broadcast without registering anything.
     */
    private void readBattery() {

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = getContext().registerReceiver(null, ifilter);

        batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

    }

    /**
     * Picks the icon from the first threshold the percentage exceeds. For example 85 while
     * charging gives the charging 90 icon, and exactly 50 fails ">50" and gives the 50 icon.
     */
    @Override
    public void onBatteryChange(int percentage,boolean isCharging) {

        if (percentage > 90) {
            if (isCharging) {
                imgBattery.setImageResource(R.drawable.ic_battery_charging_full_black_24dp);
            } else {
                imgBattery.setImageResource(R.drawable.ic_battery_full_black_24dp);
            }
        } else if (percentage > 80) {
            if (isCharging) {
                imgBattery.setImageResource(R.drawable.ic_battery_charging_90_black_24dp);
            } else {
                imgBattery.setImageResource(R.drawable.ic_battery_90_black_24dp);
            }
        }
        else if (percentage > 60) {
                if (isCharging) {
                    imgBattery.setImageResource(R.drawable.ic_battery_charging_80_black_24dp);

                } else {
                    imgBattery.setImageResource(R.drawable.ic_battery_80_black_24dp);
                }
            }
        else if (percentage > 50) {
            if (isCharging) {
                imgBattery.setImageResource(R.drawable.ic_battery_charging_60_black_24dp);
            } else {
                imgBattery.setImageResource(R.drawable.ic_battery_60_black_24dp);
            }
        }

        else if (percentage > 30) {
            if (isCharging) {
                imgBattery.setImageResource(R.drawable.ic_battery_charging_50_black_24dp);

            } else {
                imgBattery.setImageResource(R.drawable.ic_battery_50_black_24dp);
            }
        } else if (percentage > 20) {
            if (isCharging) {
                imgBattery.setImageResource(R.drawable.ic_battery_charging_30_black_24dp);

            } else {
                imgBattery.setImageResource(R.drawable.ic_battery_30_black_24dp);
            }

        } else if (percentage > 10) {
            if (isCharging) {
                imgBattery.setImageResource(R.drawable.ic_battery_charging_20_black_24dp);

            } else {
                imgBattery.setImageResource(R.drawable.ic_battery_20_black_24dp);
            }

        } else {
            // At 10 percent or less the alert icon is shown whether or not the device is charging.
            imgBattery.setImageResource(R.drawable.ic_battery_alert_black_24dp);

        }

        // The text shows the raw percentage, such as "85%", independent of the icon bucket.
        tvBattery.setText(percentage+"%");


        // Visibility is reapplied on every change, so a new EmenuApp battery indicator setting
        // shows on the next battery update.
        if (EmenuApp.getBatteryIndicator()){
            relBattery.setVisibility(View.VISIBLE);
        }
        else{
            relBattery.setVisibility(View.GONE);
        }

    }
}
