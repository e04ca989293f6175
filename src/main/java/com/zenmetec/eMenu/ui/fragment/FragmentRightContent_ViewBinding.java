/*
 * Wires the views of a right-hand fragment's layout into the fields of FragmentRightContent and
 * clears them again, extending the binding for FragmentRightSideBase. The constructor looks up
 * each view in the given source view by resource id and stores it in a field of the target.
 * unbind() nulls those fields and then delegates to the base binding, which clears the inherited
 * fields. Construction has to come before unbind(), and unbind() may succeed only once per binding
 * instance.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

import ss.com.bannerslider.Slider;

public class FragmentRightContent_ViewBinding extends FragmentRightSideBase_ViewBinding {
  /**
   * Fragment whose fields this binding fills; it is set to null by unbind(), and that null is what
   * marks the binding as already cleared.
   */
  private FragmentRightContent target;

  /**
   * The annotation marks this constructor as meant for the UI thread, as view lookups are.
   */
  @UiThread
  public FragmentRightContent_ViewBinding(FragmentRightContent target, View source) {
    // The base binding runs first, so the header, cart, battery and table/pax fields are assigned
    // before any field specific to this fragment.
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view is not of
    // the given class; the quoted text names the field in that message, so a layout missing any
    // one of these ids cannot produce a half-bound fragment.
    target.rlBannerLogin = Utils.findRequiredViewAsType(source, R.id.rl_login_contain_banner, "field 'rlBannerLogin'", RelativeLayout.class);
    target.llLogOut = Utils.findRequiredViewAsType(source, R.id.ll_log_out, "field 'llLogOut'", LinearLayout.class);
    target.ivPromotion = Utils.findRequiredViewAsType(source, R.id.iv_promotion, "field 'ivPromotion'", ImageView.class);
    target.ivFavvourite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavvourite'", ImageView.class);
    target.ivPersonalise = Utils.findRequiredViewAsType(source, R.id.iv_personalise, "field 'ivPersonalise'", ImageView.class);
    target.ivMyAccount = Utils.findRequiredViewAsType(source, R.id.iv_myaccount, "field 'ivMyAccount'", ImageView.class);
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", ImageView.class);
    target.ivDiscover = Utils.findRequiredViewAsType(source, R.id.iv_discover, "field 'ivDiscover'", ImageView.class);
    target.lnHelp = Utils.findRequiredViewAsType(source, R.id.ln_help, "field 'lnHelp'", LinearLayout.class);
    target.lnInfo = Utils.findRequiredViewAsType(source, R.id.ln_info, "field 'lnInfo'", LinearLayout.class);
    target.lnLanguage = Utils.findRequiredViewAsType(source, R.id.ln_language, "field 'lnLanguage'", LinearLayout.class);
    target.lnFeedBack = Utils.findRequiredViewAsType(source, R.id.ln_feedback, "field 'lnFeedBack'", LinearLayout.class);
    target.sliderPhoto = Utils.findRequiredViewAsType(source, R.id.sliderPhoto, "field 'sliderPhoto'", Slider.class);
    target.mTxvLogin = Utils.findRequiredViewAsType(source, R.id.txvLogin, "field 'mTxvLogin'", TextView.class);
    target.mTxvHelp = Utils.findRequiredViewAsType(source, R.id.txvHelpTitle, "field 'mTxvHelp'", TextView.class);
    target.mTxvInfo = Utils.findRequiredViewAsType(source, R.id.txvInfoTitle, "field 'mTxvInfo'", TextView.class);
    target.mTxvLanguage = Utils.findRequiredViewAsType(source, R.id.txvLanguageTitle, "field 'mTxvLanguage'", TextView.class);
    target.mTxvFeedback = Utils.findRequiredViewAsType(source, R.id.txvFeedbackTitle, "field 'mTxvFeedback'", TextView.class);
    // rl_top_header is also bound by the base binding to rlTopHeader, so both fields refer to the
    // same RelativeLayout instance.
    target.rlTopHeaderBackground = Utils.findRequiredViewAsType(source, R.id.rl_top_header, "field 'rlTopHeaderBackground'", RelativeLayout.class);
    // tv_top_label is likewise bound by the base binding to tvTopTitle; mTxvTopTitle and
    // tvTopTitle end up as the same TextView.
    target.mTxvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_label, "field 'mTxvTopTitle'", TextView.class);
    target.mTxvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome_text, "field 'mTxvWelcome'", TextView.class);
    target.mTxvWelcomeContent = Utils.findRequiredViewAsType(source, R.id.tv_welcome_content, "field 'mTxvWelcomeContent'", TextView.class);
    target.mTxvLogout = Utils.findRequiredViewAsType(source, R.id.tv_log_out, "field 'mTxvLogout'", TextView.class);
    target.rlTopBanner = Utils.findRequiredViewAsType(source, R.id.rl_top_banner, "field 'rlTopBanner'", RelativeLayout.class);
    target.ivTopBanner = Utils.findRequiredViewAsType(source, R.id.iv_top_banner, "field 'ivTopBanner'", ImageView.class);
    target.imvHelp = Utils.findRequiredViewAsType(source, R.id.imv_help, "field 'imvHelp'", ImageView.class);
    target.imvInfo = Utils.findRequiredViewAsType(source, R.id.imv_info, "field 'imvInfo'", ImageView.class);
    target.imvLanguage = Utils.findRequiredViewAsType(source, R.id.imv_language, "field 'imvLanguage'", ImageView.class);
    target.imvFeedback = Utils.findRequiredViewAsType(source, R.id.imv_feedback, "field 'imvFeedback'", ImageView.class);
    target.homeBottomBackgroundLinear = Utils.findRequiredViewAsType(source, R.id.homeBottomBackground, "field 'homeBottomBackgroundLinear'", LinearLayout.class);
    target.relativeLayoutSlidingDiscover = Utils.findRequiredViewAsType(source, R.id.rl_sliding_photo, "field 'relativeLayoutSlidingDiscover'", RelativeLayout.class);
    target.linearLayoutSearchDiscover = Utils.findRequiredViewAsType(source, R.id.ll_search_discover, "field 'linearLayoutSearchDiscover'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still has
    // the fragment to work on.
    FragmentRightContent target = this.target;
    // A second call finds target null and throws here, before touching the base binding, so the
    // base's own check is not reached on a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as spent before any field is released.
    this.target = null;

    target.rlBannerLogin = null;
    target.llLogOut = null;
    target.ivPromotion = null;
    target.ivFavvourite = null;
    target.ivPersonalise = null;
    target.ivMyAccount = null;
    target.ivLogin = null;
    target.ivDiscover = null;
    target.lnHelp = null;
    target.lnInfo = null;
    target.lnLanguage = null;
    target.lnFeedBack = null;
    target.sliderPhoto = null;
    target.mTxvLogin = null;
    target.mTxvHelp = null;
    target.mTxvInfo = null;
    target.mTxvLanguage = null;
    target.mTxvFeedback = null;
    target.rlTopHeaderBackground = null;
    target.mTxvTopTitle = null;
    target.mTxvWelcome = null;
    target.mTxvWelcomeContent = null;
    target.mTxvLogout = null;
    target.rlTopBanner = null;
    target.ivTopBanner = null;
    target.imvHelp = null;
    target.imvInfo = null;
    target.imvLanguage = null;
    target.imvFeedback = null;
    target.homeBottomBackgroundLinear = null;
    target.relativeLayoutSlidingDiscover = null;
    target.linearLayoutSearchDiscover = null;

    // The base clears the shared header and status fields only after this subclass has released
    // its own; its CallSuper annotation asks every override to make this call.
    super.unbind();
  }
}
