/*
 * Builds the left-side category menu from local database tables, filters categories and
 * sub-categories through their time-based display settings, and shows the result in a multi-level
 * list. Clicking a row sends the right-hand pane to the home, favourite, promotion or dish-list
 * fragment, and tells the hosting MainActivity which category is current. Click handling, dish
 * loading and analytics share state: lstcategories, posCategory, subCat, subCatPosition,
 * tmpMapCategories and lastSubCategory. The order of calls matters: onCreate builds the table
 * helpers and onCreateView creates leftMenuPresenter, and onViewCreated needs both when it fills
 * the list. Broadcast receivers are registered in onResume and removed in onPause; a TBD_CATEGORY
 * broadcast rebuilds the menu and clicks the saved row again.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.database.TableCategory;
import com.zenmetec.eMenu.database.TableDateDisplayRanges;
import com.zenmetec.eMenu.database.TableDishCategory;
import com.zenmetec.eMenu.database.TableDynamicUI;
import com.zenmetec.eMenu.database.TableRestaurantMenuCategory;
import com.zenmetec.eMenu.database.TableTimeBasedDisplayCategories;
import com.zenmetec.eMenu.database.TableTimeBasedDisplaySubCategories;
import com.zenmetec.eMenu.database.TableTimeBasedSetting;
import com.zenmetec.eMenu.database.TableTimeDisplayRanges;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.CloudSettingData;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Dish_categories;
import com.zenmetec.eMenu.model.Restaurant_menu_category;
import com.zenmetec.eMenu.model.ResultData;
import com.zenmetec.eMenu.model.Time_based_display_categories;
import com.zenmetec.eMenu.model.Time_based_display_sub_categories;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.presenter.ICategoryPresenter;
import com.zenmetec.eMenu.presenter.IDishListPresenter;
import com.zenmetec.eMenu.presenter.IEMenuDataPresenter;
import com.zenmetec.eMenu.presenter.ILeftMenuPresenter;
import com.zenmetec.eMenu.presenter.ILocalServiceDataPresenter;
import com.zenmetec.eMenu.presenter.impl.DishListPresenter;
import com.zenmetec.eMenu.presenter.impl.EMenuDataPresenter;
import com.zenmetec.eMenu.presenter.impl.IntroductionPresenter;
import com.zenmetec.eMenu.presenter.impl.LeftMenuPresenter;
import com.zenmetec.eMenu.presenter.impl.LocalServiceDataPresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.activity.NewIntroductionActivity;
import com.zenmetec.eMenu.ui.adapter.LeftMenuAdapter;
import com.zenmetec.eMenu.ui.custom.leftmenu.ItemInfo;
import com.zenmetec.eMenu.ui.custom.leftmenu.MultiLevelListView;
import com.zenmetec.eMenu.ui.custom.leftmenu.NestType;
import com.zenmetec.eMenu.ui.custom.leftmenu.OnItemClickListener;
import com.zenmetec.eMenu.ui.view.IDishListView;
import com.zenmetec.eMenu.ui.view.IEMenuDataView;
import com.zenmetec.eMenu.ui.view.ILeftMenuView;
import com.zenmetec.eMenu.ui.view.ILocalServiceDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for the left-menu, dish-list, local-service and eMenu-data presenters. Several
 * of their callbacks are left empty here.
 */
public class FragmentLeftMenu extends FragmentLeftSideBase implements ILeftMenuView, IDishListView, ILocalServiceDataView, IEMenuDataView {
    /**
     * Each visible row is a position in this list. The click handler treats the row right after an
     * expanded parent as that parent's first child.
     */
    @BindView(R.id.listView)
    MultiLevelListView mListView;
    /**
     * A hint that more rows lie below. The scroll listener hides it once the last row is on
     * screen.
     */
    @BindView(R.id.iv_arrowdown_fragmentleftmenu)
    ImageView imvArrowDown;

    @BindView(R.id.ln_require_login)
    LinearLayout requiresLogin;
    @BindView(R.id.backgroundLeftMenu)
    LinearLayout backgroundLeftMenu;
    @BindView(R.id.containerRequiresLogin)
    LinearLayout requiresLoginLayout;
    @BindView(R.id.zenmetecLogo)
    ImageView zenmetecLogo;

    @BindView(R.id.imv_profile_photo)
    ImageView imvProfilePhoto;

    @BindView(R.id.imv_cover_photo)
    LinearLayout lnCoverPhoto;

    @BindView(R.id.empty_linear)
    LinearLayout empty_linear;

    @BindView(R.id.ll_logout)
    LinearLayout logOut;

    private static final String TAG = "FragmentLeftMenu";
    /**
     * Set by the constructor to this fragment's layout. onCreateView falls back to the superclass
     * view only when this is not positive.
     */
    private int mLayoutId = -1;
    private ICategoryPresenter presenter;
    private ILeftMenuPresenter leftMenuPresenter;
    private BroadcastReceiver broadcastReceiver;
    private BroadcastReceiver broadcastUpdateCategory;
    private BroadcastReceiver broadcastReceiverCoverPhoto;

    private FragmentListDish fragmentListDish;

    private IDishListPresenter dishListPresenter;
    private IEMenuDataPresenter eMenuDataPresenter;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ILocalServiceDataPresenter localServiceDataPresenter;
    /**
     * Holds data from onLocalServiceSuccess until onDownloadFinished persists it. While it is
     * null, a finished download persists nothing.
     */
    private ResultData mResultEmenuData;
    /**
     * Set by a first-level click and cleared by loadDishFragment. While it is true, a second-level
     * click skips the sub-category analytics event.
     */
    private boolean isFirstLevel = false;
    /**
     * Reset to true on every resume and cleared by any click on a normal category. A Home click
     * opens the introduction page only when this is false.
     */
    private boolean isFirst = true;
    private boolean isRunning = false;
    /**
     * The row clicked last. When a first-level click has a different name (case ignored),
     * EmenuApp's stored position goes back to 0.
     */
    private Category prevCategory = null;

