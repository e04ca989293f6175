/*
 * Binds the form with ButterKnife. loadSettings fills it from the preferences and EmenuApp
 * getters, and saveSettings writes it all back in one commit. Turning on the reset switch first
 * commits the merchant key and cloud URL typed so far, then asks the presenter for the cloud
 * settings. Both cloud callbacks dismiss the loading view and turn the switch off again. The URL
 * radio group only rewrites form fields, so nothing it sets is stored until Done. Every number
 * field goes through readNumber, so input that doesn't parse keeps the stored value.
 */
package com.zenmetec.eMenu.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.model.CloudSettingData;
import com.zenmetec.eMenu.model.CloudSettingObject;
import com.zenmetec.eMenu.model.ResultData;
import com.zenmetec.eMenu.presenter.ILocalServiceDataPresenter;
import com.zenmetec.eMenu.presenter.impl.LocalServiceDataPresenter;
import com.zenmetec.eMenu.ui.view.ILocalServiceDataView;

/**
 * Device settings, reached through the master password: the server addresses, the merchant key,
 * the timers and the feature switches, kept in the app preferences under the keys EmenuApp reads.
 * "Reset from cloud" fills the form from the cloud settings of the merchant; Done saves the form
 * and starts the app again from the launcher, Cancel starts it again without saving.
 */
public class SettingActivity extends FragmentActivity implements View.OnClickListener, ILocalServiceDataView {

    private static final String TAG = "SettingActivity";

    @BindView(R.id.btnDoneSetting)
    Button btnDoneSetting;
    @BindView(R.id.btnCancelSetting)
    Button btnCancelSetting;
    /**
     * Version and build number are filled from the package info for display only; saveSettings
     * doesn't write them.
     */
    @BindView(R.id.etVersion)
    EditText edtVersion;
    @BindView(R.id.etBuildNumber)
    EditText etBuildNumber;
    @BindView(R.id.edtCloudURL)
    EditText edtCloudURL;
    @BindView(R.id.edtLocalServerURL)
    EditText edtLocalServerURL;
    @BindView(R.id.edtServerURL)
    EditText edtServerURL;
    @BindView(R.id.edtDatabaseName)
    EditText edtDatabaseName;
    @BindView(R.id.edtMerchantKey)
    EditText edtMerchantKey;
    @BindView(R.id.edtRegionCode)
    EditText edtRegionCode;
    @BindView(R.id.edtTimerForResendCode)
    EditText edtTimerForResendCode;
    @BindView(R.id.edtTimoutCheckTableStatus)
    EditText edtTimoutCheckTableStatus;
    @BindView(R.id.edtTimoutUpdatingMasterData)
    EditText edtTimoutUpdatingMasterData;
    @BindView(R.id.edtTimoutViewingFavorite)
    EditText edtTimoutViewingFavorite;
    /**
     * This switch is not a stored setting. Turning it on starts a cloud fetch; it is set back to
     * off when the form loads and after each cloud reply.
     */
    @BindView(R.id.swResetFromCloud)
    Switch swResetFromCloud;
    @BindView(R.id.swBatteryIndicator)
    Switch swBatteryIndicator;
    @BindView(R.id.swPerformReset)
    Switch swPerformReset;
    @BindView(R.id.swSpecialRequest)
    Switch swSpecialRequest;
    @BindView(R.id.swShowDecimal)
    Switch swShowDecimal;
    @BindView(R.id.swShowQuantity)
    Switch swShowQuantity;
    @BindView(R.id.swQuickAdditionMode)
    Switch swQuickAdditionMode;
    @BindView(R.id.swEnableRecommendationModule)
    Switch swEnableRecommendationModule;
    @BindView(R.id.swHideConfirmedItem)
    Switch swHideConfirmedItem;
    /**
     * Checked means favourites are hidden. It loads as the negation of isShowFavoriteItem and is
     * saved as is under the hide key.
     */
    @BindView(R.id.swHideFavourite)
    Switch swHideFavouriteItem;
    @BindView(R.id.swHidePromotion)
    Switch swHidePromotionItem;
    @BindView(R.id.swViewBill)
    Switch swViewBill;
    @BindView(R.id.swViewBillTop)
    Switch swViewBillTop;
    @BindView(R.id.swPayBill)
    Switch swPayBill;
    @BindView(R.id.swFeedback)
    Switch swFeedback;
    @BindView(R.id.swAPIDataAnalytics)
    Switch swAPIDataAnalytics;
    @BindView(R.id.swQRCode)
    Switch swQRCode;
    /**
     * Its buttons only rewrite URL fields in the form.
     */
    @BindView(R.id.radioURL)
    RadioGroup radioURL;
    @BindView(R.id.radioCloud)
    RadioButton radioCloud;
    @BindView(R.id.radioStaging)
    RadioButton radioStaging;
    @BindView(R.id.radioReset)
    RadioButton radioReset;
    @BindView(R.id.timeOutQRCode)
    EditText timeOutQRCode;
    @BindView(R.id.swCMSReco)
    Switch swCMSReco;
    @BindView(R.id.swAskForBill)
    Switch swAskForBill;
    @BindView(R.id.edtTimeRefreshMasterData)
    EditText edtTimeRefreshMasterData;
    @BindView(R.id.edtTimeOutHTTP)
    EditText edtTimeOutHTTP;
    /**
     * Idle time has no EmenuApp getter here. It is read from and written to the preferences
     * directly, with 0 as the default.
     */
    @BindView(R.id.edtIdle)
    EditText edtIdle;

