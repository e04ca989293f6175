/*
 * Shows the dishes found by a search in a three-column grid, hides dishes whose time-based display
 * settings are not active now, and turns a tap on a dish into either a direct cart addition or a
 * detail dialog. Callers must call setCategory and setListDish before the view is created, because
 * onViewCreated reads the category and displayingDishList walks the list. The list, the tapped
 * position, the chosen SKU position, the saved scroll state and the isClicked gate are shared
 * between the tap handler, the dialogs it opens and the broadcast refreshes. Two receivers are
 * registered in onResume and removed in onPause; each reloads the list and redraws it. Results
 * from the customisation dialog return through onActivityResult, which can reopen the detail
 * dialog.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.database.TableCustomisationOptionTemp;
import com.zenmetec.eMenu.database.TableDateDisplayRanges;
import com.zenmetec.eMenu.database.TableDish;
import com.zenmetec.eMenu.database.TableSKU;
import com.zenmetec.eMenu.database.TableTimeBasedDisplayDishes;
import com.zenmetec.eMenu.database.TableTimeBasedSetting;
import com.zenmetec.eMenu.database.TableTimeDisplayRanges;
import com.zenmetec.eMenu.listener.OnEventListener;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.model.Tag;
import com.zenmetec.eMenu.model.Time_based_display_dishes;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.adapter.DishListAdapter;
import com.zenmetec.eMenu.ui.custom.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * tvTopTitle and ivSearch, used in onViewCreated, are not declared in this class and come from
 * FragmentRightSideBase.
 */
public class FragmentSearchResults extends FragmentRightSideBase implements View.OnClickListener {
    /**
     * The bound views below stay null until ButterKnife.bind runs in onCreateView, so no code may
     * touch them earlier.
     */
    @BindView(R.id.btnBack)
    ImageView mBtnBack;
    @BindView(R.id.btn_close)
    ImageView mBtnClose;
    @BindView(R.id.search_header_title)
    TextView mTvSearchHeaderTitle;
    @BindView(R.id.discover_results_key)
    TextView mTxvKey;
    @BindView(R.id.txv_back_title)
    TextView mTvBackTitle;
    @BindView(R.id.tv_top_label)
    TextView mTxvTopTitle;
    @BindView(R.id.rc_list_result_items)
    RecyclerView mRcSearchedItems;
    @BindView(R.id.closeSearchPage)
    RelativeLayout closeSearchPage;
    @BindView(R.id.searchResultBackground)
    LinearLayout searchResultBackground;
    @BindView(R.id.rl_top_header)
    RelativeLayout rlTopHeaderBackground;
    @BindView(R.id.ln_search_header_background_view)
    LinearLayout lnHeaderBackground;
    @BindView(R.id.ln_bottom_view)
    LinearLayout lnBottomView;
    /**
     * A value of zero or less makes onCreateView fall back to the base class view; the constructor
     * always sets a real layout.
     */
    private int mLayoutId = -1;
    private Category mCategory;
    private String searchText;
    /**
     * Holds a whole Tag object; when it is non-null, getmListDish queries dishes by that tag and
     * ignores searchText.
     */
    private Tag tagId;
    /**
     * Adapter positions index into this list, so every reassignment must be followed by
     * displayingDishList to keep taps and rows in step.
     */
    private List<Dish> mListDish;
    private DishListAdapter mRcAdapter;
    /**
     * Set by the caller and handed to the customisation dialog and to the reopened detail dialog.
     */
    private Dish mAddedDish;
    private int mSelectedSKUPosition;
    private int mSelectedDishPosition;
    private FirebaseAnalytics mFirebaseAnalytics;
    private TableCustomisationOptionTemp tableCustomisationOptionTemp;
    private Dialog dialog;
    /**
     * Last tapped position; used as the scroll target only while no scroll state has been saved.
     */
    private int globalPos;
    private GridLayoutManager mGridLayoutManager;
    private GridSpacingItemDecoration mGridSpacingItemDecoration;
    private TableDateDisplayRanges tableDateDisplayRanges;
    private TableTimeDisplayRanges tableTimeDisplayRanges;
    private TableTimeBasedDisplayDishes tableTimeBasedDisplayDishes;
    private TableTimeBasedSetting tableTimeBasedSetting;
    private TableDish tableDish;
    private TableSKU tableSKU;
    private BroadcastReceiver broadcastReceiver;
    private BroadcastReceiver broadcastReceiverFromReco;
    private boolean mIsRecommendation;
    /**
     * Captured on every scroll so that a refresh, which sets the adapter again, can put the list
     * back where the user left it.
     */
    private Parcelable rvState;

