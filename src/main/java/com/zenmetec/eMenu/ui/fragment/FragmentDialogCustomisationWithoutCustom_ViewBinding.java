/*
 * Copies views out of an inflated layout into the fields of a
 * FragmentDialogCustomisationWithoutCustom and clears them again. The constructor looks up each
 * view by resource id under the given root, casts it to the declared type and stores it on the
 * target. unbind later nulls every one of those fields, so the fragment stops holding views once
 * its layout is gone. The binding keeps its own reference to the target, and unbind may run only
 * once per binding: a second call throws.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

/**
 * Implements the library's Unbinder, so the fragment can keep this object and call unbind when its
 * view is torn down.
 */
public class FragmentDialogCustomisationWithoutCustom_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private FragmentDialogCustomisationWithoutCustom target;

  /**
   * Must run on the main thread after the layout holding all these ids has been inflated into
   * source. Every lookup is required, so one missing id or wrong view type throws
   * IllegalStateException naming the field, and fields assigned before that point stay assigned.
   */
  @UiThread
  public FragmentDialogCustomisationWithoutCustom_ViewBinding(
      FragmentDialogCustomisationWithoutCustom target, View source) {
    // Stored first so that unbind can later find the same target.
    this.target = target;

    // Each lookup searches the subtree of source by id and casts to the class given. The quoted
    // text only feeds the error message when the view is absent or of another type.
    target.rlTopCustomizationRightContent = Utils.findRequiredViewAsType(source, R.id.rl_top_customization_right_content, "field 'rlTopCustomizationRightContent'", RelativeLayout.class);
    target.mDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'mDishName'", TextView.class);
    target.mDishImage = Utils.findRequiredViewAsType(source, R.id.img_dish, "field 'mDishImage'", ImageView.class);
    target.mTvDishPrice = Utils.findRequiredViewAsType(source, R.id.tv_dish_price, "field 'mTvDishPrice'", TextView.class);
    target.mTvDishFav = Utils.findRequiredViewAsType(source, R.id.tv_dish_fav, "field 'mTvDishFav'", TextView.class);
    target.mRcCustomizationOptionSelected = Utils.findRequiredViewAsType(source, R.id.rc_customization_selected, "field 'mRcCustomizationOptionSelected'", RecyclerView.class);
    target.mLnCustomisation = Utils.findRequiredViewAsType(source, R.id.lnCustomisation, "field 'mLnCustomisation'", LinearLayout.class);
    // The rlQuantity id is cast to LinearLayout here, so the layout must declare that view as a
    // LinearLayout or a subclass of it for the cast to succeed.
    target.mLnQuantity = Utils.findRequiredViewAsType(source, R.id.rlQuantity, "field 'mLnQuantity'", LinearLayout.class);
    target.mRcProcessBar = Utils.findRequiredViewAsType(source, R.id.rc_process_bar, "field 'mRcProcessBar'", RecyclerView.class);
    target.mTvCuzName = Utils.findRequiredViewAsType(source, R.id.tv_top_cuz_title, "field 'mTvCuzName'", TextView.class);
    target.mRcCustomization = Utils.findRequiredViewAsType(source, R.id.rc_customization, "field 'mRcCustomization'", RecyclerView.class);
    // The quantity title sits under the id textView10 in the layout, so renaming that id means
    // changing this lookup too.
    target.mTvQuantityTitle = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'mTvQuantityTitle'", TextView.class);
    target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mTvQuantity'", TextView.class);
    target.mImgMinus = Utils.findRequiredViewAsType(source, R.id.btnMinus, "field 'mImgMinus'", ImageView.class);
    target.mImgPlus = Utils.findRequiredViewAsType(source, R.id.btnPlus, "field 'mImgPlus'", ImageView.class);
    target.lnMinus = Utils.findRequiredViewAsType(source, R.id.ll_Minus, "field 'lnMinus'", LinearLayout.class);
    target.lnPlus = Utils.findRequiredViewAsType(source, R.id.ll_Plus, "field 'lnPlus'", LinearLayout.class);
    target.lnNext = Utils.findRequiredViewAsType(source, R.id.ln_next, "field 'lnNext'", LinearLayout.class);
    target.lnBack = Utils.findRequiredViewAsType(source, R.id.ln_back, "field 'lnBack'", LinearLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    target.lnImgBack = Utils.findRequiredViewAsType(source, R.id.ln_img_back, "field 'lnImgBack'", LinearLayout.class);
    target.lnImgNext = Utils.findRequiredViewAsType(source, R.id.ln_img_next, "field 'lnImgNext'", LinearLayout.class);
    target.mImgNext = Utils.findRequiredViewAsType(source, R.id.imgNext, "field 'mImgNext'", ImageView.class);
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.heart_icon, "field 'likeBtn'", ImageView.class);
    target.tvLabelNext = Utils.findRequiredViewAsType(source, R.id.tv_label_next, "field 'tvLabelNext'", TextView.class);
    target.mEditTextSpecialRequest = Utils.findRequiredViewAsType(source, R.id.editTextSpecialRequest, "field 'mEditTextSpecialRequest'", EditText.class);
    target.lnDishNameBackground = Utils.findRequiredViewAsType(source, R.id.ln_dish_name_background, "field 'lnDishNameBackground'", LinearLayout.class);
    target.leftSideBackground = Utils.findRequiredViewAsType(source, R.id.leftSideBackground, "field 'leftSideBackground'", LinearLayout.class);
    target.rlTopHeader = Utils.findRequiredViewAsType(source, R.id.rl_top_cuz_header, "field 'rlTopHeader'", RelativeLayout.class);
    target.mTvTopHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_header_title, "field 'mTvTopHeaderTitle'", TextView.class);
    target.lnBottomView = Utils.findRequiredViewAsType(source, R.id.ln_bottom_view, "field 'lnBottomView'", LinearLayout.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_label_back, "field 'mTvBack'", TextView.class);
    // mImgClose holds a LinearLayout, not an image, because the llDetailItemClose id is bound as
    // LinearLayout.
    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.llDetailItemClose, "field 'mImgClose'", LinearLayout.class);
    target.mllFavourite = Utils.findRequiredViewAsType(source, R.id.llFavourite, "field 'mllFavourite'", LinearLayout.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    target.quantityBackground = Utils.findRequiredViewAsType(source, R.id.quantityBackground, "field 'quantityBackground'", LinearLayout.class);
    target.backgroundLeftSide = Utils.findRequiredViewAsType(source, R.id.backgroundLeftSide, "field 'backgroundLeftSide'", LinearLayout.class);
    target.recyclerViewSelectedRight = Utils.findRequiredViewAsType(source, R.id.rc_customization_selected_right, "field 'recyclerViewSelectedRight'", RecyclerView.class);
    target.textViewDishNameRight = Utils.findRequiredViewAsType(source, R.id.tv_dish_name_right, "field 'textViewDishNameRight'", TextView.class);
    target.textViewDishPriceRight = Utils.findRequiredViewAsType(source, R.id.tv_dish_price_right, "field 'textViewDishPriceRight'", TextView.class);
    target.linearLayoutDishRight = Utils.findRequiredViewAsType(source, R.id.linearLayout_dish_right, "field 'linearLayoutDishRight'", LinearLayout.class);
    // Although the field name says relativeLayout, the view is looked up and typed as
    // LinearLayout, so the field's declared type in the fragment must accept that.
    target.relativeLayoutCustomizationRightContent = Utils.findRequiredViewAsType(source, R.id.rl_customization_right_content, "field 'relativeLayoutCustomizationRightContent'", LinearLayout.class);
    target.linearLayoutBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'linearLayoutBackground'", LinearLayout.class);
  }

  /**
   * Called when the fragment's view goes away. Subclasses that override it must call super, as the
   * CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared before the target's fields are reset.
    FragmentDialogCustomisationWithoutCustom target = this.target;
    // Calling unbind twice fails fast here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the fragment.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the fragment must not use these
    // views after unbind. A field added to the constructor needs a matching line in this list.
    target.rlTopCustomizationRightContent = null;
    target.mDishName = null;
    target.mDishImage = null;
    target.mTvDishPrice = null;
    target.mTvDishFav = null;
    target.mRcCustomizationOptionSelected = null;
    target.mLnCustomisation = null;
    target.mLnQuantity = null;
    target.mRcProcessBar = null;
    target.mTvCuzName = null;
    target.mRcCustomization = null;
    target.mTvQuantityTitle = null;
    target.mTvQuantity = null;
    target.mImgMinus = null;
    target.mImgPlus = null;
    target.lnMinus = null;
    target.lnPlus = null;
    target.lnNext = null;
    target.lnBack = null;
    target.mImgBack = null;
    target.lnImgBack = null;
    target.lnImgNext = null;
    target.mImgNext = null;
    target.likeBtn = null;
    target.tvLabelNext = null;
    target.mEditTextSpecialRequest = null;
    target.lnDishNameBackground = null;
    target.leftSideBackground = null;
    target.rlTopHeader = null;
    target.mTvTopHeaderTitle = null;
    target.lnBottomView = null;
    target.mTvBack = null;
    target.mImgClose = null;
    target.mllFavourite = null;
    target.mBtnClose = null;
    target.quantityBackground = null;
    target.backgroundLeftSide = null;
    target.recyclerViewSelectedRight = null;
    target.textViewDishNameRight = null;
    target.textViewDishPriceRight = null;
    target.linearLayoutDishRight = null;
    target.relativeLayoutCustomizationRightContent = null;
    target.linearLayoutBackground = null;
  }
}
