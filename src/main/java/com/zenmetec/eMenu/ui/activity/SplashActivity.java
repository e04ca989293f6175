/*
 * Launch flow for this device. onCreate either shows the master-password dialog or starts
 * syncMasterData, which binds this activity to the shared EMenuDataPresenter singleton and asks
 * the local-service presenter for the master data. The reply is held in mResultEmenuData until
 * onDownloadFinished hands it to EMenuDataPresenter for saving, and onSaveEmenuDataSuccess then
 * opens table management. Every failure path ends in onDownloadFail, whose retry button runs
 * syncMasterData again from the start. The progress dialog is created, advanced and dismissed
 * through the callbacks below.
 */
package com.zenmetec.eMenu.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.model.CloudSettingData;
import com.zenmetec.eMenu.model.ResultData;
import com.zenmetec.eMenu.presenter.IEMenuDataPresenter;
import com.zenmetec.eMenu.presenter.ILocalServiceDataPresenter;
import com.zenmetec.eMenu.presenter.impl.EMenuDataPresenter;
import com.zenmetec.eMenu.presenter.impl.LocalServiceDataPresenter;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogMasterPassword;
import com.zenmetec.eMenu.ui.view.IEMenuDataView;
import com.zenmetec.eMenu.ui.view.ILocalServiceDataView;

/**
 * The launcher. A device without a merchant key asks for the master password, which leads to the
 * settings; a configured device syncs the master data, images and theme with a progress dialog,
 * saves them and goes on to table management.
 */
public class SplashActivity extends FragmentActivity implements ILocalServiceDataView, IEMenuDataView {

    private static final String TAG = "SplashActivity";
    /**
     * Fragment tag for the master-password dialog shown from onCreate.
     */
    private static final String TAG_MASTER_PASSWORD = "TAG_MASTER_PASSWORD";

    private ILocalServiceDataPresenter localServiceDataPresenter;
    private IEMenuDataPresenter eMenuDataPresenter;
    /**
     * The local-service reply waiting to be saved; null until onLocalServiceSuccess runs.
     */
    private ResultData mResultEmenuData;
    /**
     * Null whenever no progress dialog is showing, which lets increaseProgressDialog ignore
     * updates that arrive too early or too late.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        // The dialog is not cancelable, so Back cannot skip it; the dialog itself ends the
        // activity through closeActivity.
        if (EmenuApp.getMerchantKey().isEmpty()) {
            FragmentDialogMasterPassword fragment = new FragmentDialogMasterPassword();
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), TAG_MASTER_PASSWORD);
        } else {
            syncMasterData();
        }
    }

    private void syncMasterData() {
        eMenuDataPresenter = EMenuDataPresenter.getInstance(getApplication());
        // Binding this activity makes the singleton deliver its save callbacks here.
        eMenuDataPresenter.BindingView(this);

        localServiceDataPresenter = new LocalServiceDataPresenter(this);
        // Callbacks are subscribed before the request is started.
        localServiceDataPresenter.subscribeCallbacks();
        // A reset empties the database when the reply arrives, so the whole master data is asked
        // for, not only what changed since the stored version.
        localServiceDataPresenter.getDataFromLocalService(EmenuApp.isEnablePerformReset());
        Log.d(TAG, "sync master data");
    }

    /**
     * Called by the master-password dialog when it is closed without the password.
     */
    public void closeActivity() {
        finish();
    }

    @Override
    public void onLocalServiceSuccess(ResultData result) {
        // Only stored here; nothing is saved until onDownloadFinished.
        this.mResultEmenuData = result;
    }

    @Override
    public void onLocalServiceFail(String error) {
        Log.d(TAG, "onLocalServiceFail " + error);
        // Local-service errors get the same retry dialog as download errors.
        onDownloadFail(error);
    }

    @Override
    public void showDialogWithProgress(int max) {
        // A new dialog on each call. Progress is absolute: after setMax(40), setProgress(10) shows
        // 10 of 40.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage(getString(R.string.loading_data));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMax(max);
        mProgressDialog.show();
    }

    @Override
    public void increaseProgressDialog(int progress) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
        }
    }

    @Override
    public void showMessage(String message) {
        EmenuApp.showEmenuNotifyMessage(message);
    }

    @Override
    public void onDownloadFinished() {
        // persist data
        if (mResultEmenuData != null) {
            // runOnUiThread runs the task at once when already on the UI thread and otherwise
            // posts it there. If no result was stored, nothing is saved and the screen stays as it
            // is.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Subscribed before persisting so onSaveEmenuDataSuccess or
                    // onSaveEmenuDataFail comes back to this view.
                    eMenuDataPresenter.subscribeCallbacks();
                    eMenuDataPresenter.persistDataToLocalDB(mResultEmenuData);
                }
            });
        }
    }

    @Override
    public void onDownloadFail(String error) {
        // The progress dialog is closed first so the message is not hidden behind it.
        dismissProgressDialog();
        // A null error falls back to the generic service error. Retry closes the message and
        // repeats the whole sync, not only the failed step.
        EmenuApp.showEmenuMessage(this, getString(R.string.error_title),
                error == null ? getString(R.string.volley_service_error) : error,
                getString(R.string.splash_retry), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.dismissEmenuMessage(SplashActivity.this);
                        syncMasterData();
                    }
                }, null);
    }

    @Override
    public void onSaveEmenuDataSuccess() {
        dismissProgressDialog();
        // The reset flag is cleared only after a successful save, so a failed sync asks for the
        // full data again next time.
        if (EmenuApp.isEnablePerformReset()) {
            EmenuApp.resetPerformResetValueInSetting();
        }
        startActivity(new Intent(this, TableManagementActivity.class));
        // Finishing keeps Back in table management from returning to the splash.
        finish();
    }

    @Override
    public void onSaveEmenuDataFail() {
        // A save failure goes through the retry path, which downloads the data again rather than
        // saving the held result again.
        onDownloadFail(getString(R.string.splash_save_fail));
    }

    /**
     * No call in this class asks for table data or cloud settings, so these callbacks do nothing.
     */
    @Override
    public void onSaveEmenuTableDataSuccess() {
    }

    @Override
    public void onSaveEmenuTableDataFail(String error) {
    }

    @Override
    public void onGetCloudSettingSuccess(CloudSettingData cloudSettingData) {
    }

    @Override
    public void onGetCloudSettingFail(String error) {
    }

    private void dismissProgressDialog() {
        // Safe to call twice: the second call finds null and does nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
