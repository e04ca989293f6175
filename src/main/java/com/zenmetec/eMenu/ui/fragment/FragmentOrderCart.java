/*
 * Shows the table's order cart and drives sending the order. initOrderList flattens the OrderData
 * singleton into one list for OrderCartAdapter, with synthetic rows (negative dish ids) for
 * section headers, the time-based discount and the promotion discount. The Send button runs stock
 * and time-window checks, then takes one of three paths: an analytics recommendation request, a
 * direct send, or CMS recommendation sets shown in a dialog before sending. A direct send first
 * re-fetches confirmed orders with mIsSendOrder set, so onGetConfirmedOrdersSuccess goes on to
 * sendOrders instead of only refreshing. After a successful send, the cart is moved to
 * ViewBillData and cleared, and every ordered line and option is logged to Firebase Analytics.
 * Broadcast receivers, registered in onResume and removed in onPause, rebuild the list when dishes
 * change elsewhere.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.NetworkUtil;
import com.zenmetec.eMenu.dataanalytics.Connection;
import com.zenmetec.eMenu.database.TableCustomisationOption;
import com.zenmetec.eMenu.database.TableCustomisations;
import com.zenmetec.eMenu.database.TableDateDisplayRanges;
import com.zenmetec.eMenu.database.TableDish;
import com.zenmetec.eMenu.database.TableDishCustomisations;
import com.zenmetec.eMenu.database.TableOrderData;
import com.zenmetec.eMenu.database.TableRecommendationSet;
import com.zenmetec.eMenu.database.TableRecommendationSetDetail;
import com.zenmetec.eMenu.database.TableSKU;
import com.zenmetec.eMenu.database.TableTimeBasedDisplayDishes;
import com.zenmetec.eMenu.database.TableTimeBasedSetting;
import com.zenmetec.eMenu.database.TableTimeDisplayRanges;
import com.zenmetec.eMenu.listener.OnEventListener;
import com.zenmetec.eMenu.listener.ResultListener;
import com.zenmetec.eMenu.model.BillInfo;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Dish_customisations;
import com.zenmetec.eMenu.model.OderData;
import com.zenmetec.eMenu.model.OrderCustomisationOption;
import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.model.RecommendationSet;
import com.zenmetec.eMenu.model.RecommendationSetDetail;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.model.Time_based_display_dishes;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.model.response.OrderResponse;
import com.zenmetec.eMenu.model.response.StockResponse;
import com.zenmetec.eMenu.presenter.IDishListPresenter;
import com.zenmetec.eMenu.presenter.IDishPresenter;
import com.zenmetec.eMenu.presenter.ITranslationPresenter;
import com.zenmetec.eMenu.presenter.IViewBillServicePresenter;
import com.zenmetec.eMenu.presenter.impl.CategoryPresenter;
import com.zenmetec.eMenu.presenter.impl.DishListPresenter;
import com.zenmetec.eMenu.presenter.impl.DishPresenter;
import com.zenmetec.eMenu.presenter.impl.OrderDataServicePresenter;
import com.zenmetec.eMenu.presenter.impl.TranslationPresenter;
import com.zenmetec.eMenu.presenter.impl.ViewBillDataServicePresenter;
import com.zenmetec.eMenu.repository.impl.DishCustomisationRepository;
import com.zenmetec.eMenu.repository.impl.DishRepository;
import com.zenmetec.eMenu.scheduler.ApiClient;
import com.zenmetec.eMenu.scheduler.MasterDataServices;
import com.zenmetec.eMenu.singleton.BizRecommendationSet;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.singleton.ViewBillData;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.adapter.OrderCartAdapter;
import com.zenmetec.eMenu.ui.view.IDishListView;
import com.zenmetec.eMenu.ui.view.IDishView;
import com.zenmetec.eMenu.ui.view.IOrderDataServiceView;
import com.zenmetec.eMenu.ui.view.IViewBillView;

import de.ailis.pherialize.MixedArray;
import de.ailis.pherialize.Pherialize;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for the order-data, dish-list, dish and view-bill presenters. It is also the
 * ResultListener for Connection requests, which come back through callback, and a dialog dismiss
 * listener that re-arms editing.
 */
public class FragmentOrderCart extends FragmentRightSideBase implements View.OnClickListener, IOrderDataServiceView, IDishListView, IViewBillView, IDishView, ResultListener, DialogInterface.OnDismissListener {
    @BindView(R.id.rc_order_cart_items)
    RecyclerView mRcOrderCartItems;
    @BindView(R.id.btnBack)
    ImageView ivBtnBack;
    @BindView(R.id.btnSendOrder)
    ImageView ivBtnSendOrder;
    /**
     * Created in onCreate. It carries the per-item events from sendTransactionalData and
     * sendCustomisationData and the confirm_order and view_bill events.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    @BindView(R.id.txv_back_title)
    TextView mTvBackTitle;
    @BindView(R.id.txv_send_order_title)
    TextView mTvSendOrderTitle;
    @BindView(R.id.btnViewBill)
    ImageView ivBtnViewBill;
    /**
     * Only confirmOrderAnim reads this view, and it casts the view's background to
     * AnimationDrawable.
     */
    private ImageView confirmOrderIV;
    @BindView(R.id.ln_bottom_view)
    LinearLayout lnBottomBackground;
    @BindView(R.id.txv_view_bill_title)
    TextView mTvViewBillTitle;
    @BindView(R.id.rl_top_header)
    RelativeLayout rlTopHeaderBackground;
    @BindView(R.id.tv_top_label)
    TextView mTxvTopTitle;
    @BindView(R.id.ln_top_subTitle)
    LinearLayout lnTopSubBackground;
    @BindView(R.id.tv_top_sub_title)
    TextView mTvTopSubTitle;
    @BindView(R.id.rl_order_cart)
    RelativeLayout orderCartBackground;
    @BindView(R.id.fg_ordercart_lin_progressbar)
    LinearLayout linProgressBar;
    @BindView(R.id.fg_ordercart_progress_text)
    TextView progressBarText;
    @BindView(R.id.fg_orderCart_rel_progressbar)
    RelativeLayout relProgressBar;

    /**
     * The constructor sets this to the cart layout; onCreateView falls back to the superclass view
     * only when the id is zero or negative.
     */
    private int mLayoutId = -1;
    private OrderCartAdapter mOrderCartAdapter;
    /**
     * The list the adapter shows, headers and synthetic rows included. initOrderList rebuilds it,
     * and removePromotionInCart deletes rows from it by adapter position.
     */
    private List<Dish> mOrderList;
    /**
     * Receives the dishes looked up by id for each analytics recommendation in callback; it is
     * overwritten once per result row.
     */
    private List<Dish> dishes;


    /**
     * Overwritten by the Send loop with the SKUs of each row of listDish in turn, so it ends with
     * the last row's SKUs.
     */
    private List<Sku> mSkuList;
    private ITranslationPresenter mTranslationPresenter;
    private TableDish tableDish;
    private TableCustomisationOption tableCustomisationOption;
    private TableDishCustomisations tableDishCustomisations;
    private TableCustomisations tableCustomisations;
    private TableSKU tableSKU;
    private TableTimeBasedDisplayDishes tableTimeBasedDisplayDishes;
    private TableTimeBasedSetting tableTimeBasedSetting;
    private TableDateDisplayRanges tableDateDisplayRanges;
    private TableTimeDisplayRanges tableTimeDisplayRanges;

    private IDishListPresenter mDishListPresenter;
    private IDishPresenter mDishPresenter;

    private OrderDataServicePresenter mOrderDataServicePresenter;
    private IViewBillServicePresenter viewBillServicePresenter;
    /**
     * Mode switch for the next onGetConfirmedOrdersSuccess: false means only refresh the cart,
     * true means go on to recommendations and sendOrders. handleToClickOnSendOrderButton sets it
     * and onSendOrderSuccess clears it.
     */
    private boolean mIsSendOrder;
    /**
     * True when the table had no confirmed items at the last send attempt; it keeps the 21402
     * recommendation activation from running for such a table.
     */
    private boolean mIsNewTable;
    /**
     * The dish list the detail page pages through. onGetAllDishSuccess and moveToDishDetailItem
     * set it; the Send click resets it to an empty list.
     */
    private List<Dish> mListDish;
    private int mSelectedSkuPosition;
    private int mSelectedDishPosition;

    /**
     * mEditDish is the dish handed to the detail and customisation pages, and mBkEditDish is a
     * deep-enough copy of it (doBackupForCancelDish) for restoring on cancel.
     */
    private Dish mEditDish;
    private Dish mBkEditDish;
    /**
     * The cart line chosen for edit or reorder; openDishDetailItem looks up its SKU and list
     * position.
     */
    private Dish mEditItem;

    private static final String TAG = "FragmentOrderCart";


    /**
     * Scratch fields for the analytics events. sendTransactionalData fills them per item, and
     * sendCustomisationData reads whatever values they hold at the moment it is called. So the
     * parent_* and selection fields must be set before each option event is sent.
     */
    String tableNo = "0";
    /**
     * Read once, when the fragment object is created, so later changes to the merchant key or pax
     * in EmenuApp do not reach these two fields.
     */
    String merchant_id = EmenuApp.getMerchantKey();
    String pax = EmenuApp.getPax();
    String customer_id = "-2";
    String customer_mobile_no = "-2";
    String order_type = "Dine-in";
    String menu_mode = "eMenu";
    String tabs_order_id = "";
    String pos_order_id = "";
    String item_type = "";
    String item_id = "";
    String item_id_custom = "";
    String item_sku_id_custom = "";
    String item_sku_name_custom = "";
    String item_name = "";
    String sku_id = "";
    String sku_name = "";
    String item_skuid = "";
    String item_skuname = "";
    String item_qty = "";
    String item_qty_custom = "";
    String item_price = "";
    String item_price_custom = "";
    String parent_item_id = "";
    String parent_item_name = "";
    String parent_item_skuid = "";
    String parent_item_quantity = "";
    String parent_item_price = "";
    String customisation_id = "";
    String customsation_name = "";
    String customization_view = "";
    String selection_group_id = "";
    String selected_group_id_reco = "";
    String special_request = "";
    /**
     * Promotion summary worked out by initOrderList and passed to the order presenter in
     * sendOrders: the name, the summed discount, and the free-item dish for a type 3 promotion.
     */
    private String mPromotionName;
    private Double mPromotionTotalDiscount;
    private Dish mPromotion4FreeItem;
    /**
     * Lets the empty-cart dialog in initOrderList show at most once until something sets this back
     * to true. Removing items, a successful send and a successful bill view all turn it off.
     */
    private boolean isShowNoItem = true;

    private Activity activity;

    public void setEditDish(Dish mEditDish) {
        this.mEditDish = mEditDish;
    }


    /**
     * Set by editEventAtIndex. While it is true, the next onGetAllDishSuccess opens the detail
     * editor instead of the recommendation dialog, then clears it.
     */
    private boolean isEdit = false;

    private List<Dish> dishAdd = new ArrayList<Dish>();
    /**
     * callback shows the analytics recommendation dialog only while this is true. The Send click
     * re-arms it, and showing the dialog clears it, so repeated results give one dialog.
     */
    private boolean flagReco = true;
    /**
     * Ends as the last row of listDish after the Send loop. sendTransactionalData takes the
     * special request from it, and onGetAllDishSuccess passes it to the recommendation dialog.
     */
    private Dish dataDish;
    /**
     * Scroll listener that only logs deltas and whether the first child's top edge sits at 0; it
     * changes no state.
     */
    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Log.d(TAG, " dx: " + dx + " dy: " + dy);

            int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();

