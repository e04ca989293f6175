/*
 * Fills every view field of a FragmentDialogDishDetail by looking up its id under a given root
 * view, and later clears those same fields so the fragment no longer holds the views. The
 * constructor does all lookups at once, and unbind undoes them; unbind may run only once per
 * instance. The target is kept between the two calls so unbind knows which object to clear.
 * Because this class writes the fields directly, they must stay package-visible in
 * FragmentDialogDishDetail.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.ui.custom.CustomViewPager;
import com.zenmetec.eMenu.ui.custom.taglistlayout.CollectionTag;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class FragmentDialogDishDetail_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so null marks a binding that has already
   * been cleared.
   */
  private FragmentDialogDishDetail target;

  @UiThread
  public FragmentDialogDishDetail_ViewBinding(FragmentDialogDishDetail target, View source) {
    this.target = target;

    // Each line pairs one layout id with one fragment field. The quoted text only feeds the error
    // message, so when a field is renamed it should be changed too, or errors will name the wrong
    // field.
    target.mTvReadMore = Utils.findRequiredViewAsType(source, R.id.tv_read_more, "field 'mTvReadMore'", TextView.class);
    target.mTvDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'mTvDishName'", TextView.class);
    target.mTvDishPrice = Utils.findRequiredViewAsType(source, R.id.tv_dish_price, "field 'mTvDishPrice'", TextView.class);
    target.mTvDishFav = Utils.findRequiredViewAsType(source, R.id.tv_dish_fav, "field 'mTvDishFav'", TextView.class);
    target.mSubCategoryName = Utils.findRequiredViewAsType(source, R.id.subCategoryName, "field 'mSubCategoryName'", TextView.class);
    target.mTxvSoldOutBanner = Utils.findRequiredViewAsType(source, R.id.sold_out_banner, "field 'mTxvSoldOutBanner'", TextView.class);
    target.mRcSkuList = Utils.findRequiredViewAsType(source, R.id.rc_skus, "field 'mRcSkuList'", RecyclerView.class);
    target.mImgDish = Utils.findRequiredViewAsType(source, R.id.img_dish, "field 'mImgDish'", ImageView.class);
    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mImgClose'", ImageView.class);
    target.mLnClose = Utils.findRequiredViewAsType(source, R.id.llDetailItemClose, "field 'mLnClose'", LinearLayout.class);
    target.mTvDishDescriptionFull = Utils.findRequiredViewAsType(source, R.id.tv_dish_description_full, "field 'mTvDishDescriptionFull'", TextView.class);
    target.mTvDishDescription = Utils.findRequiredViewAsType(source, R.id.tv_dish_description, "field 'mTvDishDescription'", TextView.class);
    target.mTvHeaderOfSku = Utils.findRequiredViewAsType(source, R.id.tv_sku_header, "field 'mTvHeaderOfSku'", TextView.class);
    // Custom view classes are matched by cast. The layout must therefore declare these ids as
    // CollectionTag, PagerContainer, DiscreteScrollView and CustomViewPager, or subclasses of
    // them, or the lookup throws.
    target.mCollectionTag = Utils.findRequiredViewAsType(source, R.id.collection_item_tags, "field 'mCollectionTag'", CollectionTag.class);
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.pager_container_dishes, "field 'mImageContainer'", PagerContainer.class);
    target.mImgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'mImgNext'", ImageView.class);
    target.mImgPrevious = Utils.findRequiredViewAsType(source, R.id.img_pre, "field 'mImgPrevious'", ImageView.class);
    target.mImgAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mImgAction'", ImageView.class);
    target.mTextAction = Utils.findRequiredViewAsType(source, R.id.text_action, "field 'mTextAction'", TextView.class);
    target.mLnItemDetailTopHeaderBackground = Utils.findRequiredViewAsType(source, R.id.ln_item_detail_top_header_background, "field 'mLnItemDetailTopHeaderBackground'", LinearLayout.class);
    target.mLnBottomLeftBannerBackground = Utils.findRequiredViewAsType(source, R.id.ln_bottom_left_banner_background, "field 'mLnBottomLeftBannerBackground'", LinearLayout.class);
    target.mLn_Description_Background = Utils.findRequiredViewAsType(source, R.id.ln_description_background, "field 'mLn_Description_Background'", LinearLayout.class);
    target.mLn_Header_Of_Sku = Utils.findRequiredViewAsType(source, R.id.ln_header_of_sku, "field 'mLn_Header_Of_Sku'", LinearLayout.class);
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.heart_icon, "field 'likeBtn'", ImageView.class);
    target.mRlPanelCarousel = Utils.findRequiredViewAsType(source, R.id.rl_panel_carousel, "field 'mRlPanelCarousel'", RelativeLayout.class);
    target.mllFavourite = Utils.findRequiredViewAsType(source, R.id.llFavourite, "field 'mllFavourite'", LinearLayout.class);
    target.fancyCoverFlow = Utils.findRequiredViewAsType(source, R.id.fancyCoverFlow, "field 'fancyCoverFlow'", DiscreteScrollView.class);
    target.backgroundIDPLinear = Utils.findRequiredViewAsType(source, R.id.backgroundIDP, "field 'backgroundIDPLinear'", LinearLayout.class);
    target.leftSide = Utils.findRequiredViewAsType(source, R.id.leftSide, "field 'leftSide'", LinearLayout.class);
    target.relativeLayoutRightSide = Utils.findRequiredViewAsType(source, R.id.rl_right_side, "field 'relativeLayoutRightSide'", RelativeLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
    target.lnBtnAction = Utils.findRequiredViewAsType(source, R.id.ln_btn_action, "field 'lnBtnAction'", LinearLayout.class);
    target.linearLayoutDishSlider = Utils.findRequiredViewAsType(source, R.id.ll_dish_slider, "field 'linearLayoutDishSlider'", LinearLayout.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.custom_view_pager, "field 'customViewPager'", CustomViewPager.class);
    target.linearLayoutAddToCart = Utils.findRequiredViewAsType(source, R.id.ll_addtocart, "field 'linearLayoutAddToCart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDialogDishDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor must also appear here; a field left out keeps its view
    // referenced after unbind.
    target.mTvReadMore = null;
    target.mTvDishName = null;
    target.mTvDishPrice = null;
    target.mTvDishFav = null;
    target.mSubCategoryName = null;
    target.mTxvSoldOutBanner = null;
    target.mRcSkuList = null;
    target.mImgDish = null;
    target.mImgClose = null;
    target.mLnClose = null;
    target.mTvDishDescriptionFull = null;
    target.mTvDishDescription = null;
    target.mTvHeaderOfSku = null;
    target.mCollectionTag = null;
    target.mImageContainer = null;
    target.mImgNext = null;
    target.mImgPrevious = null;
    target.mImgAction = null;
    target.mTextAction = null;
    target.mLnItemDetailTopHeaderBackground = null;
    target.mLnBottomLeftBannerBackground = null;
    target.mLn_Description_Background = null;
    target.mLn_Header_Of_Sku = null;
    target.likeBtn = null;
    target.mRlPanelCarousel = null;
    target.mllFavourite = null;
    target.fancyCoverFlow = null;
    target.backgroundIDPLinear = null;
    target.leftSide = null;
    target.relativeLayoutRightSide = null;
    target.rightLayout = null;
    target.lnBtnAction = null;
    target.linearLayoutDishSlider = null;
    target.customViewPager = null;
    target.linearLayoutAddToCart = null;
  }
}
