/*
 * Runs a discovery screen where the user either taps a tag in a grid of grouped tags or types free
 * text, then swaps the right-hand container for a results fragment holding the matching dishes.
 * When the view is created, tag groups are read from the local database and flattened into one
 * list in which each group's header entry comes before its tags, and a TagAdapter shows that list
 * in a four-column grid. A selected tag and typed text cancel each other: typing drops the
 * selected tag, and picking a tag runs the search and then clears the field. Text results keep
 * only dishes with a positive SKU price that their time-based display rule allows. Every search
 * ends by logging a click_search analytics event.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.zenmetec.eMenu.database.TableDateDisplayRanges;
import com.zenmetec.eMenu.database.TableDish;
import com.zenmetec.eMenu.database.TableSKU;
import com.zenmetec.eMenu.database.TableTag;
import com.zenmetec.eMenu.database.TableTagGroupList;
import com.zenmetec.eMenu.database.TableTimeBasedDisplayDishes;
import com.zenmetec.eMenu.database.TableTimeBasedSetting;
import com.zenmetec.eMenu.database.TableTimeDisplayRanges;
import com.zenmetec.eMenu.database.TableTranslation;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.model.Tag;
import com.zenmetec.eMenu.model.Tag_group_list;
import com.zenmetec.eMenu.model.Time_based_display_dishes;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.model.Translation;
import com.zenmetec.eMenu.presenter.IDishListPresenter;
import com.zenmetec.eMenu.presenter.ITagGroupPresenter;
import com.zenmetec.eMenu.presenter.ITranslationPresenter;
import com.zenmetec.eMenu.presenter.impl.DishListPresenter;
import com.zenmetec.eMenu.presenter.impl.TagGroupPresenter;
import com.zenmetec.eMenu.presenter.impl.TranslationPresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.adapter.TagAdapter;
import com.zenmetec.eMenu.ui.view.IDishListView;
import com.zenmetec.eMenu.ui.view.ITagGroupView;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearch extends FragmentRightSideBase implements View.OnClickListener, IDishListView, ITagGroupView {

    private static final String TAG = "FragmentSearch";

    @BindView(R.id.fragment_search)
    LinearLayout fragmentSearch;
    @BindView(R.id.btnDiscoverTop)
    ImageView btnDiscoverTop;
    @BindView(R.id.tv_top_label)
    TextView mTxvTopTitle;
    @BindView(R.id.rl_top_header)
    RelativeLayout rlTopHeaderBackground;
    @BindView(R.id.ln_search_header_background_view)
    LinearLayout lnHeaderBackground;
    @BindView(R.id.search_header_title)
    TextView mTvSearchHeaderTitle;
    @BindView(R.id.edtSearchText)
    EditText mEdtSearchText;
    @BindView(R.id.ln_bottom_view)
    LinearLayout lnBottomView;
    @BindView(R.id.txv_back_title)
    TextView mTxvBack;
    @BindView(R.id.txv_discover)
    TextView mTxvDiscover;

    @BindView(R.id.btnBack)
    ImageView mBtnBack;

    @BindView(R.id.ln_back)
    LinearLayout lnBack;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.btnDiscover)
    ImageView mBtnDiscover;

    @BindView(R.id.rc_list_tag)
    RecyclerView mRcTags;

    private ITagGroupPresenter mTagGroupPresenter;
    private ITranslationPresenter mTranslationPresenter;

    private List<Tag> mTagList;

    @BindView(R.id.btn_close)
    ImageView mBtnClose;

    private Tag mSelectedTag;

    private IDishListPresenter mDishListPresenter;

    private TagAdapter mTagAdapter;

    private TableSKU tableSKU;

    /**
     * Serves two roles: it is the tag id given to the header entries built in initTags, and the
     * view type for which the grid's span lookup gives an item all four columns.
     */
    public static final int GROUP_TAG_HEADER_TYPE = 1000;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set only in onGetAllDishSuccess and reported as search_result_return, so searches that run
     * through disCover leave it at its previous value, 0 at first.
     */
    private int totalDishes;

    private TableTagGroupList tableTagGroupList;

    private TableDish tableDish;

    private TableTimeBasedDisplayDishes tableTimeBasedDisplayDishes;
    private TableTimeBasedSetting tableTimeBasedSetting;
    private TableDateDisplayRanges tableDateDisplayRanges;
    private TableTimeDisplayRanges tableTimeDisplayRanges;

    /**
     * Name given to the Category that loadDishFragment builds: the typed text for a text search,
     * the tag name once a tag is picked, and null after a tag is deselected.
     */
    private String mFakeCategoryName;

    /**
     * onCreateView inflates this layout and falls back to the superclass view only when the value
     * is zero or less.
     */
    private int mLayoutId = -1;

    public FragmentSearch() {
        mLayoutId = R.layout.fragment_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The table helpers all wrap the application's shared database, and they must exist before
        // onViewCreated, which reads tag groups through tableTagGroupList.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        tableTagGroupList = new TableTagGroupList(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableDish = new TableDish(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableSKU = new TableSKU(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableTimeBasedDisplayDishes = new TableTimeBasedDisplayDishes(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableTimeBasedSetting = new TableTimeBasedSetting(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableDateDisplayRanges = new TableDateDisplayRanges(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableTimeDisplayRanges = new TableTimeDisplayRanges(((EmenuApp) getActivity().getApplication()).getDatabase());
        EmenuApp.setIsUpdate(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root takes no layout params from the
        // container.
        View view = mLayoutId <= 0 ? super.onCreateView(inflater, container, savedInstanceState) : inflater.inflate(mLayoutId, null);
        ButterKnife.bind(this, view);
        // Presenters are created here, before onViewCreated, because initTags calls
        // mTranslationPresenter to translate group names.
        initPresenter();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTopTitle.setText(R.string.discover);
        CommonUtil.setImageForImageView(ivSearch, "android_discover_top_unselected_icon", R.drawable.ic_search_selected, getContext());
        // The discover button starts enabled even though the field is empty; disCover answers an
        // empty field with an alert dialog.
        enabledDiscoverButton(true);

        defineListener();

        // Tags load synchronously from the local table; onGetTagGroupsSuccess rebuilds the list
        // and adapter the same way when the tag group presenter reports.
        List<Tag_group_list> tag_group_lists = tableTagGroupList.getAllTagGroupList();
        Log.d(TAG, " tag_group_lists " + tag_group_lists.size());
        initTags(tag_group_lists);
        initAdapter();
        applyTheme();

        btnDiscoverTop.setOnClickListener(this);
        CommonUtil.setImageForImageView(btnDiscoverTop, "android_discover_selected_icon", R.drawable.ic_discover_unselected, getContext());
        CommonUtil.setImageForImageView(mBtnBack, "android_back_icon", R.drawable.ic_back, getContext());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Sizes from the layout file are kept only when CommonUtil.height returns 768 or 1200; for
        // any other value the icon, text and margin sizes below replace them.
        if ((CommonUtil.height(getActivity()) != 768) && (CommonUtil.height(getActivity()) != 1200)) {
            mBtnBack.getLayoutParams().width = dpToPx(50);
            mBtnBack.getLayoutParams().height = dpToPx(50);
            btnDiscoverTop.getLayoutParams().width = dpToPx(40);
            btnDiscoverTop.getLayoutParams().height = dpToPx(40);
            mTvSearchHeaderTitle.setTextSize(16.0f);
            mEdtSearchText.setTextSize(16.0f);
            mBtnClose.getLayoutParams().width = dpToPx(10);
            mBtnClose.getLayoutParams().height = dpToPx(10);
            mTxvTopTitle.setTextSize(18.0f);
            // The fresh params carry no RelativeLayout rules, so any positioning rules the layout
            // gave lnBack are replaced by these wrap-content params with only the margins set.
            params.setMargins(dpToPx(50), 0, 0, dpToPx(10));
            lnBack.setLayoutParams(params);
            rlBottom.getLayoutParams().height = dpToPx(25);
        }
    }

    /**
     * Multiplies by the screen density and rounds to the nearest pixel: 10 dp at density 1.5 gives
     * 15 px, and at density 1.33 gives 13.3, rounded to 13.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.density));
        return px;
    }

    @Override
    public void onClick(View view) {

        // btnDiscoverTop is registered for clicks in onViewCreated and the other three buttons in
        // defineListener; both discover buttons run the same search.
        switch (view.getId()) {
            case R.id.btnBack:
                MainActivity activity = (MainActivity) getActivity();
                if (activity instanceof MainActivity) {
                    activity.moveBackFromSearch();
                }
                break;

            case R.id.btnDiscover:
            case R.id.btnDiscoverTop:
                disCover();
                break;

            case R.id.btn_close:
                clearInputSearchText();
                break;

        }
    }

    /**
     * A selected tag takes priority: its dishes come straight from tableDish with no price or time
     * filtering and are passed on even when the list is empty, while the text branch filters and
     * checks for an empty result.
     */
    private void disCover() {
        if (mSelectedTag != null) {

            int tagId  = mSelectedTag.getTag_id();
            Log.d(TAG, "tagId "+ tagId);
            List<Dish> mListDish = tableDish.getAllDishesTagId(tagId);
            Log.e("SEARCHDISH","SEARCH BY TAG");
            Log.e("SEARCHDISH",new Gson().toJson(mListDish));
            loadDishFragment(mListDish);
        } else {
            // On the text branch the category name always becomes the typed text; on the tag
            // branch the name set when the tag was picked stays.
            mFakeCategoryName= mEdtSearchText.getText().toString();
            if(!mFakeCategoryName.equals("")){
                List<Dish> list = tableDish.getAllDishesTextSearch(mEdtSearchText.getText().toString());
                List<Dish> listHasSKU = new ArrayList<>();
                Log.e("SEARCHDISH","SEARCH BY INPUT NAME");
                Log.e("SEARCHDISH",new Gson().toJson(list));
                //filter sku price
                Sku sku = new Sku();
                // A dish stays only when getSkuByDishId returns an SKU whose price is non-null and
                // above zero; for example, a price of 0 or no SKU at all drops the dish.
                for (Dish dish : list) {
                    sku = tableSKU.getSkuByDishId(dish.getDish_id());
                    if (sku != null && sku.getPrice() != null) {
                        if (sku.getPrice() > 0) {
                            listHasSKU.add(dish);
                        }
                    }
                }

                Log.e("SEARCHDISH","AFTER GET BY SKU");
                Log.e("SEARCHDISH",new Gson().toJson(listHasSKU));

                //Filter Time display by dish_id
                List<Dish> listAfterFilter = new ArrayList<>();
                List<Time_based_settings> listTimeBased = new ArrayList<>();
                Time_based_settings timeBasedSettings = new Time_based_settings();
                Time_based_display_dishes time_based_display_dishes = new Time_based_display_dishes();
                // A dish with no time-based id in its display row is kept; otherwise
                // CommonUtil.resultSQLite decides from that setting and the date and time range
                // tables. The lookup must return an object, since getTime_based_id is called on it
                // directly.
                for (Dish dish : listHasSKU) {
                    time_based_display_dishes = tableTimeBasedDisplayDishes.getTimeBasedDisplayDishesByDishId(dish.getDish_id());
                    if (time_based_display_dishes.getTime_based_id() != null) {
                        timeBasedSettings = tableTimeBasedSetting.getTimeBasedSettingById(time_based_display_dishes.getTime_based_id());
                        boolean checkDisplayTimeBased = CommonUtil.resultSQLite(timeBasedSettings, timeBasedSettings.getId(), tableDateDisplayRanges, tableTimeDisplayRanges, getActivity());
                        if (checkDisplayTimeBased) {
                            listAfterFilter.add(dish);
                        }
                    } else {
                        listAfterFilter.add(dish);
                    }
                }
                Log.e("SEARCHDISH","FILTER WITH TIME_BASED_SETTING & TIME BASED DISPLAY DISH");
                Log.e("SEARCHDISH",new Gson().toJson(listAfterFilter));
                // With nothing left after filtering, only a toast is shown and the current
                // contents of the right-hand container stay.
                if (listAfterFilter.size() > 0) {
                    loadDishFragment(listAfterFilter);
                } else {
                    Toast.makeText(getContext(), " No Items found! ", Toast.LENGTH_SHORT).show();
                }
            }else{
                // An empty field with no selected tag shows a dialog whose OK button only
                // dismisses it.
                EmenuApp.showEmenuMessage(getActivity(), getString(R.string.alert_title), getString(R.string.discover_search_text_invalid), getString(R.string.ok_action_text), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.dismissEmenuMessage(getActivity());
                    }
                }, null);
            }

        }
        // Runs on every branch, including empty input and empty results.
        sendDataAnalyticsClickSearch();
    }

    /**
     * Called by the dish list presenter that initPresenter binds; a non-empty list is shown and
     * its size kept for analytics, while null or an empty list shows the no-items dialog.
     */
    @Override
    public void onGetAllDishSuccess(List<Dish> list) {
        if (list != null && list.size() != 0) {
            mEdtSearchText.clearFocus();
            Log.d(TAG, "loadDishFragment " + list);
            loadDishFragment(list);
            totalDishes = list.size();
            Log.d(TAG, "Total Dishes : " + totalDishes);

        } else {
            EmenuApp.showEmenuMessage(getActivity(), getString(R.string.message_title), getString(R.string.discover_no_item_found), getString(R.string.ok_action_text), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EmenuApp.dismissEmenuMessage(getActivity());
                }
            }, null);
            return;
        }
    }

    @Override
    public void onGetAllDishFail(String message) {
        LOG.error("Search Dish" + message);
        EmenuApp.showEmenuMessage(getActivity(), getString(R.string.message_title), getString(R.string.discover_no_item_found), getString(R.string.ok_action_text), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmenuApp.dismissEmenuMessage(getActivity());
            }
        }, null);
    }

    @Override
    public void onError(String message) {

    }

    /**
     * Because mTagAdapter already exists by then, initAdapter only calls updateData with the
     * rebuilt list.
     */
    @Override
    public void onGetTagGroupsSuccess(List<Tag_group_list> tag_group_lists) {
        initTags(tag_group_lists);
        initAdapter();
    }

    private void clearInputSearchText() {
        mEdtSearchText.getText().clear();

    }

    private void initPresenter() {
        mDishListPresenter = new DishListPresenter();
        mDishListPresenter.bindingView(this);

        // The presenter holds this fragment as its view and reports loaded groups back through
        // onGetTagGroupsSuccess.
        mTagGroupPresenter = new TagGroupPresenter(this, getContext());

        mTranslationPresenter = new TranslationPresenter();
    }

    private void defineListener() {

        mBtnDiscover.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);

        // The keyboard's search action runs the same search as the discover button; returning true
        // consumes only that action and lets other actions through.
        mEdtSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    disCover();
                    return true;
                }
                return false;
            }
        });

        mEdtSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed character enables the button and drops the selected tag and its
                // highlight, so the next search uses the text; emptying the field disables the
                // button.
                if (s.length() > 0) {
                    enabledDiscoverButton(true);
                    if (mSelectedTag != null) {
                        mSelectedTag = null;
                        mTagAdapter.resetTagList();
                    }

                } else {
                    enabledDiscoverButton(false);
                }
            }
        });

    }

    private void initAdapter() {
        if (mTagAdapter == null) {
            mTagAdapter = new TagAdapter(getContext(), mTagList);
            mTagAdapter.setmCallback(new TagAdapter.TagAdapterCallback() {
                @Override
                public void tagOnClick(Tag tag) {

                    // Tapping the already selected tag, compared by reference, deselects it and
                    // disables the button without running a search.
                    if (mSelectedTag == tag) {
                        enabledDiscoverButton(false);
                        mSelectedTag = null;
                        mFakeCategoryName =null;
                    } else {
                        mSelectedTag = tag;
                        mFakeCategoryName = mSelectedTag.getTag_name();
                        enabledDiscoverButton(true);

                        // The search runs before the field is cleared, so the results fragment
                        // gets whatever text the field held at that moment. When the field held
                        // text, clearing it fires the text watcher, which disables the discover
                        // button while the tag stays selected.
                        disCover();
                        clearInputSearchText();

                    }

                }

            });


            mRcTags.setHasFixedSize(true);
            // Header entries span all four columns and tags take one each: a group with six tags
            // fills a header row, a row of four and a row of two.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = mTagAdapter.getItemViewType(position);
                    return (type == GROUP_TAG_HEADER_TYPE) ? 4 : 1;
                }
            });

            mRcTags.setLayoutManager(layoutManager);
            mRcTags.setAdapter(mTagAdapter);
        } else {
            // Later calls reuse the adapter and its grid setup and only pass the new list.
            mTagAdapter.updateData(mTagList);
        }

    }

    /**
     * Icon and enabled state change together, so a disabled button always shows the unselected
     * icon.
     */
    private void enabledDiscoverButton(boolean isEnabled) {
        if (isEnabled) {
            CommonUtil.setImageForImageView(mBtnDiscover, "android_discover_selected_icon",R.drawable.ic_discover, getContext());
            mBtnDiscover.setEnabled(true);
        } else {
            CommonUtil.setImageForImageView(mBtnDiscover, "android_discover_unselected_icon", R.drawable.ic_discover_unselected, getContext());
            mBtnDiscover.setEnabled(false);
        }
    }


    /**
     * Each group adds one header Tag, with the translated group name and id GROUP_TAG_HEADER_TYPE,
     * followed by the tags getTagbyId returns for the group id; groups of two and three tags give
     * seven entries. A new list is built on every call.
     */
    private void initTags(List<Tag_group_list> tagGroups) {
        TableTranslation tableTranslation = new TableTranslation(((EmenuApp) getActivity().getApplication()).getDatabase());
        Translation translation = new Translation();
        if (mTagList != null) mTagList.clear();
        mTagList = new ArrayList<>();

        List<Tag> tags = new ArrayList<>();

        TableTag tableTag = new TableTag(((EmenuApp) getActivity().getApplication()).getDatabase());

        for (int i = 0; i < tagGroups.size(); i++) {
            Tag_group_list tagGroup = tagGroups.get(i);

            Tag groupNameTag = new Tag();
            groupNameTag.setTag_name(mTranslationPresenter.translatedDishTagGroup(tagGroup));
            groupNameTag.setTag_id(GROUP_TAG_HEADER_TYPE);

            mTagList.add(groupNameTag);



            tags = tableTag.getTagbyId(tagGroup.getId());

            mTagList.addAll(tags);
        }


    }

    @Nullable
    private void loadDishFragment(List<Dish> dishList) {

        FragmentManager manager = getActivity().getSupportFragmentManager();

        FragmentSearchResults resultFragment = new FragmentSearchResults();
        resultFragment.setListDish(dishList);

        Category category = new Category();
        category.setCategory_name(mFakeCategoryName);
        category.setDisplay_mode(2);

        resultFragment.setCategory(category);


        resultFragment.setSearchText(mEdtSearchText.getText().toString());
        resultFragment.setTAG(mSelectedTag);

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.rightFragment, resultFragment, "Search_Results_Fragment");
        transaction.commit();
    }

    /**
     * Each view is styled from the application's style map using the key named by its IMTCSSStyle
     * constant.
     */
    private void applyTheme() {
        IMTCSSStyleUtils cssStyleUtils = new IMTCSSStyleUtils(getContext());
        cssStyleUtils.applyStyle(rlTopHeaderBackground, IMTCSSStyle.RightTopBannerBackground.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mTxvTopTitle, IMTCSSStyle.RightTopTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(lnHeaderBackground, IMTCSSStyle.SearchHeaderBackgroundView.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mTvSearchHeaderTitle, IMTCSSStyle.SearchHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mEdtSearchText, IMTCSSStyle.SearchInputSearchKey.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(lnBottomView, IMTCSSStyle.SearchBottomBackground.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mTxvBack, IMTCSSStyle.SearchButtonBack.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mTxvDiscover, IMTCSSStyle.SearchButtonDiscover.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(fragmentSearch, IMTCSSStyle.SearchPageBackground.toString(), EmenuApp.getInstance().getStyleMap());
    }

    /**
     * Customer id and menu mode are fixed, and the table number falls back to "0" when there is no
     * last table. Any exception is caught and ignored, so logging can never stop a search.
     */
    private void sendDataAnalyticsClickSearch() {
        try {
            String merchantKey = EmenuApp.getMerchantKey();
            String tbaleNumber = EmenuApp.getLastTable() != null ? EmenuApp.getLastTable().getTable_no() : "0";
            String customerId = "-2";
            String menuMode = "eMenu";
            String searchText ="";
            String skipInput =mEdtSearchText.getText().toString();
            if(!skipInput.equals("") || mEdtSearchText.getText().toString() != null){
                searchText= mEdtSearchText.getText().toString();
            }
            String pax = EmenuApp.getPax();
            Bundle bundle = new Bundle();
            bundle.putString("merchant_key", merchantKey);
            bundle.putString("table_no", tbaleNumber);
            bundle.putString("customer_id", customerId);
            bundle.putString("menu_mode", menuMode);
            bundle.putString("pax", pax);
            // With no typed text, report the selected tag name instead
            if (searchText.isEmpty() || searchText.equals("")) {
                try {
                    if (mSelectedTag != null && mSelectedTag.getTag_name() != null) {
                        searchText = mSelectedTag.getTag_name();
                    }
                } catch (Exception e) {
                }
            }

            bundle.putString("search_text", searchText);
            // Takes the count from the last presenter result, not from the search that just ran
            // through disCover.
            bundle.putString("search_result_return", String.valueOf(totalDishes));
            mFirebaseAnalytics.logEvent("click_search", bundle);
        } catch (Exception ex) {
        }

    }
}
