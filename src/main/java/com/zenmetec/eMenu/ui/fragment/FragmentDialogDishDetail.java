/*
 * Shows one dish from a list in a dialog, lets the guest pick a SKU, quantity and special request,
 * then either puts the dish in the cart or hands it to the fragment behind for customisation.
 * Setters and the arguments fill the list and position before onViewCreated runs. showDish then
 * loads the full dish into mSelectedDish, picks its SKU row, fills the texts and rebuilds the SKU
 * adapter, whose callbacks write the selection, quantity and request back into mSelectedDish. The
 * arrows and the cover strip both move customViewPager, and its page listener calls showDish. A
 * like runs in two presenter steps, onLikeSuccess and then onUpdateDishFavoriteSuccess, and
 * changes the favourite list held by EmenuApp.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.GlideApp;
import com.zenmetec.eMenu.common.SKUSelection;
import com.zenmetec.eMenu.database.TableSKU;
import com.zenmetec.eMenu.listener.OnEventListener;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.model.Tag;
import com.zenmetec.eMenu.model.Translation;
import com.zenmetec.eMenu.presenter.IDishPresenter;
import com.zenmetec.eMenu.presenter.IFavouritePresenter;
import com.zenmetec.eMenu.presenter.ITranslationPresenter;
import com.zenmetec.eMenu.presenter.impl.DishPresenter;
import com.zenmetec.eMenu.presenter.impl.FavouritePresenter;
import com.zenmetec.eMenu.presenter.impl.TranslationPresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.adapter.DishCoverAdapter;
import com.zenmetec.eMenu.ui.adapter.ImageDishItemDetailPagerAdapter;
import com.zenmetec.eMenu.ui.adapter.SKUAdapter;
import com.zenmetec.eMenu.ui.custom.CustomViewPager;
import com.zenmetec.eMenu.ui.custom.taglistlayout.CollectionTag;
import com.zenmetec.eMenu.ui.custom.taglistlayout.ItemTag;
import com.zenmetec.eMenu.ui.view.ILikeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.crosswall.lib.coverflow.core.PagerContainer;

/**
 * Item detail page: the dish at "mSelectedDishPosition" of the "mListDish" argument, its SKUs,
 * quantity and special request. A SKU with customisations goes on to the customisation dialog
 * (request 1401), any other is put into the cart here; a like or unlike is reported with 4401.
 */
