/*
 * Shows the logged-in customer's favourite dishes in a three-column grid and swaps to an
 * empty-state panel when there are none. onCreateView binds the views, creates the presenter and
 * wires the adapter. onViewCreated then styles the views and asks the presenter for the
 * favourites; its success or failure callback refills the adapter and toggles the empty state. A
 * tap opens the dish detail dialog, and the isClicked flag blocks further taps until that dialog
 * reports an event. Results from other pages arrive in onActivityResult, keyed by request code,
 * and either open customisation, reopen the detail page or reload the list.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.listener.OnEventListener;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.presenter.IFavouritePresenter;
import com.zenmetec.eMenu.presenter.impl.FavouritePresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.adapter.DishListAdapter;
import com.zenmetec.eMenu.ui.custom.GridSpacingItemDecoration;
import com.zenmetec.eMenu.ui.view.IFavouriteDishListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in member's favourite dishes in a grid; a tap opens the item detail page and an
 * unliked dish leaves the grid.
 */
public class FragmentFavouriteList extends FragmentRightSideBase implements IFavouriteDishListView {
    private IFavouritePresenter mFavouritePresenter;
    /**
     * -1 means fall back to the base class view; the constructor always replaces it with the
     * favourite list layout.
     */
    private int mLayoutId = -1;
    /**
     * Starts empty, so a failed first load still shows the empty state. It is replaced on each
     * successful load and copied into the detail page's arguments.
     */
    private List<Dish> mListDish = new ArrayList<>();
    private DishListAdapter mRcAdapter;
    /**
     * True while a tap may open the detail dialog. The tap sets it false, and only the opened
     * page's OnEventListener sets it back to true, so two quick taps open a single dialog.
     */
    private boolean isClicked = true;
    // Handed over by the item detail page before it asks for the customisation (1401).
    private Dish mAddedDish;
    /**
     * Set through setSelectedSKUPosition and passed on unchanged to the customisation and detail
     * pages.
     */
    private int mSelectedSKUPosition;
    /**
     * Grid position of the last tapped dish; reused when the detail page is reopened for request
     * code 1402.
     */
    private int mSelectedDishPosition;

    @BindView(R.id.tv_top_label)
    TextView mTvTopTitle;
    @BindView(R.id.rl_top_header)
    RelativeLayout rlTopHeader;
    @BindView(R.id.ln_top_subTitle)
    LinearLayout lnTopSubTitle;
    @BindView(R.id.tv_top_sub_title)
    TextView mTvTopSubTitle;
    @BindView(R.id.ln_favourite_list_header)
    LinearLayout lnListHeader;
    @BindView(R.id.tv_favourite_list_header)
    TextView mTvListHeader;
    @BindView(R.id.ln_favourite_no_item)
    LinearLayout lnNoItem;
    @BindView(R.id.tv_favourite_no_item_title)
    TextView mTvNoItemTitle;
    @BindView(R.id.tv_favourite_no_item_sub_title)
    TextView mTvNoItemSubTitle;
    @BindView(R.id.rc_list_dish)
    RecyclerView rcFavouriteRecycleView;

    public FragmentFavouriteList() {
        mLayoutId = R.layout.fragment_favourite_list;
    }

    public void setAddedDish(Dish dish) {
        mAddedDish = dish;
    }

    public void setSelectedSKUPosition(int selectedSKUPosition) {
        mSelectedSKUPosition = selectedSKUPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (mLayoutId <= 0) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            view = inflater.inflate(mLayoutId, null);
        }
        ButterKnife.bind(this, view);

        // The presenter is created and subscribed here, before onViewCreated calls loadFavourites,
        // which depends on it.
        mFavouritePresenter = new FavouritePresenter(this);
        mFavouritePresenter.subscribeCallbacks();

