/*
 * Shows the dishes of one menu category as a grid and turns taps on them into cart additions or a
 * detail dialog. The dish ids come from the fragment arguments; displayingDishList reads those
 * dishes from the local database, drops any whose time-based display rule fails, and hands the
 * rest to DishListAdapter with a column count chosen by the category's display mode. A tap either
 * adds a single-SKU dish straight to OrderData when quick addition is on, or opens
 * FragmentDialogDishDetail, whose customisation round trip comes back through onActivityResult.
 * Three broadcast receivers, registered in onResume and removed in onPause, rebuild the list when
 * dishes are added, updated or changed from recommendations.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.Trace;
import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.GlideApp;
import com.zenmetec.eMenu.database.TableCustomisationOptionTemp;
import com.zenmetec.eMenu.database.TableDateDisplayRanges;
import com.zenmetec.eMenu.database.TableDish;
import com.zenmetec.eMenu.database.TableTimeBasedDisplayDishes;
import com.zenmetec.eMenu.database.TableTimeBasedSetting;
import com.zenmetec.eMenu.database.TableTimeDisplayRanges;
import com.zenmetec.eMenu.database.TableTranslation;
import com.zenmetec.eMenu.listener.OnEventListener;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.model.Time_based_display_dishes;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.performance.ZenmeTecFirebasePerformance;
import com.zenmetec.eMenu.presenter.IDishListPresenter;
import com.zenmetec.eMenu.presenter.impl.DishListPresenter;
import com.zenmetec.eMenu.presenter.impl.DynamicUIPresenter;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.adapter.DishListAdapter;
import com.zenmetec.eMenu.ui.custom.GridSpacingItemDecoration;
import com.zenmetec.eMenu.ui.view.IDishListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment list dish
 */
public class FragmentListDish extends FragmentRightSideBase implements IDishListView {

	private static final String TAG = "FragmentListDish";
	/**
	 * Bound to this fragment in onCreate; its queries report back through onGetAllDishSuccess or
	 * onGetAllDishFail.
	 */
	private IDishListPresenter dishListPresenter;
	/**
	 * Set through setCategory, or taken from MainActivity if still null when the view is created;
	 * its display mode picks both the grid layout and the click branch.
	 */
	private Category mCategory;

	@BindView(R.id.rc_list_dish) RecyclerView rcDishesRecycleView;
	/**
	 * Dishes currently on screen; adapter positions index straight into this list, so the click
	 * handlers read it with the tapped position.
	 */
	private List<Dish> mListDish;
	private DishListAdapter mRcAdapter;
	/**
	 * mAddedDish, mSelectedSKUPosition and mIsRecommendation are filled through the public setters
	 * and read back in onActivityResult to reopen customisation or the detail page for the same
	 * dish.
	 */
	private Dish mAddedDish;
	private int mSelectedDishPosition;
	private int mSelectedSKUPosition;
	private boolean mIsRecommendation;

	private TableTranslation tableTranslation;

	@BindView(R.id.ln_top_subTitle)
	LinearLayout lnTopSubTitle;
	@BindView(R.id.tv_top_sub_title)
	TextView      tvTopSubTitle;
	@BindView(R.id.rl_top_header)
	RelativeLayout rlTopHeaderBackground;
	@BindView(R.id.rl_top_banner)
	RelativeLayout rlTopBannerBackground;
	@BindView(R.id.tv_top_label)
	TextView       mTxvTopTitle;

	@BindView(R.id.imvDishListFooterImage)
	ImageView imvFooter;

	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Layout inflated in onCreateView; a value of zero or less would fall back to the base class
	 * view.
	 */
	private int mLayoutId = -1;
	private BroadcastReceiver broadcastReceiver;
	private BroadcastReceiver broadcastReceiverFromReco;