    public FragmentSearchResults() {
        this.mLayoutId = R.layout.fragment_search_results;
    }
    /**
     * Gate for taps: cleared when the detail dialog opens and set again only by that dialog's
     * event listener, so a second tap cannot open a second dialog.
     */
    private boolean isClicked = true;

    /**
     * The casts require the host to be MainActivity and the application to be EmenuApp; otherwise
     * they throw ClassCastException. All table helpers share the single database from the
     * application.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        tableCustomisationOptionTemp = new TableCustomisationOptionTemp(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableDateDisplayRanges = new TableDateDisplayRanges(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableTimeDisplayRanges = new TableTimeDisplayRanges(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableTimeBasedDisplayDishes = new TableTimeBasedDisplayDishes(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableTimeBasedSetting = new TableTimeBasedSetting(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableDish = new TableDish(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableSKU = new TableSKU(((EmenuApp) getActivity().getApplication()).getDatabase());
        dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        EmenuApp.setIsUpdate(0);
        ((MainActivity) getActivity()).hideSystemUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        if (mLayoutId <= 0) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            rootView = inflater.inflate(mLayoutId, null);
        }
        // Binding must come first; every @BindView field used later depends on it.
        ButterKnife.bind(this, rootView);

        // Hides any soft keyboard still attached to the view that has focus when these results
        // appear.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }

        // A new adapter is made for each view; it receives data later in displayingDishList, and
        // only in grid mode.
        mRcAdapter = new DishListAdapter(getContext(), getFragmentManager(), getActivity());

        return rootView;
    }

    /**
     * mCategory must already be set, since its name is read with no null check; the listeners are
     * set before the list is drawn, and the theme after it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTopTitle.setText(R.string.discover);
        ivSearch.setImageResource(R.drawable.ic_search_selected);
        mTxvKey.setText(mCategory.getCategory_name());
        definedListener();
        displayingDishList();
        applyTheme();
        CommonUtil.setImageForImageView(mBtnBack, "android_back_icon", R.drawable.ic_back, getActivity());
        CommonUtil.setImageForImageView(ivSearch, "android_discover_top_unselected_icon", R.drawable.ic_search_selected, getActivity());
        // These params are applied only inside the branch below; on other screens the key label
        // keeps its XML layout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dpToPx(220), dpToPx(40));
        // Only when CommonUtil.height is neither 768 nor 1200 are the back button, close icon,
        // titles and key label reduced to the sizes below.
        if (CommonUtil.height(getActivity()) != 768 && CommonUtil.height(getActivity()) != 1200) {
            mBtnBack.getLayoutParams().width = dpToPx(50);
            mBtnBack.getLayoutParams().height = dpToPx(50);
            mTvSearchHeaderTitle.setTextSize(16);
            mBtnClose.getLayoutParams().width = dpToPx(15);
            mBtnClose.getLayoutParams().height = dpToPx(15);

            lp.setMargins(dpToPx(15), dpToPx(10), dpToPx(0), dpToPx(0));
            mTxvKey.setLayoutParams(lp);
            mTxvTopTitle.setTextSize(18);
        }
    }

    /**
     * Rounds dp times the screen density, for example 15 dp at density 1.5 gives 22.5, which
     * rounds to 23 px, and at density 2.0 gives 30 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.density));
        return px;
    }

    /**
     * Request 1402 is the code set as the customisation dialog's target below, so its result lands
     * here. Request 1401 opens that customisation dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1401:
                openDetailItemWithCustomisation(data);
                break;
            case 1402:
                // Reopens the detail dialog only when the result carries VALUE_IS_BACK set to
                // true; a null intent or a missing flag does nothing.
                if (data != null && data.getBooleanExtra("VALUE_IS_BACK", false)) {
                    displayDetailBackFromCustomisation();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the close area both lead to the same return to the search page.
        switch (v.getId()) {
            case R.id.btnBack:
                backToSearchPage();
                break;
            case R.id.closeSearchPage:
                backToSearchPage();
                break;
            default:
                break;
        }
    }

    public void setCategory(Category mCategory) {
        this.mCategory = mCategory;
    }

    public void setSearchText(String text) {
        this.searchText = text;
    }

    public void setTAG(Tag tagId){
        this.tagId = tagId;
    }

    /**
     * In grid mode this list may be replaced by a filtered copy, so the caller's list object is
     * not the one the adapter ends up showing.
     */
    public void setListDish(List<Dish> mListDish) {
        this.mListDish = mListDish;
    }