    private TableCategory tableCategory;
    private TableDishCategory tableDishCategory;
    private TableTimeBasedSetting tableTimeBasedSetting;
    private TableTimeBasedDisplayCategories tableTimeBasedDisplayCategories;
    private TableTimeBasedDisplaySubCategories tableTimeBasedDisplaySubCategories;
    private TableDateDisplayRanges tableDateDisplayRanges;
    private TableTimeDisplayRanges tableTimeDisplayRanges;
    private TableRestaurantMenuCategory tableRestaurantMenuCategory;
    /**
     * Index in lstcategories of the selected first-level row. loadDishFragment, both analytics
     * methods and the TBD rebuild all read the category at this index.
     */
    private int posCategory;
    /**
     * Both values are saved by the scroll listener when the scroll state changes.
     * menuPaddingFromTop lets the TBD rebuild restore the pixel offset of the list.
     */
    private int menuIndex = 0;
    private int menuPaddingFromTop = 0;
    /**
     * Index of the clicked second-level category in mSecondLevelCategories. The sub-category
     * analytics method reads it.
     */
    private int secondPositionGlobal;

    /**
     * The selection for each level. FirstLevel holds the clicked parent. SecondLevel is set only
     * when that parent has exactly one child. ThirdLevel holds the children of the clicked
     * second-level category, and loadDishFragment passes their ids on. A new map is made on each
     * first-level click.
     */
    private Map<CommonUtil.CategoryLevel, List<Category>> tmpMapCategories;
    private Category lastSubSubCategory;
    /**
     * Set by a second-level click or by autoClickOnLastCategory. While it is non-null, every click
     * counts as a change, and the next first-level click tries to select this child again and then
     * clears it.
     */
    private Category lastSubCategory;
    /**
     * Children of the first-level category clicked last. Second-level positions and analytics are
     * looked up in this list.
     */
    private List<Category> mSecondLevelCategories;

    Category category1,category;

    /**
     * Choosing the layout here makes onCreateView inflate it rather than use the superclass view.
     */
    public FragmentLeftMenu() {
        mLayoutId = R.layout.fragment_left_menu;
    }

    /**
     * The rows of the menu: the Top entry at index 0, then the filtered categories. Promotion and
     * favourite entries are inserted at index 1 onward by onGetCategoriesSuccess. The adapter
     * holds this same list object.
     */
    private List<Category> lstcategories;
    private LeftMenuAdapter mListAdapter;
    /**
     * Index of the clicked second-level category within its parent. loadDishFragment(2) uses it to
     * pick from that parent's filtered children.
     */
    private int subCatPosition;

    /**
     * The filtered children of every parent that has more than one sub-category, joined into one
     * list. loadDishFragment(2) picks from it by parent id.
     */
    private List<Category> subCat;

