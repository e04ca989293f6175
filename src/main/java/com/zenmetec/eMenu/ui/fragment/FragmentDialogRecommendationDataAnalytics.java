/*
 * Shows a dialog that lists recommended dishes in a four-column grid. Its header comes either from
 * a RecommendationSet or from a fixed string plus a dish name, and shortly after the view is made
 * it slides in a separate full-screen banner. The host must call the list, dish-name, set and
 * shown-sets setters before the view is created, because onViewCreated and loadTitleAndMessage
 * read those values once. Tapping an in-stock dish opens a FragmentDialogDishDetail, logs a
 * click_reco analytics event for that position, notifies the listener and closes this dialog.
 * Closing notifies the listener, may send a broadcast, clears IN_RECOMMEND_MODE on the activity
 * intent and reports CLOSE_DIALOG to the target fragment.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.listener.OnEventListener;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.RecommendationSet;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.presenter.impl.CategoryPresenter;
import com.zenmetec.eMenu.repository.impl.SkuRepository;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.adapter.DishListAdapter;
import com.zenmetec.eMenu.ui.custom.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentDialogRecommendationDataAnalytics extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "FDRecoDataAnalytics";
    public static final int DISPLAY_DETAIL_DIALOG = 1401;
    /**
     * Request code that makes onActivityResult redraw the grid.
     */
    public static final int REQUEST_UPDATE_FAVOURITE = 4401;
    /**
     * Request code this dialog passes to the target fragment's onActivityResult when the close
     * button is pressed.
     */
    public static final int CLOSE_DIALOG = 4402;
    @BindView(R.id.rc_list_dish)
    RecyclerView rcDishesRecycleView;
    @BindView(R.id.recommendation_description)
    TextView mtxtDescription;
    @BindView(R.id.recommendation_title)
    TextView mtxtTitle;
    @BindView(R.id.llDetailItemClose)
    LinearLayout mBtnClose;
    @BindView(R.id.btn_close)
    ImageView mImgClose;
    /**
     * Optional, and every use is null-checked; it receives closeEventName() on close and an empty
     * string after an item tap.
     */
    OnEventListener mOnEventListener;
    @BindView(R.id.fr_top_header_view)
    FrameLayout frTopHeaderView;
    @BindView(R.id.ln_sub_header_view)
    LinearLayout lnSubHeaderView;
    /**
     * Dishes shown in the grid; setmListdish replaces this reference, and item taps and the
     * analytics event index it by adapter position.
     */
    private List<Dish> m_ListDish = new ArrayList<>();
    private String mDishName;
    private DishListAdapter mRcAdapter;
    private GridLayoutManager mGridLayoutManager;
    private GridSpacingItemDecoration mGridSpacingItemDecoration;
    /**
     * Grid position of the last tapped dish, written just before sendDataAnalyticsClickReco reads
     * it.
     */
    private int position;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Dish dishes;
    /**
     * Chooses the header source in loadTitleAndMessage and whether the close button may broadcast;
     * it is also passed on to the detail dialog.
     */
    private boolean isShownRecommendationSets;
    private RecommendationSet mRecommendationSet;
    private Dialog dialog;

    public void setOnEventListener(OnEventListener eventListener) {
        this.mOnEventListener = eventListener;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained once per fragment and used when logging the click_reco event.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

    }

    /**
     * Stores the title under the "title" argument key; the header text is set instead by
     * loadTitleAndMessage from the setters' values.
     */
    public static FragmentDialogRecommendationDataAnalytics newInstance(String title) {
        FragmentDialogRecommendationDataAnalytics frg = new FragmentDialogRecommendationDataAnalytics();
        Bundle args = new Bundle();
        args.putString("title", title);
        frg.setArguments(args);
        return frg;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_recommendation, container);
        // Outside taps do not dismiss, so closing that way never skips the close button's
        // listener, broadcast and target-fragment callback.
        getDialog().setCanceledOnTouchOutside(false);
        ButterKnife.bind(this, rootView);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The Handler is bound to the current thread's looper, so the banner is built 50 ms later
        // on that thread, after this method has returned.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showDialogSendOrder();
            }
        }, 50);
        return rootView;
    }


    public void setDishName(String dishName) {
        mDishName = dishName;
    }

    public void setDishes(Dish dishes) {
        this.dishes = dishes;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy; it must be called before the view
     * is created to appear in the grid.
     */
    public void setmListdish(List<Dish> mListdish) {
        this.m_ListDish = mListdish;
        Log.d(TAG, " m_ListDish " + m_ListDish);
    }

    public boolean isShownRecommendationSets() {
        return isShownRecommendationSets;
    }

    public void setShownRecommendationSets(boolean shownRecommendationSets) {
        isShownRecommendationSets = shownRecommendationSets;
    }

    public RecommendationSet getRecommendationSet() {
        return mRecommendationSet;
    }

    public void setRecommendationSet(RecommendationSet recommendationSet) {
        mRecommendationSet = recommendationSet;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs once per created view; the setters that feed the list and the header must already
        // have been called.
        super.onViewCreated(view, savedInstanceState);
        //Default number of column
        int spanCount = 4;
        // The dimension is truncated to whole pixels by the cast, e.g. 12.6 px becomes 12.
        int spacing = (int) getResources().getDimension(R.dimen.recommendation_two_item_spacing);
        mGridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        rcDishesRecycleView.setLayoutManager(mGridLayoutManager);
        // The decoration is kept in a field and added only while that field is null, so one
        // fragment instance adds a spacing decoration at most once.
        if (mGridSpacingItemDecoration == null) {
            mGridSpacingItemDecoration = new GridSpacingItemDecoration(spanCount, spacing, true);
            rcDishesRecycleView.addItemDecoration(mGridSpacingItemDecoration);
        }

        for (int i = 0; i < m_ListDish.size(); i++) {
            Log.d(TAG, " m_ListDish " + String.valueOf(m_ListDish.get(i)));
            Log.d(TAG, " dish id deh " + m_ListDish.get(i).getDish_id());
        }
        mRcAdapter = new DishListAdapter(getContext(), getFragmentManager(), getActivity());
        // Gives the adapter the dishes and the same span count as the grid manager, so both work
        // with four columns.
        mRcAdapter.reloadData(m_ListDish, spanCount, null);
        mRcAdapter.setParrentFragment(this);

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEventListener != null) {
                    mOnEventListener.onEvent(closeEventName());
                }
                // The broadcast goes out only when recommendation sets are shown and the set's
                // trigger value is not 1; mRecommendationSet is read here without a null check, so
                // it must be set whenever the flag is true.
                if (isShownRecommendationSets() && !mRecommendationSet.isTrigger_by_timer().equals(1)) {
                    broadcastIntent(getContext());
                }
                FragmentDialogRecommendationDataAnalytics.this.dismiss();
                // Runs after dismiss but within the same click, while getActivity still returns
                // the host, so the activity's intent records that recommend mode has ended.
                FragmentDialogRecommendationDataAnalytics.this.getActivity().getIntent().putExtra("IN_RECOMMEND_MODE", false);
                // Any exception from the target fragment's callback is caught and dropped, so it
                // cannot interrupt the close.
                try {
                    if (FragmentDialogRecommendationDataAnalytics.this.getTargetFragment() != null) {
                        FragmentDialogRecommendationDataAnalytics.this.getTargetFragment().onActivityResult(
                                FragmentDialogRecommendationDataAnalytics.CLOSE_DIALOG, Activity.RESULT_CANCELED, new Intent());
                    }
                } catch (Exception ex) { }
            }
        });
        mRcAdapter.setOnItemClickListener(new DishListAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.d(TAG, " setOnItemClickListener ");
                Dish dish = m_ListDish.get(position);
                // Out-of-stock dishes ignore taps: nothing opens, no event is logged and this
                // dialog stays open.
                if (!dish.isHas_stock()) {
                    return;
                }
                FragmentDialogDishDetail dialogDishDetail = FragmentDialogDishDetail.newInstance("Some Title");
                // When the detail dialog reports any event, the grid is redrawn so that changes
                // made there show up.
                dialogDishDetail.setOnEventListener(new OnEventListener() {
                    @Override
                    public void onEvent(String message) {
                        mRcAdapter.notifyDataSetChanged();
                    }
                });

                dialogDishDetail.setListDishes(m_ListDish);
                dialogDishDetail.setSelectedDish(null);
                dialogDishDetail.setCancelable(false);
                dialogDishDetail.setDishes(dish);
                dialogDishDetail.setSelectedDishSelection(position);
                dialogDishDetail.setShownRecommendationSets(isShownRecommendationSets());
                dialogDishDetail.setIsRecommendation(true);
                dialogDishDetail.setRecoSequence(position);
                if (isShownRecommendationSets()) {
                    CategoryPresenter categoryPresenter = new CategoryPresenter();
                    Category category = categoryPresenter.getCategoryByDish(dish.getDish_id());

                } else {
                    dialogDishDetail.setSelectedCategory(null);
                }
                // The detail dialog is shown only when a target fragment is set, and failures to
                // show it are swallowed; the analytics, listener and dismiss steps below run in
                // either case.
                if (FragmentDialogRecommendationDataAnalytics.this.getTargetFragment() != null) {
                    try {
                        dialogDishDetail.show(getActivity().getSupportFragmentManager(), "fragment_item_detail");
                    } catch (Exception ex) {

                    }

                }

                // Stored before the analytics call, because sendDataAnalyticsClickReco reads the
                // dish at this field's index rather than taking it as an argument.
                FragmentDialogRecommendationDataAnalytics.this.position = position;
                sendDataAnalyticsClickReco();

                if (mOnEventListener != null) {
                    mOnEventListener.onEvent("");
                }
                // This dialog closes after every in-stock tap, whether or not the detail dialog
                // was shown.
                FragmentDialogRecommendationDataAnalytics.this.dismiss();
            }
        });
        rcDishesRecycleView.setAdapter(mRcAdapter);
        loadTitleAndMessage();
        applyTheme();
        CommonUtil.setImageForImageView(mImgClose, "android_close_photo", R.drawable.btn_close_white, getContext());
    }

    /**
     * When sets are shown, the title and name come from the set, and the header is left unchanged
     * if the set is null; otherwise the fixed header string and the dish name are used.
     */
    private void loadTitleAndMessage() {
        if (isShownRecommendationSets()) {
            if (mRecommendationSet != null) {
                mtxtTitle.setText(mRecommendationSet.getTitle());
                mtxtDescription.setText(mRecommendationSet.getName());
            }
        } else {
            mtxtTitle.setText(getActivity().getString(R.string.recommandation_header));
            mtxtDescription.setText(mDishName);
        }


    }

    @Override
    public void onClick(View v) {

    }


    /**
     * The event the close button sends to the listener.
     */
    protected String closeEventName() {
        // The item-tap path also sends an empty string, so listeners cannot tell the two events
        // apart unless a subclass overrides this.
        return "";
    }

    /**
     * Sends an implicit broadcast that carries only the action and no extras; receivers registered
     * for that action get it.
     */
    private void broadcastIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.zenmetec.eMenu.CLOSE_RECOMMENDATION_SET_PAGE");
        context.sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent, so a result that matches both redraws the grid twice,
        // and one that matches either redraws it once.
        if (requestCode == REQUEST_UPDATE_FAVOURITE) {
            mRcAdapter.notifyDataSetChanged();
        }
        if (resultCode == 3042) {
            mRcAdapter.notifyDataSetChanged();
        }
    }

    private void applyTheme() {

        // Each header view is styled by its own key from the app-wide style map, which is fetched
        // from EmenuApp on every call.
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getContext());
        styleUtils.applyStyle(frTopHeaderView, IMTCSSStyle.RecommendationTopHeaderView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mtxtTitle, IMTCSSStyle.RecommendationTopHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(lnSubHeaderView, IMTCSSStyle.RecommendationSubHeaderView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mtxtDescription, IMTCSSStyle.RecommendationSubHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());


    }


    /**
     * Builds a separate translucent full-screen Dialog, not this fragment's dialog, slides it in
     * from the left and dismisses it 500 ms after the slide ends unless it is already closed.
     */
    protected void showDialogSendOrder() {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        Handler mHandler = new Handler();
        // The isShowing check means a banner already closed by a tap is not dismissed a second
        // time.
        final Runnable r = new Runnable() {
            public void run() {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        };
        Window window = dialog.getWindow();
        // With TOP|LEFT gravity, the x and y below are offsets from the top-left corner: 300 px to
        // the right and 100 px up.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.x = 300;
        wlp.y = -100;

        window.setAttributes(wlp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getDecorView().setLeft(0);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.fragment_dialog_confirm_order_on_top);

        // Animates the decor view's x from -2000 to 0 over one second, so the content starts
        // off-screen to the left and ends at its laid-out position.
        PropertyValuesHolder propertyHolderLeft =
                PropertyValuesHolder.ofFloat("x",
                        -2000f, 0f);
        ObjectAnimator mAnimation = ObjectAnimator.ofPropertyValuesHolder(
                dialog.getWindow().getDecorView(),
                propertyHolderLeft);
        mAnimation.setDuration(1000);
        mAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Queues the auto-dismiss on the same Handler whose callbacks the dismiss listener
                // removes.
                mHandler.postDelayed(r, 500);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                super.onAnimationRepeat(animator);
            }

            @Override
            public void onAnimationPause(Animator animator) {
                super.onAnimationPause(animator);
            }

            @Override
            public void onAnimationResume(Animator animator) {
                super.onAnimationResume(animator);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
            }
        });
        mAnimation.start();

        final ImageView imgOrder = dialog.findViewById(R.id.send_order);
        CommonUtil.setImageForImageView(imgOrder, "android_send_order_icon", R.drawable.ic_resto, getActivity());
        final TextView description = dialog.findViewById(R.id.description);
        LinearLayout orderTop = dialog.findViewById(R.id.frmOrderTop);
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getActivity());
        styleUtils.applyStyle(description, IMTCSSStyle.pleaseSendOrders.toString(), EmenuApp.getInstance().getStyleMap());
        // Back presses and outside taps are ignored; a tap on frmOrderTop or the timer closes the
        // banner.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        orderTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Removing the pending runnable on any dismissal keeps the timer from firing after a tap
        // has already closed the banner.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mHandler.removeCallbacks(r);
            }
        });
    }


    /**
     * Logs a click_reco event for the dish at the stored position; if any lookup throws, nothing
     * is logged and the exception is dropped.
     */
    private void sendDataAnalyticsClickReco() {
        try {
            Dish dish = m_ListDish.get(position);
            CategoryPresenter categoryPresenter = new CategoryPresenter();
            Category category = categoryPresenter.getCategoryByDish(dish.getDish_id());


            Bundle bundle = new Bundle();
            String parentId = "";
            String parentName = "";

            String parentSkuId = "";
            String parentSkuName = "";

            String parentQuantity = "";
            String parentPrice = "";

            String itemType = "";
            String ViewType = "";
            String groupId = "";
            String sequenceNo = "";
            // sequence_no holds the category's sequence as text, or stays empty when no category
            // is found.
            if (category != null) {
                sequenceNo = String.valueOf(category.getSequence());
            }
            String itemName = dish.getDish_name();


            String merchantKey = EmenuApp.getMerchantKey();

            String itemId = String.valueOf(dish.getDish_id());
            String itemSkuId = "";
            String itemSkuName = "";

            String itemPrice = String.valueOf(dish.getPrice());
            String itemQuantity = String.valueOf(dish.getQuantity());

            // Fixed values: customer id -2, menu mode eMenu, and is_personalized "0" further down.
            String customerId = "-2";
            String menuMode = "eMenu";
            // The table number comes from EmenuApp's last table; an exception here also ends the
            // method without logging.
            String tableNo = EmenuApp.getLastTable().getTable_no();
            List<Sku> skus = new SkuRepository().getSkus(dish);
            if (skus != null) {
                // Each pass overwrites the SKU fields, so the event carries the last SKU's id and
                // name: for SKUs [A, B] it reports B, and a list with no SKUs leaves both empty.
                for (int i = 0; i < skus.size(); i++) {
                    Sku sku = skus.get(i);
                    itemSkuId = String.valueOf(sku.getId());
                    itemSkuName = sku.getSku_name();
                }
            }

            String pax = EmenuApp.getPax();

            bundle.putString("parent_item_name", itemName);
            bundle.putString("merchant_key", merchantKey);
            bundle.putString("table_no", tableNo);
            bundle.putString("customer_id", customerId);
            bundle.putString("menu_mode", menuMode);

            bundle.putString("pax", pax);

            //item
            bundle.putString("item_id", itemId);
            bundle.putString("item_name", itemName);
            bundle.putString("item_sku_id", itemSkuId);
            bundle.putString("item_sku_name", itemSkuName);
            bundle.putString("item_quantity", itemQuantity);
            bundle.putString("item_price", itemPrice);

            bundle.putString("parent_item_id", parentId);
            // Bundle keys are unique, so this replaces the parent_item_name written above with
            // parentName.
            bundle.putString("parent_item_name", parentName);
            bundle.putString("parent_item_sku_id", parentSkuId);
            bundle.putString("parent_item_sku_name", parentSkuName);
            bundle.putString("parent_item_quantity", parentQuantity);
            bundle.putString("parent_item_price", parentPrice);

            bundle.putString("sequence_no", sequenceNo);
            bundle.putString("is_personalized", "0");
            bundle.putString("item_type", itemType);
            bundle.putString("view_type", ViewType);
            bundle.putString("group_id", groupId);

            bundle.putString("clicked_on_page", "Recommendation page(IDP");
            mFirebaseAnalytics.logEvent("click_reco", bundle);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