            int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int topPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getBottom();
            if (topRowVerticalPosition == 0) {
                Log.d(TAG, " top deh");
            } else {
                Log.d(TAG, " bottom deh");
            }
        }
    };
    /**
     * Separate list of the unconfirmed dishes, taken in sendOrders. onSendOrderSuccess clears
     * OrderData before sendTransactionalData runs, so the analytics loop reads this list instead
     * of the singleton.
     */
    private List<Dish> orderTransaction;
    private ArrayList<String> dishNames;
    private ArrayList<String> dishIDs;
    /**
     * After initOrderList this is the same list object as mOrderList, with header and promotion
     * rows included. That is why the Send loop skips entries without a name.
     */
    private List<Dish> listDish;
    /**
     * Blink animation on the send button, made by playAnim whenever unconfirmed items exist.
     */
    AlphaAnimation blinkanimation;


    /**
     * Selects the cart layout; onCreateView inflates it because the id is positive.
     */
    public FragmentOrderCart() {
        mLayoutId = R.layout.fragment_order_cart;
    }

    public int getSelectedSkuPosition() {
        return mSelectedSkuPosition;
    }

    public void setSelectedSkuPosition(int selectedSkuPosition) {
        this.mSelectedSkuPosition = selectedSkuPosition;
    }

    /**
     * Caches the activity and builds every table helper on the application's shared database.
     * These helpers are needed by the stock, time-window and analytics lookups later on. It also
     * resets EmenuApp's update flag to 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mTranslationPresenter = new TranslationPresenter();
        tableDish = new TableDish(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableCustomisationOption = new TableCustomisationOption(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableDishCustomisations = new TableDishCustomisations(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableCustomisations = new TableCustomisations(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableSKU = new TableSKU(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableOrderData = new TableOrderData(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableTimeBasedDisplayDishes = new TableTimeBasedDisplayDishes(((EmenuApp) activity.getApplication()).getDatabase());
        tableTimeBasedSetting = new TableTimeBasedSetting(((EmenuApp) activity.getApplication()).getDatabase());
        tableDateDisplayRanges = new TableDateDisplayRanges(((EmenuApp) activity.getApplication()).getDatabase());
        tableTimeDisplayRanges = new TableTimeDisplayRanges(((EmenuApp) activity.getApplication()).getDatabase());
        EmenuApp.setIsUpdate(0);
    }

    /**
     * Inflates the layout without a parent, binds the views, and shows or hides the View Bill
     * button and its label from the view-bill setting.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // Create view
        if (mLayoutId <= 0) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            rootView = inflater.inflate(mLayoutId, null);
        }
        ButterKnife.bind(this, rootView);

        boolean isViewBill = EmenuApp.getViewBillSetting();
        Log.d(TAG, "isViewBill " + isViewBill);
        if (!isViewBill) {
            ivBtnViewBill.setVisibility(View.GONE);
            mTvViewBillTitle.setVisibility(View.GONE);
        } else {
            ivBtnViewBill.setVisibility(View.VISIBLE);
            mTvViewBillTitle.setVisibility(View.VISIBLE);
        }

        // Starts in refresh mode, so the first confirmed-orders result only redraws the cart.
        mIsSendOrder = false;
        applyThemeBackground();
        // Return root view
        return rootView;
    }

    /**
     * Sets the title to "<order cart> - <table> <number>", with a single space when no table is
     * known. It then builds the list and adapter and creates the presenters, and loads confirmed
     * orders when online.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        String lastTable = EmenuApp.getLastTable() == null || EmenuApp.getLastTable().getTable_no() == null ? " " : EmenuApp.getLastTable().getTable_no();
        String prefix = getResources().getString(R.string.lbl_order_cart);
        String labelTable = getResources().getString(R.string.label_table);
        tvTopTitle.setText(prefix + " - " + labelTable + " " + lastTable);
        CommonUtil.setImageForImageView(ivShoppingCart, "android_order_cart_photo", R.drawable.ic_shopping_cart_1, getActivity());
        // Order matters: initOrderList fills mOrderList before initAdapter hands it to the
        // adapter. refreshOrderList then needs that adapter, and the presenter callbacks need
        // initPresenter.
        defineListener();
        initOrderList();
        initAdapter();
        initPresenter();

        // When online and confirmed items are shown, this fetches them; the result comes back in
        // onGetConfirmedOrdersSuccess in refresh mode. With confirmed items hidden, it only
        // rebuilds the local list. Offline, nothing more is loaded.
        if (NetworkUtil.showInternetConnectionErrorIfnoInternet(getActivity())) {
            if (!EmenuApp.isHideConfirmedItem()) {
                if (isAdded()) {
                    EmenuApp.showLoadingView(getString(R.string.loading_data), getContext());
                }
                mOrderDataServicePresenter.getConfirmedOrders(EmenuApp.getLastTable());
            } else {
                refreshOrderList();
            }
        }

        // Clears the promotion summary after the first build; each later initOrderList sets it
        // again when a promotion with group items is present.
        mPromotionName = "";
        mPromotionTotalDiscount = 0.0;
        mPromotion4FreeItem = null;
        applyTheme();
        CommonUtil.setImageForImageView(ivBtnBack, "android_back_icon", R.drawable.ic_back, getActivity());
        CommonUtil.setImageForImageView(ivBtnViewBill, "android_pay_bill_icon", R.drawable.ic_paybill, getActivity());


        // The currency type picks one of two "don't leave the cart" subtitle strings.
        if (EmenuApp.getCurrencyType().equals("Rp")) {
            mTvTopSubTitle.setText(R.string.dont_leave_cart_sushitei);
        } else {
            mTvTopSubTitle.setText(R.string.dont_leave_cart);
        }


        // Screens whose height is neither 768 nor 1200 get smaller text and 50dp buttons. On a
        // density of 1.5, for example, dpToPx(50) gives 75 pixels.
        if (CommonUtil.height(getActivity()) != 768 && CommonUtil.height(getActivity()) != 1200) {
            mTvTopSubTitle.setTextSize(16);
            mTvBackTitle.setTextSize(12);
            mTvViewBillTitle.setTextSize(12);
            mTvSendOrderTitle.setTextSize(12);
            ivBtnBack.getLayoutParams().width = dpToPx(50);
            ivBtnBack.getLayoutParams().height = dpToPx(50);

            ivBtnSendOrder.getLayoutParams().width = dpToPx(50);
            ivBtnSendOrder.getLayoutParams().height = dpToPx(50);

            ivBtnViewBill.getLayoutParams().width = dpToPx(50);
            ivBtnViewBill.getLayoutParams().height = dpToPx(50);

            lnTopSubBackground.getLayoutParams().height = dpToPx(35);

        }
        // With no item animator, updateData redraws rows without change animations.
        mRcOrderCartItems.setItemAnimator(null);

        if (CommonUtil.height(getActivity()) != 768 && CommonUtil.height(getActivity()) != 1200) {
            mTxvTopTitle.setTextSize(18);
        }


    }


    /**
     * Registers the four receivers each time the fragment resumes; onPause unregisters the same
     * four, so the calls stay paired. isClicked is re-armed so a cart line can be opened for
     * editing again.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerBroadcastReceiver();
        registerSendingOrderReceiver();
        registerRefreshOrderCart();
        registerUpdateDishes();
        isClicked = true;
    }

    /**
     * Unregisters the receivers created in onResume. Each unregister call expects that matching
     * registration to exist.
     */
    @Override
    public void onPause() {
        unregisterBroadcastReceiver();
        unregisterSendingOrderReceiver();
        unregisterRefreshOrderCart();
        unRegisterUpdateDishes();
        super.onPause();
        isClicked = true;
        Log.d(TAG, " onPause");
    }

    /**
     * Routes the three bottom buttons. Send runs the checks and then picks one of the send paths;
     * View Bill requests the bill.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                handleToContinueBrowsing();
                break;
            case R.id.btnSendOrder:
                // An empty or missing unconfirmed list only shows a toast.
                if (OrderData.getInstance().getUnconfirmedItem() == null || OrderData.getInstance().getUnconfirmedItem().size() <= 0) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.dont_have_order), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (NetworkUtil.showInternetConnectionErrorIfnoInternet(getActivity())) {
                    // Disabled to stop a second send while one is in flight. The send,
                    // confirmed-orders and error callbacks enable it again.
                    if (ivBtnSendOrder != null) {
                        ivBtnSendOrder.setEnabled(false);
                    }

                    List<Dish> dishes = OrderData.getInstance().getUnconfirmedItem();

                    // Each unconfirmed dish is checked against the database. A dish without stock,
                    // or with any stock-out customisation recorded, stops the send with the
                    // highlighted-item toast.
                    for (Dish dish : dishes) {
                        Dish data = tableDish.getDishesByDishId(dish.getDish_id());
                        if (!data.isHas_stock()) {
                            Toast.makeText(getActivity(), R.string.order_cart_highlighted_item, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (dish.getStockOutCustomisation() != null && dish.getStockOutCustomisation().size() > 0) {
                            Toast.makeText(getActivity(), R.string.order_cart_highlighted_item, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    mListDish = new ArrayList<Dish>();
                    List<Category> mList = new ArrayList<Category>();


                    Time_based_settings tbs = new Time_based_settings();
                    Time_based_display_dishes tbdd = new Time_based_display_dishes();


                    // Dishes tied to a time-based display setting must pass
                    // CommonUtil.resultSQLite against their date and time ranges. The first dish
                    // that fails stops the send. Dishes without a time-based id skip the check.
                    for (Dish dish : dishes) {
                        tbdd = tableTimeBasedDisplayDishes.getTimeBasedDisplayDishesByDishId(dish.getDish_id());

                        if (tbdd.getTime_based_id() != null) {
                            tbs = tableTimeBasedSetting.getTimeBasedSettingById(tbdd.getTime_based_id());
                            boolean result = CommonUtil.resultSQLite(tbs, tbs.getId(), tableDateDisplayRanges, tableTimeDisplayRanges, getActivity());

                            if (!result) {
                                Toast.makeText(getActivity(), R.string.order_cart_highlighted_item, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }

                    // Collects the ids and names of named rows from the displayed list; header
                    // rows have no name and are skipped. For ids 12 and 15, the list prints as
                    // "[12, 15]" and the items value becomes "12, 15".
                    dishIDs = new ArrayList<String>();
                    dishNames = new ArrayList<String>();
                    for (int i = 0; i < listDish.size(); i++) {
                        dataDish = listDish.get(i);
                        if (dataDish.getDish_name() != null) {
                            dishIDs.add(String.valueOf(dataDish.getDish_id()));
                            dishNames.add(dataDish.getDish_name());
                        }
                        mSkuList = dataDish.getSkus();
                    }


                    // Three send paths. With API analytics on, recommendations are requested
                    // first. Without CMS recommendations, the order is sent directly, or posted as
                    // a bill in kiosk or QR mode. Otherwise CMS recommendation sets are shown
                    // before sending.
                    if (EmenuApp.getIsAPIAnalytics()) {
                        if (isAdded()) {
                            EmenuApp.showLoadingView(getString(R.string.loading), getContext());
                        }


                        // Re-arms the single dialog in callback and sends the item ids with
                        // request code 1. Any code other than 601 lands in callback's
                        // recommendation branch.
                        flagReco = true;
                        HashMap<String, String> reqRecoData = new HashMap<>();
                        reqRecoData.put("restid", "479");
                        reqRecoData.put("custid", "11");
                        reqRecoData.put("items", dishIDs.toString().replace("[", "").replace("]", ""));
                        reqRecoData.put("event", "");
                        Connection connection = new Connection(getActivity(), this, reqRecoData, "", 1);
                        connection.execute();

                    } else if (!EmenuApp.getIsCMSReco()) {
                        // For a normal table, confirmed orders are fetched in send mode and a
                        // confirm_order event is logged. Kiosk and QR modes build a JSON order and
                        // post it instead.
                        if (!EmenuApp.getIsKiosK() && !EmenuApp.getIsQRCode()) {
                            handleToClickOnSendOrderButton();
                            sendDataAnalyticsConfirmOrder();
                        } else {

                            // Body shape: tableNo, merchantKey, appType, customerId, orderType,
                            // and orderItems. Each entry in orderItems has dishId, skuId as a
                            // string, quantity, an empty remarks, and a customizations array.
                            JSONObject bodyRequest = new JSONObject();
                            try {
                                bodyRequest.put("tableNo", EmenuApp.getLastTable().getTable_no());
                                bodyRequest.put("merchantKey", EmenuApp.getMerchantKey());
                                bodyRequest.put("appType", 1);
                                bodyRequest.put("customerId", "54809");
                                bodyRequest.put("orderType", 1);
                                JSONArray orderItems = new JSONArray();
                                for (int i = 0; i < dishes.size(); i++) {
                                    Dish bodyDish = dishes.get(i);

                                    JSONObject items = new JSONObject();
                                    Log.d(TAG, "DishData " + bodyDish.getDish_name());

                                    items.put("dishId", bodyDish.getDish_id());
                                    items.put("skuId", String.valueOf(bodyDish.getSelectedSku().getId()));
                                    items.put("quantity", bodyDish.getQuantity());
                                    items.put("remarks", "");

                                    JSONArray customizations = new JSONArray();
                                    if (bodyDish.getSelectedCustomisationOption() != null) {
                                        // Each selected option contributes only its selected
                                        // quantity; no option id is put into the JSON.
                                        for (int c = 0; c < bodyDish.getSelectedCustomisationOption().size(); c++) {
                                            Customisation_options options = bodyDish.getSelectedCustomisationOption().get(c);
                                            JSONObject customItems = new JSONObject();
                                            customItems.put("quantity", options.getSelectedQuantity());
                                            customizations.put(customItems);
                                        }
                                    }

                                    items.put("customizations", customizations);

                                    orderItems.put(items);
                                }
                                bodyRequest.put("orderItems", orderItems);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.d(TAG, "JSONException " + e.getMessage());
                            }

                            // Request code 601 sends the answer to callback's bill branch, which
                            // opens the QR payment dialog.
                            Connection connection = new Connection(getActivity(), this, bodyRequest.toString(), "post_bill", 601);
                            connection.execute();

                        }
                    } else {
                        // CMS path. It collects every active recommendation set triggered by pay,
                        // then each set's detail rows, then all dishes for each detail's item id.
                        TableRecommendationSetDetail detailTable = new TableRecommendationSetDetail(((EmenuApp) getActivity().getApplication()).getDatabase());
                        TableRecommendationSet setTable = new TableRecommendationSet(EmenuApp.getInstance().getDatabase());
                        TableDish dishTable = new TableDish(EmenuApp.getInstance().getDatabase());
                        List<RecommendationSet> currentRecommendationSetList = new ArrayList<>();
                        List<RecommendationSetDetail> currentRecommendationSetDetailsList = new ArrayList<>();
                        List<Dish> listDish = new ArrayList<>();
                        currentRecommendationSetList.addAll(setTable.getAllActiveRecSetWithTriggerByPay());
                        if (currentRecommendationSetList.size() != 0) {
                            for (int i = 0; i < currentRecommendationSetList.size(); i++) {
                                currentRecommendationSetDetailsList.addAll(detailTable.getAllRecSetDetailsBySetID((currentRecommendationSetList.get(i).getId())));
                            }

                            if (currentRecommendationSetDetailsList.size() != 0) {
                                for (int i = 0; i < currentRecommendationSetDetailsList.size(); i++) {
                                    listDish.addAll(dishTable.getAllDishehByItemID((currentRecommendationSetDetailsList.get(i).getItem_id())));
                                }
                            }

                            //remove dish that already exist in the cart
                            if(listDish.size() != 0) {
                                // Drops candidate dishes whose id matches an unconfirmed cart
                                // line, so the dialog only suggests dishes not already ordered.
                                // Candidates with a null id are kept.
                                for (int i = 0; i < OrderData.getInstance().getUnconfirmedItem().size(); i++ ) {
                                    for (int j = 0; j < listDish.size(); j++) {
                                        if (listDish.get(j).getDish_id() != null && listDish.get(j).getDish_id().equals(OrderData.getInstance().getUnconfirmedItem().get(i).getDish_id())) {
                                            listDish.remove(j);
                                        }
                                    }
                                }
                            }


                            // With candidates left, a non-cancelable dialog opens, and closing it
                            // sends the order. With no candidates, or no active sets, the order is
                            // sent right away.
                            if (listDish.size() != 0) {
                                try {
                                    FragmentDialogRecommendation fragmentRecommendation = FragmentDialogRecommendation.newInstance("Some Title");
                                    fragmentRecommendation.setOnEventListener(new OnEventListener() {
                                        @Override
                                        public void onEvent(String eventName) {
                                            if (eventName.equals("close")) {
                                                sendOrderMethod();
                                            }
                                        }
                                    });
                                    fragmentRecommendation.setmListdish(listDish);
                                    mTranslationPresenter.translatedDishName(listDish.get(0));
                                    // The dialog heading uses the first set's title, and its
                                    // featured dish is the first candidate.
                                    fragmentRecommendation.setDishName(currentRecommendationSetList.get(0).getTitle());
                                    fragmentRecommendation.setDishes(listDish.get(0));
                                    fragmentRecommendation.setTargetFragment(getTargetFragment(), 0);
                                    fragmentRecommendation.setCancelable(false);
                                    fragmentRecommendation.setIsFromOrderChart(true);
                                    fragmentRecommendation.setShownRecommendationSets(false);
                                    fragmentRecommendation.show(getActivity().getSupportFragmentManager(), "fragment_recommendation");
                                    // Marks the activity intent as being in recommend mode;
                                    // onGetAllDishSuccess checks this flag and does not open a
                                    // second recommendation dialog.
                                    getActivity().getIntent().putExtra("IN_RECOMMEND_MODE", true);

                                } catch (Exception e) {

                                }
                            } else {
                                sendOrderMethod();
                            }
                        } else {
                            sendOrderMethod();
                        }
                    }

                    // Once any send path has started, the View Bill icon switches to its inactive
                    // image.
                    CommonUtil.setImageForImageView(ivBtnViewBill, "android_inactive_view_bill", R.drawable.ic_view_bill_inactive_5, getActivity());
                }

                break;

            case R.id.btnViewBill:
                doViewBill();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the bill for the last table. It returns quietly when the table, its number, its
     * menu header id or the merchant key is null. The answer arrives in onViewBillSuccess or
     * onViewBillFail, which also dismiss the loading view shown here.
     */
    private void doViewBill() {
        viewBillServicePresenter = new ViewBillDataServicePresenter(this);
        if (EmenuApp.getLastTable() == null) {
            return;
        }
        if (EmenuApp.getLastTable().getTable_no() == null || EmenuApp.getLastTable().getMenu_header_id() == null) {
            return;
        }
        if (EmenuApp.getMerchantKey() == null) {
            return;
        }
        if (isAdded()) {
            EmenuApp.showLoadingView(getString(R.string.loading), getContext());
        }

        String tableNo = EmenuApp.getLastTable().getTable_no();
        String menuHeaderId = EmenuApp.getLastTable().getMenu_header_id().toString();
        String merchant_key = EmenuApp.getMerchantKey();

        viewBillServicePresenter.viewBill(tableNo, menuHeaderId, merchant_key, null);
    }

    /**
     * Shows the thank-you dialog after a send. The app-wide flag is set to 1 while the dialog is
     * up, and either button sets it back to 0. Two specific merchant keys get an alternative
     * processing text.
     */
    private void showMessageAfterSendOrder() {
        EmenuApp.setFragmentOrderCart(1);
        EmenuApp.setResult(0);
        String data = getResources().getString(R.string.order_is_process);
        if (EmenuApp.getMerchantKey().equalsIgnoreCase("5a8250c3e0510") || EmenuApp.getMerchantKey().equalsIgnoreCase("5d0b149389515")) {
            data = getResources().getString(R.string.order_is_process_sushitei);
        }

        // Offers two choices: continue browsing hands control to MainActivity, and View Bill runs
        // doViewBill.
        EmenuApp.showEmenuMessageVertical(getActivity(), getResources().getString(R.string.order_thank_you), data, getResources().getString(R.string.payment_continue_browsing), null, getResources().getString(R.string.order_view_bill),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            try {
                                EmenuApp.dismissEmenuMessageVertical(getActivity());
                                handleToContinueBrowsing();
                                EmenuApp.setFragmentOrderCart(0);
                            } catch (Exception e) {
                            }
                        }
                    }
                }, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            try {
                                EmenuApp.dismissEmenuMessageVertical(getActivity());
                                doViewBill();
                                EmenuApp.setFragmentOrderCart(0);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
    }

    private TableOrderData tableOrderData;

    /**
     * Runs after the server accepts the order. It re-enables the button, stops the blink and hides
     * the loading view. It then moves the cart into bill state and reloads confirmed orders,
     * restarts the activity timers and logs analytics.
     */
    @Override
    public void onSendOrderSuccess() {

        if (ivBtnSendOrder != null) {
            ivBtnSendOrder.setEnabled(true);
        }
        isShowNoItem = false;
        ivBtnSendOrder.clearAnimation();

        if (isAdded()) {
            EmenuApp.dismissLoadingView(getContext());
        }


        // These steps must run before clearAllOrderItems. ViewBillData keeps the sent lines, and
        // the current promotion becomes the applied one, so later builds show it as already used.
        List<Dish> currentListUnConfirmedItem = OrderData.getInstance().getUnconfirmedItem();
        ViewBillData.getInstance().setUnconfirmedItem(currentListUnConfirmedItem);
        Promotion current = OrderData.getInstance().getCurrentPromotion();
        OrderData.getInstance().setAppliedPromotion(current);
        OrderData.getInstance().setCurrentPromotion(null);
        OrderData.getInstance().clearAllOrderItems();
        mIsSendOrder = false;
        // Refresh mode is set again, and the flag makes the next confirmed-orders result activate
        // recommendation code 21402 once, for tables that are not new.
        mIsShouldStartRecommendationTimerTrigger = true;
        mOrderDataServicePresenter.getConfirmedOrders(EmenuApp.getLastTable());
        // Clears the locally saved order rows, since the cart they mirrored has now been sent.
        tableOrderData.deleteAll();
        // The table-status timer starts only when it is not running, and the reorder-popup timer
        // is restarted. Kiosk mode goes straight to the bill; other modes show the thank-you
        // dialog.
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (!mainActivity.timerCheckTableStatusIsRunning()) {
                mainActivity.startTimerCheckTableStatus();
            }
            mainActivity.stopTimerReOrderPopup();
            mainActivity.startTimerReOrderPopup();
            if (EmenuApp.getIsKiosK()) {
                doViewBill();
            } else {
                showMessageAfterSendOrder();
            }
        }

        // Logged last, from orderTransaction, because OrderData was already cleared above.
        sendTransactionalData();

    }

    /**
     * Logs one eMenu_order_item event for each sent line, and another for each of its selected
     * options, through sendCustomisationData. Every step sits in a catch-all, so an exception
     * stops the remaining events without any message.
     */
    private void sendTransactionalData() {
        try {
            Log.d(TAG, "Start sendTransactionalData__orderTransaction " + orderTransaction + " " + OrderData.getInstance().getUnconfirmedItem().size());
            // With no last table, tableNo keeps its previous value, which starts as "0".
            if (EmenuApp.getLastTable() != null) {
                tableNo = EmenuApp.getLastTable().getTable_no();
            }

            // Sale and order numbers come from data.sale_no and data.order_id in the stored common
            // JSON. If parsing fails, the fields keep their earlier values, empty strings at
            // first.
            String customerInfo = EmenuApp.getCommonData();
            try {
                JSONObject mainObject = new JSONObject(customerInfo);
                JSONObject customerObject = mainObject.getJSONObject("data");

                pos_order_id = customerObject.getString("sale_no");
                tabs_order_id = customerObject.getString("order_id");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // One special request, from dataDish, is used for every event in this order.
            special_request = dataDish.getSpecialRequest();
            List<Sku> skuList = new ArrayList<>();
            Log.d(TAG, " orderTransaction size " + orderTransaction.size() + " " + orderTransaction.toString());

            for (int y = 0; y < orderTransaction.size(); y++) {
                Log.d(TAG, " name order " + orderTransaction.get(y).getDish_name());
            }

            Handler handler = new Handler();
            List<Object> customisationOptions = new ArrayList<Object>();
            // stays false for the rest of the order once an option with quantity selection is found
            boolean isSubItemQuantityActive = true;

            for (int i = 0; i < orderTransaction.size(); i++) {
                Dish dish = orderTransaction.get(i);


                // The parent fields depend on item_type. "C", "IRC" and any other type use the
                // line itself, while "IR" uses the first line of the order. For the lines [A type
                // I, B type IR], B's parent fields describe A.
                item_type = dish.getType();
                if (item_type.equals("C") || item_type.equals("IRC")) {
                    parent_item_id = String.valueOf(dish.getDish_id());
                    parent_item_name = dish.getDish_name();
                    parent_item_skuid = String.valueOf(dish.getSelectedSku().getId());
                    parent_item_quantity = String.valueOf(dish.getQuantity());
                    parent_item_price = String.valueOf(dish.getPrice());
                } else if (item_type.equals("IR")) {
                    Dish detailDish = orderTransaction.get(0);
                    parent_item_id = String.valueOf(detailDish.getDish_id());
                    parent_item_name = detailDish.getDish_name();
                    parent_item_skuid = String.valueOf(detailDish.getSelectedSku().getId());
                    parent_item_quantity = String.valueOf(detailDish.getQuantity());
                    parent_item_price = String.valueOf(detailDish.getPrice());
                } else {
                    parent_item_id = String.valueOf(dish.getDish_id());
                    parent_item_name = dish.getDish_name();
                    parent_item_skuid = String.valueOf(dish.getSelectedSku().getId());
                    parent_item_quantity = String.valueOf(dish.getQuantity());
                    parent_item_price = String.valueOf(dish.getPrice());
                }


                item_name = dish.getDish_name();
                item_id = String.valueOf(dish.getDish_id());
                item_price = String.valueOf(dish.getBasePrice());
                item_qty = String.valueOf(dish.getQuantity());

                // The line's selected SKU fills the item SKU fields, so a line without a selected
                // SKU throws here and ends the logging.
                item_skuid = String.valueOf(dish.getSelectedSku().getId());
                item_skuname = String.valueOf(dish.getSelectedSku().getSku_name());

                TableSKU tableSKU = this.tableSKU;
                DishCustomisationRepository customisationRepository = new DishCustomisationRepository();
                TableDishCustomisations tableDishCustomisations = this.tableDishCustomisations;
                List<Dish_customisations> dishCustomisations = null;
                // Adds the customisation ids of every SKU of this dish. The list is declared
                // outside the item loop, so by later items it also holds ids from earlier lines.
                List<Sku> skus = tableSKU.getAllSkuByDishId(dish.getDish_id());
                if (skus != null && skus.size() != 0) {
                    for (int p = 0; p < skus.size(); p++) {
                        Sku sku = skus.get(p);
                        dishCustomisations = tableDishCustomisations.getAllDishCustomisatonsByCustId(sku.getId());

                        if (dishCustomisations != null && dishCustomisations.size() != 0) {
                            for (int l = 0; l < dishCustomisations.size(); l++) {
                                Dish_customisations data = dishCustomisations.get(l);
                                Log.d(TAG, "SELECTED dishdish ID 1 " + dish.getDish_id());
                                customisationOptions.add(data.getCust_id());

                                Log.d(TAG, "SELECTED dishdish ID " + dish.getDish_id() + " " + customisationOptions);
                            }
                        }
                    }
                }

                // For "IR" lines, selection_group_id becomes the last customisation id found among
                // this dish's SKU options that also appears in the gathered ids. This only runs
                // when the SKU lookup left dishCustomisations non-null.
                if (item_type.equals("IR")) {
                    List<Sku> skuData = tableSKU.getAllSkuByDishId(dish.getDish_id());
                    for (int k = 0; k < skuData.size(); k++) {
                        Sku skuList1 = skuData.get(k);
                        List<Customisation_options> optionsList = tableCustomisationOption.getAllCustomisationOptionsBySkuID(skuList1.getId());
                        if (optionsList != null && dishCustomisations != null) {
                            for (int o = 0; o < optionsList.size(); o++) {
                                Customisation_options optionData = optionsList.get(o);

                                for (int s = 0; s < customisationOptions.size(); s++) {
                                    if (String.valueOf(optionData.getCustomization_id()).equals(String.valueOf(customisationOptions.get(s)))) {
                                        selection_group_id = String.valueOf(customisationOptions.get(s));
                                    }
                                }


                            }
                        }
                    }
                }


                if(item_type.equals("IR")){
                }

                // Each selected option fills the *_custom fields and its own customisation id as
                // the selection group. Then one option event is sent per option.
                List<Customisation_options> cusList = dish.getSelectedCustomisationOption();

                Log.d(TAG, "robin item_type : " + item_type + " item_name : " + item_name + " item_id :  " + item_id + " item_price " + item_price + " item_qty " + item_qty);
                if (cusList != null) {
                    for (Customisation_options options : cusList) {
                        OrderCustomisationOption customisationOption = new OrderCustomisationOption();
                        customisation_id = String.valueOf(options.getCustomization_id());
                        customsation_name = options.getOptions_name();
                        item_id_custom = String.valueOf(options.getDish_id());
                        item_price_custom = String.valueOf(options.getOption_price());
                        item_qty_custom = String.valueOf(options.getSelectedQuantity());

                        selection_group_id = String.valueOf(options.getCustomization_id());
                        item_sku_id_custom = String.valueOf(options.getSku());
                        item_sku_name_custom = String.valueOf(options.getSku_name());

                        item_skuid = String.valueOf(dish.getSelectedSku().getId());
                        item_skuname = String.valueOf(dish.getSelectedSku().getSku_name());

                        Customisations customisations = tableCustomisations.getCustomisatonsByCustId(options.getCustomization_id());
                        // Also covered by the note on isSubItemQuantityActive: one
                        // quantity-selection option switches off the 2-column label for every
                        // later option in the order.
                        if (options.is_quantity_selection()) {
                            isSubItemQuantityActive = false;
                        }

                        if (customisations != null) {
                            Log.d(TAG, " customisations2 " + customisations);
                            boolean is_2_columns_view = customisations.is_2_columns_view();
                            boolean isShowImageCusomization = customisations.isShow_image_customization();
                            // The view label is chosen in order: "2 column view" if the
                            // customisation is 2-column and no quantity option has been seen yet,
                            // then "picture view" if it shows images, otherwise "1 column view".
                            // When the customisation row is missing, the previous label is kept.
                            if (is_2_columns_view && isSubItemQuantityActive) {
                                customization_view = "2 column view";
                            } else if (isShowImageCusomization) {
                                customization_view = "picture view";
                            } else {
                                customization_view = "1 column view";
                            }
                        }

                        Log.d(TAG, "robin customisation_id " + customisation_id + " " + customsation_name);
                        sendCustomisationData();
                    }
                }


                // Item-level event. Parent fields and the selection group are added only when the
                // type is not "I", so plain items carry no parent data.
                Bundle params = new Bundle();
                params.putString("merchant_key", merchant_id);
                params.putString("table_no", tableNo);
                params.putString("pax", pax);
                params.putString("customer_id", customer_id);
                params.putString("customer_mobile_no", customer_mobile_no);
                params.putString("order_type", order_type);
                params.putString("menu_mode", menu_mode);
                params.putString("tabs_order_id", tabs_order_id);
                params.putString("pos_order_id", pos_order_id);
                params.putString("item_type", item_type);
                params.putString("item_id", item_id);
                params.putString("item_name", item_name);
                params.putString("item_sku_id", item_skuid);
                params.putString("item_sku_name", item_skuname);
                params.putString("item_quantity", item_qty);
                params.putString("item_price", item_price);
                if (!item_type.equals("I")) {
                    params.putString("parent_item_id", parent_item_id);
                    params.putString("parent_item_name", parent_item_name);
                    params.putString("parent_item_sku_id", parent_item_skuid);
                    params.putString("parent_item_quantity", parent_item_quantity);
                    params.putString("parent_item_price", parent_item_price);
                    params.putString("selection_group_id", selection_group_id);
                }

                params.putString("special_request", special_request);
                params.putString("is_personalized", "0");

                mFirebaseAnalytics.logEvent("eMenu_order_item", params);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the option event with item_type "C", using the *_custom values together with the
     * parent, view and selection fields that sendTransactionalData set just before. Failures are
     * swallowed.
     */
    private void sendCustomisationData() {
        try {
            Bundle params = new Bundle();

            params.putString("merchant_key", merchant_id);
            params.putString("table_no", tableNo);
            params.putString("pax", pax);
            params.putString("customer_id", customer_id);
            params.putString("customer_mobile_no", customer_mobile_no);
            params.putString("order_type", order_type);
            params.putString("menu_mode", menu_mode);
            params.putString("tabs_order_id", tabs_order_id);
            params.putString("pos_order_id", pos_order_id);
            params.putString("item_type", "C");
            params.putString("item_id", item_id_custom);
            params.putString("item_name", customsation_name);
            params.putString("item_sku_id", item_sku_id_custom);
            params.putString("item_sku_name", item_sku_name_custom);
            params.putString("item_quantity", item_qty_custom);
            params.putString("item_price", item_price_custom);
            params.putString("parent_item_id", parent_item_id);
            params.putString("parent_item_name", parent_item_name);
            params.putString("parent_item_sku_id", parent_item_skuid);
            params.putString("parent_item_quantity", parent_item_quantity);
            params.putString("parent_item_price", parent_item_price);
            params.putString("customization_view", customization_view);
            params.putString("special_request", special_request);
            params.putString("is_personalized", "0");
            params.putString("selection_group_id", selection_group_id);
            mFirebaseAnalytics.logEvent("eMenu_order_item", params);
        } catch (Exception e) {
        }
    }

    /**
     * Restores the send button and loading state, then shows the server message, or a generic
     * service error when msg is null. The cart is left unchanged, so the order can be resent.
     */
    @Override
    public void onSendOrderError(String msg, OrderResponse response) {
        if (ivBtnSendOrder != null) {
            ivBtnSendOrder.setEnabled(true);
        }
        ivBtnSendOrder.clearAnimation();
        if (isAdded()) {
            EmenuApp.dismissLoadingView(getContext());
        }
        String message = msg;
        if (msg == null) {
            message = getString(R.string.volley_service_error);
        }
        EmenuApp.showEmenuMessage(getActivity(), getString(R.string.message_title), message, getString(R.string.ok_action_text), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    try {
                        EmenuApp.dismissEmenuMessage(getActivity());
                    } catch (Exception e) {
                    }
                }
            }
        }, null);
    }

    /**
     * Reports dish id as out of stock to the local server's stock_out_item endpoint. Work and
     * results both stay on the io scheduler, so the callback touches no views. On a true result,
     * the dish is marked out of stock in TableDish and in DishRepository, and the id is parsed as
     * an int.
     */
    private void sendStock(final String id) {
        String urlCall = EmenuApp.getLocalURL() + "/stock_out_item";
        MasterDataServices services = ApiClient.getClient().create(MasterDataServices.class);
        // onBackpressureDrop discards results the subscriber cannot take yet, instead of buffering
        // them.
        services.sendStockOUTBG(urlCall, id, EmenuApp.getMerchantKey()).onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<StockResponse>() {
                    @Override
                    public void accept(StockResponse stockResponse) throws Exception {
                        if (stockResponse.getResult()) {
                            DishRepository dishRepository = new DishRepository();
                            TableDish tableDish = new TableDish(((EmenuApp) getActivity().getApplication()).getDatabase());
                            tableDish.updateStockDish(false, Integer.parseInt(id));
                            dishRepository.updateStockInOut(Integer.parseInt(id), false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("SENDSTOCK", "GAGAL " + throwable.getMessage());
                    }
                });
    }

    /**
     * Set by onSendOrderSuccess so that the next refresh-mode result activates the 21402
     * recommendation sets exactly once.
     */
    private boolean mIsShouldStartRecommendationTimerTrigger;

    /**
     * Both modes share this callback. In refresh mode it redraws the cart. In send mode it checks
     * recommendation set 21400 first, and only sends right away when no popup took over.
     */
    @Override
    public void onGetConfirmedOrdersSuccess() {

        if (ivBtnSendOrder != null) {
            ivBtnSendOrder.setEnabled(true);
        }
        if (isAdded()) {
            EmenuApp.dismissLoadingView(getContext());
        }
        if (!mIsSendOrder) { // refresh order cart only
            refreshOrderList();
            if (mIsShouldStartRecommendationTimerTrigger) {
                if (!mIsNewTable) {
                    BizRecommendationSet.getInstance().activateRecommendationSets(21402);
                }
                mIsShouldStartRecommendationTimerTrigger = false;
            }
        } else { // check the recommendations for the current table before sending
            // A table counts as new when it has no confirmed items; this is decided here, before
            // the send.
            mIsNewTable = OrderData.getInstance().getConfirmedItem() == null || OrderData.getInstance().getConfirmedItem().size() <= 0;

            // When the sets are valid but a popup is shown, the send waits. The popup's
            // CLOSE_RECOMMENDATION_SET_PAGE broadcast later calls sendOrders through
            // registerBroadcastReceiver.
            boolean isValid = BizRecommendationSet.getInstance().activateRecommendationSets(21400);
            if (isValid) {
                // check view to show.
                boolean isRecommendationPopupShown = BizRecommendationSet.getInstance().activatePopupView(21400);
                if (!isRecommendationPopupShown) {
                    sendOrders();
                }
            } else {
                sendOrders();
            }
        }
    }

    /**
     * Gate against opening two editors at once. editEventAtIndex sets it to false. onResume,
     * onPause, dialog dismissal, the detail page's close event and the BLINKING_ORDER_CART
     * broadcast set it back to true.
     */
    private boolean isClicked;

    /**
     * Restores the button and loading view, and shows msg only when it is non-null; a null message
     * fails silently.
     */
    @Override
    public void onGetConfirmedOrderError(final String msg) {
        if (ivBtnSendOrder != null) {
            ivBtnSendOrder.setEnabled(true);
        }
        if (isAdded()) {
            EmenuApp.dismissLoadingView(getContext());
        }
        if (msg != null) {
            try {
                EmenuApp.showEmenuMessage(getActivity(), getString(R.string.message_title), msg, getString(R.string.ok_action_text), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            try {
                                EmenuApp.dismissEmenuMessage(getActivity());
                            } catch (Exception e) {
                            }
                        }
                    }
                }, null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Result of getAllDishByCategory. In edit mode it opens the detail editor for mEditItem within
     * this list. Otherwise it shows a recommendation dialog, unless one is already flagged on the
     * intent, and closing that dialog sends the order.
     */
    @Override
    public void onGetAllDishSuccess(List<Dish> listDish) {
        mListDish = listDish;
        if (isEdit) {
            openDishDetailItem(mListDish);
            isEdit = false;
        } else {
            Dish mData = new Dish();

            // Keeps the last dish of the list, or a blank Dish when the list is empty, as the
            // source of the dialog heading.
            for (Dish obj : listDish) {
                mData = obj;
            }
            if (!listDish.toString().equals("List@[]")) {

                final Intent intent = getActivity().getIntent();
                if (!intent.getBooleanExtra("IN_RECOMMEND_MODE", false)) {
                    try {

                        FragmentDialogRecommendation fragmentRecommendation = FragmentDialogRecommendation.newInstance("Some Title");
                        fragmentRecommendation.setOnEventListener(new OnEventListener() {
                            @Override
                            public void onEvent(String eventName) {
                                if (eventName.equals("close")) {
                                    handleToClickOnSendOrderButton();
                                    sendDataAnalyticsConfirmOrder();
                                }
                            }
                        });
                        fragmentRecommendation.setmListdish(listDish);
                        fragmentRecommendation.setDishName(mTranslationPresenter.translatedDishName(mData));
                        fragmentRecommendation.setDishes(dataDish);
                        fragmentRecommendation.setTargetFragment(getTargetFragment(), 0);
                        fragmentRecommendation.setCancelable(false);
                        fragmentRecommendation.setShownRecommendationSets(false);
                        fragmentRecommendation.show(getActivity().getSupportFragmentManager(), "fragment_recommendation");
                        intent.putExtra("IN_RECOMMEND_MODE", true);
                    } catch (Exception e) {
                    }
                }
            } else {
                // This branch confirms orders in send mode and logs confirm_order without any
                // dialog.
                handleToClickOnSendOrderButton();
                sendDataAnalyticsConfirmOrder();
            }
        }
    }

    /**
     * Only logs; the cart and any pending edit are left as they are.
     */
    @Override
    public void onGetAllDishFail(String message) {
        LOG.error("Cannot get all dishes by category" + message);
        Log.d(TAG, "Cannot get all dishes by category" + message);
    }

    /**
     * Handles results from the customisation and detail pages. IS_EDIT is read from the result and
     * defaults to false when data is null. Code 1401 reopens customisation for mEditDish. Code
     * 1402 with VALUE_IS_BACK reopens the detail page, then falls through to the refresh that 4401
     * does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean isEdit = data != null && data.getBooleanExtra("IS_EDIT", false);
        switch (requestCode) {
            case 1401:
                // Passes the edited dish, its backup, the selected SKU and cart positions, and the
                // recommendation flag, so the customisation page can change the same cart line.
                moveToCustomisation(isEdit, mEditDish, mBkEditDish, this, mSelectedSkuPosition, mIsRecommendation, false, position);
                break;
            case 1402:
                if (data != null) {
                    boolean isBack = data.getBooleanExtra("VALUE_IS_BACK", false);
                    if (isBack) {
                        moveToDetailPage(
                                isEdit,
                                mListDish,
                                mEditDish,
                                mBkEditDish,
                                this,
                                mSelectedSkuPosition,
                                mSelectedDishPosition,
                                false,
                                mEditDish.getCategoryContainAddedItem(), position)
                                .setOnEventListener(new OnEventListener() {
                            @Override
                            public void onEvent(String eventName) {
                                if (eventName.equalsIgnoreCase("close")) {
                                    isClicked = true;
                                }
                            }
                        });
                    }
                }
                // falls through: the cart is refreshed as well
            case 4401:
                mOrderCartAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Has no body; onGetDishFullInfoSuccess calls it and nothing happens.
     */
    private void loadSku(Dish dishResponse) {
    }

    /**
     * All three buttons share onClick, which tells them apart by view id.
     */
    private void defineListener() {
        ivBtnBack.setOnClickListener(this);
        ivBtnSendOrder.setOnClickListener(this);
        ivBtnViewBill.setOnClickListener(this);
    }

    /**
     * Rebuilds the cart rows. The order is: unconfirmed header (-1), unconfirmed dishes, then
     * promotion header (-3), time-based discount row (-5) and promotion row (-4) when a promotion
     * applies, then confirmed header (-2) and confirmed dishes. It also recomputes the promotion
     * summary fields.
     */
    private void initOrderList() {
        List<Dish> dishList = new ArrayList<>();
        if (OrderData.getInstance().getUnconfirmedItem() != null && OrderData.getInstance().getUnconfirmedItem().size() > 0) {
            // The send button blinks while there is anything left to send.
            playAnim();
            // add title to list
            Dish titleUnconfirmedDish = new Dish();
            titleUnconfirmedDish.setDish_id(TYPE_UNCONFIRMED_HEADER);
            dishList.add(titleUnconfirmedDish);
            // add dishes list
            dishList.addAll(OrderData.getInstance().getUnconfirmedItem());
            // add promotion
            Promotion currentPromotion = OrderData.getInstance().getCurrentPromotion();
            Promotion appliedPromotion = OrderData.getInstance().getAppliedPromotion();

            if (currentPromotion == null && appliedPromotion == null) {
                CommonUtil.setImageForImageView(ivBtnSendOrder, "android_selected_photo", R.drawable.ic_send_inactive, getActivity());
                CommonUtil.setImageForImageView(ivBtnViewBill, "android_pay_bill_icon", R.drawable.ic_view_bill_inactive_5, getActivity());
            } else {
                String groupItems = "";

                // The current (unsent) promotion wins over the applied one when both exist.
                if (currentPromotion == null) {
                    groupItems = appliedPromotion.getGroup_items();
                } else {
                    groupItems = currentPromotion.getGroup_items();
                }

                if (groupItems != null) {
                    // group_items is a PHP-serialized array; its plu and category lists decide
                    // which dishes qualify, and free_item names the gift dish.
                    MixedArray rs = Pherialize.unserialize(groupItems).toArray();
                    MixedArray plu = rs.getMixed("plu").toArray();
                    MixedArray category = rs.getMixed("category").toArray();
                    MixedArray free_item = rs.getMixed("free_item").toArray();
                    String promotionId = "";
                    Double promotionPrice = 0.0;

                    Double priceItem = 0.0;
                    List<Dish> allUnconfirmedItemTemp = OrderData.getInstance().getUnconfirmedItem();
                    // Discount type 1 goes to the percent calculation, type 2 to the per-unit
                    // amount, and type 3 (checked only on the current promotion) to a free item
                    // with no money discount.
                    if ((currentPromotion != null && currentPromotion.getDiscount_type().equals(1)) ||
                            (appliedPromotion != null && appliedPromotion.getDiscount_type().equals(1))) {

                        Promotion promotion = currentPromotion;
                        if (currentPromotion == null) {
                            promotion = appliedPromotion;
                            mPromotionName = appliedPromotion.getName();
                        } else {
                            mPromotionName = currentPromotion.getName();
                        }

                        // Each dish keeps its own share via setPromoDiscount, and the shares add
                        // up to the total. Take 10% off two dishes at 20.0 each with quantity 2:
                        // that dish gives 4.0, and a dish that does not qualify adds 0.0.
                        for (Dish dish : allUnconfirmedItemTemp) {
                            priceItem = 0.0;
                            priceItem = getDiscountPriceWithPercent(plu, category, dish, promotion);
                            dish.setPromoDiscount(priceItem);
                            promotionPrice += priceItem;
                        }

                        promotionId = promotion.getId().toString();
                        mPromotionTotalDiscount = promotionPrice;
                    } else if ((currentPromotion != null && currentPromotion.getDiscount_type().equals(2)) ||
                            (appliedPromotion != null && appliedPromotion.getDiscount_type().equals(2))) {

                        Promotion promotion = currentPromotion;

                        if (currentPromotion == null) {
                            promotion = appliedPromotion;
                            mPromotionName = appliedPromotion.getName();
                        } else {
                            mPromotionName = currentPromotion.getName();
                        }

                        for (Dish dish : allUnconfirmedItemTemp) {
                            priceItem = 0.0;
                            priceItem = getDiscountPriceWithDollar(plu, category, dish, promotion);
                            dish.setPromoDiscount(priceItem);
                            promotionPrice += priceItem;
                        }

                        promotionId = promotion.getId().toString();
                        mPromotionTotalDiscount = promotionPrice;
                    } else if ((currentPromotion != null && currentPromotion.getDiscount_type().equals(3))) {
                        promotionId = currentPromotion.getId().toString();
                        // For a free-item promotion, the promotion row shows the free dish's name
                        // with a discount of 0.0.
                        mPromotionName = getFreeItem(free_item);
                        mPromotionTotalDiscount = 0.0;
                    }

                    // If the applied promotion is a free item, no promotion row is added. The
                    // header and time-based row appear only when both the leftover total discount
                    // and the time-based total are positive. In every other case the header and
                    // promotion row are always added, with the time-based row only when positive.
                    if (appliedPromotion != null && appliedPromotion.getDiscount_type().equals(3)) {
                        if(mPromotionTotalDiscount > 0.0){
                            Double total_time_based_price_item = timeBasedDiscount(OrderData.getInstance().getUnconfirmedItem());
                            if (total_time_based_price_item != null && total_time_based_price_item > 0.0) {
                                Dish headerDish = new Dish();
                                headerDish.setDish_id(TYPE_PROMOTION_HEADER);
                                dishList.add(headerDish);

                                Dish addDish = new Dish();
                                addDish.setDish_id(TYPE_TIME_BASED_DISCOUNT_DISH);
                                addDish.setDish_name(getString(R.string.order_cart_total_discount));
                                addDish.setPrice(total_time_based_price_item);
                                dishList.add(addDish);
                            }
                        }
                    } else {

                        Dish headerDish = new Dish();
                        headerDish.setDish_id(TYPE_PROMOTION_HEADER);
                        dishList.add(headerDish);

                        // check if has time based discount.
                        Double total_time_based_price_item = timeBasedDiscount(OrderData.getInstance().getUnconfirmedItem());
                        if (total_time_based_price_item != null && total_time_based_price_item > 0.0) {
                            Dish addDish = new Dish();
                            addDish.setDish_id(TYPE_TIME_BASED_DISCOUNT_DISH);
                            addDish.setDish_name(getString(R.string.order_cart_total_discount));
                            addDish.setPrice(total_time_based_price_item);
                            dishList.add(addDish);
                        }

                        Dish addDish = new Dish();
                        addDish.setDish_id(TYPE_PROMOTION_DISH);
                        addDish.setDish_name(mPromotionName);
                        addDish.setPrice(mPromotionTotalDiscount);
                        // The promotion id travels in the row's description field, because Dish
                        // has no promotion field of its own.
                        addDish.setDescription(promotionId);
                        dishList.add(addDish);
                    }

                }
                CommonUtil.setImageForImageView(ivBtnSendOrder, "android_selected_photo", R.drawable.ic_send_inactive, getActivity());
                CommonUtil.setImageForImageView(ivBtnViewBill, "android_pay_bill_icon", R.drawable.ic_view_bill_inactive_5, getActivity());
            }
        } else if (isShowNoItem) {
            String messageError = getActivity().getString(R.string.dont_have_order);
            EmenuApp.showEmenuMessage(getActivity(), getResources().getString(R.string.message_title), messageError, getResources().getString(R.string.ok_action_text), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        try {
                            EmenuApp.dismissEmenuMessage(getActivity());
                        } catch (Exception e) {
                        }
                    }
                }
            }, null);
            isShowNoItem = false;
        }

        // Confirmed items are listed below the unconfirmed ones unless the hide-confirmed setting
        // is on.
        if (!EmenuApp.isHideConfirmedItem() && OrderData.getInstance().getConfirmedItem() != null && OrderData.getInstance().getConfirmedItem().size() > 0) {
            // add title to list
            Dish titleUnconfirmedDish = new Dish();
            titleUnconfirmedDish.setDish_id(TYPE_CONFIRMED_HEADER);
            dishList.add(titleUnconfirmedDish);
            // add dishes list
            dishList.addAll(OrderData.getInstance().getConfirmedItem());
        }


        if (dishList.size() > 0) {
            Gson gson = new Gson();
            String orderJson = gson.toJson(dishList);
            Log.e("DISHORDER_CART", orderJson);
            Log.e("DISHORDER_CART", dishList.size() + " ---");

            // Customisation options of unconfirmed lines whose dish is out of stock are dropped
            // from the cart (confirmed options carry no dish id). The j-- keeps the index on the
            // element that shifted into the removed slot.
            for (int i = 0; i < dishList.size(); i++) {
                if (!dishList.get(i).isConfirmed() && dishList.get(i).getSelectedCustomisationOption() != null && dishList.get(i).getSelectedCustomisationOption().size() > 0) {
                    for (int j = 0; j < dishList.get(i).getSelectedCustomisationOption().size(); j++) {
                        Dish dish = tableDish.getDishesByDishId(dishList.get(i).getSelectedCustomisationOption().get(j).getDish_id());

                        Gson gson1 = new Gson();

                        String dishJson = gson1.toJson(dish);
                        Log.e("DISHORDER_CART", dishJson);
                        if (!dish.isHas_stock()) {
                            dishList.get(i).getSelectedCustomisationOption().remove(j);
                            j--;
                        }
                    }
                }
            }
            Gson gson1 = new Gson();

            String orderListJson = gson1.toJson(dishList);
            Log.e("DISHORDER_CART_list", orderListJson);
        }

        // Both fields now point to the same list, which refreshOrderList passes to the adapter.
        listDish = dishList;
        mOrderList = dishList;
        Log.d("FragmentOrderCart", " mSkuList 3" + mSkuList);
        Log.d("FragmentOrderCart", " orderList 3" + listDish);
        for (int p = 0; p < listDish.size(); p++) {
            Dish dish = listDish.get(p);
            Log.d("FragmentOrderCart", "dish dataname " + dish.getDish_name());
            Log.d("FragmentOrderCart", "dish sku1 " + dish.getSkus() + " dish2 " + dish.getSelectedSku());
        }
    }

    /**
     * Percent discount for one line, or 0.0 when the dish does not qualify. Every dish qualifies
     * under types 3 or all_category 1; otherwise CommonUtil decides from the plu and category
     * lists. Time-based pricing replaces the SKU price unless the line is a recommendation.
     */
    private Double getDiscountPriceWithPercent(MixedArray plu, MixedArray category, Dish dish, Promotion promotion) {
        Double priceItem = 0.0;

        boolean validItem = false;
        if (promotion.getDiscount_type().equals(3) || promotion.getAll_category().equals(1)) {
            validItem = true;
        } else {
            validItem = CommonUtil.checkValidPromotionItem(plu, category, dish);
        }

        if (validItem) {
            Double priceDish = dish.getSelectedSku().getPrice();
            if (dish.getAppliedTimeBasePricing() != null && !dish.isRecommendation()) {
                priceDish = dish.getSelectedSku().getPriceOfTBP();
            }
            // The discount value is cut to an int first. For price 12.5, value 15.0 and quantity
            // 2: 12.5 × 15 × 2 / 100 = 3.75.
            priceItem = (priceDish * promotion.getDiscount_value().intValue() * dish.getQuantity()) / 100.0;
        }
        return priceItem;
    }

    /**
     * Per-unit fixed discount, capped at the unit price and then multiplied by the quantity.
     * Qualification and the choice of price work as in the percent version.
     */
    private Double getDiscountPriceWithDollar(MixedArray plu, MixedArray category, Dish dish, Promotion promotion) {
        Double priceItem = 0.0;
        boolean validItem = false;
        if (promotion.getDiscount_type().equals(3) || promotion.getAll_category().equals(1)) {
            validItem = true;
        } else {
            validItem = CommonUtil.checkValidPromotionItem(plu, category, dish);
        }

        if (validItem) {
            int valueDollar = promotion.getDiscount_value().intValue();

            Double priceDish = dish.getSelectedSku().getPrice();
            if (dish.getAppliedTimeBasePricing() != null && !dish.isRecommendation()) {
                priceDish = dish.getSelectedSku().getPriceOfTBP();
            }

            // With the value cut to an int, 5.9 becomes 5. A 3.0 dish with quantity 2 then gives
            // 6.0, and an 8.0 dish with quantity 2 gives 10.0.
            if (priceDish < valueDollar) {
                priceItem = priceDish * dish.getQuantity();
            } else {
                priceItem = (double) (valueDollar * dish.getQuantity());
            }
        }
        return priceItem;
    }

    /**
     * Only the last free_item entry's plu is kept. It is parsed as an int and looked up through
     * mDishPresenter. Any failure, including a non-numeric plu, returns an empty name and leaves
     * mPromotion4FreeItem as it was.
     */
    private String getFreeItem(MixedArray freeObject) {
        String itemPLU = "";
        String itemName = "";

        for (int i = 0; i < freeObject.size(); i++) {
            MixedArray item = freeObject.getMixed(i).toArray();
            itemPLU = item.getMixed("plu").toString();
            System.out.println("Item SKU sub: " + item.getMixed("sku"));
        }

        try {
            int idPlu = Integer.parseInt(itemPLU);
            mPromotion4FreeItem = mDishPresenter.getDishInfoById(idPlu);
            if (mPromotion4FreeItem != null) {
                itemName = mPromotion4FreeItem.getDish_name();
            }
        } catch (Exception e) {
        }
        return itemName;
    }

    /**
     * Creates the adapter over mOrderList and the applied promotion, then wires the row events.
     * Quantity, remove and edit events pass the adapter position straight to OrderData's
     * unconfirmed index methods.
     */
    private void initAdapter() {
        Gson gson = new Gson();
        String orderJson = gson.toJson(mOrderList);
        Log.e("DISHORDER_CART_ADAPTER", orderJson);

        mOrderCartAdapter = new OrderCartAdapter(getContext(), mOrderList, OrderData.getInstance().getAppliedPromotion(), getActivity());
        mOrderCartAdapter.setItemEvent(new OrderCartAdapter.OrderCartItemEvent() {
            @Override
            public void minusEventAtIndex(int position) {
                Dish dish = OrderData.getInstance().unconfirmedOrderAtIndex(position);
                if (dish == null) {
                    return;
                }
                // At quantity 1 the minus button goes through the remove confirmation instead of
                // dropping to zero; the refresh right after redraws the list at once.
                if (dish.getQuantity() == 1) {
                    removeEventAtIndex(position);
                } else {
                    OrderData.getInstance().changeQuantityUnconfirmedAtIndex(position, false);
                }
                refreshOrderList();
            }

            @Override
            public void plusEventAtIndex(int position) {
                OrderData.getInstance().changeQuantityUnconfirmedAtIndex(position, true);
                refreshOrderList();
            }

            @Override
            public void removeEventAtIndex(int position) {
                // Emptying the cart by removal should not bring up the no-order dialog.
                isShowNoItem = false;
                removeOrderAtIndex(position);
                refreshOrderList();
            }

            @Override
            public void removePromotion(int position, Promotion promotion) {
                removePromotionInCart(position, promotion);
            }

            @Override
            public void editEventAtIndex(int position) {
                // The isClicked gate makes a double tap open only one editor. The gate reopens
                // when the detail page reports "close", or through the other resets listed at the
                // field.
                if (isClicked) {
                    isEdit = true;
                    FragmentOrderCart.this.position = position;
                    Dish dish = OrderData.getInstance().unconfirmedOrderAtIndex(position);
                    mEditItem = dish;
                    TableDish tableDish = new TableDish(((EmenuApp) getActivity().getApplication()).getDatabase());

                    // The full dish records for this id become the list the detail page pages
                    // through.
                    List<Dish> listDish = tableDish.getAllDishesInt(dish.getDish_id());
                    openDishDetailItem(listDish);
                    isClicked = false;
                }
            }

            @Override
            public void reOrderEventWithItem(Dish dish) {
                handleToReOrderItem(dish);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcOrderCartItems.setLayoutManager(linearLayoutManager);
        mRcOrderCartItems.setAdapter(mOrderCartAdapter);
        applyThemeBackground();
    }

    private void applyThemeBackground() {
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getActivity());
        styleUtils.applyStyle(orderCartBackground, IMTCSSStyle.OrderCartBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mRcOrderCartItems, IMTCSSStyle.OrderCartBackground.toString(), EmenuApp.getInstance().getStyleMap());
    }

    /**
     * Reorders a confirmed line. It reloads the dish and copies the line's quantity, special
     * request, category, options and order item id onto it, then selects the same SKU and marks
     * its options. A dialog then offers customise (through getAllDishByCategory), the same again
     * (reOrderItem), or close.
     */
    private void handleToReOrderItem(final Dish dish) {
        final Dish newDish = mDishPresenter.getFullDishInfoById(dish.getDish_id());

        if (newDish == null) {
            // The %s in the unavailable text is replaced with the old line's dish name.
            String message = getResources().getString(R.string.order_cart_reorder_item_unavailable).replace("%s", dish.getDish_name());
            EmenuApp.showEmenuMessage(getActivity(), getResources().getString(R.string.message_title), message, getResources().getString(R.string.ok_action_text), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        try {
                            EmenuApp.dismissEmenuMessage(getActivity());
                        } catch (Exception e) {
                        }
                    }
                }
            }, null);
            return;
        }

        newDish.setRecommendation(dish.isRecommendation());
        newDish.setSpecialRequest(dish.getSpecialRequest());
        newDish.setQuantity(dish.getQuantity());
        newDish.setCategoryContainAddedItem(dish.getCategoryContainAddedItem());
        newDish.setSelectedCustomisationOption(dish.getSelectedCustomisationOption());
        newDish.setOrderItemId(dish.getOrderItemId());
        // The price is set from the old line's SKU. isUnconfirmedOrdersValid later compares it
        // with the current SKU price and answers -2 when the two differ.
        newDish.setPrice(dish.getSelectedSku().getPrice());
        List<Sku> skuList = newDish.getSkus();
        // Only the SKU whose id matches the old line is selected, and only that SKU gets its
        // options marked. If none matches, the SKU chosen by the presenter stays.
        for (Sku sku : skuList) {
            if (!sku.getId().equals(dish.getSelectedSku().getId())) {
                continue;
            }
            sku.setIs_selected(true);
            newDish.setSelectedSku(sku);
            if (dish.getSelectedCustomisationOption() != null && dish.getSelectedCustomisationOption().size() > 0) {
                setSelectedOptions(dish.getSelectedCustomisationOption(), sku);
            }
            break;
        }
        EmenuApp.showEmenuMessageWithCloseButton(getActivity()
                , getString(R.string.reorder_title)
                , getString(R.string.order_cart_reorder_confirming),
                getString(R.string.reorder_customise).toUpperCase(),
                getString(R.string.reorder_same).toUpperCase(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            try {
                                EmenuApp.dismissEmenuMessage(getActivity());
                                mEditItem = newDish;
                                mDishListPresenter.getAllDishByCategory(newDish.getCategoryContainAddedItem());
                            } catch (Exception e) {
                            }
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            try {
                                reOrderItem(newDish);
                                EmenuApp.dismissEmenuMessage(getActivity());
                            } catch (Exception e) {
                            }
                        }
                    }
                }, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            try {
                                EmenuApp.dismissEmenuMessage(getActivity());
                            } catch (Exception e) {
                            }
                        }
                    }
                });

    }

    /**
     * Builds a new Dish carrying the listed fields of dishResponse; nested objects such as the
     * selected SKU are shared, not copied. When the SKU list is null, it becomes a one-entry list
     * holding the selected SKU.
     */
    private Dish assignValueDish(Dish dishResponse) {
        Dish newDish = new Dish();
        newDish.setDish_id(dishResponse.getDish_id());
        newDish.setDish_id_display(dishResponse.getDish_id_display());
        newDish.setDish_name(dishResponse.getDish_name());
        newDish.setDish_name_2(dishResponse.getDish_name_2());
        newDish.setDescription(dishResponse.getDescription());
        newDish.setPrice(dishResponse.getPrice());
        newDish.setIs_combo(dishResponse.is_combo());
        newDish.setHas_sku(dishResponse.isHas_sku());
        newDish.setIs_only_group_dish(dishResponse.is_only_group_dish());
        newDish.setImage(dishResponse.getImage());
        newDish.setFolder_image(dishResponse.getFolder_image());
        newDish.setIs_open_item(dishResponse.getIs_open_item());
        newDish.setLast_update(dishResponse.getLast_update());
        newDish.setPlu(dishResponse.getPlu());
        newDish.setPromotion_id(dishResponse.getPromotion_id());
        newDish.setIs_deleted(dishResponse.is_deleted());

        newDish.setCreated_by(dishResponse.getCreated_by());
        newDish.setIs_removed(dishResponse.is_removed());
        newDish.setIs_active(dishResponse.is_active());
        newDish.setOpen_item_type_id(dishResponse.getOpen_item_type_id());
        newDish.setTag_dish_list(dishResponse.getTag_dish_list());
        newDish.setHas_stock(dishResponse.isHas_stock());
        newDish.setLink_menu_id(dishResponse.getLink_menu_id());
        newDish.setNumber_link_menu_option(dishResponse.getNumber_link_menu_option());
        newDish.setFav_count(dishResponse.getFav_count());
        newDish.setSelectedSku(dishResponse.getSelectedSku());
        newDish.setQuantity(dishResponse.getQuantity());
        if (newDish.getSkus() == null) {
            newDish.setSkus(new ArrayList<Sku>());
            newDish.getSkus().add(newDish.getSelectedSku());
        }
        return newDish;
    }

    /**
     * Adds the same line again after validation. A result of -1 means a dish or option is
     * unavailable and shows a message. A result of -2 means a price changed, so the editor opens
     * through getAllDishByCategory. Any other result adds the line to the cart without a
     * notification and refreshes.
     */
    @SuppressLint("StringFormatInvalid")
    private void reOrderItem(final Dish dish) {
        List<Dish> dishes = new ArrayList<>();
        dishes.add(dish);
        int validCode = isUnconfirmedOrdersValid(dishes);
        if (validCode == -1) {
            EmenuApp.showEmenuMessage(getActivity(), getString(R.string.message_title), getString(R.string.order_cart_reorder_item_unavailable, dish.getDish_name()), getString(R.string.ok_action_text), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        try {
                            EmenuApp.dismissEmenuMessage(getActivity());
                        } catch (Exception e) {
                        }
                    }
                }
            }, null);
            return;
        }
        if (validCode == -2) {
            mEditItem = dish;
            mEditDish = dish;
            mDishListPresenter.getAllDishByCategory(dish.getCategoryContainAddedItem());
            return;
        }
        OrderData.getInstance().addToCartWithoutNotification(dish, dish.isRecommendation(), getContext());
        refreshOrderList();
    }

    /**
     * For each previously chosen option, it finds the customisation with the same id in the SKU,
     * then the option with the same option id. That option is marked selected with the old
     * quantity, and its dish id is copied back onto the old option for the availability checks.
     */
    private void setSelectedOptions(List<Customisation_options> customisation_optionsList, Sku sku) {
        if (sku.getCustomisations() == null) {
            return;
        }
        for (Customisation_options ops : customisation_optionsList) {
            for (Customisations customisations : sku.getCustomisations()) {
                if (customisations.getCustomisationOptions() == null) {
                    continue;
                }
                if (!customisations.getCustomization_id().equals(ops.getCustomization_id())) {
                    continue;
                }
                for (Customisation_options option : customisations.getCustomisationOptions()) {
                    if (option.getOption_id().equals(ops.getOption_id())) {
                        option.setIs_selected(true);
                        option.setSelectedQuantity(ops.getSelectedQuantity());
                        ops.setDish_id(option.getDish_id());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes the promotion only when the row at position is the promotion row and the row just
     * above it is the promotion header. For header 5 and promotion 6, position 6 removes both. The
     * current promotion is then cleared and the list rebuilt.
     */
    private void removePromotionInCart(int position, Promotion promotion) {
        Dish dishPromotion = mOrderList.get(position);
        if (!dishPromotion.getDish_id().equals(TYPE_PROMOTION_DISH)) {
            return;
        }
        Dish headerPromotion = mOrderList.get(position - 1);
        if (!headerPromotion.getDish_id().equals(TYPE_PROMOTION_HEADER)) {
            return;
        }
        mOrderList.remove(headerPromotion);
        mOrderList.remove(dishPromotion);

        OrderData.getInstance().setCurrentPromotion(null);
        refreshOrderList();
    }

    /**
     * Needs initAdapter to have run; the adapter gets the freshly built list each time.
     */
    private void refreshOrderList() {
        initOrderList();
        mOrderCartAdapter.updateData(mOrderList);
    }

    /**
     * The order presenter must subscribe its callbacks before any getConfirmedOrders or sendOrder
     * call, or their results would not reach this fragment.
     */
    private void initPresenter() {

        //subscribe the callback for network service
        mOrderDataServicePresenter = new OrderDataServicePresenter(this);
        mOrderDataServicePresenter.subscribeCallbacks();
        mDishListPresenter = new DishListPresenter();
        mDishListPresenter.bindingView(this);
        mDishPresenter = new DishPresenter();

    }

    /**
     * Hands control to MainActivity's continue-browsing handling.
     */
    private void handleToContinueBrowsing() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity instanceof MainActivity) {
            activity.continueBrowsingEvent();
        }
    }

    /**
     * Final send step. It checks the network, warns about sold-out dishes and refuses an empty
     * cart. Otherwise it shows loading, snapshots the lines into orderTransaction, and passes them
     * to the presenter with the promotion summary; the result arrives in onSendOrderSuccess or
     * onSendOrderError.
     */
    private void sendOrders() {
        if (!NetworkUtil.showInternetConnectionErrorIfnoInternet(getContext())) {
            return;
        }
        isAvailable();
        if (OrderData.getInstance().getUnconfirmedItem() == null || OrderData.getInstance().getUnconfirmedItem().size() == 0) {
            EmenuApp.showEmenuMessage(getActivity(), getString(R.string.message_title), getString(R.string.order_cart_send_empty_order), getString(R.string.ok_action_text), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        try {
                            EmenuApp.dismissEmenuMessage(getActivity());
                        } catch (Exception e) {
                        }
                    }
                }
            }, null);
        } else {
            if (isAdded()) {
                EmenuApp.showLoadingView(getString(R.string.loading), getContext());
            }
            // The current promotion's id wins; the applied promotion's id is used only when there
            // is no current one.
            Integer promotionId = null;
            Promotion currentPromotion = OrderData.getInstance().getCurrentPromotion();
            Promotion appliedPromotion = OrderData.getInstance().getAppliedPromotion();
            if (currentPromotion != null && currentPromotion.getId() != null) {
                promotionId = currentPromotion.getId();
            } else if (appliedPromotion != null && appliedPromotion.getId() != null) {
                promotionId = appliedPromotion.getId();
            }
            orderTransaction = new ArrayList<Dish>();
            List<Dish> dishes = OrderData.getInstance().getUnconfirmedItem();
            for (int m = 0; m < dishes.size(); m++) {
                Dish order = dishes.get(m);
                orderTransaction.add(order);

            }
            Gson gson = new Gson();
            String orderJson = gson.toJson(OrderData.getInstance().getUnconfirmedItem());
            Log.d("ORDER_CART", "ISI : " + orderJson);
            mOrderDataServicePresenter.sendOrder(EmenuApp.getLastTable(), OrderData.getInstance().getUnconfirmedItem(), true, mPromotionTotalDiscount, promotionId, mPromotionName, mPromotion4FreeItem);
        }
    }

    /**
     * Shows one long toast for the first unconfirmed dish that the database marks as out of stock;
     * it returns nothing.
     */
    private void isAvailable() {
        List<Dish> dishes = OrderData.getInstance().getUnconfirmedItem();
        Dish data = new Dish();
        for (Dish dish : dishes) {
            data = tableDish.getDishesByDishId(dish.getDish_id());
            if (!data.isHas_stock()) {
                Toast.makeText(getActivity(), getString(R.string.item_dish_sold_out_add_error_message), Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    /**
     * False while a remove confirmation is on screen, so a second tap cannot stack another dialog.
     * OK, Cancel and dismissal set it back to true.
     */
    private boolean isOpened = true;

    /**
     * Enters send mode and reloads confirmed orders; onGetConfirmedOrdersSuccess continues with
     * recommendations and sendOrders.
     */
    private void handleToClickOnSendOrderButton() {
        if (isAdded()) {
            EmenuApp.showLoadingView(getString(R.string.loading_data), getContext());
        }
        mIsSendOrder = true;
        mOrderDataServicePresenter.getConfirmedOrders(EmenuApp.getLastTable());
    }

    /**
     * Asks before removing an unconfirmed line. On OK it deletes the saved row for index,
     * renumbers every saved row, removes the line from OrderData and broadcasts the dish change.
     */
    private void removeOrderAtIndex(final int index) {
        if (!isOpened) {
            return;
        }
        FragmentDialogEmenuMessage dialogEmenuMessage = EmenuApp.showEmenuMessage(getActivity(), getString(R.string.alert_title), getString(R.string.order_cart_remove_confirming), getString(R.string.ok_action_text), getString(R.string.cancel_action_text), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isOpened = true;
                        TableOrderData orderData = tableOrderData;
                        // Renumbering walks all saved rows in sorted order, starting from index.
                        // For index 1 with three rows left, they get order ids 1, 2, 3 and row ids
                        // 2, 3, 4.
                        orderData.deleteByOrderId(index);
                        List<OderData> oderDataList = orderData.getAllOrderDataSorted();
                        int orderId = index;
                        int id = index + 1;
                        for (OderData d : oderDataList) {
                            Log.d(TAG, " disini deh " + d.getOrderOptionName() + " id " + d.getOrderOptionId() + " order Id " + d.getOrderId());
                            d.setOrderId(orderId);
                            orderData.updateOrderDataOption(d, id);
                            orderId++;
                            id++;
                        }

                        // Only a successful removal stops the blink, refreshes the list and
                        // notifies other screens.
                        if (OrderData.getInstance().removeUnconfirmedItemAtIndex(index)) {
                            if (ivBtnSendOrder != null) {
                                ivBtnSendOrder.clearAnimation();
                            }
                            refreshOrderList();
                            OrderData.getInstance().broadcastIntentForDishChanged(getContext());
                        }

                        if (getActivity() != null) {
                            try {
                                EmenuApp.dismissEmenuMessage(getActivity());
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() != null) {
                            try {
                                isOpened = true;
                                EmenuApp.dismissEmenuMessage(getActivity());
                            } catch (Exception e) {
                            }
                        }
                    }
                });
        // Set to false after the dialog is created; the dismiss listener below sets it back to
        // true however the dialog closes.
        isOpened = false;

        dialogEmenuMessage.setDismissListener(new FragmentDialogEmenuMessage.OnDismissListener() {
            @Override
            public void onDismiss() {
                isOpened = true;
            }
        });
    }

    /**
     * Stores the edit state and a backup copy for cancelling. It takes the category from the dish,
     * or looks it up by dish id when it is missing, then opens the detail page in edit mode. The
     * page's "close" event re-arms isClicked.
     */
    private void moveToDishDetailItem(Dish dishData, List<Dish> listDish, int selectedSkuPosition, int positionDish) {
        mEditDish = dishData;
        mListDish = listDish;
        mSelectedDishPosition = positionDish;
        mBkEditDish = doBackupForCancelDish(dishData);

        Category category = null;
        if (dishData.getCategoryContainAddedItem() != null) {
            category = dishData.getCategoryContainAddedItem();
        } else {
            CategoryPresenter categoryPresenter = new CategoryPresenter();
            int dId = dishData.getDish_id().intValue();
            category = categoryPresenter.getCategoryByDish(dId);
        }

        moveToDetailPage(true, mListDish, mEditDish, mBkEditDish, this
                , selectedSkuPosition, positionDish, false, category, position)
                .setOnEventListener(new OnEventListener() {
            @Override
            public void onEvent(String eventName) {
                if (eventName.equalsIgnoreCase("close")) {
                    isClicked = true;
                }
            }
        });
    }

    /**
     * Finds mEditItem's selected SKU and its place in the list; either index can be -1.
     */
    private void openDishDetailItem(List<Dish> dishFullInfo) {
        int selectedSkuPosition = findIndexOfSelectedSku(mEditItem);
        int positionDish = findIndexOfDishInAList(mEditItem, dishFullInfo);
        moveToDishDetailItem(mEditItem, dishFullInfo, selectedSkuPosition, positionDish);
    }

    /**
     * Returns the position of the selected SKU in the dish's SKU list, matched by id. For SKU ids
     * [7, 9] with 9 selected, it returns 1. It returns -1 for a null dish, null SKUs or no match.
     */
    private int findIndexOfSelectedSku(Dish dish) {
        if (dish == null || dish.getSkus() == null) {
            return -1;
        }
        Sku selectedSku = dish.getSelectedSku();
        for (int i = 0; i < dish.getSkus().size(); i++) {
            if (dish.getSkus().get(i).getId().equals(selectedSku.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first index whose dish id equals the given dish's, or -1 when there is no match
     * or either argument is null.
     */
    private int findIndexOfDishInAList(Dish dish, List<Dish> listDish) {
        if (dish == null || listDish == null) {
            return -1;
        }
        for (int i = 0; i < listDish.size(); i++) {
            if (listDish.get(i).getDish_id().equals(dish.getDish_id())) {
                return i;
            }
        }
        return -1;
    }

    private BroadcastReceiver broadcastReceiver;

    /**
     * One receiver is registered under two filters. DISH_ADD_COMPLETED updates the badge and the
     * list. CLOSE_RECOMMENDATION_SET_PAGE finishes a send that a recommendation popup had paused.
     * The single unregister in onPause removes both registrations.
     */
    private void registerBroadcastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.zenmetec.eMenu.DISH_ADD_COMPLETED")) {
                    visibleOrHiddenBadget();
                    refreshOrderList();
                } else if (intent.getAction().equals("com.zenmetec.eMenu.CLOSE_RECOMMENDATION_SET_PAGE")) {
                    sendOrders();
                }
            }
        };
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.zenmetec.eMenu.DISH_ADD_COMPLETED"));
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.zenmetec.eMenu.CLOSE_RECOMMENDATION_SET_PAGE"));
    }

    private BroadcastReceiver broadcastUpdateDishes;

    /**
     * Rebuilds the list on any broadcast with this action string, which must match the sender's
     * spelling exactly.
     */
    private void registerUpdateDishes() {
        broadcastUpdateDishes = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, " Notify Dishes ");
                refreshOrderList();
            }
        };
        getActivity().registerReceiver(broadcastUpdateDishes, new IntentFilter("com.zenmetec.eMenu.UDPATE_DISHES"));
    }

    private void unRegisterUpdateDishes() {
        getActivity().unregisterReceiver(broadcastUpdateDishes);
    }

    private BroadcastReceiver broadCastRefreshOrderCart;

    /**
     * The action check inside onReceive repeats the filter, so only REFRESH_ORDER_CART rebuilds
     * the list.
     */
    private void registerRefreshOrderCart() {
        broadCastRefreshOrderCart = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.zenmetec.eMenu.REFRESH_ORDER_CART")) {
                    refreshOrderList();
                }
            }
        };
        getActivity().registerReceiver(broadCastRefreshOrderCart, new IntentFilter("com.zenmetec.eMenu.REFRESH_ORDER_CART"));
    }

    private void unregisterRefreshOrderCart() {
        getActivity().unregisterReceiver(broadCastRefreshOrderCart);
    }

    private void unregisterBroadcastReceiver() {
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Shows the badge when unconfirmed items exist and hides it when the list is empty; a null
     * list leaves it as it is.
     */
    private void visibleOrHiddenBadget() {
        if (OrderData.getInstance().getUnconfirmedItem() != null) {
            if (OrderData.getInstance().getUnconfirmedItem().size() > 0) {
                ivBadget.setVisibility(View.VISIBLE);
            } else {
                ivBadget.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the header, subtitle and footer styles from the app's style map. When the active
     * language code contains "th", the title is replaced with the table-order text followed by the
     * table number.
     */
    private void applyTheme() {
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getContext());
        styleUtils.applyStyle(rlTopHeaderBackground, IMTCSSStyle.RightTopBannerBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTxvTopTitle, IMTCSSStyle.RightTopTitle.toString(), EmenuApp.getInstance().getStyleMap());

        String langCode = EmenuApp.activeLanguage();
        Log.d(TAG, " langue code " + langCode);
        if (langCode.contains("th")) {
            mTxvTopTitle.setText(getActivity().getString(R.string.table_order_cart) + " " + EmenuApp.getLastTable().getTable_no());
        }

        styleUtils.applyStyle((View) lnTopSubBackground, IMTCSSStyle.OrderTopSubBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvTopSubTitle, IMTCSSStyle.OrderTopSubTitle.toString(), EmenuApp.getInstance().getStyleMap());

        styleUtils.applyStyle((View) lnBottomBackground, IMTCSSStyle.OrderBottomBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvBackTitle, IMTCSSStyle.OrderBackTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvViewBillTitle, IMTCSSStyle.OrderViewBillTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvSendOrderTitle, IMTCSSStyle.OrderSendOrderTitle.toString(), EmenuApp.getInstance().getStyleMap());
    }

    /**
     * Rounds dp × density to pixels; 35dp on a 2.0 display gives 70.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Returns 1 when all lines can be ordered as they are. It returns -1 at the first unavailable
     * dish or option, where a null option or a null option dish id also counts. It returns -2 at
     * the first price that no longer matches the selected SKU. Recommendation lines skip the price
     * check.
     */
    private int isUnconfirmedOrdersValid(List<Dish> unConfirmedItem) {
        int status = 1;
        for (Dish dish : unConfirmedItem) {
            if (!mDishPresenter.dishIsAvailable(dish.getDish_id())) {
                status = -1;
                break;
            }
            if (dish.getSelectedCustomisationOption() != null) {
                for (Customisation_options options : dish.getSelectedCustomisationOption()) {
                    if (options == null || options.getDish_id() == null || !mDishPresenter.dishIsAvailable(options.getDish_id())) {
                        status = -1;
                        break;
                    }
                }
            }
            if (status == -1) {
                break;
            }
            if (dish.isRecommendation()) {
                continue;
            }
            // The comparison is an exact Double equality. A line saved at 9.99 against a SKU now
            // at 10.0 returns -2. When the selected SKU is not in the list, the compared price
            // stays 0.0.
            if (!mDishPresenter.dishIsAppliedTBP(dish)) {
                Double price = dish.getPrice();
                Double priceTbp = 0.0;
                for (Sku sku : dish.getSkus()) {
                    if (sku.getId().equals(dish.getSelectedSku().getId())) {
                        priceTbp = sku.getPrice();
                        break;
                    }
                }
                if (!priceTbp.equals(price)) {
                    status = -2;
                    break;
                }
            } else {
                Double price = dish.getPrice();
                Double priceTbp = 0.0;
                // The time-based prices are recomputed first, so the comparison uses the price in
                // force now.
                mDishPresenter.updateTBPForSkusOfDish(dish);
                for (Sku sku : dish.getSkus()) {
                    if (sku.getId().equals(dish.getSelectedSku().getId())) {
                        priceTbp = sku.getPriceOfTBP();
                        break;
                    }
                }
                if (!priceTbp.equals(price)) {
                    status = -2;
                    break;
                }
            }
        }
        return status;
    }

    /**
     * Adds up (base price − price) × quantity over the lines; an empty or null list gives 0.0. A
     * dish based at 15.0, charged 12.0, with quantity 2 gives 6.0.
     */
    private Double timeBasedDiscount(List<Dish> dishList) {
        if (dishList == null || dishList.size() == 0) {
            return 0.0;
        }
        Double current_price = 0.0;
        for (Dish dish : dishList) {
            Double price = (Double) (dish.getBasePrice() - dish.getPrice());
            current_price += price * (dish.getQuantity());
        }
        return current_price;
    }

    /**
     * Logs the view_bill event, then replaces the right-hand pane with the bill page. The cart
     * goes on the back stack, so Back returns to it.
     */
    private void gotoViewBillPage(BillInfo billInfo) {
        // send log view bill
        if (billInfo != null) {
            sendDataAnalyticsViewBill(billInfo);
        }

        FragmentViewBill fragmentViewBill = new FragmentViewBill();
        fragmentViewBill.setBillInfo(billInfo.getContent());
        fragmentViewBill.setBillAmount(billInfo.getTotal_amount());
        fragmentViewBill.setBillInfoObject(billInfo);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.rightFragment, fragmentViewBill, "ViewBill_Fragment");
        fragmentTransaction.addToBackStack("OrderCart_Fragment");
        fragmentTransaction.commit();
    }

    /**
     * Saves the sale number, the totals and the order date on OrderData before opening the bill
     * page, so the bill and payment pages can read them.
     */
    @Override
    public void onViewBillSuccess(BillInfo billInfo) {
        isShowNoItem = false;
        OrderData orderData = OrderData.getInstance();
        orderData.setSaleNo(billInfo.getSale_no());
        orderData.setTotalAmount(billInfo.getTotal_amount_no_unit());
        orderData.setTotalAmountWithUnit(billInfo.getTotal_amount());
        orderData.setOrderCreatedDate(billInfo.getOrder_created_data());
        gotoViewBillPage(billInfo);
        if (isAdded()) {
            EmenuApp.dismissLoadingView(getContext());
        }
    }

    @Override
    public void onViewBillFail(String msg) {
        if (isAdded()) {
            EmenuApp.dismissLoadingView(getContext());
        }
        showMessageFail(msg);
    }

    /**
     * Closes any message or recommendation dialogs this fragment may have left open; errors from
     * already-detached dialogs are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (isAdded()) {
                EmenuApp.dismissEmenuMessage(getActivity());
            }
        } catch (Exception e) {
        }
        try {
            Log.d(TAG, "dismiss No Billing robin");
            EmenuApp.dismissAllEmenuMessageVertical(getActivity(), "fragment_recommendation");
        } catch (Exception e) {
        }
    }

    /**
     * Shows the failure message, or the no-bill text when msg is null. The action button also
     * closes any recommendation dialog.
     */
    private void showMessageFail(String msg) {
        try {
            String data = msg;
            if (msg == null) {
                data = getResources().getString(R.string.no_bill_description);
            }
            EmenuApp.showEmenuMessageOneAction(getActivity(), getResources().getString(R.string.message_title), data, getResources().getString(R.string.ok_action_text),
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                try {
                                    EmenuApp.dismissAllEmenuMessageVertical(getActivity(), "fragment_recommendation");
                                } catch (Exception e) {
                                }
                            }
                        }
                    }, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    public void setIsRecommendation(boolean isRecommendation) {
        this.mIsRecommendation = isRecommendation;
    }


    /**
     * Runs in post so the view is laid out first. The background's frame animation starts only if
     * it is not already running.
     */
    private void confirmOrderAnim() {
        confirmOrderIV.post(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable confirmOrderAnim = (AnimationDrawable) confirmOrderIV.getBackground();

                if (!confirmOrderAnim.isRunning()) {
                    confirmOrderAnim.start();
                }
            }
        });

    }

    /**
     * Cart position of the line being edited; it is passed to moveToCustomisation and
     * moveToDetailPage.
     */
    private int position;

    /**
     * Holds the last bill_info value from a 601 response.
     */
    private String resultBillInfo;


    private void unregisterSendingOrderReceiver() {
        getActivity().unregisterReceiver(broadCastSendingOrderReceiver);
    }

    private BroadcastReceiver broadCastSendingOrderReceiver;

    /**
     * A BLINKING_ORDER_CART broadcast only re-enables editing through isClicked.
     */
    private void registerSendingOrderReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zenmetec.eMenu.BLINKING_ORDER_CART");
        broadCastSendingOrderReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                isClicked = true;
            }
        };
        getActivity().registerReceiver(broadCastSendingOrderReceiver, intentFilter);
    }

    /**
     * Confirms orders in send mode and logs confirm_order; the recommendation dialogs call this
     * when they close.
     */
    private void sendOrderMethod() {
        handleToClickOnSendOrderButton();
        sendDataAnalyticsConfirmOrder();
    }

    /**
     * Closing any dialog that uses this fragment as its listener re-enables editing.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        isClicked = true;
    }

    private boolean mIsRecommendation;


    /**
     * A 300 ms fade that reverses and repeats forever; it runs until clearAnimation is called
     * after a send result or a removal.
     */
    private void playAnim() {
        blinkanimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        blinkanimation.setDuration(300); // duration - 0.3 second
        blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        blinkanimation.setRepeatMode(Animation.REVERSE);
        ivBtnSendOrder.setAnimation(blinkanimation);
    }

    /**
     * Makes a backup for cancelling an edit. It keeps the quantity, a bare selected SKU holding
     * only the dish id and SKU id, and field-by-field copies of the options. Later edits to the
     * live options therefore do not change the backup. With no options, the backup carries no
     * option list.
     */
    private Dish doBackupForCancelDish(Dish dish1) {
        Dish bkDish = new Dish();
        Log.d(TAG, " dish.getQuantity " + dish1);
        bkDish.setQuantity(dish1.getQuantity());
        Sku selectedSku = new Sku();
        selectedSku.setDish_id(dish1.getSelectedSku().getDish_id());
        selectedSku.setId(dish1.getSelectedSku().getId());
        bkDish.setSelectedSku(selectedSku);
        List<Customisation_options> optionsList = new ArrayList<>();
        if (dish1.getSelectedCustomisationOption() == null) {
            return bkDish;
        }
        for (Customisation_options option : dish1.getSelectedCustomisationOption()) {
            Customisation_options newOption = new Customisation_options();
            newOption.setOption_id(option.getOption_id());
            newOption.setCustomization_id(option.getCustomization_id());
            newOption.setDish_id(option.getDish_id());
            newOption.setPlu(option.getPlu());
            newOption.setOptions_name(option.getOptions_name());
            newOption.setIs_paid(option.is_paid());
            newOption.setSku_name(option.getSku_name());
            newOption.setSku(option.getSku());
            newOption.setOption_price(option.getOption_price());
            newOption.setIs_quantity_selection(option.is_quantity_selection());
            newOption.setIs_active(option.is_active());
            newOption.setLast_update(option.getLast_update());
            newOption.setSequence(option.getSequence());
            newOption.setIs_deleted(option.is_deleted());
            newOption.setIs_preselected(option.is_preselected());
            newOption.setIs_preselected_locked(option.is_preselected_locked());
            newOption.setMax_qty_flag(option.isMax_qty_flag());
            newOption.setImage(option.getImage());
            newOption.setFolder_image(option.getFolder_image());
            newOption.setIs_special(option.is_special());
            newOption.setIs_show_sku(option.is_show_sku());
            newOption.setIs_selected(option.is_selected());
            newOption.setSelectedQuantity(option.getSelectedQuantity());

            optionsList.add(newOption);
        }

        bkDish.setSelectedCustomisationOption(optionsList);


        return bkDish;
    }

    /**
     * Logs confirm_order with merchant, table (default "0"), customer, menu mode and current pax;
     * errors are swallowed.
     */
    private void sendDataAnalyticsConfirmOrder() {
        try {
            String merchantKey = EmenuApp.getMerchantKey();
            String tableNumber = "0";
            if (EmenuApp.getLastTable() != null) {
                tableNumber = EmenuApp.getLastTable().getTable_no();
            }

            Bundle params = new Bundle();
            params.putString("merchant_key", merchantKey);
            params.putString("table_no", tableNumber);
            params.putString("customer_id", customer_id);
            params.putString("menu_mode", menu_mode);

            params.putString("pax", EmenuApp.getPax());

            mFirebaseAnalytics.logEvent("confirm_order", params);
        } catch (Exception e) {
        }
    }

    /**
     * Like the confirm event, plus the bill's total amount as bill_value; a null bill logs
     * nothing.
     */
    private void sendDataAnalyticsViewBill(BillInfo billInfo) {
        if (billInfo == null) {
            return;
        }
        try {
            String merchantKey = EmenuApp.getMerchantKey();
            String tableNumber = "0";
            if (EmenuApp.getLastTable() != null) {
                tableNumber = EmenuApp.getLastTable().getTable_no();
            }

            Bundle params = new Bundle();
            params.putString("merchant_key", merchantKey);
            params.putString("table_no", tableNumber);
            params.putString("customer_id", customer_id);
            params.putString("menu_mode", menu_mode);

            params.putString("pax", EmenuApp.getPax());

            params.putString("bill_value", String.valueOf(billInfo.getTotal_amount()));


            mFirebaseAnalytics.logEvent("view_bill", params);
        } catch (Exception e) {
        }
    }

    @Override
    public void onGetDishFullInfoSuccess(Dish dishResponse) {
        loadSku(dishResponse);
    }

    @Override
    public void onGetDishFullInfoError(String message) {

    }

    /**
     * Opens the non-cancelable QR payment dialog with the bill text, in QR mode only; in other
     * modes it does nothing.
     */
    private void goToViewBill(String billInfo) {
        if (EmenuApp.getIsQRCode()) {
            FragmentPaymentQRCode mintPayment = new FragmentPaymentQRCode();
            mintPayment.setTextBillInfoString(billInfo);
            mintPayment.setCancelable(false);
            mintPayment.show(getActivity().getSupportFragmentManager(), "fragmentMintPayment");
        }
    }

    /**
     * Dish ids of synthetic cart rows. initOrderList creates rows with them, and
     * removePromotionInCart checks them.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_UNCONFIRMED_HEADER = -1;
    public static final int TYPE_CONFIRMED_HEADER = -2;
    public static final int TYPE_PROMOTION_HEADER = -3;
    public static final int TYPE_PROMOTION_DISH = -4;
    public static final int TYPE_TIME_BASED_DISCOUNT_DISH = -5;

    /**
     * Results of Connection requests. Code 601 carries bill info, which opens the QR payment
     * dialog. Every other code carries recommended dish ids; on the UI thread these are turned
     * into dishes for the analytics recommendation dialog, which shows once per send.
     */
    @Override
    public void callback(int requestCode, String status, ArrayList<HashMap<String, String>> hashMap) {
        if (requestCode == 601) {
            if (isAdded()) {
                EmenuApp.dismissLoadingView(getContext());
            }

            // When several rows come back, the last row's bill_info is used.
            for (int y = 0; y < hashMap.size(); y++) {
                HashMap<String, String> hm = hashMap.get(y);
                resultBillInfo = hm.get("bill_info");
            }
            goToViewBill(resultBillInfo);
        } else {
            List<String> diskIds = new ArrayList<String>();
            dishAdd = new ArrayList<Dish>();
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (isAdded()) {
                        EmenuApp.dismissLoadingView(getContext());
                    }
                    Dish recoDish = new Dish();
                    DishRepository dishRepository = new DishRepository();

                    // Each row's recoDish is parsed as an int, and every dish found for it is
                    // added. recoDish ends as the last dish found and becomes the dialog's
                    // featured dish.
                    for (int u = 0; u < hashMap.size(); u++) {
                        HashMap resp = hashMap.get(u);
                        String recoDishId = (String) resp.get("recoDish");
                        String dishNo = (String) resp.get("positionNo");
                        Log.d("FragmentOrderCart", " recoDishId  callback" + recoDishId + "positionId " + dishNo);
                        dishes = dishRepository.getAllDishByID(Integer.parseInt(recoDishId));
                        Log.d("FragmentOrderCart", "dishes  callback1" + dishes + " size " + dishes.size());
                        for (Iterator<Dish> d = dishes.iterator(); d.hasNext(); ) {
                            recoDish = d.next();
                            dishAdd.add(recoDish);
                        }
                        new Dish();
                    }

                    final Intent intent = getActivity().getIntent();

                    FragmentDialogRecommendationDataAnalytics fragmentRecommendation = FragmentDialogRecommendationDataAnalytics.newInstance("Some Title");
                    fragmentRecommendation.setOnEventListener(new OnEventListener() {
                        @Override
                        public void onEvent(String eventName) {
                            // Both skip and any other event send the order.
                            if (eventName.equals("skip")) {

                                sendOrderMethod();
                            } else {
                                sendOrderMethod();
                            }
                        }
                    });
                    fragmentRecommendation.setmListdish(dishAdd);
                    fragmentRecommendation.setDishName("");
                    fragmentRecommendation.setDishes(recoDish);
                    fragmentRecommendation.setTargetFragment(getTargetFragment(), 0);
                    fragmentRecommendation.setCancelable(false);
                    fragmentRecommendation.setShownRecommendationSets(false);
                    // Repeated results in one send attempt do not open a second dialog, because
                    // the flag is cleared after the first one.
                    if (flagReco) {
                        fragmentRecommendation.show(getActivity().getSupportFragmentManager(), "fragment_recommendation");
                        intent.putExtra("IN_RECOMMEND_MODE", true);
                        flagReco = false;
                    }
                }
            });
        }
    }
}