    public void setmAddedDish(Dish mAddedDish) {
        this.mAddedDish = mAddedDish;
    }

    public void setmSelectedSKUPosition(int position) {
        this.mSelectedSKUPosition = position;
    }

    /**
     * Any failure while saving scroll state is logged and dropped, so scrolling never throws out
     * of the listener.
     */
    private void definedListener() {
        mBtnBack.setOnClickListener(this);
        closeSearchPage.setOnClickListener(this);
        mRcSearchedItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try {
                    rvState = mRcSearchedItems.getLayoutManager().onSaveInstanceState();
                } catch (Exception e) {
                    Log.e("CommonUtil", "Error when save scroll state " + e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Returns before setting an adapter when the category or its display mode is missing. Only
     * mode 2 sets a layout manager and loads data here; other modes only attach the tap listener
     * and the adapter.
     */
    private void displayingDishList() {
        if (mCategory == null || mCategory.getDisplay_mode() == null) {
            return;
        }
        int mode = mCategory.getDisplay_mode();
        if (mode == 2) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
            mRcSearchedItems.setLayoutManager(mGridLayoutManager);

            int itemSpace = (int) getResources().getDimension(R.dimen.grid_two_item_spacing);

            // The spacing decoration is added once; refreshes call this method again and would
            // otherwise stack extra spacing on each call.
            if (mGridSpacingItemDecoration == null) {
                mGridSpacingItemDecoration = new GridSpacingItemDecoration(3, itemSpace, true);
                mRcSearchedItems.addItemDecoration(mGridSpacingItemDecoration);
            }

            // The first pass only finds out whether any dish has time-based rows; if none does,
            // the list is kept unfiltered.
            List<Time_based_display_dishes> listTimeBasedDisplayDishes;
            List<Dish> listDish = mListDish;
            listTimeBasedDisplayDishes = new ArrayList<>();
            for (Dish dish : listDish) {
                listTimeBasedDisplayDishes.addAll(tableTimeBasedDisplayDishes.getAllTimeBasedDisplayDishesByDishId(dish.getDish_id()));
            }

            // Example: dish A has no rows, dish B has rows whose settings are all inactive, and
            // dish C has one active setting; the new list is A, C.
            if (listTimeBasedDisplayDishes.size() > 0) {
                mListDish = new ArrayList<>();
                for (Dish dish : listDish) {
                    int dishId = dish.getDish_id();
                    List<Time_based_display_dishes> dishTimeBased = tableTimeBasedDisplayDishes.getAllTimeBasedDisplayDishesByDishId(dishId);
                    // A dish with time-based rows is shown only when one of its own settings is
                    // currently active; a dish without such rows is always kept.
                    if (dishTimeBased.size() > 0) { //Dish on that setting time
                        boolean isResultTimeBase = false;
                        for (Time_based_display_dishes dishTime : dishTimeBased) {
                            Time_based_settings dishSettings = tableTimeBasedSetting.getTimeBasedSettingById(dishTime.getTime_based_id());
                            // A setting with a null id counts as inactive; whether the setting
                            // applies now is left to CommonUtil.resultSQLite and the date and time
                            // range tables.
                            if (dishSettings.getId() != null && CommonUtil.resultSQLite(dishSettings, dishSettings.getId(), tableDateDisplayRanges, tableTimeDisplayRanges, getActivity())) {
                                isResultTimeBase = true;
                                break;
                            }
                        }
                        if (isResultTimeBase) { // check dish has display base on date and time
                            mListDish.add(dish);
                        }
                    } else { // Dish not display on that setting time
                        mListDish.add(dish);
                    }
                }
            }
            mRcAdapter.reloadData(mListDish, 2,null);
            mRcAdapter.setParrentFragment(this);
        }

        // The tap listener is attached in every display mode, including those that load no data
        // here.
        mRcAdapter.setOnItemClickListener(new DishListAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isClicked) {
                    globalPos = position;

                    // Each tap resets these app-wide order values and empties the temporary
                    // customisation table, so the next item starts with no leftover temporary
                    // options.
                    EmenuApp.setTempQty(1);
                    EmenuApp.setResult(1);
                    EmenuApp.setNewOrder(1);
                    EmenuApp.setIsCustSku(false);

                    tableCustomisationOptionTemp.deleteAll();

                    Dish dish = mListDish.get(position);
                    dish.setQuantity(1);
                    // A sold-out dish only shows a message; isClicked is left as it was, so
                    // further taps still work.
                    if (!dish.isHas_stock()) {
                        stockOutErrorMessage();
                        return;
                    }
                    // Added directly only when quick addition is on, the dish has exactly one SKU
                    // and the app is not in view mode.
                    if (canAutoAddDishIntoOrderCart(dish)) {
                        dish.setCategoryContainAddedItem(mCategory);
                        // The order item id is the count of unconfirmed orders before this
                        // addition, so with 3 unconfirmed orders the new item gets id 3.
                        dish.setOrderItemId(OrderData.getInstance().sizeOfUnconfirmedOrders());

                        // The SKUs are copied into a new list, and its first entry, the only one
                        // under the check above, is marked selected before the dish goes to the
                        // cart.
                        List<Sku> prevSkuList = new ArrayList<>();
                        prevSkuList.addAll(dish.getSkus());
                        Sku selectedSku = prevSkuList.get(0);
                        selectedSku.setIs_selected(true);

                        dish.setSelectedSku(selectedSku);
                        dish.setQuantity(1);

                        dish.setSkus(prevSkuList);
                        dish.setCategoryContainAddedItem(mCategory);
                        OrderData.getInstance().addToCart(dish, false, getContext());
                    } else {
                        // Any other dish opens the detail dialog, logs the click, and closes the
                        // tap gate until the dialog reports back.
                        mSelectedDishPosition = position;
                        goToItemDetailPage();
                        sendDataAnalyticsClickItem();
                        isClicked = false;
                    }
                }
            }
        });
        // The adapter is set after its listener so the first tap already has a handler.
        mRcSearchedItems.setAdapter(mRcAdapter);