	/**
	 * Replaced from the "sub_sub_category_ids" argument in onCreateView; when non-empty,
	 * loadDishes queries across these categories instead of mCategory alone.
	 */
	private ArrayList<Integer> subSubCatIds = new ArrayList<>();
	private int globalPos = -1;
	private TableTimeBasedDisplayDishes tableTimeBasedDisplayDishes;
	private TableTimeBasedSetting tableTimeBasedSetting;
	private TableDateDisplayRanges tableDateDisplayRanges;
	private TableTimeDisplayRanges tableTimeDisplayRanges;
	private TableCustomisationOptionTemp tableCustomisationOptionTemp;
	/**
	 * Added once to the RecyclerView and reset in displayingDishList so its column count follows
	 * the span count of the layout manager.
	 */
	private GridSpacingItemDecoration gridSpacingDecoration;

	/**
	 * True while a detail dialog opened here is showing; it stops repeated taps from stacking
	 * dialogs and is cleared by the dialog's event callback or when the view is recreated.
	 */
	private boolean iDPShowed;
	/**
	 * Dish ids from the "dishId" argument; displayingDishList loads exactly these dishes from
	 * TableDish.
	 */
	private ArrayList<String> listDishId;

	/**
	 * Copy of the selected dish position, read by sendDataAnalyticsAddItem and passed on to the
	 * customisation and detail pages.
	 */
	private int position;