    /**
     * Sets EmenuApp's update flag to 1; the TBD receiver acts only while the flag equals 1. It
     * also builds every table helper on the application's one shared database, before any view
     * code needs them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EmenuApp.setIsUpdate(1);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        dishListPresenter = new DishListPresenter();
        dishListPresenter.bindingView(this);
        eMenuDataPresenter = EMenuDataPresenter.getInstance(getActivity().getApplication());
        eMenuDataPresenter.BindingView(this);
        tableCategory = new TableCategory(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableDishCategory = new TableDishCategory(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableTimeBasedDisplayCategories = new TableTimeBasedDisplayCategories(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableTimeBasedSetting = new TableTimeBasedSetting(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableDateDisplayRanges = new TableDateDisplayRanges(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableTimeDisplayRanges = new TableTimeDisplayRanges(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableTimeBasedDisplaySubCategories = new TableTimeBasedDisplaySubCategories(((EmenuApp) getActivity().getApplication()).getDatabase());
        tableRestaurantMenuCategory = new TableRestaurantMenuCategory(((EmenuApp) getActivity().getApplication()).getDatabase());
    }

    /**
     * Views are bound before anything touches them. leftMenuPresenter must exist before
     * onViewCreated calls getCategories. The layout is inflated with a null root, so the
     * container's layout parameters are not applied to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        if (mLayoutId <= 0) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            view = inflater.inflate(mLayoutId, null);
        }
        ButterKnife.bind(this, view);

        initPresenter();
        initComponents(view);
        applyTheme();
        checkLogIn();

        scrollReader();
        imvArrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the last row. The list is filled in onViewCreated, which runs after
                // this method returns and before any click can arrive.
                mListView.setSelection(lstcategories.size() - 1);

            }
        });

        // Logging out clears the member and the favourite list, then lets MainActivity refresh
        // whatever shows the login state.
        logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmenuApp.setUser(null);
                EmenuApp.setFavouriteLst(null);
                ((MainActivity) getActivity()).updateStatusLogin();
            }
        });


        // Both images are loaded by name, with 0 as the fallback resource. The logo below uses a
        // bundled drawable as its fallback instead.
        CommonUtil.setImageForImageView2(imvProfilePhoto, "android_profile_photo", 0, getContext());


        CommonUtil.setImageForLinearLayout(lnCoverPhoto, "android_cover_photo", 0, getContext());
        lnCoverPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isMainActivity = getActivity() instanceof MainActivity;
            }
        });
        // A quick double tap on the cover photo opens the introduction page
        lnCoverPhoto.setOnTouchListener(new View.OnTouchListener() {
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
                        long currents = System.currentTimeMillis();
                        // With a 300 ms timeout, down at 1000 ms and up at 1500 ms gives 500 >
                        // 300, so this press is not a tap and the count returns to 0.
                        if (currents - touchDownMs > ViewConfiguration.getDoubleTapTimeout()) {
                            //it was not a tap
                            numberOfTaps = 0;
                            lastTapTimeMs = 0;
                            break;
                        }
                        if (numberOfTaps > 0) {
                            numberOfTaps = numberOfTaps + 1;
                        } else {
                            numberOfTaps = 1;
                        }


                        lastTapTimeMs = System.currentTimeMillis();

                        //check for double tap
                        if (numberOfTaps >= 2) {
                            openIntroductionPage();
                            numberOfTaps = 0;
                            touchDownMs = 0;
                        }


                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                // Returning true consumes every touch event on the cover photo, so the whole
                // gesture stays with this listener.
                return true;
            }
        });


        // Works only when the host is MainActivity; inside any other activity the tap does
        // nothing.
        imvProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).doBackToInstro();
                }
            }
        });


        CommonUtil.setImageForImageView(zenmetecLogo, "android_zenmetec_logo", R.drawable.powered_by_zenmetec_1, getActivity());

        // The background style is applied after the images are set, on the outer background
        // container.
        applyThemeLeftMenuBackground();

        // let the order cart blink
        broadcastIntentBlinking(getActivity());

        return view;
    }

    /**
     * Creates a new receiver on each call. It reloads the cover image whenever the dynamic UI is
     * updated. onResume registers it and onPause removes it, so it is active only while the
     * fragment is resumed.
     */
    private void registerUpdateCoverPhoto() {
        broadcastReceiverCoverPhoto = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, " Notify Dishes ");
                CommonUtil.setImageForLinearLayout(lnCoverPhoto, "android_cover_photo", 0, getContext());
            }
        };
        getActivity().registerReceiver(broadcastReceiverCoverPhoto, new IntentFilter("com.zenmetec.eMenu.UDPATE_DYNAMIC_UI"));
    }

    private void unRegisterUpdateCoverPhoto() {
        getActivity().unregisterReceiver(broadcastReceiverCoverPhoto);
    }

    /**
     * Two callbacks keep the down arrow in step with the list. When the list stops at the bottom,
     * the state callback also records the first visible row and its top offset, measured from the
     * list padding, for the TBD rebuild.
     */
    public void scrollReader() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Handle scroll state changes
                if (!view.canScrollList(1) && scrollState == SCROLL_STATE_IDLE) {
                    imvArrowDown.setVisibility(View.INVISIBLE);
                } else {
                    imvArrowDown.setVisibility(View.VISIBLE);
                }
                menuIndex = view.getFirstVisiblePosition();
                View v = view.getChildAt(0);
                // A list with no children records an offset of 0. Otherwise this is the first
                // child's top minus the top padding, which is negative once that row is partly
                // scrolled off.
                menuPaddingFromTop = (v == null) ? 0 : (v.getTop() - view.getPaddingTop());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Handle scrolling behavior
                if ((firstVisibleItem + 1 + visibleItemCount) > totalItemCount) {
                    imvArrowDown.setVisibility(View.INVISIBLE);
                } else {
                    imvArrowDown.setVisibility(View.VISIBLE);
                }
                lastVisibleItem = firstVisibleItem;

            }
        });
    }

    /**
     * Sends the cart-blinking action as an app-wide broadcast. Whatever handles it is registered
     * outside this fragment.
     */
    public void broadcastIntentBlinking(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.zenmetec.eMenu.BLINKING_ORDER_CART");
        context.sendBroadcast(intent);
    }

    /**
     * lstcategories has to be a new list before getCategories runs, because getCategories only
     * appends to it. The adapter is then given that same list object.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        lstcategories = new ArrayList<>();
        getCategories();
        mListAdapter = new LeftMenuAdapter(getActivity());
        mListView.setNestType(NestType.SINGLE);
        mListView.setAdapter(mListAdapter);
        mListAdapter.setDataItems(lstcategories);

    }

    protected void initComponents(View view) {
        mListView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Routes each row click. A click changes the right pane when the current category differs,
     * when the pane shows neither favourites nor promotions, or when a second-level selection is
     * waiting to be restored. The special ids are checked first; after that the row's level picks
     * the branch.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClicked(MultiLevelListView parent, View view, Object item, ItemInfo itemInfo) {
            Category cat = (Category) item;

            if (cat != null) {
                boolean catChanged = false;

                if (getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    // When the hosting activity's current category is missing or different, it is
                    // replaced by the sub-category record looked up for the clicked id.
                    if (mainActivity.getCurrentCategory() == null
                            || mainActivity.getCurrentCategory().getCategory_id() != cat.getCategory_id()) {
                        Log.d(TAG, " current Category " + cat.getCategory_name());
                        Category cat2 = new Category();
                        cat2 = tableCategory.getSubCategoryByCatId(cat.getCategory_id());
                        mainActivity.setCurrentCategory(cat2);

                        catChanged = true;
                    }

                    Object fragment = mainActivity.getRightFragment();
                    // Any click counts as a change unless the right pane shows favourites or
                    // promotions. So clicking the same category again reloads its dish list.
                    if (!(fragment instanceof FragmentFavouriteList) && !(fragment instanceof FragmentPromotionList)) {
                        catChanged = true;
                    }
                }


                if (lastSubCategory != null)
                    catChanged = true;

                if (catChanged) {
                    if (cat.getCategory_id() == Constants.HOME_CATEGORY_ID) {
                        loadHomeFragment();
                        posCategory = 0;
                        // Home opens the introduction page only when a normal category was clicked
                        // since the last resume. This stops an automatic Home click from leaving
                        // the menu.
                        if (!isFirst)
                            showHomeOrIntroductionPage();
                    } else if (cat.getCategory_id() == Constants.FAVOURITE_CATEGORY_ID) {
                        loadFavouriteFragment();
                    } else if (cat.getCategory_id() == Constants.PROMOTION_CATEGORY_ID) {
                        loadPromotion();
                    } else {
                        isFirst = false;
                        //This is code if category selected by customer
                        CommonUtil.CategoryLevel incomingLevel = CommonUtil.CategoryLevel.values()[cat.getLevel()];
                        if (incomingLevel == CommonUtil.CategoryLevel.FirstLevel) {
                            isFirstLevel = true;
                            // pos is this category's row in lstcategories, or -1 when it is not
                            // found. Dish loading and analytics later read posCategory.
                            int pos = indexOfCategory(cat.getCategory_id(), lstcategories);
                            posCategory = pos;
                            tmpMapCategories = new HashMap<>();
                            tmpMapCategories.put(CommonUtil.CategoryLevel.FirstLevel, new ArrayList<Category>() {{
                                add(cat);
                            }});
                            // The SecondLevel entry is stored only for a single child. The new map
                            // drops any ThirdLevel ids left from the previous selection.
                            if (cat.getSubCategories() != null && cat.getSubCategories().size() == 1) {
                                tmpMapCategories.put(CommonUtil.CategoryLevel.SecondLevel, cat.getSubCategories());
                            }
                            mSecondLevelCategories = cat.getSubCategories();
                            // Restores a remembered second-level selection inside the new parent.
                            // With the parent at row 4 and the remembered child at index 2, row 4
                            // + 2 + 1 = 7 is clicked.
                            if (lastSubCategory != null) {
                                int lastpos = indexOfCategory(lastSubCategory.getCategory_id(), cat.getSubCategories());
                                lastSubCategory = null;
                                // The remembered child is not under this parent, so the click is
                                // handled as a fresh first-level click.
                                if (lastpos == -1) {
                                    Category cat2 = lstcategories.get(pos);
                                    List<Category> subCats = cat2.getSubCategories();
                                    if (subCats != null && subCats.size() > 0) {
                                        // pos + 1 is the row right after the parent, which this
                                        // code treats as its first child.
                                        mListView.autoClickAtPosition(pos + 1);
                                    } else {
                                        // A parent with no children shows its own dishes, as the
                                        // current category. Level 1 in loadDishFragment means
                                        // "look up by posCategory's category id".
                                        ((MainActivity) getActivity()).setCurrentCategory(cat2);
                                        loadDishFragment(1);

                                    }

                                    // Moving to a category with a different name resets EmenuApp's
                                    // stored position to 0.
                                    if (prevCategory != null && (!prevCategory.getCategory_name().equalsIgnoreCase(cat.getCategory_name()))) {
                                        EmenuApp.setPosition(0);
                                    }
                                } else {
                                    mListView.autoClickAtPosition(pos + lastpos + 1);
                                }
                            } else {
                                Category cat2 = lstcategories.get(pos);
                                List<Category> subCats = cat2.getSubCategories();
                                if (subCats != null && subCats.size() > 0) {
                                    mListView.autoClickAtPosition(pos + 1);
                                } else {
                                    ((MainActivity) getActivity()).setCurrentCategory(cat2);
                                    loadDishFragment(1);

                                }
                                if (prevCategory != null && (!prevCategory.getCategory_name().equalsIgnoreCase(cat.getCategory_name()))) {
                                    EmenuApp.setPosition(0);
                                }
                            }

                        } else if (incomingLevel == CommonUtil.CategoryLevel.SecondLevel
                                || incomingLevel == CommonUtil.CategoryLevel.ThirdLevel) {

                            if (incomingLevel == CommonUtil.CategoryLevel.SecondLevel) {
                                lastSubCategory = cat;
                                tmpMapCategories.put(CommonUtil.CategoryLevel.ThirdLevel, cat.getSubCategories());
                                // pos is the child's index among its siblings; index is its
                                // parent's row in lstcategories.
                                int pos = indexOfCategory(cat.getCategory_id(), mSecondLevelCategories);
                                int index = indexOfCategory(cat.getParent_id(), lstcategories);
                                secondPositionGlobal = pos;
                                if (!isFirstLevel) {

                                    Log.d(TAG, " Sub CAt " + cat.getSubCategories() + " d " + cat.getSubCategories());
                                    sendDataAnalyticsClickSubCategory();

                                    isFirstLevel = false;
                                }

                                List<Category> subCats = cat.getSubCategories();
                                // A child with its own children gets its first grandchild row
                                // clicked. With the parent at row 3 and the child at index 1, the
                                // child sits at row 5 and row 3 + 1 + 2 = 6 is clicked. When pos
                                // is -1 the offset is taken as 0.
                                if (subCats != null && subCats.size() > 0) {
                                    if (pos == -1) {
                                        mListView.autoClickAtPosition(index + 2);

                                    } else {
                                        mListView.autoClickAtPosition(index + pos + 2);

                                    }
                                }

                                ((MainActivity) getActivity()).setCurrentCategory(cat);

                                // Choosing a different sibling resets EmenuApp's stored position
                                // to 0 before the dish list is rebuilt.
                                if (subCatPosition != pos)
                                    EmenuApp.setPosition(0);
                                subCatPosition = pos;
                                Log.d(TAG, " TAG position " + pos);

                                // Mode 2 loads the dishes of the clicked sub-category, found again
                                // through posCategory and subCatPosition.
                                loadDishFragment(2);

                            }

                            // Third-level clicks only reach this point. Whenever EmenuApp's stop
                            // flag is 1, a USER_ACTIVE broadcast is sent.
                            if (EmenuApp.getStop() == 1) {
                                sendStartActive();
                            }

                        }
                    }
                }
            }

            // Category analytics are logged for every level except 2. The event reads posCategory,
            // so a third-level click logs its first-level category.
            if (cat.getLevel() != 2) {
                sendDataAnalyticsClickCategory();
            }
            prevCategory = cat;
        }


        @Override
        public void onGroupItemClicked(MultiLevelListView parent, View view, Object item, ItemInfo itemInfo) {

        }
    };

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Registers the four receivers again on every resume. onPause unregisters exactly these four,
     * so each unregister finds the receiver created here.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerBroadcastReceiver();
        registerUpdateCategory();
        registerUpdateCoverPhoto();
        registerTBDCategory();
        // Each resume re-arms the rule that stops the first Home click from opening the
        // introduction page.
        isFirst = true;
    }

    @Override
    public void onPause() {
        // The unregister calls must match the registrations made in onResume; unregistering a
        // receiver that was never registered throws.
        unregisterBroadcastReceiver();
        unregisterUpdateCategory();
        unRegisterUpdateCoverPhoto();
        unRegisterTBDCategory();

        android.util.Log.e("ONPAUSE", "CALL FRAGMENT LEFT MENU");
        System.gc();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the category presenter's callbacks, when one has been set, once the view is
        // gone.
        if (presenter != null)
            presenter.unSubscribeCallbacks();
    }

    @Override
    public void showMessage(String mess) {
    }

    /**
     * Callbacks are subscribed before the request is made, so the result can reach
     * onLocalServiceSuccess. isRunning stays true until onDownloadFinished finds data.
     */
    private void callLocal() {
        localServiceDataPresenter = new LocalServiceDataPresenter(this);
        localServiceDataPresenter.subscribeCallbacks();
        localServiceDataPresenter.getDataFromLocalService(false);
        Log.d(TAG, " callLocal");
        isRunning = true;
    }

    /**
     * Appends the menu rows to lstcategories and attaches filtered sub-category lists to parents,
     * then asks the presenter for the promotion and favourite entries. The caller must supply an
     * empty lstcategories, or rows are duplicated.
     */
    private void getCategories() {

        List<Category> list = new ArrayList<>();
        List<Category> allCategories = new ArrayList<>();

        Integer activeMenu = EmenuApp.activeMenu();

        // With an active menu, the rows come from that menu's category links, with a made-up Home
        // entry placed first. Otherwise every category in the table is used.
        if (activeMenu > 0) {
            List<Restaurant_menu_category> allCat = tableRestaurantMenuCategory.getAllRestaurantMenuCategoryByRestaurantMenuId(activeMenu);
            list = new ArrayList<>();
            Category home = new Category();
            home.setCategory_id(Constants.HOME_CATEGORY_ID);
            home.setCategory_name("Home");
            home.setLevel(1);
            list.add(home);
            for (Restaurant_menu_category cat : allCat) {

                Category cc = tableCategory.getCategoryByCatId(cat.getCategory_id());
                // Links whose category row is missing, or has no id, are skipped.
                if (cc != null && cc.getCategory_id() != null)
                    list.add(cc);

            }
            allCategories = new ArrayList<>(list);
        } else {
            allCategories = tableCategory.getAllCategory();
        }
        subCat = new ArrayList<>();
        //Check time based setting whether there is dish need to display or not
        List<Category> allCategories2 = new ArrayList<>();
        for (Category category : allCategories) {

            // Drops entries with a null id or id -1. The -1 id belongs to the Top row added below.
            if (category.getCategory_id() != null && category.getCategory_id() != -1)
                allCategories2.add(category);
        }

        // The Top row is always index 0, which is why onGetCategoriesSuccess inserts from index 1.
        Category top = new Category();
        top.setCategory_id(-1);
        top.setCategory_name(getString(R.string.top_label));
        top.setLevel(1);

        lstcategories.add(top);
        Time_based_settings time_based_settings = new Time_based_settings();
        Time_based_display_categories time_based_display_categories = new Time_based_display_categories();
        List<Category> ls = new ArrayList<>();
        // Time-based filter for each category. With no time-based row, the category is shown. With
        // a row naming this category, it is shown only when resultSQLite returns true. A row whose
        // category id is 0 hides the category.
        for (Category cat : allCategories2) {
            ls.add(cat);
            time_based_display_categories = tableTimeBasedDisplayCategories.getTimeBasedDisplayCategoriesByCatId(cat.getCategory_id());
            if (time_based_display_categories != null && time_based_display_categories.getCategory_id() != null) {
                int cat_id_tbd = time_based_display_categories.getCategory_id();
                int tbd_id = time_based_display_categories.getTime_based_id();
                if (tbd_id != 0) {
                    time_based_settings = tableTimeBasedSetting.getTimeBasedSettingById(tbd_id);
                }
                if (cat_id_tbd != 0) {
                    if (cat_id_tbd == cat.getCategory_id()) {
                        Log.d(TAG, " process TBD " + cat.getCategory_name() + " " + cat.getCategory_id());

                        boolean tbd_result = CommonUtil.resultSQLite(time_based_settings, time_based_settings.getId(),
                                tableDateDisplayRanges, tableTimeDisplayRanges, getContext());

                        if (tbd_result) {
                            lstcategories.add(cat);
                        }
                    } else {
                        lstcategories.add(cat);
                    }
                }
            } else {
                lstcategories.add(cat);
            }
        }
        List<Category> categoryList = new ArrayList<>();
        Category cat = new Category();
        subCat = new ArrayList<>();

        List<Category> categoryList2 = new ArrayList<>();
        // Walks every row, including Top and Home, and asks the table for each row's
        // sub-categories.
        for (int i = 0; i < lstcategories.size(); i++) {
            cat = lstcategories.get(i);
            Log.d(TAG, " Category Id " + cat.getCategory_id() + " name " + cat.getCategory_name());
            List<Category> sub_categories = tableCategory.getAllSubCategory(cat.getCategory_id());
            // Only parents with more than one sub-category get a filtered list. Parents with zero
            // or one are left unchanged and add nothing to subCat.
            if (sub_categories.size() > 1) {
                categoryList2 = new ArrayList<>();
                Time_based_settings time_based_settings2 = new Time_based_settings();
                List<Category> cat_ses = tableCategory.getAllSubCategory(cat.getCategory_id());
                //remove subcategory if tbd subcategory
                for (Category cat_se : cat_ses) {
                    if (cat_ses.size() > 1) {
                        Log.d(TAG, " category2 testong " + cat_se.getCategory_name());

                        Time_based_display_sub_categories timeBasedDisplaySubCategories = tableTimeBasedDisplaySubCategories.getTimeBasedDisplaySubCategoriesBySubCatId(cat_se.getCategory_id());
                        // A sub-category with no time-based row is kept. One that has a row is
                        // kept only when resultSQLite returns true for its setting.
                        if (timeBasedDisplaySubCategories.getSub_category_id() != null) {

                            Log.d(TAG, "  timeBasedDisplaySubCategories result id " + timeBasedDisplaySubCategories.getSub_category_id());
                            int tbd_id2 = timeBasedDisplaySubCategories.getTime_based_id();
                            time_based_settings2 = tableTimeBasedSetting.getTimeBasedSettingById(tbd_id2);

                            boolean tbd_result = CommonUtil.resultSQLite(time_based_settings2, time_based_settings2.getId(),
                                    tableDateDisplayRanges, tableTimeDisplayRanges, getContext());

                            if (tbd_result) {
                                categoryList2.add(cat_se);

                                Log.d(TAG, "  resulst subCat TBD inside " + cat_se.getCategory_name());
                            }
                        } else {
                            categoryList2.add(cat_se);
                            Log.d(TAG, "  resulst subCat TBD outside" + cat_se.getCategory_name());
                        }
                    }

                }
                // Replaces the parent's children with the filtered list and adds them to subCat,
                // keeping their order.
                cat.setSubCategories(categoryList2);
                subCat.addAll(cat.getSubCategories());

            }

        }
        // The result comes back through onGetCategoriesSuccess, which inserts entries into the
        // same lstcategories.
        leftMenuPresenter.getCategories();
    }

    /**
     * Clicks row 0, the first row in the list. openHome does the same.
     */
    public void autoClickOnHomeMenu() {
        mListView.autoClickAtPosition(0);
    }

    /**
     * Remembers the host's current category as lastSubCategory, then clicks the row of its parent,
     * or its own row when it has no parent. The first-level branch then selects the remembered
     * child again. Outside MainActivity nothing happens.
     */
    public void autoClickOnLastCategory() {
        MainActivity mainActivity;
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        } else {
            return;
        }


        lastSubCategory = mainActivity.getCurrentCategory();
        int pos = 0;
        Integer parentCatId = lastSubCategory.getParent_id();
        if (parentCatId == null) {
            parentCatId = lastSubCategory.getCategory_id();
        }
        pos = indexOfCategory(parentCatId, lstcategories);
        if (pos > -1) {
            if (mListView != null) {
                mListView.autoClickAtPosition(pos);
            }
        }

    }

    public void openHome() {
        mListView.autoClickAtPosition(0);
    }

    /**
     * Only promotion and favourite entries are kept, placed in the order received. For data
     * [promotion, X, favourite], promotion goes to index 1 and favourite to 2; X is ignored and
     * the later rows move down.
     */
    @Override
    public void onGetCategoriesSuccess(List<Category> data) {
        // The presenter's promotion and favourite entries follow the top entry.
        int position = 1;
        for (Category cat : data) {
            if (Constants.PROMOTION_CATEGORY_ID.equals(cat.getCategory_id()) || Constants.FAVOURITE_CATEGORY_ID.equals(cat.getCategory_id())) {
                lstcategories.add(position++, cat);
            }
        }
    }

    @Override
    public void onGetCategoriesFail(String mess) {
        // Shows the presenter's failure message as a long toast.
        Toast.makeText(getActivity(), mess, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDialogWithProgress(int max) {

    }

    @Override
    public void increaseProgressDialog(int increase) {

    }

    /**
     * Result code 3043 clicks row 0. Result 3042 loads favourites only for request 3401, the code
     * the member-login dialog is given. Handled cases return early; anything else falls through to
     * the request-code check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        boolean isOK = true;
        switch (resultCode) {
            // home menu requested
            case 3043:
                autoClickOnHomeMenu();
                break;

            // favourite callback after member login
            case 3042:
                if (requestCode == 3401) {
                    loadFavouriteFragment();
                    break;
                }
                isOK = false;
                break;
            default:
                isOK = false;
                break;
        }
        if (isOK) {
            return;
        }
        // For request 1401, the two extras are read from the returned intent.
        if(requestCode == 1401){
            String tag = data.getStringExtra("VALUE_STRING_TEST");
            int intTag = data.getIntExtra("VALUE_INT_TEST",-1);

        }

    }

    public void updateStatusLogin() {
        checkLogIn();
    }

    private void checkLogIn() {
    }

    private void initPresenter() {
        // Built with the activity and bound to this fragment before getCategories calls it.
        leftMenuPresenter = new LeftMenuPresenter(getActivity());
        leftMenuPresenter.bindingView(this);
    }

    /**
     * When logged in, it reuses the fragment tagged Favourite_Fragment, or makes a new one, and
     * puts it in the right pane. When logged out, it shows a login dialog that can't be cancelled;
     * the dialog reports back to onActivityResult with request 3401.
     */
    private void loadFavouriteFragment() {
        if (EmenuApp.isLoggedIn()) {

            final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentFavouriteList fr = (FragmentFavouriteList) fragmentManager.findFragmentByTag("Favourite_Fragment");
            if (fr == null) {
                fr = new FragmentFavouriteList();
            }
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.rightFragment, fr, "Favourite_Fragment");
            ft.commit();
        } else {
            FragmentDialogMemberLogin fr = FragmentDialogMemberLogin.newInstance("fragment_Member_Login");
            fr.setTargetFragment(this, 3401);
            fr.setmRequestCode(3401);
            fr.setCancelable(false);
            fr.show(getActivity().getSupportFragmentManager(), "fragment_Member_Login");
        }


    }

    @Nullable
    private void loadPromotion() {
        // Reuses the tagged promotion fragment when the manager still has it. This replace is not
        // added to the back stack.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentPromotionList fr = (FragmentPromotionList) fragmentManager.findFragmentByTag("Promotion_Fragment");
        if (fr == null) {
            fr = new FragmentPromotionList();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.rightFragment, fr, "Promotion_Fragment");
        ft.commit();
    }

    /**
     * Builds a new dish list for the right pane each time. Mode 2 keeps only the subCat entries
     * whose parent is the category at posCategory, then takes entry subCatPosition. For parent 10
     * with children [a, b, c] and subCatPosition 1, b's dishes are loaded. Any other mode loads
     * dishes linked directly to that category.
     */
    @Nullable
    private void loadDishFragment(int whichOne) {
        // Clearing this flag here lets the next second-level click send its analytics event.
        isFirstLevel = false;
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentListDish = null;
        fragmentListDish = new FragmentListDish();
        Category cat = lstcategories.get(posCategory);
        Log.d(TAG, " category new " + cat.getCategory_id() + " parent id " + cat.getParent_id());
        List<Dish_categories> details = new ArrayList<>();
            if(whichOne == 2) {
                List<Category> categoryList = new ArrayList<>();

                if (subCat.size() > 0) {

                    for (Category categ : subCat) {
                        Log.d(TAG, " subCat " + categ.getParent_id() + " cat " + cat.getCategory_id() + " name " + cat.getCategory_name());

                        if (categ.getParent_id().equals(cat.getCategory_id())) {

                            Log.d(TAG, " getParent_id " + categ.getParent_id() + " getCategory_id " + cat.getCategory_id());
                            categoryList.add(categ);
                        }
                    }

                    if (categoryList.size() > 0) {
                        Log.d(TAG, " categoryList " + categoryList.size());
                        Category cat2 = new Category();
                        cat2 = categoryList.get(subCatPosition);
                        Log.d(TAG, " subCat " + subCat.size() + " " + subCatPosition + " cat2 " + cat2.getCategory_id());
                        details = tableDishCategory.getAllDishSubCategoriesByCatId(cat2.getCategory_id());
                    }
                }
            }else {
                details = tableDishCategory.getAllDishCategoriesByCatId(cat.getCategory_id());

            }


        // Dish ids are passed as strings; ids from the ThirdLevel entry are passed beside them as
        // integers.
        ArrayList<String> dishId = new ArrayList<>();
        for (int i = 0; i < details.size(); i++) {
            Dish_categories de = details.get(i);
            dishId.add(String.valueOf(de.getDish_id()));
            Log.d(TAG, " dishCategories new " + de.getDish_id() + " category id " + de.getCategory_id());
        }
        ArrayList<Integer> sub_sub_category_ids = new ArrayList<>();
        if (tmpMapCategories != null && tmpMapCategories.size() > 0) {
            if (tmpMapCategories.containsKey(CommonUtil.CategoryLevel.ThirdLevel)) {
                List<Category> tmpCategories = tmpMapCategories.get(CommonUtil.CategoryLevel.ThirdLevel);
                if (tmpCategories != null) {
                    for (Category item : tmpCategories) {
                        sub_sub_category_ids.add(item.getCategory_id());
                    }
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("sub_sub_category_ids", sub_sub_category_ids);
        bundle.putStringArrayList("dishId", dishId);
        fragmentListDish.setArguments(bundle);
        // The dish list is added to the back stack, so the back key returns to the previous pane.
        FragmentTransaction ft = fragmentManager.beginTransaction().replace(R.id.rightFragment, fragmentListDish, "Dishes_Fragment").addToBackStack(null).setCustomAnimations(0, 0);
        // A commit can throw once the activity's state is saved. The exception is ignored, and the
        // right pane stays as it was.
        try {
            ft.commit();
        } catch (Exception ce) {

        }
    }

    /**
     * Registers the fragment as MainActivity's right fragment before replacing the pane, and
     * reuses the one tagged Home_Fragment if it exists.
     */
    @Nullable
    public void loadHomeFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentRightContent fr = (FragmentRightContent) fragmentManager.findFragmentByTag("Home_Fragment");
        if (fr == null) {
            fr = new FragmentRightContent();
        }
        ((MainActivity) getActivity()).setRightFragment(fr);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.rightFragment, fr, "Home_Fragment");
        try {
            ft.commit();
        } catch (Exception ce) {

        }
    }

    /**
     * A linear search comparing each id with equals. For [id 5, id 9, id 12] and 9 it returns 1. A
     * null or empty list, or an id that isn't there, gives -1.
     */
    private int indexOfCategory(Integer cat_id, List<Category> source) {
        if (source == null || source.size() == 0)
            return -1;
        int result = -1;
        for (int i = 0; i < source.size(); i++) {
            if (source.get(i).getCategory_id().equals(cat_id)) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Collapses every expanded node when the collapse broadcast arrives.
     */
    private void registerBroadcastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Collapse all Expanded Nodes
                mListView.collapseAllExpandedNodes();
            }
        };
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.zenmetec.eMenu.COLLAPSE_ALL_CATEGORIES"));
    }

    private void unregisterBroadcastReceiver() {
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    private void registerUpdateCategory() {
        // Each UPDATE_CATEGORY broadcast reads EmenuApp's order-cart value into a local.
        broadcastUpdateCategory = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int noItem = EmenuApp.geFragmentOrderCart();
            }
        };
        getActivity().registerReceiver(broadcastUpdateCategory, new IntentFilter("com.zenmetec.eMenu.UPDATE_CATEGORY"));
    }

    private boolean isCurrentFragment() {
        // True only when the order-cart container currently holds a FragmentOrderCart.
        return getActivity().getSupportFragmentManager().findFragmentById(R.id.rl_order_cart) instanceof FragmentOrderCart;
    }

    private void unregisterUpdateCategory() {
        getActivity().unregisterReceiver(broadcastUpdateCategory);
    }

    /**
     * Each view is styled by looking up its style key in the application's style map.
     */
    private void applyTheme() {
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getContext());
        styleUtils.applyStyle(mListView, IMTCSSStyle.leftMenuList.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(requiresLoginLayout, IMTCSSStyle.ContainerRequiresLogin.toString(), EmenuApp.getInstance().getStyleMap());
    }

    private void applyThemeLeftMenuBackground() {
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getContext());
        styleUtils.applyStyle(backgroundLeftMenu, IMTCSSStyle.leftMenuBackground.toString(), EmenuApp.getInstance().getStyleMap());
    }

    /**
     * Logs click_category for the row at posCategory. The table number is 0 when no table is
     * known, and the customer id is always -2. Any exception is swallowed, so analytics can never
     * interrupt a click.
     */
    private void sendDataAnalyticsClickCategory() {
        try {
            Category c = lstcategories.get(posCategory);
            String categoryName = c.getCategory_name();
            String sequence_no = String.valueOf(c.getSequence());
            String merchantKey = EmenuApp.getMerchantKey();
            String categoryId = String.valueOf(c.getCategory_id());
            String table_no = "0";
            if (EmenuApp.getLastTable() != null && EmenuApp.getLastTable().getTable_no() != null)
                table_no = EmenuApp.getLastTable().getTable_no();

            String pax = EmenuApp.getPax();

            Log.d(TAG, "position " + posCategory);
            Log.d(TAG, "categoryName " + categoryName);
            Log.d(TAG, "sequenceNo " + sequence_no);
            Log.d(TAG, "merchantKey " + merchantKey);
            Log.d(TAG, "categoryId " + categoryId);
            Log.d(TAG, "tableNo " + table_no);
            Log.d(TAG, "pax " + pax);

            Bundle clickCategory = new Bundle();
            clickCategory.putString("merchant_key", merchantKey);
            clickCategory.putString("table_no", table_no);
            clickCategory.putString("customer_id", "-2");
            clickCategory.putString("menu_mode", "eMenu");
            clickCategory.putString("pax", pax);
            clickCategory.putString("category_id", categoryId);
            clickCategory.putString("category_name", categoryName);
            clickCategory.putString("sequence_no", sequence_no);

            mFirebaseAnalytics.logEvent("click_category", clickCategory);
        } catch (Exception e) {
        }
    }

    /**
     * Logs click_subcategory with the first-level row at posCategory and an entry from
     * mSecondLevelCategories. Any exception, including an index out of range, is swallowed.
     */
    private void sendDataAnalyticsClickSubCategory() {
        try {
            Category c = lstcategories.get(posCategory);
            String categoryName = c.getCategory_name();
            String merchantKey = EmenuApp.getMerchantKey();
            String categoryId = String.valueOf(c.getCategory_id());
            String table_no = "0";
            if (EmenuApp.getLastTable() != null && EmenuApp.getLastTable().getTable_no() != null)
                table_no = EmenuApp.getLastTable().getTable_no();

            String pax = EmenuApp.getPax();

            Log.d(TAG, "sub position " + posCategory);
            Log.d(TAG, "sub categoryName " + categoryName);
            Log.d(TAG, "sub merchantKey " + merchantKey);
            Log.d(TAG, "sub categoryId " + categoryId);
            Log.d(TAG, "sub tableNo " + table_no);
            Log.d(TAG, "secondPositionGlobal 1 " + secondPositionGlobal);
            // This changes the field itself. Index 0 stays 0, but 2 becomes 3, and it stays 3
            // until the next second-level click sets it again.
            if (secondPositionGlobal > 0)
                secondPositionGlobal++;
            Category mLevelCategory = mSecondLevelCategories.get(secondPositionGlobal);
            Log.d(TAG, "sub category name " + " " + mLevelCategory.getCategory_name() + " secondPositionGlobal " + secondPositionGlobal);
            Log.d(TAG, "sub category id " + mLevelCategory.getCategory_id());

            String viewType = "";
            // Maps display mode 1 to "2", 2 to "6" and 3 to "list views"; any other mode sends an
            // empty view type.
            if (mLevelCategory.getDisplay_mode() == 1) {
                viewType = "2";
            } else if (mLevelCategory.getDisplay_mode() == 2) {
                viewType = "6";
            }else if (mLevelCategory.getDisplay_mode() == 3) {
                viewType = "list views";
            }

            Bundle clickSubCategory = new Bundle();
            clickSubCategory.putString("merchant_key", merchantKey);
            clickSubCategory.putString("table_no", table_no);
            clickSubCategory.putString("customer_id", "-2");
            clickSubCategory.putString("menu_mode", "eMenu");
            clickSubCategory.putString("pax", pax);
            clickSubCategory.putString("category_id", categoryId);
            clickSubCategory.putString("category_name", categoryName);
            clickSubCategory.putString("subcategory_id", String.valueOf(mLevelCategory.getCategory_id()));
            clickSubCategory.putString("subcategory_name", String.valueOf(mLevelCategory.getCategory_name()));
            clickSubCategory.putString("sequence_no", String.valueOf(mLevelCategory.getSequence()));
            clickSubCategory.putString("view_type", viewType);

            mFirebaseAnalytics.logEvent("click_subcategory", clickSubCategory);
        } catch (Exception e) {
        }
    }

    /**
     * Only logs the number and names of the dishes received.
     */
    @Override
    public void onGetAllDishSuccess(List<Dish> data) {
        Log.d(TAG, " dish all get please" + data.size());
        for (int i = 0; i < data.size(); i++) {
            Log.d(TAG, " dish all get" + data.get(i).getDish_name());
        }
    }

    @Override
    public void onGetAllDishFail(String message) {
        Log.d(TAG, " dish all get fail" + message);


    }

    /**
     * Only stores the data; persisting it waits for onDownloadFinished.
     */
    @Override
    public void onLocalServiceSuccess(ResultData data) {
        Log.d(TAG, "onLocalServiceSuccess FragmentLeftMenu");
        this.mResultEmenuData = data;
    }

    @Override
    public void onLocalServiceFail(String message) {
        Log.d(TAG, "onLocalServiceSuccess error " + message);

    }

    @Override
    public void onGetCloudSettingSuccess(CloudSettingData cloudSettingData) {

    }

    @Override
    public void onGetCloudSettingFail(String message) {

    }

    /**
     * Persists stored local-service data with callbacks subscribed first, then calls refreshUI.
     * runOnUiThread runs the block at once on the main thread but queues it from any other thread,
     * so refreshUI can run before the data is saved.
     */
    @Override
    public void onDownloadFinished() {
        LOG.debug("onDownloadFinished");
        if (mResultEmenuData != null) {
            isRunning = false;
            try{
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        eMenuDataPresenter.subscribeCallbacks();
                        eMenuDataPresenter.persistDataToLocalDB(mResultEmenuData);
                    }
                });

                refreshUI();
                }
            }catch (Exception ce){

            }
        } else {
            LOG.debug("onDownloadFinished: Emenu Data was null");
        }
    }

    @Override
    public void onDownloadFail(final String message) {
    }

    @Override
    public void onSaveEmenuDataSuccess() {

    }

    @Override
    public void onSaveEmenuDataFail() {

    }

    @Override
    public void onSaveEmenuTableDataSuccess() {

    }

    @Override
    public void onSaveEmenuTableDataFail(String message) {

    }

    public void refreshUI() {

    }

    /**
     * Broadcasts USER_ACTIVE through the hosting activity; it needs an attached activity.
     */
    public void sendStartActive() {
        Intent intent = new Intent();
        intent.setAction("com.zenmetec.eMenu.USER_ACTIVE");
        getActivity().sendBroadcast(intent);
    }

    /**
     * Moves away from the menu only when the introduction presenter reports that introductions
     * exist.
     */
    private void showHomeOrIntroductionPage() {
        IntroductionPresenter introductionPresenter = new IntroductionPresenter(getContext());
        if (introductionPresenter.hasIntroductions()) {
            openIntroductionPage();
        }
    }

    /**
     * Opens the introduction activity only when discover banner images are stored, then finishes
     * the current activity.
     */
    private void openIntroductionPage() {
        SQLiteDatabase database = ((EmenuApp) getActivity().getApplication()).getDatabase();
        TableDynamicUI tableDynamicUI = new TableDynamicUI(database);

        if (!tableDynamicUI.getDiscoverBannerImages().isEmpty()) {
            NewIntroductionActivity.show(getActivity());
            getActivity().finish();
        }
    }

    private BroadcastReceiver broadcastTBDCategory;

    /**
     * When the update flag is 1, it rebuilds the rows from the database, gives them to the
     * adapter, and restores the scroll offset and the selected row. If the old row no longer
     * exists, the last row is used instead.
     */
    private void registerTBDCategory() {
        broadcastTBDCategory = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.v(TAG, " EmenuApp.geIsUpdate() " + EmenuApp.geIsUpdate());
                if (EmenuApp.geIsUpdate() == 1) {
                    Log.v(TAG, "your Fragment is Visible");
                    Log.d(TAG, " Notify TBD cAt");
                    // A new list is needed because getCategories only appends to lstcategories.
                    lstcategories = new ArrayList<>();
                    getCategories();
                    List<Category> categories = FragmentLeftMenu.this.lstcategories;
                    if (categories.size() > 0) {
                        if (mListAdapter == null) {
                            mListAdapter = new LeftMenuAdapter(getActivity());
                            mListView.setNestType(NestType.SINGLE);
                            mListView.setAdapter(mListAdapter);
                        }
                        mListAdapter.setDataItems(categories);

                        // With posCategory 8 but only 6 rows after filtering, row 5 is scrolled to
                        // and clicked instead.
                        if (posCategory < lstcategories.size()) {
                            mListView.setSelectionFromTop(posCategory, menuPaddingFromTop);
                            mListView.autoClickAtPosition(posCategory);
                        } else {
                            mListView.setSelectionFromTop(lstcategories.size() - 1, menuPaddingFromTop);
                            mListView.autoClickAtPosition(lstcategories.size() - 1);
                        }
                    }
                }
            }
        };
        getActivity().registerReceiver(broadcastTBDCategory, new IntentFilter("com.zenmetec.eMenu.TBD_CATEGORY"));
    }

    /**
     * Must match the registration made in onResume; onPause calls it once per resume.
     */
    private void unRegisterTBDCategory() {
        getActivity().unregisterReceiver(broadcastTBDCategory);
    }

}
