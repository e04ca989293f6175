/*
 * Connects FragmentDialogPromotionDetail's view fields to the views in its inflated layout,
 * following ButterKnife's binding pattern. The constructor finds each view by id and assigns it,
 * and findRequiredViewAsType throws if an id is absent or has another type. unbind nulls those
 * same fields, and it can succeed only once per binding.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

/**
 * Fragment Dialog Promotion Detail View Binding.
 *
 *
 */
public class FragmentDialogPromotionDetail_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private FragmentDialogPromotionDetail target;

    @UiThread
    public FragmentDialogPromotionDetail_ViewBinding(FragmentDialogPromotionDetail target, View source) {
        this.target = target;

        // The quoted field name goes into the exception message when the view is missing or has
        // the wrong type.
        target.mLnApply = Utils.findRequiredViewAsType(source, R.id.ln_apply, "field 'mLnApply'", LinearLayout.class);
        target.mImgPromotion = Utils.findRequiredViewAsType(source, R.id.img_promotion, "field 'mImgPromotion'", ImageView.class);
        target.mTvPromotionName = Utils.findRequiredViewAsType(source, R.id.tv_promotion_name, "field 'mTvPromotionName'", TextView.class);
        target.mTvPromotionDescription = Utils.findRequiredViewAsType(source, R.id.tv_promotion_description, "field 'mTvPromotionDescription'", TextView.class);
        target.mllClose = Utils.findRequiredViewAsType(source, R.id.llPromotionDetailClose, "field 'mllClose'", LinearLayout.class);
        target.mImgClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mImgClose'", ImageView.class);
        target.mImgAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mImgAction'", ImageView.class);
        target.lnBottomBannerBackground = Utils.findRequiredViewAsType(source, R.id.ln_bottom_left_banner_background, "field 'lnBottomBannerBackground'", LinearLayout.class);
        target.rlPromotionNameBackground = Utils.findRequiredViewAsType(source, R.id.rl_promotion_name_background, "field 'rlPromotionNameBackground'", RelativeLayout.class);

        target.mTvApplyText = Utils.findRequiredViewAsType(source, R.id.text_action, "field 'mTvApplyText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and cleared before the views are nulled, so a second
        // unbind finds null and throws instead of clearing again.
        FragmentDialogPromotionDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLnApply = null;
        target.mImgPromotion = null;
        target.mTvPromotionName = null;
        target.mTvPromotionDescription = null;
        target.mllClose = null;
        target.mImgClose = null;
        target.mImgAction = null;
        target.lnBottomBannerBackground = null;
        target.rlPromotionNameBackground = null;

        target.mTvApplyText = null;
    }
}