    /**
     * Created with this activity as its view. Only the cloud-setting callbacks do anything here.
     */
    private ILocalServiceDataPresenter localServiceDataPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting);
        // bind must follow setContentView, because it looks up the annotated views in the content
        // view, and it must precede loadSettings, which uses them.
        ButterKnife.bind(this);
        localServiceDataPresenter = new LocalServiceDataPresenter(this);
        loadSettings();
        // loadSettings runs before the listeners are attached, so setting the switches and fields
        // there starts no fetch and rewrites no URL.
        loadView();
    }

    private void loadView() {
        btnDoneSetting.setOnClickListener(this);
        btnCancelSetting.setOnClickListener(this);
        swResetFromCloud.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only turning the switch on acts. The callbacks switch it off again, which passes
                // through here without effect.
                if (isChecked) {
                    // The cloud is asked with the merchant key and cloud URL now in the form.
                    EmenuApp.getSharedPreferences().edit()
                            .putString(Constants.KEY_MERCHANT_KEY, edtMerchantKey.getText().toString().trim())
                            .putString(Constants.KEY_CLOUD_SERVER_URL, edtCloudURL.getText().toString().trim())
                            .commit();
                    // commit is synchronous, so both values are stored before getCloudSetting is
                    // called. Either cloud callback dismisses this loading view.
                    EmenuApp.showLoadingView(getString(R.string.loading_data), SettingActivity.this);
                    localServiceDataPresenter.getCloudSetting();
                }
            }
        });
        radioURL.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Cloud and Reset both put in the default cloud URL. Staging uses the stored
                // staging URL, or its default if none is stored. Reset also restores the server,
                // database and local server fields.
                switch (checkedId) {
                    case R.id.radioCloud:
                        edtCloudURL.setText(Constants.DEFAULT_CLOUD_SERVER_URL);
                        break;
                    case R.id.radioStaging:
                        edtCloudURL.setText(EmenuApp.getSharedPreferences().getString(Constants.KEY_STAGING_SERVER_URL, Constants.DEFAULT_STAGING_SERVER_URL));
                        break;
                    case R.id.radioReset:
                        edtCloudURL.setText(Constants.DEFAULT_CLOUD_SERVER_URL);
                        edtServerURL.setText(Constants.DEFAULT_SERVER_URL);
                        edtDatabaseName.setText(Constants.DEFAULT_DATABASE_NAME);
                        edtLocalServerURL.setText(Constants.DEFAULT_LOCAL_SERVER_URL);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void loadSettings() {
        SharedPreferences preferences = EmenuApp.getSharedPreferences();
        try {
            // The version comes from this app's own package. If the lookup fails, the error is
            // only logged and both fields stay as laid out.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            edtVersion.setText(packageInfo.versionName);
            etBuildNumber.setText(String.valueOf(packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage() + " ");
        }
        edtCloudURL.setText(EmenuApp.localCloudUrl());
        edtLocalServerURL.setText(EmenuApp.getLocalURL());
        // Server URL and database name have no getter here, so they are read from the preferences
        // with their default constants.
        edtServerURL.setText(preferences.getString(Constants.KEY_SERVER_URL, Constants.DEFAULT_SERVER_URL));
        edtDatabaseName.setText(preferences.getString(Constants.KEY_DATABASE_NAME, Constants.DEFAULT_DATABASE_NAME));
        edtMerchantKey.setText(EmenuApp.getMerchantKey());
        edtRegionCode.setText(EmenuApp.getRegionCode());
        edtTimerForResendCode.setText(String.valueOf(EmenuApp.getTimerResend()));
        edtTimoutCheckTableStatus.setText(String.valueOf(EmenuApp.getTimeoutCheckingTableStatus()));
        edtTimoutUpdatingMasterData.setText(String.valueOf(EmenuApp.getTimeUpdatingMasterData()));
        edtTimoutViewingFavorite.setText(String.valueOf(EmenuApp.getTimeoutViewingFavorite()));
        timeOutQRCode.setText(String.valueOf(EmenuApp.getTimeOutQRCode()));
        edtTimeRefreshMasterData.setText(String.valueOf(EmenuApp.getTimeRefreshMasterData()));
        edtTimeOutHTTP.setText(String.valueOf(EmenuApp.getTimeOutHTTPConnection()));
        edtIdle.setText(String.valueOf(preferences.getInt(Constants.KEY_IDLE_TIME, 0)));

        // The reset switch is set off each time the form loads, before its listener exists.
        swResetFromCloud.setChecked(false);
        swBatteryIndicator.setChecked(EmenuApp.getBatteryIndicator());
        swPerformReset.setChecked(EmenuApp.isEnablePerformReset());
        swSpecialRequest.setChecked(EmenuApp.getSpecialRequest());
        swShowDecimal.setChecked(EmenuApp.isEnabledShowDecimals());
        swShowQuantity.setChecked(preferences.getBoolean(Constants.KEY_SHOW_QUANTITY, Constants.DEFAULT_SHOW_QUANTITY));
        swQuickAdditionMode.setChecked(EmenuApp.isEnabledQuickAdditionMode());
        swEnableRecommendationModule.setChecked(EmenuApp.isEnabledRecommendationModule());
        swHideConfirmedItem.setChecked(EmenuApp.isHideConfirmedItem());
        swHideFavouriteItem.setChecked(!EmenuApp.isShowFavoriteItem());
        swHidePromotionItem.setChecked(EmenuApp.isHidePromotionItem());
        swViewBill.setChecked(EmenuApp.getViewBillSetting());
        swViewBillTop.setChecked(EmenuApp.getViewBillTop());
        swPayBill.setChecked(EmenuApp.getPayBill());
        swFeedback.setChecked(EmenuApp.getIsFeedback());
        swAPIDataAnalytics.setChecked(EmenuApp.getIsAPIAnalytics());
        swQRCode.setChecked(EmenuApp.getIsQRCode());
        swCMSReco.setChecked(EmenuApp.getIsCMSReco());
        swAskForBill.setChecked(EmenuApp.getAskForBill());
    }

    /**
     * Every key goes into one editor with a synchronous commit, so all are stored before
     * restartApp starts the launcher. Fallbacks from getters with a wider type are cast to int.
     */
    private void saveSettings() {
        SharedPreferences preferences = EmenuApp.getSharedPreferences();
        preferences.edit()
                .putString(Constants.KEY_CLOUD_SERVER_URL, edtCloudURL.getText().toString().trim())
                .putString(Constants.KEY_LOCAL_SERVER_URL, edtLocalServerURL.getText().toString().trim())
                .putString(Constants.KEY_SERVER_URL, edtServerURL.getText().toString().trim())
                .putString(Constants.KEY_DATABASE_NAME, edtDatabaseName.getText().toString().trim())
                .putString(Constants.KEY_MERCHANT_KEY, edtMerchantKey.getText().toString().trim())
                .putString(Constants.KEY_REGION_CODE, edtRegionCode.getText().toString().trim())
                .putInt(Constants.KEY_TIMER_RESEND_CODE, readNumber(edtTimerForResendCode, (int) EmenuApp.getTimerResend()))
                .putInt(Constants.KEY_TIMEOUT_CHECK_TABLE_STATUS, readNumber(edtTimoutCheckTableStatus, EmenuApp.getTimeoutCheckingTableStatus()))
                .putInt(Constants.KEY_TIMEOUT_UPDATING_MASTER_DATA, readNumber(edtTimoutUpdatingMasterData, EmenuApp.getTimeUpdatingMasterData()))
                .putInt(Constants.KEY_TIME_OUT_VIEWING_FAVORITE, readNumber(edtTimoutViewingFavorite, (int) EmenuApp.getTimeoutViewingFavorite()))
                .putInt(Constants.KEY_TIME_OUT_QRCODE, readNumber(timeOutQRCode, EmenuApp.getTimeOutQRCode()))
                .putInt(Constants.KEY_TIME_REFRESH_DATA, readNumber(edtTimeRefreshMasterData, EmenuApp.getTimeRefreshMasterData()))
                .putInt(Constants.KEY_TIME_OUT_HTTP_CONNECTION, readNumber(edtTimeOutHTTP, EmenuApp.getTimeOutHTTPConnection()))
                .putInt(Constants.KEY_IDLE_TIME, readNumber(edtIdle, preferences.getInt(Constants.KEY_IDLE_TIME, 0)))
                .putBoolean(Constants.KEY_BATTERY_INDICATOR, swBatteryIndicator.isChecked())
                .putBoolean(Constants.KEY_PERFORM_RESET, swPerformReset.isChecked())
                .putBoolean(Constants.KEY_SPECIAL_REQUEST, swSpecialRequest.isChecked())
                .putBoolean(Constants.KEY_SHOW_DECIMAIL, swShowDecimal.isChecked())
                .putBoolean(Constants.KEY_SHOW_QUANTITY, swShowQuantity.isChecked())
                .putBoolean(Constants.KEY_QUICK_ADDITION_MODE, swQuickAdditionMode.isChecked())
                .putBoolean(Constants.KEY_ENABLE_RECOMMENDATION_MODULE, swEnableRecommendationModule.isChecked())
                .putBoolean(Constants.KEY_HIDE_CONFIRMED_ITEMS, swHideConfirmedItem.isChecked())
                .putBoolean(Constants.KEY_HIDE_FAVOURITE_ITEMS, swHideFavouriteItem.isChecked())
                .putBoolean(Constants.KEY_HIDE_PROMOTION_ITEMS, swHidePromotionItem.isChecked())
                .putBoolean(Constants.KEY_VIEW_BILL, swViewBill.isChecked())
                .putBoolean(Constants.KEY_VIEW_BILL_TOP, swViewBillTop.isChecked())
                .putBoolean(Constants.KEY_PAY_BILL, swPayBill.isChecked())
                .putBoolean(Constants.KEY_IS_FEEDBACK, swFeedback.isChecked())
                .putBoolean(Constants.KEY_IS_ANALYTICS, swAPIDataAnalytics.isChecked())
                .putBoolean(Constants.KEY_IS_QRCODE, swQRCode.isChecked())
                .putBoolean(Constants.KEY_IS_CMS_RECO, swCMSReco.isChecked())
                .putBoolean(Constants.KEY_IS_ASK_FOR_BILL, swAskForBill.isChecked())
                .commit();
    }

    /**
     * A field left empty or not a number keeps the stored value.
     */
    private int readNumber(EditText editText, int storedValue) {
        // Examples: " 30 " gives 30 and "-1" gives -1. An empty field, "3.5", or a number beyond
        // int range throws NumberFormatException, and the stored value is returned.
        try {
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return storedValue;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDoneSetting:
                saveSettings();
                restartApp();
                break;
            // Cancel discards the form, but a merchant key and cloud URL already committed by the
            // reset switch stay stored.
            case R.id.btnCancelSetting:
                restartApp();
                break;
            default:
                break;
        }
    }

    /**
     * The screen that opened the settings was finished, so the app starts again from the launcher,
     * which syncs with the saved settings.
     */
    private void restartApp() {
        // NEW_TASK with CLEAR_TASK removes every activity in the task before the launcher starts,
        // so no old screen remains to return to.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetCloudSettingSuccess(CloudSettingData cloudSettingData) {
        // The loading view is dismissed first, so the form is usable whatever the reply holds.
        EmenuApp.dismissLoadingView(this);
        CloudSettingObject cloudSetting = cloudSettingData.getData();

        // Text fields are replaced only when the cloud value is non-null. The timer values arrive
        // as strings and are put in as they are; readNumber falls back to the stored value on save
        // if one doesn't parse.
        if (cloudSetting.getServerurlkey() != null) {
            edtServerURL.setText(cloudSetting.getServerurlkey());
        }
        if (cloudSetting.getDatabasenamekey() != null) {
            edtDatabaseName.setText(cloudSetting.getDatabasenamekey());
        }
        if (cloudSetting.getMasterdataurlkey() != null) {
            edtLocalServerURL.setText(cloudSetting.getMasterdataurlkey());
        }
        if (cloudSetting.getTimeout_checking_table_status() != null) {
            edtTimoutCheckTableStatus.setText(cloudSetting.getTimeout_checking_table_status());
        }
        if (cloudSetting.getTimeout_viewing_favorite() != null) {
            edtTimoutViewingFavorite.setText(cloudSetting.getTimeout_viewing_favorite());
        }
        if (cloudSetting.getTime_updating() != null) {
            edtTimoutUpdatingMasterData.setText(cloudSetting.getTime_updating());
        }
        // The switches are always overwritten with the cloud's booleans. Favourites are inverted,
        // since the switch means hidden.
        swSpecialRequest.setChecked(cloudSetting.isSpecialrequest());
        swShowDecimal.setChecked(cloudSetting.isShowDecimalsKey());
        swQuickAdditionMode.setChecked(cloudSetting.isQuickAdditionModeKey());
        swHideConfirmedItem.setChecked(cloudSetting.isHideConfirmedOrderSetting());
        swHideFavouriteItem.setChecked(!cloudSetting.isFavoritesSetting());
        swViewBill.setChecked(cloudSetting.isViewBillSetting());
        swFeedback.setChecked(cloudSetting.isFeedbackSetting());
        // Turning it off doesn't fetch again, because the listener ignores the off state. The form
        // is not saved until Done.
        swResetFromCloud.setChecked(false);
    }

    @Override
    public void onGetCloudSettingFail(String error) {
        EmenuApp.dismissLoadingView(this);
        swResetFromCloud.setChecked(false);
        // A null error falls back to the generic service message.
        Toast.makeText(this, error == null ? getString(R.string.volley_service_error) : error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The download and local-service callbacks of the view interface do nothing on this screen.
     */
    @Override
    public void onDownloadFinished() {
    }

    @Override
    public void onLocalServiceSuccess(ResultData result) {
    }

    @Override
    public void onLocalServiceFail(String error) {
    }

    @Override
    public void showDialogWithProgress(int max) {
    }

    @Override
    public void increaseProgressDialog(int progress) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onDownloadFail(String error) {
    }
}