	public FragmentListDish() {
		mLayoutId = R.layout.fragment_list_dish;
		// Built with the same arguments that displayingDishList later passes to reset for display
		// modes 0 and 2.
		gridSpacingDecoration = new GridSpacingItemDecoration(3,0,true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		// The update flag is set to 1 here, on each resume and on refresh broadcasts; a tap on a
		// dish sets it to 0 before a new order line starts.
		EmenuApp.setIsUpdate(1);
		dishListPresenter = new DishListPresenter();
		dishListPresenter.bindingView(this);

		// All table helpers share the application database; the time-based ones drive the display
		// filter and the customisation table is cleared on each tap.
		tableTimeBasedDisplayDishes = new TableTimeBasedDisplayDishes(((EmenuApp) getActivity().getApplication()).getDatabase());
		tableTimeBasedSetting = new TableTimeBasedSetting(((EmenuApp) getActivity().getApplication()).getDatabase());
		tableDateDisplayRanges = new TableDateDisplayRanges(((EmenuApp) getActivity().getApplication()).getDatabase());
		tableTimeDisplayRanges = new TableTimeDisplayRanges(((EmenuApp) getActivity().getApplication()).getDatabase());
		tableCustomisationOptionTemp = new TableCustomisationOptionTemp(((EmenuApp) getActivity().getApplication()).getDatabase());
		tableTranslation = new TableTranslation(((EmenuApp) getActivity().getApplication()).getDatabase());
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A recreated view has no dialog of its own yet, so the guard is reset.
		iDPShowed = false;
		View view;
		if (mLayoutId <= 0) {
			view = super.onCreateView(inflater, container, savedInstanceState);
		} else {
			view = inflater.inflate(mLayoutId, null);
		}

		ButterKnife.bind(this, view);
		// The fragment must be created with arguments; "dishId" feeds displayingDishList and
		// "sub_sub_category_ids" feeds loadDishes.
		Bundle bundle = getArguments();
		subSubCatIds = bundle.getIntegerArrayList("sub_sub_category_ids");

		listDishId = bundle.getStringArrayList("dishId");
		Log.d(TAG,"listDishId "+listDishId);

		if (getActivity() instanceof MainActivity) {
			MainActivity mainActivity = (MainActivity) getActivity();
			// A category passed in through setCategory before the view exists takes precedence
			// over the activity's current one.
			if(mCategory==null){
				mCategory = mainActivity.getCurrentCategory();
			}
			setFontStyle();
		}


		mRcAdapter = new DishListAdapter(getContext(), getChildFragmentManager(),getActivity());

		rcDishesRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		rcDishesRecycleView.addItemDecoration(gridSpacingDecoration);

		// Attached only when none is present; onDestroyView clears the adapter, so a recreated
		// view gets the new one.
		if(rcDishesRecycleView.getAdapter() == null) rcDishesRecycleView.setAdapter(mRcAdapter);

		// A refresh request from the adapter goes loadDishes, then the presenter, then
		// onGetAllDishSuccess, then displayingDishList.
		mRcAdapter.setRefreshListDish(new DishListAdapter.IRefreshListDish() {
			@Override
			public void doRefresh() {
				loadDishes();
			}
		});


		mRcAdapter.setParrentFragment(this);

		mRcAdapter.setOnItemClickListener(new DishListAdapter.IOnItemClickListener() {
			@Override
			public void onItemClick(int itemPosition) {
				FragmentListDish.this.globalPos = itemPosition;
				// Each tap starts a fresh order line of quantity 1 and clears customisation
				// options left over from an earlier item.
				EmenuApp.setTempQty(1);
				EmenuApp.setNewOrder(1);
				EmenuApp.setIsCustSku(false);

				EmenuApp.setIsUpdate(0);

				tableCustomisationOptionTemp.deleteAll();

				Dish dish = mListDish.get(itemPosition);
				dish.setQuantity(1);

				// Both branches run the same steps; only display mode 0 marks the dialog as opened
				// from a list with setIsList(true).
				if(mCategory.getDisplay_mode() == 0) {

					Log.d(TAG, "Check clicking " + itemPosition);


					// Sold-out dishes show a message and stop here, so neither the cart nor the
					// dialog is touched.
					if (!dish.isHas_stock()) {
						stockOutErrorMessage();
						return;
					}

					// Quick addition skips the dialog: a dish with exactly one SKU goes straight
					// to the cart, while a dish with two SKUs falls through to the detail dialog.
					if (canAutoAddDishIntoOrderCart(dish)) {
						dish.setCategoryContainAddedItem(mCategory);

						// The new item id is the count of unconfirmed orders, so with two
						// unconfirmed lines already in OrderData the added dish gets id 2.
						dish.setOrderItemId(OrderData.getInstance().sizeOfUnconfirmedOrders());

						List<Sku> mListSKU = new ArrayList<>();
						// The first SKU is the only one, since canAutoAddDishIntoOrderCart demands
						// a list of size 1.
						mListSKU.addAll(dish.getSkus());
						// select first sku
						Sku skuItem = mListSKU.get(0);
						skuItem.setIs_selected(true);
						dish.setSelectedSku(skuItem);
						dish.setQuantity(1);
						dish.setSkus(mListSKU);
						dish.setCategoryContainAddedItem(mCategory);


						// Returning here also skips the auto-logout restart at the end of the
						// handler.
						OrderData.getInstance().addToCart(dish, false,getContext());

						return;
					}


					mSelectedDishPosition = itemPosition;
					position = mSelectedDishPosition;
					// Analytics reads the dish at position, so position must be set before this
					// call.
					sendDataAnalyticsAddItem();

					final FragmentDialogDishDetail dishDetail = FragmentDialogDishDetail.newInstance("Some Title");

					// The dialog's event clears the guard so the next tap can open a new dialog.
					dishDetail.setOnEventListener(new OnEventListener() {
						@Override
						public void onEvent(String eventValue) {
							iDPShowed = false;

						}
					});

					if(!iDPShowed){
						Log.d(TAG,"Check clicking 1");
						Dish dish1 = mListDish.get(mSelectedDishPosition);
						int dishId = dish1.getDish_id();
						dishDetail.setIsList(true);
						dishDetail.setCancelable(false);
						dishDetail.setSelectedDish(null);
						dishDetail.setDishes(dish1);
						dishDetail.setShownRecommendationSets(false);
						dishDetail.setSelectedCategory(mCategory);

						Bundle args = new Bundle();
						// The cast holds for the list built in displayingDishList, which is always
						// an ArrayList.
						args.putSerializable("mListDish", (ArrayList<Dish>) mListDish);
						args.putInt("mSelectedDishPosition", mSelectedDishPosition);
						dishDetail.setArguments(args);

						// If show throws, the exception is dropped and iDPShowed stays false, so a
						// later tap can try again.
						try {
							dishDetail.show(getActivity().getSupportFragmentManager(), "fragment_item_detail");
							iDPShowed = true;
						} catch (Exception e) {
						}
					}
				}else{
					Log.d(TAG,"Check clicking " + itemPosition);
					if (!dish.isHas_stock()) {
						stockOutErrorMessage();
						return;
					}

					if (canAutoAddDishIntoOrderCart(dish)) {
						dish.setCategoryContainAddedItem(mCategory);

						dish.setOrderItemId(OrderData.getInstance().sizeOfUnconfirmedOrders());

						List<Sku> mListSKU = new ArrayList<>();
						mListSKU.addAll(dish.getSkus());
						// select first sku
						Sku skuItem = mListSKU.get(0);
						skuItem.setIs_selected(true);
						dish.setSelectedSku(skuItem);
						dish.setQuantity(1);
						dish.setSkus(mListSKU);
						dish.setCategoryContainAddedItem(mCategory);


						OrderData.getInstance().addToCart(dish, false,getContext());

						return;
					}


					mSelectedDishPosition = itemPosition;
					position = mSelectedDishPosition;
					sendDataAnalyticsAddItem();

					final FragmentDialogDishDetail dishDetail = FragmentDialogDishDetail.newInstance("Some Title");

					dishDetail.setOnEventListener(new OnEventListener() {
						@Override
						public void onEvent(String eventValue) {
							iDPShowed = false;

						}
					});

					if(!iDPShowed){
						Log.d(TAG,"Check clicking 1");
						Dish dish1 = mListDish.get(mSelectedDishPosition);
						dishDetail.setCancelable(false);
						dishDetail.setSelectedDish(null);
						dishDetail.setDishes(dish1);
						dishDetail.setShownRecommendationSets(false);
						dishDetail.setSelectedCategory(mCategory);

						Bundle args = new Bundle();
						args.putSerializable("mListDish", (ArrayList<Dish>) mListDish);
						args.putInt("mSelectedDishPosition", mSelectedDishPosition);
						dishDetail.setArguments(args);

						try {
							dishDetail.show(getActivity().getSupportFragmentManager(), "fragment_item_detail");
							iDPShowed = true;
						} catch (Exception e) {
						}
					}
				}


				// restart autologout
				if (EmenuApp.getStop() == 1){
					// Reached only when the tap did not end early on a sold-out dish or a quick
					// addition.
					sendStartActive();
				}

			}
		});

		mRcAdapter.setOnItemLongClickListener(new DishListAdapter.IOnItemLongClickListener() {
			@Override
			public boolean onLongClick(int itemPosition) {
				// Long presses are consumed and only logged.
				Log.d("DishView", "Long pres care 1");
				return true;
			}
		});

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The list is rebuilt from the database in both cases, so a list passed in through
		// setListDish is replaced.
		if(mListDish == null) {
			displayingDishList();
		}else{
			displayingDishList();
		}

		if (mCategory != null && mCategory.getLevel() != null) {
			// Needs a category with a level; otherwise the title keeps its layout text.
			tvTopTitle.setText(tableTranslation.translatedCategoryName(mCategory, mCategory.getLevel()));
		}


		showFooterImage();
		applyTheme();

		// Disable change animations on item updates
		RecyclerView.ItemAnimator animator = rcDishesRecycleView.getItemAnimator();
		if (animator instanceof SimpleItemAnimator) {
			((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
		}

		// Screen heights of 768 or 1200, as reported by CommonUtil.height, keep the layout's title
		// size; every other height gets 18.
		if(CommonUtil.height(getActivity()) == 768
				|| CommonUtil.height(getActivity()) == 1200){

		}else{
			mTxvTopTitle.setTextSize(18f);
		}
	}

	public void loadDishes() {
		// Nothing is queried until both the presenter and a category exist.
		if (dishListPresenter != null && mCategory != null) {

			if(subSubCatIds!=null && subSubCatIds.size()>0){
				dishListPresenter.getAllDishesInCategories(subSubCatIds);
			}else{
				dishListPresenter.getAllDishByCategory(mCategory);
			}
		}
	}

	@Override
	public void onGetAllDishSuccess(List<Dish> listDish) {
		Log.d("dishes ", String.valueOf(listDish.size()));
		// The presenter's list is stored, but displayingDishList then rebuilds mListDish from the
		// argument ids and the time-based filter.
		mListDish = listDish;
		displayingDishList();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The item detail page hands over the dish (setAddedDish) before asking for its
		// customisation with 1401; back from the customisation (1402) reopens the detail page.
		if (requestCode == 1401 && data != null) {
			moveToCustomisation(data.getBooleanExtra("IS_EDIT", false), getAddedDish(), null, this, getSelectedSKUPosition(),
					mIsRecommendation, data.getBooleanExtra("IS_SHOW_RECOMMENDATION_SET", false), position);
		} else if (requestCode == 1402 && data != null && data.getBooleanExtra("VALUE_IS_BACK", false)) {
			// The guard is raised before the detail page reopens so taps during the reopen cannot
			// stack a second dialog; the page's event callback lowers it again.
			iDPShowed = true;
			moveToDetailPage(false, mListDish, getAddedDish(), null, this, getSelectedSKUPosition(), mSelectedDishPosition,
					false, mCategory, position).setOnEventListener(new OnEventListener() {
				@Override
				public void onEvent(String eventValue) {
					iDPShowed = false;
				}
			});
		}
	}

	@Override
	public void onGetAllDishFail(String error) {
		// A failed query leaves the current list and grid unchanged.
		Toast.makeText(getActivity(),"Error occur when get list dishes ",Toast.LENGTH_SHORT).show();
	}

	public void setListDish(List<Dish> mListDish) {
		this.mListDish = mListDish;
	}

	public void setCategory(Category category) {
		this.mCategory = category;
	}

	/**
	 * Set by the detail or customisation flow before it starts the 1401 request; onActivityResult
	 * reads it back.
	 */
	public Dish getAddedDish() {
		return mAddedDish;
	}

	public void setAddedDish(Dish dish) {
		this.mAddedDish = dish;
	}

	public int getSelectedSKUPosition() {
		return mSelectedSKUPosition;
	}

	public void setSelectedSKUPosition(int selectedSKUPosition) {
		this.mSelectedSKUPosition = selectedSKUPosition;
	}

	public void setIsRecommendation(boolean isRecommendation) {
		this.mIsRecommendation = isRecommendation;
	}


	private void displayingDishList(){
		Trace myTrace = null;
		// Load timing is traced only when the app is not in view mode and the last table has a
		// number.
		if (!EmenuApp.getViewMode() && EmenuApp.getLastTable() != null
				&& EmenuApp.getLastTable().getTable_no() != null) {
			//FIREBASE PERFORMANCE
			myTrace = ZenmeTecFirebasePerformance.setupLoadDishTracer(
					EmenuApp.getMerchantKey(),
					EmenuApp.getLastTable().getTable_no());
			myTrace.start();
		}
		// Without a category or display mode the list, banner and grid are left untouched, and
		// only the trace is stopped.
		if(mCategory!=null && mCategory.getDisplay_mode()!=null) {
			TableDish tableDish = new TableDish(((EmenuApp)getActivity().getApplication()).getDatabase());
			List<Dish>dishList = new ArrayList<Dish>();

			// Dishes come from the argument ids, not from a category query.
			dishList = tableDish.getAllDishes(listDishId.toArray(new String[listDishId.size()]));

			getActivity().getSupportFragmentManager();
			rlTopBannerBackground.setVisibility(View.GONE);

			//checking time based
			mListDish = new ArrayList<>();
			List<Time_based_settings> time_based_settingsesCompare = new ArrayList<>();
			Time_based_settings time_based_settings1 = new Time_based_settings();
			Time_based_display_dishes time_based_display_dishes2 = new Time_based_display_dishes();
			// A dish with no time-based link is always kept; a linked dish is kept only if
			// CommonUtil.resultSQLite accepts its setting with the date and time ranges, so two
			// linked dishes failing their check leave only the unlinked ones.
			for(Dish dish : dishList) {
				time_based_display_dishes2 = tableTimeBasedDisplayDishes.getTimeBasedDisplayDishesByDishId(dish.getDish_id());
				if(time_based_display_dishes2.getTime_based_id() != null) {
					time_based_settings1 = tableTimeBasedSetting.getTimeBasedSettingById(time_based_display_dishes2.getTime_based_id());
					boolean resultAfterCompare = false;
					resultAfterCompare = CommonUtil.resultSQLite(
							time_based_settings1,
							time_based_settings1.getId(),
							tableDateDisplayRanges,
							tableTimeDisplayRanges,
							getActivity());
					if (resultAfterCompare) {
						mListDish.add(dish);
					}
				}else{
					mListDish.add(dish);
				}
			}

			Log.d(TAG,"category Namme-- "+mCategory.getCategory_name()+" mode "+mCategory.getDisplay_mode());
			// Display mode picks the span and the adapter mode: mode 0 gives 3 columns, adapter
			// mode 3 and a banner; mode 1 gives 2 columns, adapter mode 1; mode 2 gives 3 columns,
			// adapter mode 2. Any other mode reloads nothing.
			if(mCategory.getDisplay_mode() == 0){
				loadBannerImage();
				if (rcDishesRecycleView.getLayoutManager() instanceof GridLayoutManager) {
					GridLayoutManager layoutManager = (GridLayoutManager) rcDishesRecycleView.getLayoutManager();
					layoutManager.setSpanCount(3); // 3 is the new span count
				}

				// The spacing decoration must be reset to the same column count as the layout
				// manager, or the item gaps are computed for the wrong grid.
				gridSpacingDecoration.reset(3,0,true);
				mRcAdapter.reloadData(mListDish,3,mCategory);
			}else if(mCategory.getDisplay_mode() == 1){
				if (rcDishesRecycleView.getLayoutManager() instanceof GridLayoutManager) {
					GridLayoutManager layoutManager = (GridLayoutManager) rcDishesRecycleView.getLayoutManager();
					layoutManager.setSpanCount(2); // 2 is the new span count
				}
				gridSpacingDecoration.reset(2,0,true);
				mRcAdapter.reloadData(mListDish,1,mCategory);
			}else if(mCategory.getDisplay_mode() == 2){
				if (rcDishesRecycleView.getLayoutManager() instanceof GridLayoutManager) {
					GridLayoutManager layoutManager = (GridLayoutManager) rcDishesRecycleView.getLayoutManager();
					layoutManager.setSpanCount(3); // 3 is the new span count
				}
				gridSpacingDecoration.reset(3,0,true);
				mRcAdapter.reloadData(mListDish,2,mCategory);
			}
		}

		//FIREBASE PERFORMANCE
		if (myTrace != null) {
			myTrace.stop();
		}
	}

	private void loadBannerImage(){
		// Without a category image the banner is hidden and the list is anchored directly below
		// the subtitle bar.
		if(mCategory.getImage() == null
				|| mCategory.getImage().isEmpty()){
			rlTopBannerBackground.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rcDishesRecycleView.getLayoutParams();
			params2.addRule(RelativeLayout.BELOW,R.id.ln_top_subTitle);
			rcDishesRecycleView.setLayoutParams(params2);
		}

		try{
 			// A drawable loaded from the category image file becomes the banner background; any
 			// exception falls back to the hidden banner and the same list anchoring.
 			Drawable d = Drawable.createFromPath(CommonUtil.imagePath(mCategory.getImage()).getAbsolutePath());
			rlTopBannerBackground.setVisibility(View.VISIBLE);
			rlTopBannerBackground.setBackground(d);
		}catch (Exception e){
			rlTopBannerBackground.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rcDishesRecycleView.getLayoutParams();
			params2.addRule(RelativeLayout.BELOW,R.id.ln_top_subTitle);
			rcDishesRecycleView.setLayoutParams(params2);
		}
	}

	private boolean canAutoAddDishIntoOrderCart(Dish dish) {
		boolean isViewMode = EmenuApp.getViewMode();
		// All three must hold: quick addition enabled, exactly one SKU, and not view mode.
		return EmenuApp.isEnabledQuickAdditionMode()
				&& dish.getSkus().size() == 1
				&& !isViewMode;
	}

	private void setFontStyle(){
		tvTopSubTitle.setTypeface(CommonUtil.getTypeFace(getContext(),"regular"));
	}

	private void stockOutErrorMessage() {
		// Only an OK button is given, and it just closes the message.
		EmenuApp.showEmenuMessage(getActivity(),
				getString(R.string.item_dish_sold_out_add_error_title),
				getString(R.string.item_dish_sold_out_add_error_message),
				getString(R.string.ok_action_text),
				null,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						EmenuApp.dismissEmenuMessage(getActivity());
					}
				},
				null
				);
	}

	private void applyTheme() {
		IMTCSSStyleUtils utils = new IMTCSSStyleUtils(getContext());

		// Both views take their styles from the app-wide style map under their own style keys.
		utils.applyStyle(rlTopHeaderBackground, IMTCSSStyle.RightTopBannerBackground.toString(), EmenuApp.getInstance().getStyleMap());
		utils.applyStyle(mTxvTopTitle, IMTCSSStyle.RightTopTitle.toString(), EmenuApp.getInstance().getStyleMap());
	}

	private void registerBroadcastReceiver() {

		// A completed dish addition shows the confirm-order dialog and then rebuilds the list with
		// the update flag set.
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.d(TAG,"refresh UI notifyDataSetChanged");

				showDialogSendOrder();

				EmenuApp.setIsUpdate(1);
				displayingDishList();
				// For a stored position of zero or less this only logs; no scroll happens.
				if (EmenuApp.getPosition() <= 0){
					Log.d(TAG,"Scroll to global pos -1 coy: "+EmenuApp.getPosition());
				}
			}
		};

