/*
 * Wires the views of a FragmentDialogCustomization into its fields once its layout is ready, and
 * drops them again when that layout is torn down. It binds the very same ids, view types and field
 * names as FragmentDialogCustomisationWithoutCustom_ViewBinding, so both fragments need a layout
 * containing all of these ids. The constructor performs every required lookup in a single pass.
 * unbind reverses that pass field by field and then refuses to run again.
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
 * The fragment holds this as its Unbinder and calls unbind when its views are destroyed.
 */
public class FragmentDialogCustomization_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state is what blocks a repeated unbind.
   */
  private FragmentDialogCustomization target;

  /**
   * Only safe on the main thread, with source being the fully inflated root. Lookups run in order
   * and stop at the first id that is missing or of the wrong class, throwing IllegalStateException
   * with that field's name.
   */
  @UiThread
  public FragmentDialogCustomization_ViewBinding(FragmentDialogCustomization target, View source) {
    // Kept so that unbind later clears this same fragment's fields.
    this.target = target;

    // The class argument decides the cast. A view whose real type differs from it makes this
    // lookup throw instead of returning.
    target.rlTopCustomizationRightContent = Utils.findRequiredViewAsType(source, R.id.rl_top_customization_right_content, "field 'rlTopCustomizationRightContent'", RelativeLayout.class);
    target.mDishName = Utils.findRequiredViewAsType(source, R.id.tv_dish_name, "field 'mDishName'", TextView.class);
    target.mDishImage = Utils.findRequiredViewAsType(source, R.id.img_dish, "field 'mDishImage'", ImageView.class);
    target.mTvDishPrice = Utils.findRequiredViewAsType(source, R.id.tv_dish_price, "field 'mTvDishPrice'", TextView.class);
    target.mTvDishFav = Utils.findRequiredViewAsType(source, R.id.tv_dish_fav, "field 'mTvDishFav'", TextView.class);
    target.mRcCustomizationOptionSelected = Utils.findRequiredViewAsType(source, R.id.rc_customization_selected, "field 'mRcCustomizationOptionSelected'", RecyclerView.class);
    target.mLnCustomisation = Utils.findRequiredViewAsType(source, R.id.lnCustomisation, "field 'mLnCustomisation'", LinearLayout.class);
    // The view with id rlQuantity must be a LinearLayout, since that is the type it is cast to.
    target.mLnQuantity = Utils.findRequiredViewAsType(source, R.id.rlQuantity, "field 'mLnQuantity'", LinearLayout.class);
    target.mRcProcessBar = Utils.findRequiredViewAsType(source, R.id.rc_process_bar, "field 'mRcProcessBar'", RecyclerView.class);
    target.mTvCuzName = Utils.findRequiredViewAsType(source, R.id.tv_top_cuz_title, "field 'mTvCuzName'", TextView.class);
    target.mRcCustomization = Utils.findRequiredViewAsType(source, R.id.rc_customization, "field 'mRcCustomization'", RecyclerView.class);
    // The quantity title is found through the id textView10, so this line and the layout must
    // change together.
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
    // The close control is bound as a LinearLayout container, so code using mImgClose gets a
    // layout, not an ImageView.
    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.llDetailItemClose, "field 'mImgClose'", LinearLayout.class);
    target.mllFavourite = Utils.findRequiredViewAsType(source, R.id.llFavourite, "field 'mllFavourite'", LinearLayout.class);
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    target.quantityBackground = Utils.findRequiredViewAsType(source, R.id.quantityBackground, "field 'quantityBackground'", LinearLayout.class);
    target.backgroundLeftSide = Utils.findRequiredViewAsType(source, R.id.backgroundLeftSide, "field 'backgroundLeftSide'", LinearLayout.class);
    target.recyclerViewSelectedRight = Utils.findRequiredViewAsType(source, R.id.rc_customization_selected_right, "field 'recyclerViewSelectedRight'", RecyclerView.class);
    target.textViewDishNameRight = Utils.findRequiredViewAsType(source, R.id.tv_dish_name_right, "field 'textViewDishNameRight'", TextView.class);
    target.textViewDishPriceRight = Utils.findRequiredViewAsType(source, R.id.tv_dish_price_right, "field 'textViewDishPriceRight'", TextView.class);
    target.linearLayoutDishRight = Utils.findRequiredViewAsType(source, R.id.linearLayout_dish_right, "field 'linearLayoutDishRight'", LinearLayout.class);
    // The right-hand content is bound as a LinearLayout even though the field name begins with
    // relativeLayout.
    target.relativeLayoutCustomizationRightContent = Utils.findRequiredViewAsType(source, R.id.rl_customization_right_content, "field 'relativeLayoutCustomizationRightContent'", LinearLayout.class);
    target.linearLayoutBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'linearLayoutBackground'", LinearLayout.class);
  }

  /**
   * Releases the views when the fragment's layout goes away. An override must call super because
   * of the CallSuper annotation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so the field can be nulled before the fragment's fields are
    // cleared.
    FragmentDialogCustomization target = this.target;
    // A binding can be cleared only once. The second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on, the binding no longer references the fragment.
    this.target = null;

    // Mirrors the constructor one field at a time. Any view field added above must also be nulled
    // in this list, or the fragment would keep that view after unbind.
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