        // Before any scroll has been captured this jumps to the last tapped position, 0 at first;
        // after that the saved layout state wins.
        if (rvState == null) {
            mRcSearchedItems.scrollToPosition(globalPos);
        } else {
            mRcSearchedItems.getLayoutManager().onRestoreInstanceState(rvState);
        }
    }

    /**
     * This shows the detail dialog again with the dish and SKU chosen before customisation.
     */
    private void displayDetailBackFromCustomisation() {
        FragmentDialogDishDetail newFragment = FragmentDialogDishDetail.newInstance("Some Title");
        newFragment.setOnEventListener(new OnEventListener() {
            @Override
            public void onEvent(String mess) {
                isClicked = true;
            }
        });
        Log.d("CommonUtil", "  mAddedDish  custom" + mAddedDish);
        // The list travels twice: through the setter and as a copy in the arguments bundle.
        newFragment.setListDishes(mListDish);
        newFragment.setSelectedDish(mAddedDish);
        newFragment.setDishes(mAddedDish);
        newFragment.setShownRecommendationSets(false);
        newFragment.setSelectedSkuPosition(mSelectedSKUPosition);
        newFragment.setSelectedDishSelection(mSelectedDishPosition);
        newFragment.setSelectedCategory(mCategory);
        Bundle bundle = new Bundle();
        // The copy is made because putSerializable needs a Serializable type and mListDish is
        // declared only as a List.
        ArrayList<Dish> arrayListDish = new ArrayList<>(mListDish);
        bundle.putSerializable("mListDish", arrayListDish);
        bundle.putInt("mSelectedDishPosition", mSelectedDishPosition);
        newFragment.setArguments(bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "fragment_item_detail");
    }

    /**
     * The intent is read without a null check, so request 1401 must always carry data.
     */
    private void openDetailItemWithCustomisation(Intent data) {
        boolean isEdit = data.getBooleanExtra("IS_EDIT", false);
        boolean isShowRecommendationSets = data.getBooleanExtra("IS_SHOW_RECOMMENDATION_SET", false);
        FragmentDialogCustomization newCustomization =
                FragmentDialogCustomization.newInstance("Some Title");
        // Targeting this fragment with request code 1402 routes the dialog's result back to
        // onActivityResult.
        newCustomization.setTargetFragment(this, 1402);
        newCustomization.setSelectedDish(mAddedDish);
        newCustomization.setSelectedSKUPosition(mSelectedSKUPosition);
        newCustomization.setIsEdit(isEdit);
        // Not cancelable, so the dialog can only be closed through its own controls.
        newCustomization.setCancelable(false);
        newCustomization.setIsRecommendation(mIsRecommendation);
        newCustomization.setIsShownRecommendationSets(isShowRecommendationSets);
        newCustomization.show(getActivity().getSupportFragmentManager(), "fragment_customization_option");

    }

    /**
     * Unlike the path back from customisation, this passes no dish object; only the list and the
     * tapped position go in the bundle.
     */
    private void goToItemDetailPage() {
        FragmentDialogDishDetail newFragment = FragmentDialogDishDetail.newInstance("Some Title");
        newFragment.setOnEventListener(new OnEventListener() {
            @Override
            public void onEvent(String mess) {
                isClicked = true;
            }
        });
        Log.d("CommonUtil", "  mAddedDish single " + mAddedDish+" mSelectedDishPosition "+mSelectedDishPosition);
        newFragment.setSelectedDish(null);
        newFragment.setShownRecommendationSets(false);
        newFragment.setSelectedCategory(mCategory);
        Bundle bundle = new Bundle();
        // This cast requires mListDish to be an ArrayList at run time, or it throws
        // ClassCastException.
        bundle.putSerializable("mListDish", (ArrayList<Dish>) mListDish);
        bundle.putInt("mSelectedDishPosition", mSelectedDishPosition);
        newFragment.setArguments(bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "fragment_item_detail");
    }

    /**
     * Does nothing when the right-side container already holds a FragmentSearch, so repeated taps
     * do not stack replacements.
     */
    private void backToSearchPage() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.rightFragment);
        if(fragment != null && fragment instanceof FragmentSearch)
            return;
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentSearch fragmentSearch = new FragmentSearch();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.rightFragment, fragmentSearch, "Search_Fragment");
        fragmentTransaction.commit();
    }

    /**
     * Example: quick addition on, one SKU and view mode off gives true; two SKUs gives false
     * whatever the flags.
     */
    private boolean canAutoAddDishIntoOrderCart(Dish dish) {
        boolean isViewMode = EmenuApp.getViewMode();
        boolean isOneClick = EmenuApp.isEnabledQuickAdditionMode();
        return isOneClick && (dish.getSkus().size() == 1) && !isViewMode;
    }

    /**
     * Each view is styled from the app-wide style map under its own style key.
     */
    private void applyTheme() {
        IMTCSSStyleUtils mStyleUtils = new IMTCSSStyleUtils(getContext());
        mStyleUtils.applyStyle(lnHeaderBackground, IMTCSSStyle.SearchResultHeaderBackgroundView.toString(), EmenuApp.getInstance().getStyleMap());
        mStyleUtils.applyStyle(mTvSearchHeaderTitle, IMTCSSStyle.SearchResultHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        mStyleUtils.applyStyle(mTxvKey, IMTCSSStyle.SearchResultKey.toString(), EmenuApp.getInstance().getStyleMap());
        mStyleUtils.applyStyle(lnBottomView, IMTCSSStyle.SearchResultBottomBackground.toString(), EmenuApp.getInstance().getStyleMap());
        mStyleUtils.applyStyle(mTvBackTitle, IMTCSSStyle.SearchResultButtonBack.toString(), EmenuApp.getInstance().getStyleMap());
        mStyleUtils.applyStyle(searchResultBackground, IMTCSSStyle.SearchPageBackground.toString(), EmenuApp.getInstance().getStyleMap());
    }

    public void setIsRecommendation(boolean value) {
        this.mIsRecommendation = value;
    }

    /**
     * Callers ignore the return value and rely on the field being reassigned. The tag path takes
     * every dish for the tag with no price or time check.
     */
    private List<Dish> getmListDish() {
        if (tagId != null) {
            mListDish = tableDish.getAllDishesTagId(tagId.getTag_id());
        } else {
            // The text path keeps only dishes whose SKU from getSkuByDishId has a price above
            // zero, then applies the time filter.
            List<Dish> listDish = tableDish.getAllDishesTextSearch(searchText);
            List<Dish> dishList = new ArrayList<>();
            Sku sku = new Sku();
            for (Dish dish : listDish) {
                if (sku != null) {
                    sku = tableSKU.getSkuByDishId(dish.getDish_id());
                    if (sku.getPrice() > 0) {
                        dishList.add(dish);
                    }
                }
            }

            mListDish = new ArrayList<>();
            List<Time_based_display_dishes> listTimeBasedDisplayDishes = new ArrayList<>();
            Time_based_settings settings = new Time_based_settings();
            Time_based_display_dishes dishes = new Time_based_display_dishes();
            for (Dish dish : dishList) {
                // Only one time-based row per dish is checked here, while displayingDishList
                // checks all of a dish's rows.
                dishes = tableTimeBasedDisplayDishes.getTimeBasedDisplayDishesByDishId(dish.getDish_id());
                // A row with a null time-based id means the dish has no time rule, so it is always
                // kept.
                if (dishes.getTime_based_id() != null) {
                    settings = tableTimeBasedSetting.getTimeBasedSettingById(dishes.getTime_based_id());
                    boolean isResultTimeBase = CommonUtil.resultSQLite(settings, settings.getId(), tableDateDisplayRanges, tableTimeDisplayRanges, getActivity());
                    if (isResultTimeBase) {
                        mListDish.add(dish);
                    }
                } else {
                    mListDish.add(dish);
                }
            }
        }


        return mListDish;
    }

    /**
     * A new receiver is made on each resume; when a dish-added broadcast arrives it shows the
     * sliding notice, reloads the list and redraws it.
     */
    private void registerBroadcastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("CommonUtil", "refresh UI notifyDataSetChanged");
                showDialogSendOrder();
                getmListDish();
                displayingDishList();
            }
        };
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.zenmetec.eMenu.DISH_ADD_COMPLETED"));

    }

    /**
     * Must pair with the registration in onResume, since unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    private void unregisterBroadcastReceiver() {
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Both receivers exist only while the fragment is resumed, so refreshes never reach a paused
     * fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerBroadcastReceiver();
        registerRefreshUIfromReco();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterBroadcastReceiver();
        unregisterRefreshUIfromReco();
    }

    /**
     * Any exception is caught and dropped, so analytics can never interrupt the tap that called
     * it. mSelectedDishPosition must be set before the call, as the tap handler does.
     */
    private void sendDataAnalyticsClickItem() {
        try {
            Dish mSelectedDish = mListDish.get(mSelectedDishPosition);
            Category currentCategory = null;
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity instanceof MainActivity) {
                currentCategory = mainActivity.getCurrentCategory();
            }
            String itemMerchantKey = EmenuApp.getMerchantKey();
            String itemId = String.valueOf(mSelectedDish.getDish_id());
            String itemName = String.valueOf(mSelectedDish.getDish_name());
            String itemPrice = String.valueOf(mSelectedDish.getBasePrice());
            String itemCategoryName = String.valueOf(mCategory.getCategory_name());
            String itemCategoryId = String.valueOf(mCategory.getCategory_id());
            // The subcategory comes from the host activity's current category; when that is null,
            // the name and id are empty strings.
            String itemSubCategoryName = currentCategory == null ? "" : currentCategory.getCategory_name();
            String itemSubCategoryId = String.valueOf(currentCategory == null ? "" : currentCategory.getCategory_id());
            String itemSequence = String.valueOf(mSelectedDishPosition);
            // The table number defaults to "0" when no last table is known.
            String tableNo = "0";
            if (EmenuApp.getLastTable() != null) {
                tableNo = EmenuApp.getLastTable().getTable_no();
            }
            Log.d("CommonUtil", "merchantKey" + itemMerchantKey);
            Log.d("CommonUtil", "itemId" + itemId);
            Log.d("CommonUtil", "itemName" + itemName);
            Log.d("CommonUtil", "itemPrice" + itemPrice);
            Log.d("CommonUtil", "categoryName" + itemCategoryName);
            Log.d("CommonUtil", "categoryId" + itemCategoryId);
            Log.d("CommonUtil", "tableNo" + tableNo);
            Log.d("CommonUtil", "itemSubCategoryName" + itemSubCategoryName);
            Log.d("CommonUtil", "itemSubCategoryId" + itemSubCategoryId);
            Log.d("CommonUtil", "itemSequence" + itemSequence);
            Bundle bundle = new Bundle();
            bundle.putString("merchant_key", EmenuApp.getMerchantKey());
            bundle.putString("table_no", tableNo);
            bundle.putString("customer_id", "-2");
            bundle.putString("menu_mode", "eMenu");
            bundle.putString("pax", EmenuApp.getPax());
            bundle.putString("category_id", itemCategoryId);
            bundle.putString("category_name", itemCategoryName);
            bundle.putString("subcategory_id", itemSubCategoryId);
            bundle.putString("subcategory_name", itemSubCategoryName);
            bundle.putString("item_id", itemId);
            bundle.putString("item_name", itemName);
            bundle.putString("item_price", itemPrice);
            bundle.putString("sequence_no", itemSequence);
            bundle.putString("is_personalized", "0");
            bundle.putString("clicked_on_page", "Search Results page");
            mFirebaseAnalytics.logEvent("click_item", bundle);
        } catch (Exception e) {

        }
    }

    /**
     * Uses its own local dialog, separate from the field created in onCreate, so each broadcast
     * shows a new notice.
     */
    private void showDialogSendOrder() {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The check stops a second dismiss when a tap has already closed the dialog.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };

        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams wlp = window.getAttributes();

        // The window is placed at fixed offsets from the top-left corner before it is stretched to
        // fill the screen.
        wlp.x = 300;
        wlp.y = -100;
        window.setAttributes(wlp);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getDecorView().setLeft(0);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.fragment_dialog_confirm_order_on_top);

        // The decor view slides in from x = -2000 to 0 over 1000 ms; after the slide ends, the
        // dismissal runs 500 ms later, so an untouched notice stays about 1.5 s.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", -2000f, 0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(dialog.getWindow().getDecorView(), pvhX);
        objectAnimator.setDuration(1000);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                handler.postDelayed(runnable, 500);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }
        });
        objectAnimator.start();
        ImageView imgOrder = (ImageView) dialog.findViewById(R.id.send_order);
        CommonUtil.setImageForImageView(imgOrder, "android_send_order_icon", R.drawable.ic_resto, getActivity());
        TextView titleDialog = (TextView) dialog.findViewById(R.id.description);
        LinearLayout frmOrderTop = (LinearLayout) dialog.findViewById(R.id.frmOrderTop);
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getActivity());
        styleUtils.applyStyle(titleDialog, IMTCSSStyle.pleaseSendOrders.toString(), EmenuApp.getInstance().getStyleMap());
        // Back and outside touches are ignored, so the notice closes only by a tap on its frame or
        // by the timer.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        frmOrderTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Removing the pending runnable on dismiss stops the timer from running after an early tap
        // has closed the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(runnable);
            }
        });
    }

    /**
     * The OK action only closes the message; the dish is not added.
     */
    private void stockOutErrorMessage() {
        EmenuApp.showEmenuMessage(getActivity(), getString(R.string.item_dish_sold_out_add_error_title),
                getString(R.string.item_dish_sold_out_add_error_message), getString(R.string.ok_action_text), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.dismissEmenuMessage(getActivity());
                    }
                }, null);
    }

    /**
     * Handles the recommendation refresh like the dish-added receiver, but reloads and redraws
     * without the notice, posted to the UI thread.
     */
    private void registerRefreshUIfromReco() {
        broadcastReceiverFromReco = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getmListDish();
                        displayingDishList();
                    }

                });
            }
        };
        getActivity().registerReceiver(broadcastReceiverFromReco, new IntentFilter("com.zenmetec.eMenu.REFRESH_UI_FROM_RECO"));

    }

    /**
     * Must pair with registerRefreshUIfromReco in onResume, for the same reason as the other
     * receiver.
     */
    private void unregisterRefreshUIfromReco() {
        getActivity().unregisterReceiver(broadcastReceiverFromReco);
    }
}
