/*
 * Walks the chosen dish through its customisations one page at a time, then shows a last page,
 * keeping all choice state on the dish and its option objects. onViewCreated picks the SKU, keeps
 * only customisations that have options, and builds one progress step per page plus one. It then
 * calls showStep, which swaps either an option adapter (image grid, two columns or list) or the
 * summary and last-page adapters into the same two recycler views. The option adapters call back
 * through the selection, quantity and price interfaces; selection changes rebuild mSelectedOptions
 * from the options' is_selected flags and recompute the price. Next is blocked until the page's
 * minimum is met, and Next on the last page saves the dish to the cart.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.GlideApp;
import com.zenmetec.eMenu.database.TableCustomisationOption;
import com.zenmetec.eMenu.database.TableCustomisations;
import com.zenmetec.eMenu.database.TableSKU;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.LastPageModel;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.model.bo.ItemBarObj;
import com.zenmetec.eMenu.presenter.ITranslationPresenter;
import com.zenmetec.eMenu.presenter.impl.TranslationPresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.adapter.CustomDishDialogSummaryAdapter;
import com.zenmetec.eMenu.ui.adapter.CustomisationDialogLastPageAdapter;
import com.zenmetec.eMenu.ui.adapter.CustomisationOptionRightSelectedAdapter;
import com.zenmetec.eMenu.ui.adapter.CustomisationOptionSelectedAdapter;
import com.zenmetec.eMenu.ui.adapter.ImageSelectionApater;
import com.zenmetec.eMenu.ui.adapter.ItemProcessBarAdapter;
import com.zenmetec.eMenu.ui.adapter.ListingAdapter;
import com.zenmetec.eMenu.ui.adapter.TwoColumnAdapter;
import com.zenmetec.eMenu.ui.custom.CustomisationOptionChildView;
import com.zenmetec.eMenu.ui.view.DialogCustomisationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Customisation of the dish chosen on the item detail page, one page per customisation of its
 * SKU and a last page with the summary, quantity and special request. Back on the first page
 * returns to the detail page and the last page puts the dish into the cart; both report with
 * request code 1402.
 */