		// Registered in onResume and removed in onPause; each call creates a new receiver object,
		// so register and unregister must stay paired, as unregistering a receiver that is not
		// registered throws.
		getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.zenmetec.eMenu.DISH_ADD_COMPLETED"));
	}

	private void unregisterBroadcastReceiver() {
		getActivity().unregisterReceiver(broadcastReceiver);
	}

    private void registerRefreshUIfromReco(){
        // A refresh from recommendations rebuilds the list without showing the confirm-order
        // dialog.
        broadcastReceiverFromReco = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
				EmenuApp.setIsUpdate(1);
                // should refresh UI
                displayingDishList();
            }
        };

        getActivity().registerReceiver(broadcastReceiverFromReco, new IntentFilter("com.zenmetec.eMenu.REFRESH_UI_FROM_RECO"));
    }

    private void unregisterRefreshUIfromReco(){
        getActivity().unregisterReceiver(broadcastReceiverFromReco);
    }

    private void showFooterImage() {
        // The footer is hidden when no footer record exists or its image file is missing.
        DynamicUI footerImage = new DynamicUIPresenter(getContext()).getFooterImage();

        if (footerImage == null) {
            imvFooter.setVisibility(View.GONE);
        } else {
            File file = CommonUtil.imagePath(footerImage.getImage_filename());
            if (file != null && file.exists()) {

                imvFooter.setVisibility(View.VISIBLE);

                GlideApp.with(getActivity())
                        .asBitmap()
                        .load(file)
                        .dontTransform()
                        .dontAnimate()
                        .signature(EmenuApp.getSignature())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imvFooter.setImageBitmap(resource);
                            }
                        });

            } else {
                imvFooter.setVisibility(View.GONE);
            }
        }
    }

	@Override
	public void onResume() {
		super.onResume();
		EmenuApp.setIsUpdate(1);

		// The three receivers live only while the fragment is resumed, matching the three
		// unregisters in onPause.
		registerBroadcastReceiver();
        registerUpdateDishes();
        registerRefreshUIfromReco();
	}
	
	@Override
	public void onPause() {
		unregisterBroadcastReceiver();
        unRegisterUpdateDishes();
        unregisterRefreshUIfromReco();
		Log.e("ONPAUSE", "CALL FRAGMENT LIST DISH");
		System.gc();

		super.onPause();
	}

	private void sendDataAnalyticsAddItem() {
		try {
			// Reads the dish at position, which the click handler sets just before this call.
			Dish dish = mListDish.get(position);
			Category category = null;
			String table_no = "0";

			// The category from MainActivity is logged as the subcategory, while mCategory
			// supplies the category fields.
			MainActivity mainActivity = (MainActivity) getActivity();
			if (mainActivity instanceof MainActivity) {
				category = mainActivity.getCurrentCategory();
			}

			String item_category = "";
			String item_category_id = "";
			if (mCategory != null) {
				item_category_id = String.valueOf(mCategory.getCategory_id());
				item_category = mCategory.getCategory_name();
			}

			String merchant_key = EmenuApp.getMerchantKey();
			String item_id = String.valueOf(dish.getDish_id());
			String item_name = String.valueOf(dish.getDish_name());
			String item_price = String.valueOf(dish.getBasePrice());
			String itemSubCategory = category == null ? "" : category.getCategory_name();
			String itemSubCategoryId = String.valueOf(category == null ? "" : category.getCategory_id());
			// The sequence number is one-based: the third tile, at position 2, is logged as "3".
			String itemSequence = String.valueOf(position + 1);

			if (EmenuApp.getLastTable() != null) {
				table_no = EmenuApp.getLastTable().getTable_no();
			}

			Log.d(TAG, "merchantKey" + merchant_key);
			Log.d(TAG, "itemId" + item_id);
			Log.d(TAG, "itemName" + item_name);
			Log.d(TAG, "itemPrice" + item_price);
			Log.d(TAG, "categoryName" + item_category);
			Log.d(TAG, "categoryId" + item_category_id);
			Log.d(TAG, "tableNo" + table_no);
			Log.d(TAG, "itemSubCategoryName" + itemSubCategory);
			Log.d(TAG, "itemSubCategoryId" + itemSubCategoryId);
			Log.d(TAG, "itemSequence" + itemSequence);

			Bundle bundle = new Bundle();
			bundle.putString("merchant_key", EmenuApp.getMerchantKey());
			bundle.putString("table_no", table_no);
			bundle.putString("customer_id", "-2");
			bundle.putString("menu_mode", "eMenu");
			bundle.putString("pax", EmenuApp.getPax());
			bundle.putString("category_id", item_category_id);
			bundle.putString("category_name", item_category);
			bundle.putString("subcategory_id", itemSubCategoryId);
			bundle.putString("subcategory_name", itemSubCategory);
			bundle.putString("item_id", item_id);
			bundle.putString("item_name", item_name);
			bundle.putString("item_price", item_price);
			bundle.putString("sequence_no", itemSequence);
			bundle.putString("is_personalized", "0");
			bundle.putString("clicked_on_page", "Item listing page");
			// Any exception is swallowed, so a failed analytics call never interrupts the tap.
			mFirebaseAnalytics.logEvent("click_item", bundle);
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.d(TAG, " onDestroyView ");
		// Detaching the adapter drops the RecyclerView's hold on it, and with it the adapter's
		// reference to this fragment; onCreateView attaches a new one.
		rcDishesRecycleView.setAdapter(null);
	}

	public void sendStartActive(){
		Intent intent = new Intent();
		// Sent after a tap when the stop flag is 1, to restart the auto-logout timing.
		intent.setAction("com.zenmetec.eMenu.USER_ACTIVE");
		getActivity().sendBroadcast(intent);
	}

	private void showDialogSendOrder() {
		// A new confirm dialog is shown for each DISH_ADD_COMPLETED broadcast.
		FragmentDialogConfirmOrderOnTop fragmentDialogSendOrder = FragmentDialogConfirmOrderOnTop.newInstance("");
		fragmentDialogSendOrder.show(getActivity().getSupportFragmentManager(), "TAG_FRAGMENT_DIALOG_SEND_ORDER");
	}

    /**
     * Created in registerUpdateDishes on each resume and removed in onPause.
     */
    private BroadcastReceiver broadcastUpdateDishes;
    private void registerUpdateDishes() {

        broadcastUpdateDishes = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, " Notify Dishes ");

                // An update broadcast rebuilds the list from the database without changing the
                // update flag.
                displayingDishList();
            }
        };

        getActivity().registerReceiver(broadcastUpdateDishes, new IntentFilter("com.zenmetec.eMenu.UDPATE_DISHES"));
    }

    private void unRegisterUpdateDishes() {
        getActivity().unregisterReceiver(broadcastUpdateDishes);
    }
}
