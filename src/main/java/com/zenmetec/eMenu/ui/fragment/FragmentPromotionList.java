/*
 * Shows the promotions for the current category as a two-column grid and opens a detail dialog for
 * the tapped promotion. onCreateView inflates the layout and binds the annotated views. Only when
 * the host is MainActivity does it also read the current category and create a presenter bound to
 * this fragment. onViewCreated then asks that presenter for promotions by the customer's user
 * group ids, sets the title and applies theme styles, and the presenter answers through
 * onGetPromotionSuccess or onGetPromotionInfoError. The detail dialog reports back through
 * onActivityResult, which either refreshes the grid or opens a member login dialog.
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
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.presenter.IPromotionPresenter;
import com.zenmetec.eMenu.presenter.impl.PromotionPresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.adapter.PromotionListAdapter;
import com.zenmetec.eMenu.ui.custom.GridSpacingItemDecoration;
import com.zenmetec.eMenu.ui.view.IPromotionView;

import java.util.List;

public class FragmentPromotionList extends FragmentRightSideBase implements IPromotionView {
    private IPromotionPresenter promotionPresenter;
    private Category mCategory;
    /**
     * Layout resource to inflate; a value of zero or below makes onCreateView fall back to the
     * view from the base class.
     */
    private int mLayoutId = -1;
    private List<Promotion> mListPromotions;
    private PromotionListAdapter mRcAdapter;
    private int mSelectedPromotionPosition;
    @BindView(R.id.tv_top_label)
    TextView mTvTopTitle;
    @BindView(R.id.tv_top_sub_title)
    TextView mTvTopSubTitle;
    @BindView(R.id.rl_top_header)
    RelativeLayout rlTopHeader;
    @BindView(R.id.ln_top_subTitle)
    LinearLayout lnTopSubTitle;

    private GridSpacingItemDecoration mGridSpacingItemDecoration;
    private GridLayoutManager mGridLayoutManager;
    @BindView(R.id.rc_list_promotion)
    RecyclerView rcPromotionRecycleView;


    public FragmentPromotionList() {
        mLayoutId = R.layout.fragment_list_promotion;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (mLayoutId <= 0) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            view = inflater.inflate(mLayoutId, null);
        }
        // Fills the @BindView fields from the inflated view; applyTheme, the title setter and the
        // success callback all rely on them.
        ButterKnife.bind(this, view);
        // With any other host, promotionPresenter stays null, so loadPromotions requests nothing
        // and the grid stays empty.
        if (getActivity() instanceof MainActivity) {
            mCategory = ((MainActivity) getActivity()).getCurrentCategory();
            promotionPresenter = new PromotionPresenter();
            promotionPresenter.bindingView(this);
            setFontStyle();
            lnTopSubTitle.setVisibility(View.VISIBLE);
        }
        return view;
    }


    private void setFontStyle() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadPromotions();
        // The title comes from the category captured in onCreateView; with no category, the
        // layout's own text remains.
        if (mCategory != null) mTvTopTitle.setText(mCategory.getCategory_name());

        applyTheme();

    }

    /**
     * Builds the user group ids passed to the presenter and starts the request; the answer arrives
     * later through one of the IPromotionView callbacks below.
     */
    private void loadPromotions(){

        if (promotionPresenter != null) {
            int[] user_group_ids;
            // A guest with no customer is sent as the single id -1, giving [-1].
            if (EmenuApp.getCustomer() == null) {
                user_group_ids = new int[1];
                user_group_ids[0] = -1;
            } else {
                int[] user_group_id = EmenuApp.getCustomer().getUser_group_id();
                user_group_ids = new int[user_group_id.length];
                int userGroupIndex = 0;
                // Copies the ids into a new array of the same length, so a customer with groups
                // [3, 7] sends [3, 7]; userGroupIndex always equals index.
                for (int index = 0; index < user_group_id.length; index++) {
                    user_group_ids[userGroupIndex] = user_group_id[index];
                    userGroupIndex++;
                }
            }
            promotionPresenter.getAllPromotions(user_group_ids);
        }
    }

    @Override
    public void onGetPromotionInfoError(String msg) {
        Toast.makeText(getActivity(), "Error occur when get list promotion ", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetPromotionSuccess(List<Promotion> listPromotions) {
        // The same list goes to the adapter and to the detail dialog, so click positions index
        // into it directly.
        mListPromotions = listPromotions;
        // The layout manager, decoration and adapter are all created here, so the grid shows
        // nothing until the presenter succeeds.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        rcPromotionRecycleView.setLayoutManager(mGridLayoutManager);
        int spacingInPixels = (int) getResources().getDimension(R.dimen.grid_two_item_spacing);
        mGridSpacingItemDecoration = new GridSpacingItemDecoration(3, spacingInPixels, true);
        rcPromotionRecycleView.addItemDecoration(mGridSpacingItemDecoration);
        mRcAdapter = new PromotionListAdapter(getActivity(), mListPromotions);
        mRcAdapter.setOnItemClickListener(new PromotionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position comes from the adapter built over mListPromotions, so it selects the
                // tapped promotion.
                Promotion selectedPromotion = mListPromotions.get(position);
                mSelectedPromotionPosition = position;
                FragmentDialogPromotionDetail fragmentDialogPromotionDetail = FragmentDialogPromotionDetail.newInstance("Promotion Title");
                fragmentDialogPromotionDetail.setListPromotions(mListPromotions);
                // Making this fragment the target, with the dialog's request code, is what routes
                // the dialog's result to onActivityResult.
                fragmentDialogPromotionDetail.setTargetFragment(FragmentPromotionList.this, FragmentDialogPromotionDetail.DISPLAY_DETAIL_PROMOTION_DIALOG);
                fragmentDialogPromotionDetail.setCancelable(false);
                fragmentDialogPromotionDetail.setChosenPromotion(selectedPromotion);
                fragmentDialogPromotionDetail.show(getActivity().getSupportFragmentManager(),"fragment_promotion_detail");
            }
        });
        rcPromotionRecycleView.setAdapter(mRcAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2401 is handled; any other code, including 3401 used for the login
        // dialog below, does nothing beyond the base call.
        if(requestCode == 2401){
            boolean isLoggedIn = data.getBooleanExtra("Logged_In", false);
            boolean isAddPromotion = data.getBooleanExtra("Added_Promotion", false);
            // Both flags must be true to refresh the grid; if either is false or missing, the
            // member login dialog is shown instead.
            if (isLoggedIn && isAddPromotion) {
                mRcAdapter.notifyDataSetChanged();
            }
            else{//go to member login dialog
                FragmentDialogMemberLogin fragmentDialogMemberLogin = FragmentDialogMemberLogin.newInstance("fragment_Member_Login");
                fragmentDialogMemberLogin.setTargetFragment(this, 3401);
                fragmentDialogMemberLogin.setCancelable(false);
                fragmentDialogMemberLogin.show(getActivity().getSupportFragmentManager(),"fragment_Member_Login");
            }
        }
    }

    /**
     * Looks up each style by its IMTCSSStyle name in the app-wide style map and applies it to the
     * header, title and subtitle views, which must already be bound.
     */
    private void applyTheme() {

        IMTCSSStyleUtils mStyleUtil = new IMTCSSStyleUtils(getContext());
        mStyleUtil.applyStyle(rlTopHeader, IMTCSSStyle.RightTopBannerBackground.toString(), EmenuApp.getInstance().getStyleMap());
        mStyleUtil.applyStyle(mTvTopTitle, IMTCSSStyle.RightTopTitle.toString(), EmenuApp.getInstance().getStyleMap());

        mStyleUtil.applyStyle(lnTopSubTitle, IMTCSSStyle.PromotionTopSubTitleView.toString(), EmenuApp.getInstance().getStyleMap());
        mStyleUtil.applyStyle(mTvTopSubTitle, IMTCSSStyle.PromotionTopSubTitle.toString(), EmenuApp.getInstance().getStyleMap());

    }
}
