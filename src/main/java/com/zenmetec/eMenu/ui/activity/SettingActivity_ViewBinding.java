/*
 * Links SettingActivity's widget fields to the views in its layout, following ButterKnife's
 * Unbinder contract. A constructor looks up each view by resource id under a root view and assigns
 * it to the matching field on the activity, failing at once if a required view is missing. unbind
 * later clears every one of those fields and drops the activity reference. The calls must come in
 * that order, and unbind succeeds only once per binding object, because the stored activity
 * reference is the only state this class keeps.
 */
package com.zenmetec.eMenu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class SettingActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled in; it becomes null after unbind, which is how a
	 * repeated unbind is detected.
	 */
	private SettingActivity target;

	@UiThread
	public SettingActivity_ViewBinding(SettingActivity target) {
		// Uses the window's decor view as the search root, so each id is looked up across the
		// whole window. The activity's content view must already be set, or the lookups below find
		// nothing and throw.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SettingActivity_ViewBinding(SettingActivity target, View source) {
		// Keeps the activity so that unbind can reach the same fields later.
		this.target = target;

		// Each lookup finds the view by id under source and casts it to the given class. The
		// quoted text names the field in the exception thrown when the id is absent, so a layout
		// lacking any one of these ids makes construction fail before the activity sees any bound
		// field.
		target.btnDoneSetting = Utils.findRequiredViewAsType(source, R.id.btnDoneSetting, "field 'btnDoneSetting'", Button.class);
		target.btnCancelSetting = Utils.findRequiredViewAsType(source, R.id.btnCancelSetting, "field 'btnCancelSetting'", Button.class);
		// Field and id names need not match: edtVersion is bound to R.id.etVersion, and further
		// down swHideFavouriteItem and swHidePromotionItem use R.id.swHideFavourite and
		// R.id.swHidePromotion. Renaming a layout id means editing the id argument here, not the
		// field name.
		target.edtVersion = Utils.findRequiredViewAsType(source, R.id.etVersion, "field 'edtVersion'", EditText.class);
		target.etBuildNumber = Utils.findRequiredViewAsType(source, R.id.etBuildNumber, "field 'etBuildNumber'", EditText.class);
		target.edtCloudURL = Utils.findRequiredViewAsType(source, R.id.edtCloudURL, "field 'edtCloudURL'", EditText.class);
		target.edtLocalServerURL = Utils.findRequiredViewAsType(source, R.id.edtLocalServerURL, "field 'edtLocalServerURL'", EditText.class);
		target.edtServerURL = Utils.findRequiredViewAsType(source, R.id.edtServerURL, "field 'edtServerURL'", EditText.class);
		target.edtDatabaseName = Utils.findRequiredViewAsType(source, R.id.edtDatabaseName, "field 'edtDatabaseName'", EditText.class);
		target.edtMerchantKey = Utils.findRequiredViewAsType(source, R.id.edtMerchantKey, "field 'edtMerchantKey'", EditText.class);
		target.edtRegionCode = Utils.findRequiredViewAsType(source, R.id.edtRegionCode, "field 'edtRegionCode'", EditText.class);
		target.edtTimerForResendCode = Utils.findRequiredViewAsType(source, R.id.edtTimerForResendCode, "field 'edtTimerForResendCode'", EditText.class);
		target.edtTimoutCheckTableStatus = Utils.findRequiredViewAsType(source, R.id.edtTimoutCheckTableStatus, "field 'edtTimoutCheckTableStatus'", EditText.class);
		target.edtTimoutUpdatingMasterData = Utils.findRequiredViewAsType(source, R.id.edtTimoutUpdatingMasterData, "field 'edtTimoutUpdatingMasterData'", EditText.class);
		target.edtTimoutViewingFavorite = Utils.findRequiredViewAsType(source, R.id.edtTimoutViewingFavorite, "field 'edtTimoutViewingFavorite'", EditText.class);
		target.swResetFromCloud = Utils.findRequiredViewAsType(source, R.id.swResetFromCloud, "field 'swResetFromCloud'", Switch.class);
		target.swBatteryIndicator = Utils.findRequiredViewAsType(source, R.id.swBatteryIndicator, "field 'swBatteryIndicator'", Switch.class);
		target.swPerformReset = Utils.findRequiredViewAsType(source, R.id.swPerformReset, "field 'swPerformReset'", Switch.class);
		target.swSpecialRequest = Utils.findRequiredViewAsType(source, R.id.swSpecialRequest, "field 'swSpecialRequest'", Switch.class);
		target.swShowDecimal = Utils.findRequiredViewAsType(source, R.id.swShowDecimal, "field 'swShowDecimal'", Switch.class);
		target.swShowQuantity = Utils.findRequiredViewAsType(source, R.id.swShowQuantity, "field 'swShowQuantity'", Switch.class);
		target.swQuickAdditionMode = Utils.findRequiredViewAsType(source, R.id.swQuickAdditionMode, "field 'swQuickAdditionMode'", Switch.class);
		target.swEnableRecommendationModule = Utils.findRequiredViewAsType(source, R.id.swEnableRecommendationModule, "field 'swEnableRecommendationModule'", Switch.class);
		target.swHideConfirmedItem = Utils.findRequiredViewAsType(source, R.id.swHideConfirmedItem, "field 'swHideConfirmedItem'", Switch.class);
		target.swHideFavouriteItem = Utils.findRequiredViewAsType(source, R.id.swHideFavourite, "field 'swHideFavouriteItem'", Switch.class);
		target.swHidePromotionItem = Utils.findRequiredViewAsType(source, R.id.swHidePromotion, "field 'swHidePromotionItem'", Switch.class);
		target.swViewBill = Utils.findRequiredViewAsType(source, R.id.swViewBill, "field 'swViewBill'", Switch.class);
		target.swViewBillTop = Utils.findRequiredViewAsType(source, R.id.swViewBillTop, "field 'swViewBillTop'", Switch.class);
		target.swPayBill = Utils.findRequiredViewAsType(source, R.id.swPayBill, "field 'swPayBill'", Switch.class);
		target.swFeedback = Utils.findRequiredViewAsType(source, R.id.swFeedback, "field 'swFeedback'", Switch.class);
		target.swAPIDataAnalytics = Utils.findRequiredViewAsType(source, R.id.swAPIDataAnalytics, "field 'swAPIDataAnalytics'", Switch.class);
		target.swQRCode  = Utils.findRequiredViewAsType(source, R.id.swQRCode, "field 'swQRCode'", Switch.class);
		// The group and its three radio buttons are each looked up directly from source rather
		// than through the group, so each must exist somewhere under the root view.
		target.radioURL = Utils.findRequiredViewAsType(source, R.id.radioURL, "field 'radioURL'", RadioGroup.class);
		target.radioCloud = Utils.findRequiredViewAsType(source, R.id.radioCloud, "field 'radioCloud'", RadioButton.class);
		target.radioStaging = Utils.findRequiredViewAsType(source, R.id.radioStaging, "field 'radioStaging'", RadioButton.class);
		target.radioReset = Utils.findRequiredViewAsType(source, R.id.radioReset, "field 'radioReset'", RadioButton.class);
		target.timeOutQRCode = Utils.findRequiredViewAsType(source, R.id.timeOutQRCode, "field 'timeOutQRCode'", EditText.class);
		target.swCMSReco  = Utils.findRequiredViewAsType(source, R.id.swCMSReco, "field 'swCMSReco'", Switch.class);
		target.swAskForBill  = Utils.findRequiredViewAsType(source, R.id.swAskForBill, "field 'swAskForBill'", Switch.class);
		target.edtTimeRefreshMasterData = Utils.findRequiredViewAsType(source, R.id.edtTimeRefreshMasterData, "field 'edtTimeRefreshMasterData'", EditText.class);
		target.edtTimeOutHTTP = Utils.findRequiredViewAsType(source, R.id.edtTimeOutHTTP, "field 'edtTimeOutHTTP'", EditText.class);
		target.edtIdle = Utils.findRequiredViewAsType(source, R.id.edtIdle, "field 'edtIdle'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copies the target into a local before clearing the field, so the activity's fields can
		// still be nulled after this binding has forgotten it.
		SettingActivity target = this.target;
		// A second call on the same binding throws instead of silently doing nothing, since the
		// field was already cleared by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Every field set in the constructor is nulled here, so the activity holds no view
		// references once unbound, and code reading these fields afterwards sees null. A field
		// added to the constructor needs a matching line in this list, or it keeps its view after
		// unbind.
		target.btnDoneSetting = null;
		target.btnCancelSetting = null;
		target.edtVersion = null;
		target.etBuildNumber = null;
		target.edtCloudURL = null;
		target.edtLocalServerURL = null;
		target.edtServerURL = null;
		target.edtDatabaseName = null;
		target.edtMerchantKey = null;
		target.edtRegionCode = null;
		target.edtTimerForResendCode = null;
		target.edtTimoutCheckTableStatus = null;
		target.edtTimoutUpdatingMasterData = null;
		target.edtTimoutViewingFavorite = null;
		target.swResetFromCloud = null;
		target.swBatteryIndicator = null;
		target.swPerformReset = null;
		target.swSpecialRequest = null;
		target.swShowDecimal = null;
		target.swShowQuantity = null;
		target.swQuickAdditionMode = null;
		target.swEnableRecommendationModule = null;
		target.swHideConfirmedItem = null;
		target.swHideFavouriteItem = null;
		target.swHidePromotionItem = null;
		target.swViewBill = null;
		target.swViewBillTop = null;
		target.swPayBill = null;
		target.swFeedback = null;
		target.swAPIDataAnalytics = null;
		target.swQRCode  				 = null;
		target.radioURL = null;
		target.radioCloud = null;
		target.radioStaging = null;
		target.radioReset = null;
		target.timeOutQRCode = null;
		target.swCMSReco = null;
		target.swAskForBill = null;
		target.edtTimeRefreshMasterData = null;
		target.edtTimeOutHTTP = null;
		target.edtIdle = null;
	}
}