        mRcAdapter = new DishListAdapter(getContext(), getChildFragmentManager(), getActivity());
        mRcAdapter.setParrentFragment(this);
        // The same column count, 3, goes to both the layout manager and the spacing decoration, so
        // change them together.
        rcFavouriteRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        int spacingInPixels = (int) getResources().getDimension(R.dimen.grid_two_item_spacing);
        rcFavouriteRecycleView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, true));
        rcFavouriteRecycleView.setAdapter(mRcAdapter);

        // An unliked dish has already left the adapter's list when this is called.
        mRcAdapter.setRefreshListDish(new DishListAdapter.IRefreshListDish() {
            @Override
            public void doRefresh() {
                mRcAdapter.notifyDataSetChanged();
                // The empty state is judged from the adapter's count after the removal, not from
                // mListDish.
                showNoItem(mRcAdapter.getItemCount() == 0);
            }
        });
        mRcAdapter.setOnItemClickListener(new DishListAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isClicked) {
                    isClicked = false;
                    mSelectedDishPosition = position;
                    goToItemDetailPage();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTheme();
        loadFavourites();
    }

    /**
     * Without a logged-in customer no request is made and only the empty state is shown. Otherwise
     * the result arrives later through one of the two callbacks below.
     */
    private void loadFavourites() {
        if (EmenuApp.getCustomer() != null) {
            mFavouritePresenter.getFavouriteListDish(EmenuApp.getCustomer().getId());
        } else {
            showNoItem(true);
        }
    }

    @Override
    public void onGetFavouriteDishSuccess(List<Dish> dishList) {
        // A null list is treated as empty, so neither the adapter nor the empty check ever
        // receives null.
        mListDish = dishList != null ? dishList : new ArrayList<Dish>();
        mRcAdapter.reloadData(mListDish, 2, null);
        showNoItem(mListDish.isEmpty());
    }

    @Override
    public void onGetFavouritelDishFail(String error) {
        // The previous list is kept, so the empty state appears only if nothing was loaded before,
        // for example when the first load fails.
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        showNoItem(mListDish.isEmpty());
    }

    /**
     * Shows either the no-item panel or the list header plus grid, never both: true hides the
     * header and grid, false hides the panel.
     */
    private void showNoItem(boolean isEmpty) {
        lnNoItem.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        lnListHeader.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        rcFavouriteRecycleView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void goToItemDetailPage() {
        // The dialog gets no selected dish, no category and no recommendation sets. It finds the
        // tapped dish through the list and position placed in its arguments.
        FragmentDialogDishDetail newFragment = FragmentDialogDishDetail.newInstance("Some Title");
        newFragment.setOnEventListener(new OnEventListener() {
            @Override
            public void onEvent(String mess) {
                isClicked = true;
            }
        });
        // The dialog is not cancelable, so back and outside taps don't dismiss it; isClicked comes
        // back only through the event listener set above.
        newFragment.setCancelable(false);
        newFragment.setSelectedDish(null);
        newFragment.setShownRecommendationSets(false);
        newFragment.setSelectedCategory(null);
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable, which the List
        // type does not guarantee.
        bundle.putSerializable("mListDish", new ArrayList<>(mListDish));
        bundle.putInt("mSelectedDishPosition", mSelectedDishPosition);
        newFragment.setArguments(bundle);
        newFragment.show(getActivity().getSupportFragmentManager(), "fragment_item_detail");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Opens customisation with the dish and SKU position the detail page handed over
            // through the setters. Both flags are read from the result intent, with false as the
            // default.
            case 1401:
                moveToCustomisation(data.getBooleanExtra("IS_EDIT", false), mAddedDish, null, this, mSelectedSKUPosition,
                        false, data.getBooleanExtra("IS_SHOW_RECOMMENDATION_SET", false), 0);
                break;
            case 1402:
                // Only a result carrying VALUE_IS_BACK as true reopens the detail page at the last
                // tapped position. Taps stay locked until that page fires its event.
                if (data != null && data.getBooleanExtra("VALUE_IS_BACK", false)) {
                    isClicked = false;
                    moveToDetailPage(false, new ArrayList<>(mListDish), mAddedDish, null, this, mSelectedSKUPosition,
                            mSelectedDishPosition, false, null, 0)
                            .setOnEventListener(new OnEventListener() {
                                @Override
                                public void onEvent(String message) {
                                    isClicked = true;
                                }
                            });
                }
                break;
            // Asks the presenter for the favourites again. Any request code other than the three
            // handled here is ignored.
            case 4401:
                loadFavourites();
                break;
        }
    }

    /**
     * Styles the headers, list header and empty panel from the app's style map, each view under
     * its own IMTCSSStyle key. It runs before loading, so even the empty state appears styled.
     */
    private void applyTheme() {
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getContext());
        styleUtils.applyStyle(rlTopHeader, IMTCSSStyle.FavouriteTopHeaderView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvTopTitle, IMTCSSStyle.FavouriteTopHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(lnTopSubTitle, IMTCSSStyle.FavouriteSubHeaderView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvTopSubTitle, IMTCSSStyle.FavouriteSubHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(lnListHeader, IMTCSSStyle.FavouriteListHeaderBackgroundView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvListHeader, IMTCSSStyle.FavouriteListHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(lnNoItem, IMTCSSStyle.FavouriteNoItemHeaderBackgroundView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvNoItemTitle, IMTCSSStyle.FavouriteNoItemHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvNoItemSubTitle, IMTCSSStyle.FavouriteNoItemSubHeaderTitle.toString(), EmenuApp.getInstance().getStyleMap());
    }
}