public class FragmentDialogDishDetail extends FragmentDialogDetailIDPCuz implements View.OnClickListener,
        SKUSelection, SKUAdapter.DishChangeQuantity, SKUAdapter.DishChangeSpecialRequest, ILikeView {

    private static final String TAG = "FragmentDialogDishDetail";

    // Lines of description shown before "read more".
    private static final int DESCRIPTION_LINES = 3;

    @BindView(R.id.tv_read_more)
    TextView mTvReadMore;
    @BindView(R.id.tv_dish_name)
    TextView mTvDishName;
    @BindView(R.id.tv_dish_price)
    TextView mTvDishPrice;
    @BindView(R.id.tv_dish_fav)
    TextView mTvDishFav;
    @BindView(R.id.subCategoryName)
    TextView mSubCategoryName;
    @BindView(R.id.sold_out_banner)
    TextView mTxvSoldOutBanner;
    @BindView(R.id.rc_skus)
    RecyclerView mRcSkuList;
    @BindView(R.id.img_dish)
    ImageView mImgDish;
    @BindView(R.id.btn_close)
    ImageView mImgClose;
    @BindView(R.id.llDetailItemClose)
    LinearLayout mLnClose;
    @BindView(R.id.tv_dish_description_full)
    TextView mTvDishDescriptionFull;
    @BindView(R.id.tv_dish_description)
    TextView mTvDishDescription;
    @BindView(R.id.tv_sku_header)
    TextView mTvHeaderOfSku;
    @BindView(R.id.collection_item_tags)
    CollectionTag mCollectionTag;
    @BindView(R.id.pager_container_dishes)
    PagerContainer mImageContainer;
    @BindView(R.id.img_next)
    ImageView mImgNext;
    @BindView(R.id.img_pre)
    ImageView mImgPrevious;
    @BindView(R.id.btn_action)
    ImageView mImgAction;
    @BindView(R.id.text_action)
    TextView mTextAction;
    @BindView(R.id.ln_item_detail_top_header_background)
    LinearLayout mLnItemDetailTopHeaderBackground;
    @BindView(R.id.ln_bottom_left_banner_background)
    LinearLayout mLnBottomLeftBannerBackground;
    @BindView(R.id.ln_description_background)
    LinearLayout mLn_Description_Background;
    @BindView(R.id.ln_header_of_sku)
    LinearLayout mLn_Header_Of_Sku;
    @BindView(R.id.heart_icon)
    ImageView likeBtn;
    @BindView(R.id.rl_panel_carousel)
    RelativeLayout mRlPanelCarousel;
    @BindView(R.id.llFavourite)
    LinearLayout mllFavourite;
    @BindView(R.id.fancyCoverFlow)
    DiscreteScrollView fancyCoverFlow;
    @BindView(R.id.backgroundIDP)
    LinearLayout backgroundIDPLinear;
    @BindView(R.id.leftSide)
    LinearLayout leftSide;
    @BindView(R.id.rl_right_side)
    RelativeLayout relativeLayoutRightSide;
    @BindView(R.id.rightLayout)
    LinearLayout rightLayout;
    @BindView(R.id.ln_btn_action)
    LinearLayout lnBtnAction;
    @BindView(R.id.ll_dish_slider)
    LinearLayout linearLayoutDishSlider;
    @BindView(R.id.custom_view_pager)
    CustomViewPager customViewPager;
    @BindView(R.id.ll_addtocart)
    LinearLayout linearLayoutAddToCart;

    /**
     * Told "close" by closeDialog; when null, closing only dismisses the dialog.
     */
    private OnEventListener mOnEventListener;
    /**
     * Dishes that can be paged through; mSelectedDishPosition, the pager and the cover strip all
     * index into this list, and onViewCreated makes sure it is not null.
     */
    private List<Dish> mListDishes;
    // The dish shown; mSelectedDish is the full copy of it that is ordered or edited.
    private Dish mDish;
    /**
     * Index into mListDishes of the dish shown; showDish draws nothing when the index falls
     * outside the list.
     */
    private int mSelectedDishPosition;
    /**
     * Index into skuList of the chosen SKU; showDish resets it to 0 when it is out of range, or
     * when the guest moves to another dish while not editing.
     */
    private int mSelectedSkuPosition;
    /**
     * Its name fills the sub-category label, and each freshly loaded dish records it through
     * setCategoryContainAddedItem; when null, the label keeps its layout text.
     */
    private Category mSelectedCategory;
    /**
     * Passed back as IS_SHOW_RECOMMENDATION_SET in the intent sent when going to customisation.
     */
    private boolean mIsShownRecommendationSets;
    /**
     * Decides only whether the cover strip shows, and only when there is more than one dish.
     */
    private boolean mIsList;
    private int mRecoSequence;
    private int mFlag;

    /**
     * Rebuilt on each showDish; doSelection reads and flips its customisation flag.
     */
    private SKUAdapter mSkuAdapter;
    /**
     * Built in onCreateView; it supplies SKUs when a dish carries none and is passed to
     * rollBackDish on close.
     */
    private TableSKU tableSKU;
    private IDishPresenter mDishPresenter;
    private IFavouritePresenter mFavouritePresenter;
    private ITranslationPresenter mTranslationPresenter;

    public FragmentDialogDishDetail() {
        //required empty constructor
    }

    /**
     * Stores only the title; the dish list, position and flags must come from the setters or the
     * arguments.
     */
    public static FragmentDialogDishDetail newInstance(String title) {
        FragmentDialogDishDetail fragment = new FragmentDialogDishDetail();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    public void setListDishes(List<Dish> listDishes) {
        mListDishes = listDishes;
    }

    public void setDishes(Dish dish) {
        mDish = dish;
    }

    public void setShownRecommendationSets(boolean isShownRecommendationSets) {
        mIsShownRecommendationSets = isShownRecommendationSets;
    }

    public void setSelectedCategory(Category category) {
        mSelectedCategory = category;
    }

    public void setSelectedSkuPosition(int selectedSkuPosition) {
        mSelectedSkuPosition = selectedSkuPosition;
    }

    public void setSelectedDishSelection(int selectedDishPosition) {
        mSelectedDishPosition = selectedDishPosition;
    }

    public void setIsList(boolean isList) {
        mIsList = isList;
    }

    public void setRecoSequence(int recoSequence) {
        mRecoSequence = recoSequence;
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }

    /**
     * Binds the views and builds the SKU table and presenters; the favourite presenter gets this
     * page as its ILikeView and subscribes here, before any like can be sent.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_dish_detail, parent, false);
        ButterKnife.bind(this, view);
        // A window feature has to be requested before the dialog window gets its content, so this
        // runs inside onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        // Casts the application to EmenuApp, so the fragment must already be attached to its
        // activity.
        tableSKU = new TableSKU(((EmenuApp) getActivity().getApplication()).getDatabase());
        mDishPresenter = new DishPresenter();
        mTranslationPresenter = new TranslationPresenter();
        mFavouritePresenter = new FavouritePresenter(this);
        mFavouritePresenter.subscribeCallbacks();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every caller puts the list and the position into the arguments.
        Bundle args = getArguments();
        // A list in the arguments replaces one given to setListDishes; the position argument falls
        // back to the current field value.
        if (args != null && args.getSerializable("mListDish") != null) {
            mListDishes = (List<Dish>) args.getSerializable("mListDish");
            mSelectedDishPosition = args.getInt("mSelectedDishPosition", mSelectedDishPosition);
        }
        if (mListDishes == null) {
            mListDishes = new ArrayList<>();
        }
        // Example: setDishes(d) with no list gives the list [d] and position 0, so setUpImages
        // shows the single image instead of the pager.
        if (mListDishes.isEmpty() && mDish != null) {
            mListDishes.add(mDish);
            mSelectedDishPosition = 0;
        }

        mLnClose.setOnClickListener(this);
        lnBtnAction.setOnClickListener(this);
        mImgAction.setOnClickListener(this);
        mllFavourite.setOnClickListener(this);
        mImgNext.setOnClickListener(this);
        mImgPrevious.setOnClickListener(this);
        mTvReadMore.setOnClickListener(this);
        mTvDishDescriptionFull.setOnClickListener(this);

        mRcSkuList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The pager and cover strip get their adapters here, before showDish scrolls the strip.
        setUpImages();

        // With an out-of-range position, showDish returns at once and the texts and SKU list stay
        // empty.
        showDish(mSelectedDishPosition);

        mllFavourite.setVisibility(EmenuApp.isShowFavoriteItem() ? View.VISIBLE : View.GONE);
        // In view mode dishes are only browsed, never ordered.
        linearLayoutAddToCart.setVisibility(EmenuApp.getViewMode() ? View.GONE : View.VISIBLE);

        applyTheme();
        CommonUtil.setImageForImageView(mImgClose, "android_close_photo", R.drawable.btn_close_white, getActivity());
    }

    /**
     * Several dishes are paged with arrows, a swipe or the cover strip under the pager; a single
     * dish only shows its image.
     */
    private void setUpImages() {
        // Example: one dish gives the plain image view; two or more show the pager panel.
        boolean isPaged = mListDishes.size() > 1;
        mRlPanelCarousel.setVisibility(isPaged ? View.VISIBLE : View.GONE);
        mImgDish.setVisibility(isPaged ? View.GONE : View.VISIBLE);
        // The cover strip is offered on the dish grid only.
        fancyCoverFlow.setVisibility(isPaged && mIsList ? View.VISIBLE : View.GONE);
        if (!isPaged) {
            return;
        }

        customViewPager.setAdapter(new ImageDishItemDetailPagerAdapter(getContext(), mListDishes));
        // The first page is set before the listener is added, and the listener skips the position
        // already shown, so the first dish is drawn only by the showDish call in onViewCreated.
        customViewPager.setCurrentItem(mSelectedDishPosition);
        customViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelectedDishPosition) {
                    showDish(position);
                }
            }
        });

        // Tapping a cover only moves the pager; the pager's listener then calls showDish, so every
        // change of dish goes through one path.
        fancyCoverFlow.setAdapter(new DishCoverAdapter(getContext(), mListDishes, new DishCoverAdapter.Listener() {
            @Override
            public void onItemClickListener(Dish dish, int position) {
                customViewPager.setCurrentItem(position);
            }
        }));
        fancyCoverFlow.scrollToPosition(mSelectedDishPosition);
    }

    /**
     * Draws the dish at position: it resets the order state when the dish changes, loads the full
     * dish and its SKUs, fills the texts, tags, like state, stock state and arrows, and then
     * rebuilds the SKU adapter.
     */
    private void showDish(int position) {
        if (position < 0 || position >= mListDishes.size()) {
            return;
        }
        // Moving to another dish starts a new order of that dish; an edited dish stays the one
        // from the cart.
        if (position != mSelectedDishPosition && !mIsEdit) {
            mSelectedDish = null;
            mSelectedSkuPosition = 0;
        }
        mSelectedDishPosition = position;
        mDish = mListDishes.get(position);

        // The full record is loaded only when the dish differs from mSelectedDish, so a dish
        // already being ordered or edited keeps its quantity and request. When the full lookup
        // returns null, the list's own dish object is used and changed.
        if (mSelectedDish == null || !mSelectedDish.getDish_id().equals(mDish.getDish_id())) {
            mSelectedDish = mDishPresenter.getFullDishInfoById(mDish.getDish_id());
            if (mSelectedDish == null) {
                mSelectedDish = mDish;
            }
            mSelectedDish.setQuantity(1);
            mSelectedDish.setCategoryContainAddedItem(mSelectedCategory);
        }

        // skuList is inherited. When the dish carries no SKUs, they are read from the table by
        // dish id and stored on the dish, so the next showDish does not query again.
        skuList = mSelectedDish.getSkus();
        if (skuList == null || skuList.isEmpty()) {
            skuList = tableSKU.getAllSkuByDishId(mSelectedDish.getDish_id());
            mSelectedDish.setSkus(skuList);
        }
        // A dish that already has a SKU (an edited one) keeps it.
        if (mSelectedDish.getSelectedSku() != null) {
            // The loop does not break, so if two rows share the selected id, the last one wins.
            for (int i = 0; i < skuList.size(); i++) {
                if (skuList.get(i).getId().equals(mSelectedDish.getSelectedSku().getId())) {
                    mSelectedSkuPosition = i;
                }
            }
        }
        // Example: a saved position of 2 with a list of two SKUs becomes 0; with an empty list it
        // also becomes 0, and doSelection is later skipped.
        if (mSelectedSkuPosition < 0 || mSelectedSkuPosition >= skuList.size()) {
            mSelectedSkuPosition = 0;
        }

        mTvDishName.setText(mTranslationPresenter.translatedDishName(mSelectedDish));
        // A null favourite count is shown as "0".
        mTvDishFav.setText(mSelectedDish.getFav_count() != null ? mSelectedDish.getFav_count().toString() : "0");
        if (mSelectedCategory != null) {
            mSubCategoryName.setText(mSelectedCategory.getCategory_name());
        }
        showDescription(mTranslationPresenter.translatedDishDescription(mSelectedDish));
        showTags(mSelectedDish.getTagList());
        showLike();

        Translation skuHeader = mTranslationPresenter.translatedSKUHeader(EmenuApp.activeLanguage());
        // When the active language has no SKU header translation, the header keeps its existing
        // text.
        if (skuHeader != null && !TextUtils.isEmpty(skuHeader.getTranslation())) {
            mTvHeaderOfSku.setText(skuHeader.getTranslation());
        }

        // A dish out of stock shows the sold-out banner and hides the action row, so it cannot be
        // ordered from here.
        if (mSelectedDish.isHas_stock()) {
            mTxvSoldOutBanner.setVisibility(View.GONE);
            lnBtnAction.setVisibility(View.VISIBLE);
        } else {
            mTxvSoldOutBanner.setVisibility(View.VISIBLE);
            mTxvSoldOutBanner.setText(getString(R.string.item_dish_sold_out));
            lnBtnAction.setVisibility(View.GONE);
        }

        // Only a single dish loads its image here, falling back to a default file and showing the
        // error drawable if loading fails; with several dishes, the pager adapter shows the images
        // and the strip follows the position.
        if (mListDishes.size() <= 1) {
            File file = EmenuApp.dishImageWithDefault(mSelectedDish.getImage(), getContext());
            GlideApp.with(getContext()).load(file).signature(EmenuApp.getSignature())
                    .error(R.drawable.image_temporarily_unavailable).fitCenter().into(mImgDish);
        } else {
            fancyCoverFlow.scrollToPosition(position);
        }
        // INVISIBLE keeps the arrows' space in the layout. Example: the first of three dishes
        // hides the previous arrow and shows the next one.
        mImgPrevious.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        mImgNext.setVisibility(position < mListDishes.size() - 1 ? View.VISIBLE : View.INVISIBLE);

        // The listeners must be in place before the rows bind: the special request field reports
        // the text it is given while binding.
        mSkuAdapter = new SKUAdapter(getActivity(), skuList, mSelectedSkuPosition, mSelectedDish.getQuantity(), mSelectedDish.getSpecialRequest());
        mSkuAdapter.setSkuSelection(this);
        mSkuAdapter.setDishChangeQuantity(this);
        mSkuAdapter.setDishChangeSpecialRequest(this);
        mRcSkuList.setAdapter(mSkuAdapter);
        // With no SKUs, the action row is hidden even for a dish in stock; otherwise doSelection
        // marks the row and sets the price and the action button.
        if (skuList.isEmpty()) {
            lnBtnAction.setVisibility(View.GONE);
        } else {
            doSelection(mSelectedSkuPosition);
        }
    }

    /**
     * Shows the whole text first so that its line count can be measured; the line limit is lifted
     * first so that the clamp from the previous dish does not skew the count.
     */
    private void showDescription(String description) {
        mTvDishDescription.setText(description);
        mTvDishDescriptionFull.setText(description);
        mTvDishDescription.setVisibility(View.VISIBLE);
        mTvDishDescriptionFull.setVisibility(View.GONE);
        mTvReadMore.setVisibility(View.GONE);
        mTvDishDescription.setMaxLines(Integer.MAX_VALUE);
        // The line count is known only after layout, so the check runs in a posted task. Example:
        // five lines are cut to three with an ellipsis and "read more"; two lines stay as they
        // are.
        mTvDishDescription.post(new Runnable() {
            @Override
            public void run() {
                // The task runs later, so the field is checked before use.
                if (mTvDishDescription != null && mTvDishDescription.getLineCount() > DESCRIPTION_LINES) {
                    mTvDishDescription.setMaxLines(DESCRIPTION_LINES);
                    mTvDishDescription.setEllipsize(TextUtils.TruncateAt.END);
                    mTvReadMore.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Turns each tag into an ItemTag made of its id as a string, its translated name and its image
     * path; a null or empty list hides the collection.
     */
    private void showTags(List<Tag> tags) {
        List<ItemTag> itemTags = new ArrayList<>();
        if (tags != null) {
            for (Tag tag : tags) {
                itemTags.add(new ItemTag(String.valueOf(tag.getTag_id()), mTranslationPresenter.translatedDishTag(tag),
                        CommonUtil.imagePath(tag.getImage()).getAbsolutePath()));
            }
        }
        mCollectionTag.setTags(itemTags);
        mCollectionTag.setVisibility(itemTags.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * A favourite dish shows a selected, fully opaque heart; any other dish shows an unselected
     * heart at 0.4 alpha.
     */
    private void showLike() {
        boolean isFavourite = EmenuApp.isInFavouriteLst(mSelectedDish.getDish_id());
        likeBtn.setImageResource(R.drawable.ic_heart);
        likeBtn.setSelected(isFavourite);
        likeBtn.setAlpha(isFavourite ? 1f : 0.4f);
    }

    /**
     * False for a null SKU and for a SKU whose customisation list is null or empty.
     */
    private boolean hasCustomisations(Sku sku) {
        return sku != null && sku.getCustomisations() != null && !sku.getCustomisations().isEmpty();
    }

    /**
     * Called by showDish and by SKUAdapter through SKUSelection; position must be a valid index
     * into skuList. It flags the row, stores the SKU on mSelectedDish, shows the price and
     * switches the action between next and add to cart.
     */
    @Override
    public void doSelection(int position) {
        mSelectedSkuPosition = position;
        Sku selectedSku = skuList.get(position);
        for (Sku sku : skuList) {
            // Compares by reference, so exactly one row is flagged even if two SKUs are equal.
            sku.setIs_selected(sku == selectedSku);
        }
        mSelectedDish.setSelectedSku(selectedSku);

        // When the currency type equals "Rp", the price goes through getRupiah with its flag
        // false; any other type is formatted by priceFormat and then priceWithCurrencyType.
        if (EmenuApp.getCurrencyType().equals("Rp")) {
            mTvDishPrice.setText(CommonUtil.getRupiah(String.valueOf(selectedSku.getPrice()), false));
        } else {
            mTvDishPrice.setText(CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(selectedSku.getPrice())));
        }

        // Quantity and special request of a customised dish are asked for on the customisation
        // page instead.
        boolean isCustomised = hasCustomisations(selectedSku);
        // The rows rebind only when the customisation flag flips between two SKUs.
        if (mSkuAdapter.getIsCust() != isCustomised) {
            mSkuAdapter.setIsCust(isCustomised);
            mSkuAdapter.notifyDataSetChanged();
        }
        mImgAction.setImageResource(isCustomised ? R.drawable.ic_next : R.drawable.ic_shopping_cart);
        mTextAction.setText(getString(isCustomised ? R.string.next_action_text : R.string.add_to_cart_action_text));
    }

    @Override
    public void changedQuantity(int quantity) {
        mSelectedDish.setQuantity(quantity);
    }

    @Override
    public void changedSpecialRequest(String specialRequest) {
        mSelectedDish.setSpecialRequest(specialRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llDetailItemClose:
                // rollBackDish receives the edit flag, the current dish and the inherited backup
                // copy before the dialog closes.
                rollBackDish(mIsEdit, mSelectedDish, mBackupSelectedDish, tableSKU);
                closeDialog();
                break;
            case R.id.ln_btn_action:
            case R.id.btn_action:
                doAction();
                break;
            case R.id.llFavourite:
                doLike();
                break;
            case R.id.img_next:
                // The arrows move only the pager, whose listener then calls showDish; showDish
                // hides the arrows at either end of the list.
                customViewPager.setCurrentItem(mSelectedDishPosition + 1);
                break;
            case R.id.img_pre:
                customViewPager.setCurrentItem(mSelectedDishPosition - 1);
                break;
            case R.id.tv_read_more:
                // Swaps the three-line text for the full text; tapping the full text swaps back.
                mTvDishDescription.setVisibility(View.GONE);
                mTvReadMore.setVisibility(View.GONE);
                mTvDishDescriptionFull.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_dish_description_full:
                mTvDishDescriptionFull.setVisibility(View.GONE);
                mTvDishDescription.setVisibility(View.VISIBLE);
                mTvReadMore.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Orders the SKU at mSelectedSkuPosition: a SKU with customisations goes on to
     * goToCustomisation; any other gets an empty customisation list, is saved in the cart, and the
     * dialog closes.
     */
    private void doAction() {
        Sku selectedSku = skuList.get(mSelectedSkuPosition);
        mSelectedDish.setSelectedSku(selectedSku);
        if (hasCustomisations(selectedSku)) {
            goToCustomisation();
        } else {
            mSelectedDish.setSelectedCustomisationOption(new ArrayList<>());
            saveSelectedDishInCart();
            closeDialog();
        }
    }

    /**
     * The fragment that opens the customisation dialog on 1401 is handed the dish and SKU first.
     */
    private void goToCustomisation() {
        // The dish and SKU position are set on the result target according to its type;
        // FragmentFavouriteList gets no recommendation flag, and a target of any other type gets
        // nothing. The intent then carries the edit and recommendation-set flags with
        // DISPLAY_DETAIL_DIALOG.
        Fragment target = getResultTarget();
        if (target instanceof FragmentSearchResults) {
            ((FragmentSearchResults) target).setmAddedDish(mSelectedDish);
            ((FragmentSearchResults) target).setmSelectedSKUPosition(mSelectedSkuPosition);
            ((FragmentSearchResults) target).setIsRecommendation(mIsRecommendation);
        } else if (target instanceof FragmentListDish) {
            ((FragmentListDish) target).setAddedDish(mSelectedDish);
            ((FragmentListDish) target).setSelectedSKUPosition(mSelectedSkuPosition);
            ((FragmentListDish) target).setIsRecommendation(mIsRecommendation);
        } else if (target instanceof FragmentFavouriteList) {
            ((FragmentFavouriteList) target).setAddedDish(mSelectedDish);
            ((FragmentFavouriteList) target).setSelectedSKUPosition(mSelectedSkuPosition);
        } else if (target instanceof FragmentOrderCart) {
            ((FragmentOrderCart) target).setEditDish(mSelectedDish);
            ((FragmentOrderCart) target).setSelectedSkuPosition(mSelectedSkuPosition);
            ((FragmentOrderCart) target).setIsRecommendation(mIsRecommendation);
        }
        Intent data = new Intent();
        data.putExtra("IS_EDIT", mIsEdit);
        data.putExtra("IS_SHOW_RECOMMENDATION_SET", mIsShownRecommendationSets);
        closeDialog();
        sendResult(FragmentDialogRecommendationDataAnalytics.DISPLAY_DETAIL_DIALOG, data);
    }

    /**
     * With a customer signed in, the dish's presence in the app favourite list decides between
     * delete and add, and the presenter answers through onLikeSuccess or onLikeFail.
     */
    private void doLike() {
        if (EmenuApp.getCustomer() != null) {
            if (EmenuApp.isInFavouriteLst(mSelectedDish.getDish_id())) {
                mFavouritePresenter.deleteFavorite(mSelectedDish.getDish_id(), EmenuApp.getCustomer().getId());
            } else {
                mFavouritePresenter.addFavorite(mSelectedDish.getDish_id(), EmenuApp.getCustomer().getId());
            }
        } else {
            // Liking needs a member; after the login the page behind is told as for a like.
            FragmentDialogMemberLogin dialogMemberLogin = FragmentDialogMemberLogin.newInstance("fragment_Member_Login");
            // The login dialog gets the same result target and REQUEST_UPDATE_FAVOURITE both as
            // its target request code and as its own code, and it cannot be cancelled.
            dialogMemberLogin.setTargetFragment(getResultTarget(), FragmentDialogRecommendationDataAnalytics.REQUEST_UPDATE_FAVOURITE);
            dialogMemberLogin.setmRequestCode(FragmentDialogRecommendationDataAnalytics.REQUEST_UPDATE_FAVOURITE);
            dialogMemberLogin.setCancelable(false);
            dialogMemberLogin.show(getActivity().getSupportFragmentManager(), "fragment_Member_Login");
        }
    }

    /**
     * Example: a count of 7 for a dish not in the list becomes 8; for a dish in the list it
     * becomes 6. A null count counts as 0. The new count goes to the presenter, which answers
     * through onUpdateDishFavoriteSuccess or onUpdateDishFavoriteFail.
     */
    @Override
    public void onLikeSuccess() {
        // The favourite list still holds the state before this like.
        boolean isUserLike = !EmenuApp.isInFavouriteLst(mSelectedDish.getDish_id());
        int currentFavCount = mSelectedDish.getFav_count() != null ? mSelectedDish.getFav_count() : 0;
        currentFavCount = isUserLike ? currentFavCount + 1 : currentFavCount - 1;
        mSelectedDish.setFav_count(currentFavCount);
        mFavouritePresenter.updateFavoriteCount(currentFavCount, mSelectedDish.getDish_id());
    }

    @Override
    public void onUpdateDishFavoriteSuccess() {
        // The app list is toggled only now, so showLike below draws the new state.
        if (EmenuApp.isInFavouriteLst(mSelectedDish.getDish_id())) {
            EmenuApp.removeFavoriteItem(mSelectedDish.getDish_id());
        } else {
            EmenuApp.getFavouriteLst().add(mSelectedDish);
        }
        // mDish can be a different object from mSelectedDish when the full record was loaded, so
        // the count is copied back to the dish in the list.
        mDish.setFav_count(mSelectedDish.getFav_count());
        mTvDishFav.setText(String.valueOf(mSelectedDish.getFav_count()));
        showLike();
        // The result target is sent REQUEST_UPDATE_FAVOURITE with an empty intent.
        sendResult(FragmentDialogRecommendationDataAnalytics.REQUEST_UPDATE_FAVOURITE, new Intent());
    }

    @Override
    public void onLikeFail(String message) {
        EmenuApp.showEmenuMessage(getActivity(), getString(R.string.error_title), message,
                getString(R.string.ok_action_text), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.dismissEmenuMessage(getActivity());
                    }
                }, null);
    }

    @Override
    public void onUpdateDishFavoriteFail(String message) {
        onLikeFail(message);
    }

    // Every way out tells the caller the page closed, so it takes taps again.
    private void closeDialog() {
        if (mOnEventListener != null) {
            mOnEventListener.onEvent("close");
        }
        dismiss();
    }

    /**
     * Styles each panel and text from the app style map under its IMTCSSStyle key; it runs after
     * showDish in onViewCreated, and showDish does not run it again.
     */
    private void applyTheme() {
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getContext());
        styleUtils.applyStyle(backgroundIDPLinear, IMTCSSStyle.backgroundIDP.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mLnItemDetailTopHeaderBackground, IMTCSSStyle.ItemDetailTopHeaderBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mLnBottomLeftBannerBackground, IMTCSSStyle.ItemDetailBottomLeftBannerBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mLn_Description_Background, IMTCSSStyle.ItemDetailDescriptionBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mLn_Header_Of_Sku, IMTCSSStyle.ItemDetailDescriptionPleaseChooseBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvHeaderOfSku, IMTCSSStyle.ItemDetailDescriptionPleaseChooseText.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvDishDescription, IMTCSSStyle.ItemDetailDescriptionText.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvDishDescriptionFull, IMTCSSStyle.ItemDetailDescriptionText.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvReadMore, IMTCSSStyle.ItemDetailReadMoreText.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvDishName, IMTCSSStyle.ItemDetailDishName.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvDishPrice, IMTCSSStyle.ItemDetailDishPrice.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvDishFav, IMTCSSStyle.ItemDetailDishFavorite.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mSubCategoryName, IMTCSSStyle.ItemDetailSubCategoryName.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTextAction, IMTCSSStyle.ItemDetailTextAction.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mRcSkuList, IMTCSSStyle.SKUChoiceBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mCollectionTag, IMTCSSStyle.ItemTAG.toString(), EmenuApp.getInstance().getStyleMap());
    }
}