public class FragmentDialogCustomization extends FragmentDialogDetailIDPCuz implements View.OnClickListener,
        DialogCustomisationView, ListingAdapter.CustomisationOptionSelection, ListingAdapter.QuantityListener,
        ListingAdapter.PriceListener, TwoColumnAdapter.PriceListener, ImageSelectionApater.QuantityListener,
        ImageSelectionApater.PriceListener, CustomDishDialogSummaryAdapter.CustomDialogSummaryInterface,
        CustomisationDialogLastPageAdapter.CustomDialogLastPageInterface,
        CustomisationOptionChildView.CustomisationOptionChildInterface {

    /**
     * Passed to sendResult both when leaving from the first page and after adding to the cart; the
     * VALUE_IS_BACK extra tells the two apart.
     */
    private static final int REQUEST_CUSTOMISATION = 1402;

    /**
     * Bound by ButterKnife in onCreateView, so every id must exist in
     * fragment_dialog_customization.
     */
    @BindView(R.id.rl_top_customization_right_content)
    RelativeLayout rlTopCustomizationRightContent;
    @BindView(R.id.tv_dish_name)
    TextView mDishName;
    @BindView(R.id.img_dish)
    ImageView mDishImage;
    @BindView(R.id.tv_dish_price)
    TextView mTvDishPrice;
    @BindView(R.id.tv_dish_fav)
    TextView mTvDishFav;
    @BindView(R.id.rc_customization_selected)
    RecyclerView mRcCustomizationOptionSelected;
    @BindView(R.id.lnCustomisation)
    LinearLayout mLnCustomisation;
    @BindView(R.id.rlQuantity)
    LinearLayout mLnQuantity;
    @BindView(R.id.rc_process_bar)
    RecyclerView mRcProcessBar;
    @BindView(R.id.tv_top_cuz_title)
    TextView mTvCuzName;
    @BindView(R.id.rc_customization)
    RecyclerView mRcCustomization;
    @BindView(R.id.textView10)
    TextView mTvQuantityTitle;
    @BindView(R.id.tv_quantity)
    TextView mTvQuantity;
    @BindView(R.id.btnMinus)
    ImageView mImgMinus;
    @BindView(R.id.btnPlus)
    ImageView mImgPlus;
    @BindView(R.id.ll_Minus)
    LinearLayout lnMinus;
    @BindView(R.id.ll_Plus)
    LinearLayout lnPlus;
    @BindView(R.id.ln_next)
    LinearLayout lnNext;
    @BindView(R.id.ln_back)
    LinearLayout lnBack;
    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.ln_img_back)
    LinearLayout lnImgBack;
    @BindView(R.id.ln_img_next)
    LinearLayout lnImgNext;
    @BindView(R.id.imgNext)
    ImageView mImgNext;
    @BindView(R.id.heart_icon)
    ImageView likeBtn;
    @BindView(R.id.tv_label_next)
    TextView tvLabelNext;
    @BindView(R.id.editTextSpecialRequest)
    EditText mEditTextSpecialRequest;
    @BindView(R.id.ln_dish_name_background)
    LinearLayout lnDishNameBackground;
    @BindView(R.id.leftSideBackground)
    LinearLayout leftSideBackground;
    @BindView(R.id.rl_top_cuz_header)
    RelativeLayout rlTopHeader;
    @BindView(R.id.tv_top_header_title)
    TextView mTvTopHeaderTitle;
    @BindView(R.id.ln_bottom_view)
    LinearLayout lnBottomView;
    @BindView(R.id.tv_label_back)
    TextView mTvBack;
    @BindView(R.id.llDetailItemClose)
    LinearLayout mImgClose;
    @BindView(R.id.llFavourite)
    LinearLayout mllFavourite;
    @BindView(R.id.btn_close)
    ImageView mBtnClose;
    /**
     * Quantity block, shown only on the last page.
     */
    @BindView(R.id.quantityBackground)
    LinearLayout quantityBackground;
    @BindView(R.id.backgroundLeftSide)
    LinearLayout backgroundLeftSide;
    /**
     * Right-hand selected list, fed the same mSelectedOptions list as the left one, so both panels
     * show the same choices.
     */
    @BindView(R.id.rc_customization_selected_right)
    RecyclerView recyclerViewSelectedRight;
    @BindView(R.id.tv_dish_name_right)
    TextView textViewDishNameRight;
    @BindView(R.id.tv_dish_price_right)
    TextView textViewDishPriceRight;
    @BindView(R.id.linearLayout_dish_right)
    LinearLayout linearLayoutDishRight;
    @BindView(R.id.rl_customization_right_content)
    LinearLayout relativeLayoutCustomizationRightContent;
    @BindView(R.id.ll_background)
    LinearLayout linearLayoutBackground;

    /**
     * Index into the dish's SKU list, used only when the dish has no selected SKU yet; it must be
     * set before the view is created.
     */
    private int mSelectedSKUPosition;
    /**
     * Passed back unchanged in the result when leaving from the first page.
     */
    private boolean mIsShownRecommendationSets;

    /**
     * SKU whose customisations become the pages and whose price is the base of the total.
     */
    private Sku mSelectedSku;
    /**
     * Only customisations with at least one option; their count sets the number of option pages.
     */
    private List<Customisations> mCustomisations = new ArrayList<>();
    // Pages 0 .. size-1 are the customisations; page size is the last page.
    private int mCurrentStep;
    /**
     * One progress entry per option page plus one for the last page.
     */
    private List<ItemBarObj> mItemBars = new ArrayList<>();
    // The options chosen over all customisations, in page order.
    private List<Customisation_options> mSelectedOptions = new ArrayList<>();
    /**
     * Holds a single model of the dish with the shared selected-options list for the summary
     * adapter; it is rebuilt on each visit to the last page.
     */
    private List<LastPageModel> mLastPageModels = new ArrayList<>();

    private ItemProcessBarAdapter mProcessBarAdapter;
    private CustomisationOptionSelectedAdapter mSelectedAdapter;
    private CustomisationOptionRightSelectedAdapter mRightSelectedAdapter;
    /**
     * This adapter and the summary adapter stay null until the last page is first shown.
     */
    private CustomisationDialogLastPageAdapter mLastPageAdapter;
    private CustomDishDialogSummaryAdapter mSummaryAdapter;

    private TableSKU tableSKU;
    private TableCustomisations tableCustomisations;
    private TableCustomisationOption tableCustomisationOption;
    private ITranslationPresenter mTranslationPresenter;

    public FragmentDialogCustomization() {
        //required empty constructor
    }

    public static FragmentDialogCustomization newInstance(String title) {
        FragmentDialogCustomization fragment = new FragmentDialogCustomization();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSelectedSKUPosition(int selectedSKUPosition) {
        mSelectedSKUPosition = selectedSKUPosition;
    }

    public void setIsShownRecommendationSets(boolean isShownRecommendationSets) {
        mIsShownRecommendationSets = isShownRecommendationSets;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_customization, parent, false);
        ButterKnife.bind(this, view);
        // Title removal is requested while the view is created, before the dialog gets its
        // content; requestFeature fails if called after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        // All three tables wrap the app's one database; the customisation and option tables are
        // handed on to the adapters.
        EmenuApp app = (EmenuApp) getActivity().getApplication();
        tableSKU = new TableSKU(app.getDatabase());
        tableCustomisations = new TableCustomisations(app.getDatabase());
        tableCustomisationOption = new TableCustomisationOption(app.getDatabase());
        mTranslationPresenter = new TranslationPresenter();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A SKU already set on the dish wins. Only when none is set is the SKU at
        // mSelectedSKUPosition taken and written back to the dish, and the bound check keeps the
        // index inside the list.
        skuList = mSelectedDish.getSkus();
        mSelectedSku = mSelectedDish.getSelectedSku();
        if (mSelectedSku == null && skuList != null && mSelectedSKUPosition < skuList.size()) {
            mSelectedSku = skuList.get(mSelectedSKUPosition);
            mSelectedDish.setSelectedSku(mSelectedSku);
        }
        // Customisations with null or empty option lists get neither a page nor a progress step.
        for (Customisations customisation : mSelectedSku.getCustomisations()) {
            if (customisation.getCustomisationOptions() != null && !customisation.getCustomisationOptions().isEmpty()) {
                mCustomisations.add(customisation);
            }
        }
        // A quantity below 1 starts at 1, inside the range changeQuantity keeps.
        if (mSelectedDish.getQuantity() < 1) {
            mSelectedDish.setQuantity(1);
        }

        // Using <= gives size + 1 entries: two customisations give three steps, the third being
        // the last page. The grid gets that many columns, so the bars fill one row.
        for (int i = 0; i <= mCustomisations.size(); i++) {
            mItemBars.add(new ItemBarObj());
        }
        mProcessBarAdapter = new ItemProcessBarAdapter(getContext(), mItemBars);
        mRcProcessBar.setLayoutManager(new GridLayoutManager(getContext(), mItemBars.size()));
        mRcProcessBar.setAdapter(mProcessBarAdapter);

        // Filled before the adapters are built because they receive this same list object, which
        // later refreshes clear and refill in place.
        collectSelectedOptions();
        mSelectedAdapter = new CustomisationOptionSelectedAdapter(getContext(), mSelectedOptions);
        mRightSelectedAdapter = new CustomisationOptionRightSelectedAdapter(getContext(), mSelectedOptions, mSelectedDish, tableCustomisations);
        mRcCustomizationOptionSelected.setLayoutManager(new LinearLayoutManager(getContext()));
        // The left list gets its adapter only in showStep, since it switches between the selected
        // and summary adapters; the right one keeps its adapter throughout.
        recyclerViewSelectedRight.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewSelectedRight.setAdapter(mRightSelectedAdapter);

        String dishName = mTranslationPresenter.translatedDishName(mSelectedDish);
        mDishName.setText(dishName);
        textViewDishNameRight.setText(dishName);
        // A null favourite count shows as "0".
        mTvDishFav.setText(mSelectedDish.getFav_count() != null ? mSelectedDish.getFav_count().toString() : "0");
        likeBtn.setImageResource(R.drawable.ic_heart);
        // The heart is drawn at full strength for a favourite dish and at 0.4 alpha otherwise.
        likeBtn.setAlpha(EmenuApp.isInFavouriteLst(mSelectedDish.getDish_id()) ? 1f : 0.4f);
        mllFavourite.setVisibility(EmenuApp.isShowFavoriteItem() ? View.VISIBLE : View.GONE);
        GlideApp.with(getContext()).load(EmenuApp.dishImageWithDefault(mSelectedDish.getImage(), getContext()))
                .signature(EmenuApp.getSignature()).error(R.drawable.image_temporarily_unavailable).fitCenter().into(mDishImage);

        // Both fields start from the dish's current special request and quantity.
        mEditTextSpecialRequest.setText(mSelectedDish.getSpecialRequest());
        mTvQuantity.setText(String.valueOf(mSelectedDish.getQuantity()));

        lnNext.setOnClickListener(this);
        lnBack.setOnClickListener(this);
        mImgClose.setOnClickListener(this);
        lnMinus.setOnClickListener(this);
        lnPlus.setOnClickListener(this);

        CommonUtil.setImageForImageView(mImgMinus, "android_decrease_photo", R.drawable.btn_minus, getContext());
        CommonUtil.setImageForImageView(mImgPlus, "android_increase_photo", R.drawable.btn_plus, getContext());
        CommonUtil.setImageForImageView(mBtnClose, "android_close_photo", R.drawable.btn_close_white, getContext());
        mImgBack.setImageResource(R.drawable.ic_back);
        mImgNext.setImageResource(R.drawable.ic_next);

        // Styling and the first page come last, after every view and adapter they touch is ready.
        applyTheme();
        mCurrentStep = 0;
        showStep();
    }

    /**
     * Marks only the bar at mCurrentStep as current and fills the page; the price is recomputed on
     * every page change.
     */
    private void showStep() {
        for (int i = 0; i < mItemBars.size(); i++) {
            mItemBars.get(i).setCurrent(i == mCurrentStep);
        }
        mProcessBarAdapter.notifyDataSetChanged();

        // A step equal to the customisation count is the last page.
        if (mCurrentStep < mCustomisations.size()) {
            showCustomisation(mCustomisations.get(mCurrentStep));
        } else {
            showLastPage();
        }
        updatePrice();
    }

    /**
     * A new option adapter is built on each visit over the customisation's own option objects, so
     * earlier choices survive moving between pages because they live on the options.
     */
    private void showCustomisation(Customisations customisation) {
        mTvTopHeaderTitle.setText(customisation.getCustomisation_name());
        String headerText = mTranslationPresenter.translatedCustomisationHeaderText(customisation);
        mTvCuzName.setText(TextUtils.isEmpty(headerText) ? customisation.getCustomisation_name() : headerText);
        // The quantity block and special request are hidden on option pages; showLastPage shows
        // them again.
        quantityBackground.setVisibility(View.GONE);
        mEditTextSpecialRequest.setVisibility(View.GONE);
        tvLabelNext.setText(getString(R.string.next_action_text));
        // Puts the selected adapter back if the user returned from the last page, where the
        // summary adapter held this view.
        mRcCustomizationOptionSelected.setAdapter(mSelectedAdapter);

        List<Customisation_options> options = customisation.getCustomisationOptions();
        // The image layout wins when both it and the two-column flag are set; the list is the
        // default. The image and two-column adapters get the inner callback objects, while the
        // list adapter gets the fragment itself.
        if (customisation.isShow_image_customization()) {
            ImageSelectionApater adapter = new ImageSelectionApater(getActivity(), mSelectedSku, options, getMaxSelection(customisation));
            adapter.setCustomisationOptionSelection(mImageSelection);
            adapter.setQuantityListener(this);
            adapter.setPriceListener(this);
            mRcCustomization.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mRcCustomization.setAdapter(adapter);
        } else if (customisation.is_2_columns_view()) {
            TwoColumnAdapter adapter = new TwoColumnAdapter(getActivity(), mSelectedSku, options);
            adapter.setCustomisationOptionSelection(mTwoColumnSelection);
            adapter.setPriceListener(this);
            mRcCustomization.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mRcCustomization.setAdapter(adapter);
        } else {
            ListingAdapter adapter = new ListingAdapter(getActivity(), mSelectedSku, options, mIsEdit, tableCustomisationOption, mSelectedDish);
            adapter.setCustomisationOptionSelection(this);
            adapter.setQuantityListener(this);
            adapter.setPriceListener(this);
            mRcCustomization.setLayoutManager(new LinearLayoutManager(getContext()));
            mRcCustomization.setAdapter(adapter);
        }
    }

    /**
     * Builds fresh summary and last-page adapters on each visit over the same mSelectedOptions.
     * The fragment is passed as both the summary listener and the child-row listener.
     */
    private void showLastPage() {
        mTvTopHeaderTitle.setText(mTranslationPresenter.translatedDishName(mSelectedDish));
        mTvCuzName.setText(mSelectedSku.getSku_name());
        quantityBackground.setVisibility(View.VISIBLE);
        // The special request box appears only when the app setting allows it.
        mEditTextSpecialRequest.setVisibility(EmenuApp.getSpecialRequest() ? View.VISIBLE : View.GONE);
        tvLabelNext.setText(getString(R.string.add_to_cart_action_text));

        mLastPageModels.clear();
        mLastPageModels.add(new LastPageModel(mSelectedDish, mSelectedOptions));
        mSummaryAdapter = new CustomDishDialogSummaryAdapter(getActivity(), mLastPageModels, tableCustomisations, mSelectedSku, this, this);
        mRcCustomizationOptionSelected.setAdapter(mSummaryAdapter);

        mLastPageAdapter = new CustomisationDialogLastPageAdapter(getActivity(), mSelectedOptions, mSelectedDish, tableCustomisations, this);
        // The quantity field is set directly here; changeQuantity keeps it in step afterwards.
        mLastPageAdapter.itemQuantity = mSelectedDish.getQuantity();
        mRcCustomization.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcCustomization.setAdapter(mLastPageAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ln_next:
                // On an option page, Next checks the minimum with getSelectedCount, where a chosen
                // option counts by its quantity. Example: minimum 3, one option at quantity 2 and
                // one plain choice gives 2 + 1 = 3, so the page advances.
                if (mCurrentStep < mCustomisations.size()) {
                    Customisations customisation = mCustomisations.get(mCurrentStep);
                    if (getSelectedCount(customisation) < getMinSelection(customisation)) {
                        Toast.makeText(getContext(), getString(R.string.customisation_min_selection_message, getMinSelection(customisation)), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mCurrentStep++;
                    showStep();
                } else {
                    // Next on the last page is the add-to-cart action.
                    addToCart();
                }
                break;
            case R.id.ln_back:
                // Back steps one page. From the first page, the dialog closes and sends a result
                // flagged VALUE_IS_BACK along with the edit and recommendation flags.
                if (mCurrentStep > 0) {
                    mCurrentStep--;
                    showStep();
                } else {
                    Intent data = new Intent();
                    data.putExtra("VALUE_IS_BACK", true);
                    data.putExtra("IS_EDIT", mIsEdit);
                    data.putExtra("IS_SHOW_RECOMMENDATION_SET", mIsShownRecommendationSets);
                    dismiss();
                    sendResult(REQUEST_CUSTOMISATION, data);
                }
                break;
            case R.id.llDetailItemClose:
                // Close rolls the dish back from mBackupSelectedDish and sends no result, unlike
                // Back and Add to cart.
                rollBackDish(mIsEdit, mSelectedDish, mBackupSelectedDish, tableSKU);
                dismiss();
                break;
            case R.id.ll_Minus:
                changeQuantity(-1);
                break;
            case R.id.ll_Plus:
                changeQuantity(1);
                break;
        }
    }

    /**
     * SKU, copied options and special request are all written onto the dish before
     * saveSelectedDishInCart, so the saved entry holds all three.
     */
    private void addToCart() {
        mSelectedDish.setSelectedSku(mSelectedSku);
        // The cart keeps copies, so later changes to the SKU's options do not reach the order.
        mSelectedDish.setSelectedCustomisationOption(LastPageModel.cloneList(mSelectedOptions));
        mSelectedDish.setSpecialRequest(mEditTextSpecialRequest.getText().toString());
        saveSelectedDishInCart();

        Intent data = new Intent();
        data.putExtra("IS_EDIT", mIsEdit);
        dismiss();
        sendResult(REQUEST_CUSTOMISATION, data);
    }

    // Quantity stays within 1 to 100, as on the item detail page.
    private void changeQuantity(int change) {
        // A step outside the range is dropped with no message; for example, Minus at 1 would give
        // 0, so nothing changes.
        int quantity = mSelectedDish.getQuantity() + change;
        if (quantity < 1 || quantity > 100) {
            return;
        }
        mSelectedDish.setQuantity(quantity);
        mTvQuantity.setText(String.valueOf(quantity));
        // Every adapter that shows totals gets the new quantity; the last-page adapter exists only
        // after the last page has been shown.
        mSelectedAdapter.itemQuantity = quantity;
        mRightSelectedAdapter.itemQuantity = quantity;
        mRightSelectedAdapter.notifyDataSetChanged();
        if (mLastPageAdapter != null) {
            mLastPageAdapter.itemQuantity = quantity;
            mLastPageAdapter.notifyDataSetChanged();
        }
        updatePrice();
    }

    /**
     * Called by the last-page and summary callbacks. The whole customisation's count is checked
     * before the option changes: plus is refused at the maximum and minus at or below the minimum,
     * each with a toast. Example: with a maximum of 2 and one option already at quantity 2, plus
     * is refused.
     */
    private void changeOptionQuantity(Customisation_options option, int change) {
        Customisations customisation = getCustomisationOf(option);
        if (change > 0 && customisation != null && getSelectedCount(customisation) >= getMaxSelection(customisation)) {
            Toast.makeText(getContext(), getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
            return;
        }
        if (change < 0 && customisation != null && getSelectedCount(customisation) <= getMinSelection(customisation)) {
            Toast.makeText(getContext(), getString(R.string.customisation_min_selection_message, getMinSelection(customisation)), Toast.LENGTH_SHORT).show();
            return;
        }
        // A quantity falling to zero unselects the option, unless it is preselected and locked;
        // then it keeps its old quantity and stays selected.
        int quantity = option.getSelectedQuantity() + change;
        if (quantity > 0) {
            option.setSelectedQuantity(quantity);
        } else if (!option.is_preselected_locked()) {
            option.setSelectedQuantity(0);
            option.setIs_selected(false);
        }
        // The rebuild drops an unselected option from mSelectedOptions, so the rows in both
        // last-page lists shift up.
        refreshSelectedOptions();
        mLastPageAdapter.notifyDataSetChanged();
        mSummaryAdapter.notifyDataSetChanged();
    }

    /**
     * Matches by customisation id and returns null when no page matches; the min and max checks in
     * changeOptionQuantity are then skipped.
     */
    private Customisations getCustomisationOf(Customisation_options option) {
        for (Customisations customisation : mCustomisations) {
            if (customisation.getCustomization_id() != null && customisation.getCustomization_id().equals(option.getCustomization_id())) {
                return customisation;
            }
        }
        return null;
    }

    /**
     * Fills in page order, then option order; the list object is kept and refilled because the
     * adapters hold it.
     */
    private void collectSelectedOptions() {
        mSelectedOptions.clear();
        for (Customisations customisation : mCustomisations) {
            for (Customisation_options option : customisation.getCustomisationOptions()) {
                if (option.is_selected()) {
                    mSelectedOptions.add(option);
                }
            }
        }
    }

    // The adapters report each option again whenever its row binds, so the list is rebuilt from
    // the options' own state rather than kept by adding and removing.
    private void refreshSelectedOptions() {
        collectSelectedOptions();
        // The left selected adapter is refreshed only while it is on screen; on the last page the
        // summary adapter holds that view.
        if (mRcCustomizationOptionSelected.getAdapter() == mSelectedAdapter) {
            mSelectedAdapter.notifyDataSetChanged();
        }
        mRightSelectedAdapter.notifyDataSetChanged();
        updatePrice();
    }

    /**
     * Adds the SKU price (0 when null), each customisation's selected options, and its extra
     * charge when both paid_after and paid_price are set, then multiplies by the dish quantity.
     * Example: SKU 10.0 plus options 2.5 at quantity 3 gives 37.5.
     */
    private void updatePrice() {
        double price = mSelectedSku.getPrice() != null ? mSelectedSku.getPrice() : 0.0;
        for (Customisations customisation : mCustomisations) {
            price += customisation.totalOfSelectedOptionsInCustomisation();
            if (customisation.getPaid_after() != null && customisation.getPaid_price() != null) {
                price += customisation.totalPriceOfExtraCustomization();
            }
        }
        price = price * mSelectedDish.getQuantity();
        String priceText;
        // Rupiah goes through its own formatter; any other currency uses the shared price format
        // with the app's currency type.
        if (EmenuApp.getCurrencyType().equals("Rp")) {
            priceText = CommonUtil.getRupiah(String.valueOf(price), false);
        } else {
            priceText = CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(price));
        }
        mTvDishPrice.setText(priceText);
        textViewDishPriceRight.setText(priceText);
    }

    /**
     * A selected option counts by its quantity but at least once, so a plain choice whose quantity
     * is 0 still counts as 1.
     */
    private int getSelectedCount(Customisations customisation) {
        int count = 0;
        for (Customisation_options option : customisation.getCustomisationOptions()) {
            if (option.is_selected()) {
                count += Math.max(option.getSelectedQuantity(), 1);
            }
        }
        return count;
    }

    /**
     * A null minimum means no minimum.
     */
    private int getMinSelection(Customisations customisation) {
        return customisation.getMin_selection() != null ? customisation.getMin_selection() : 0;
    }

    // A customisation without a maximum allows any number of choices.
    private int getMaxSelection(Customisations customisation) {
        // Zero and negative maximums also mean no cap; Integer.MAX_VALUE keeps every count
        // comparison in range.
        Integer max = customisation.getMax_selection();
        return max != null && max > 0 ? max : Integer.MAX_VALUE;
    }

    /**
     * Valid only on option pages; on the last page mCurrentStep equals the list size, so get would
     * throw.
     */
    private Customisations getCurrentCustomisation() {
        return mCustomisations.get(mCurrentStep);
    }

    // ListingAdapter: the selection is capped by the customisation's maximum.

    @Override
    public int getSelection() {
        // getSelection, getSelection2 and getMax2 all return the cap, and getMax says whether more
        // than one choice is allowed.
        return getMaxSelection(getCurrentCustomisation());
    }

    @Override
    public int getSelection2() {
        return getMaxSelection(getCurrentCustomisation());
    }

    @Override
    public int getMax2() {
        return getMaxSelection(getCurrentCustomisation());
    }

    @Override
    public boolean getMax() {
        return getMaxSelection(getCurrentCustomisation()) > 1;
    }

    /**
     * False only on the first page.
     */
    @Override
    public boolean getBack() {
        return mCurrentStep > 0;
    }

    @Override
    public boolean validateMinSelection() {
        return getSelectedCount(getCurrentCustomisation()) >= getMinSelection(getCurrentCustomisation());
    }

    /**
     * validateMaxSelection lets the count equal the cap, while isMaxSelection is true only while
     * there is room for one more. Example: cap 2 and count 2 give true and false.
     */
    @Override
    public boolean validateMaxSelection() {
        return getSelectedCount(getCurrentCustomisation()) <= getMaxSelection(getCurrentCustomisation());
    }

    @Override
    public boolean isMinSelection() {
        return validateMinSelection();
    }

    @Override
    public boolean isMaxSelection() {
        return getSelectedCount(getCurrentCustomisation()) < getMaxSelection(getCurrentCustomisation());
    }

    @Override
    public void addedOption(Customisation_options option) {
        refreshSelectedOptions();
    }

    @Override
    public void removedOption(Customisation_options option) {
        refreshSelectedOptions();
    }

    /**
     * Quantity changes reported by the option adapters only reprice; the selected list is not
     * rebuilt.
     */
    @Override
    public void updateQuantity(int total) {
        updatePrice();
    }

    /**
     * The reported list is ignored; the price is recomputed from every customisation.
     */
    @Override
    public void updatePrice(List<Customisation_options> options) {
        updatePrice();
    }

    // TwoColumnAdapter: several choices are added one by one while below the maximum; with a
    // maximum of one a choice replaces the other.
    private final TwoColumnAdapter.CustomisationOptionSelection mTwoColumnSelection = new TwoColumnAdapter.CustomisationOptionSelection() {
        @Override
        public void addedOption(Customisation_options option) {
            refreshSelectedOptions();
        }

        @Override
        public void removedOption(Customisation_options option) {
            refreshSelectedOptions();
        }

        @Override
        public boolean validateMinSelection() {
            return FragmentDialogCustomization.this.validateMinSelection();
        }

        @Override
        public boolean validateMaxSelection() {
            return FragmentDialogCustomization.this.validateMaxSelection();
        }

        // validateMaxSelection1 and checkMaxMessage both mean there is room for one more choice.
        @Override
        public boolean validateMaxSelection1() {
            return isMaxSelection();
        }

        @Override
        public boolean checkMaxMessage() {
            return isMaxSelection();
        }

        @Override
        public int getMaxMore() {
            return getMaxSelection(getCurrentCustomisation());
        }

        @Override
        public boolean getMax() {
            return getMaxSelection(getCurrentCustomisation()) > 1;
        }

        // getMaxSize is true for a single-choice customisation, the opposite case to getMax above.
        @Override
        public boolean getMaxSize() {
            return getMaxSelection(getCurrentCustomisation()) == 1;
        }
    };

    // ImageSelectionApater: getMax marks a single-choice customisation.
    private final ImageSelectionApater.CustomisationOptionSelection mImageSelection = new ImageSelectionApater.CustomisationOptionSelection() {
        @Override
        public void addedOption(Customisation_options option) {
            refreshSelectedOptions();
        }

        @Override
        public void removedOption(Customisation_options option) {
            refreshSelectedOptions();
        }

        @Override
        public boolean validateMinSelection() {
            return FragmentDialogCustomization.this.validateMinSelection();
        }

        @Override
        public boolean validateMaxSelection() {
            return FragmentDialogCustomization.this.validateMaxSelection();
        }

        @Override
        public boolean checkMaxMessage() {
            return isMaxSelection();
        }

        @Override
        public boolean isMinSelection() {
            return FragmentDialogCustomization.this.isMinSelection();
        }

        @Override
        public boolean isMaxSelection() {
            return FragmentDialogCustomization.this.isMaxSelection();
        }

        @Override
        public boolean getMax() {
            return FragmentDialogCustomization.this.getMaxSelection(getCurrentCustomisation()) == 1;
        }

        @Override
        public int getMaxSelection() {
            return FragmentDialogCustomization.this.getMaxSelection(getCurrentCustomisation());
        }
    };

    // Last page: the summary row's plus and minus change the dish quantity, its edit goes back to
    // the first customisation.

    @Override
    public void addMainDishSummary(int position) {
        // The summary's plus and minus go through changeQuantity, so the 1 to 100 limit holds and
        // every price view updates before the summary is redrawn.
        changeQuantity(1);
        mSummaryAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeMainDishSummary(int position) {
        changeQuantity(-1);
        mSummaryAdapter.notifyDataSetChanged();
    }

    @Override
    public void editMainDishSummary(int position, LastPageModel lastPageModel) {
        // Returns to page 0 without clearing anything, so earlier choices remain.
        mCurrentStep = 0;
        showStep();
    }

    @Override
    public void addQuantityOption(int position) {
        // The position indexes mSelectedOptions, the same list the last-page adapter shows.
        changeOptionQuantity(mSelectedOptions.get(position), 1);
    }

    @Override
    public void removeQuantityOption(int position) {
        changeOptionQuantity(mSelectedOptions.get(position), -1);
    }

    @Override
    public void addQuantityOptionChild(int parentPosition, int childPosition) {
        // mLastPageModels holds exactly one model, so 0 is the only valid parentPosition;
        // childPosition indexes that model's option list.
        changeOptionQuantity(mLastPageModels.get(parentPosition).getListCustomisationOptions().get(childPosition), 1);
    }

    @Override
    public void removeQuantityOptionChild(int parentPosition, int childPosition) {
        changeOptionQuantity(mLastPageModels.get(parentPosition).getListCustomisationOptions().get(childPosition), -1);
    }

    /**
     * Each view takes its style from the app's style map by style name. The left and right dish
     * name and price views share styles, so both panels match.
     */
    private void applyTheme() {
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getContext());
        styleUtils.applyStyle(rlTopHeader, IMTCSSStyle.CustomizationTopHeaderBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvTopHeaderTitle, IMTCSSStyle.CustomizationTopHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvCuzName, IMTCSSStyle.CustomizationTopTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(lnDishNameBackground, IMTCSSStyle.CustomizationDishNameBackgroundView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(linearLayoutDishRight, IMTCSSStyle.CustomizationDishNameBackgroundView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mDishName, IMTCSSStyle.CustomizationDishName.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(textViewDishNameRight, IMTCSSStyle.CustomizationDishName.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvDishPrice, IMTCSSStyle.CustomizationDishPrice.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(textViewDishPriceRight, IMTCSSStyle.CustomizationDishPrice.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvDishFav, IMTCSSStyle.CustomizationDishFav.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mLnCustomisation, IMTCSSStyle.CustomizationOptionBackgroundView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mRcCustomization, IMTCSSStyle.CustomisationScrollBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvQuantity, IMTCSSStyle.CustomizationOptionQuantityViewQuantity.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvQuantityTitle, IMTCSSStyle.CustomizationOptionQuantityViewTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mEditTextSpecialRequest, IMTCSSStyle.CustomizationOptionSpecialEditView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(lnBottomView, IMTCSSStyle.CustomizationBottomView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvBack, IMTCSSStyle.CustomizationBackTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(tvLabelNext, IMTCSSStyle.CustomizationNextTitle.toString(), EmenuApp.getInstance().getStyleMap());
    }
}
