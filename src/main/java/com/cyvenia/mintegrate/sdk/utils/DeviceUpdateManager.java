package com.cyvenia.mintegrate.sdk.utils;

import android.content.Context;
import android.os.Handler;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAGetDeviceInfoResponse;
import com.cyvenia.mintegrate.chipandpin.driver.services.MIURADisplayMessageService;
import com.cyvenia.mintegrate.chipandpin.driver.services.MIURAGetDeviceInfoService;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.core.utils.LogUtil;
import com.cyvenia.mintegrate.core.utils.SharedPreferencesUtil;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.handlers.AutoUpdateInstaller;
import com.cyvenia.mintegrate.sdk.handlers.KeyInjectionHandler;
import com.cyvenia.mintegrate.sdk.validations.DeviceRegistrationTask;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DeviceUpdateManager is responsible for updating the service mode settings of the attached bluetooth device
 * Depending on user configuration multiple parts can be initiated
 * TMS,RKI, Device info
 */
public class DeviceUpdateManager implements MIURAGetDeviceInfoService.MIURADeviceInfoServiceListener,
                                            KeyInjectionHandler.KeyInjectionListener,
                                            AutoUpdateInstaller.InstallListener {

    /**
     * DEVICE_UPDATE_STATE_INITIAL is the default state.
     * DEVICE_UPDATE_STATE_INIT_DEVICE_INFO is initialising  the Bluetooth connection
     * DEVICE_UPDATE_STATE_DEVICE_ACTIVATION is registering the device.
     * DEVICE_UPDATE_STATE_WAITING_FOR_TMS_CONFIRMATION is waiting for the user to confirm the auto update.
     * DEVICE_UPDATE_STATE_TMS is the state of TMS operation
     * DEVICE_UPDATE_STATE_RKI is the state of Remote key operation
     * DEVICE_UPDATE_STATE_POST_DEVICE_INFO is reading the device info again after the updates
     * DEVICE_UPDATE_STATE_COMPLETED is the state of completion of the service mode
     */
    public enum DeviceUpdateState {
        DEVICE_UPDATE_STATE_INITIAL,
        DEVICE_UPDATE_STATE_INIT_DEVICE_INFO,
        DEVICE_UPDATE_STATE_DEVICE_ACTIVATION,
        DEVICE_UPDATE_STATE_WAITING_FOR_TMS_CONFIRMATION,
        DEVICE_UPDATE_STATE_TMS,
        DEVICE_UPDATE_STATE_RKI,
        DEVICE_UPDATE_STATE_POST_DEVICE_INFO,
        DEVICE_UPDATE_STATE_COMPLETED
    }

    /**
     * Used only as the log tag when TimeoutHandler reports reconnect attempts.
     */
    final String logTag = DeviceUpdateManager.class.getName();
    private final int maxRetries = 1;
    /**
     * Package-visible so TimeoutHandler and RegistrationCallback can read and move the state
     * machine directly.
     */
    DeviceUpdateState state = DeviceUpdateState.DEVICE_UPDATE_STATE_INITIAL;
    private MIURAGetDeviceInfoService deviceInfoService;
    private KeyInjectionHandler rkiTask;
    private AutoUpdateInstaller tmsTask;
    private BluetoothHandler bluetoothHandler;
    DeviceRegistrationTask registrationTask;
    Context context;
    private UpdateListener listener;
    private MIURAGetDeviceInfoResponse deviceInfoResponse;
    private boolean activationEnabled = false;
    private boolean checkSignature = false;
    boolean inBackground = false;
    /**
     * Set once the key injection step has run, so a later TMS pass skips RKI and requests
     * validation with false instead of true.
     */
    private boolean securityUpdated = false;
    /**
     * Set from the TMS result; when true the device info already read is saved instead of being
     * read again from the reader.
     */
    private boolean postDeviceInfoNeeded = false;

    /**
     * enableActivation adds the device registration step; verifyDeviceInfo lets the TMS step be skipped
     * when the stored signature matches and was checked recently.
     **/
    public DeviceUpdateManager(Context ctx, UpdateListener listener, boolean enableActivation, boolean verifyDeviceInfo) {
        this.context = ctx;
        this.listener = listener;
        this.activationEnabled = enableActivation;
        this.checkSignature = verifyDeviceInfo;
    }

    /**
     *  This function runs the step for the current state of the service mode.
     *  In the initial state it moves on to initDevice()
     *  Later states update the settings of the device
     */
    public void advance(Object data) {

        // Each case either starts an asynchronous step whose callback sets the next state and
        // calls advance again, or recurses at once after changing state.
        switch (state) {
            case DEVICE_UPDATE_STATE_INITIAL:
                state = DeviceUpdateState.DEVICE_UPDATE_STATE_INIT_DEVICE_INFO;
                // Recursing here means a single advance(null) from the initial state goes straight
                // into initDevice().
                advance(data);
                break;

            case DEVICE_UPDATE_STATE_INIT_DEVICE_INFO:
                initDevice();
                break;

            case DEVICE_UPDATE_STATE_DEVICE_ACTIVATION:
                registerDevice(deviceInfoResponse);
                break;

            case DEVICE_UPDATE_STATE_TMS:
                // If check signature is enabled then check if enough time has passed (15 minutes) and signature is different. If it hasn't skip.
                MIURAGetDeviceInfoResponse response = (MIURAGetDeviceInfoResponse)data;
                if (needsUpdateCheck(response)) {
                    new MIURADisplayMessageService().showMessage("Checking-Updates");

                    tmsTask = new AutoUpdateInstaller(this, context, response);
                    // Full validation is requested only while the security settings have not yet
                    // been updated in this run.
                    if(securityUpdated == false)
                        tmsTask.requestValidation(true);
                    else
                        tmsTask.requestValidation(false);
                } else {
                    state = DeviceUpdateState.DEVICE_UPDATE_STATE_COMPLETED;
                    advance(null);
                }
                break;

            case DEVICE_UPDATE_STATE_WAITING_FOR_TMS_CONFIRMATION:
                if (tmsTask != null) {
                    tmsTask.processTmsData();
                }
                break;

            case DEVICE_UPDATE_STATE_RKI:
                // When no paired reader is found nothing is started, and the state stays RKI so
                // the timeout handler can retry it.
                if (bluetoothHandler.iteratePairedDevice()) {
                    rkiTask = new KeyInjectionHandler(this);
                    rkiTask.startService();
                }
                break;

            case DEVICE_UPDATE_STATE_POST_DEVICE_INFO:
                if (bluetoothHandler.iteratePairedDevice()) {
                    deviceInfoService = new MIURAGetDeviceInfoService(this, false);
                    deviceInfoService.getDeviceInfo();
                }
                break;

            case DEVICE_UPDATE_STATE_COMPLETED:
                   // Resetting before onCompleted lets the listener start a fresh run from inside
                   // the callback.
                   state = DeviceUpdateState.DEVICE_UPDATE_STATE_INITIAL;

                listener.onCompleted();
                break;
        }
    }

    //This function initialize the Bluetooth handler, reports when no reader is connected and requests the device info from a paired device
    private void initDevice() {
        bluetoothHandler = BluetoothHandler.getBluetoothHandler(context, this);
        // Reports an abort when no reader is connected but still goes on to look for a paired
        // device.
        notifyUpdateFinished(bluetoothHandler.isMuiraDeviceConnected());
        if (bluetoothHandler.iteratePairedDevice()) {
            deviceInfoService
                    = new MIURAGetDeviceInfoService(this, false);
            deviceInfoService.getDeviceInfo();
        }
    }

    /**
     * Saves the device info having serial number and signature of information of the device configuration settings
     * It returns true if the device info was stored and false if storing it fails.
     * @param response
     * @return
     */
    private boolean saveDeviceInfo(MIURAGetDeviceInfoResponse response) {

        // The signature is computed before the try block, so a failure there is not turned into
        // error 45003.
        int signature = DeviceInfoComparator.hashDeviceInfo(response.getConfigFileArray()); //calculate signature

        try {

            // The state is set to COMPLETED before writing, so the caller's advance(null) finishes
            // the run; on a JSON failure the state stays COMPLETED but false is returned and
            // nothing advances.
            state = DeviceUpdateState.DEVICE_UPDATE_STATE_COMPLETED;

            JSONArray deviceInfoArray = SharedPreferencesUtil.getDeviceInfo(context.getApplicationContext());
            // Entries are keyed by the formatted serial stored as the merchant name by
            // applyDeviceSettings.
            deviceInfoArray = com.cyvenia.mintegrate.sdk.utils.DeviceInfoHelper.updateDeviceInfoList(deviceInfoArray, signature, GlobalSettings.getMerchantName());
            SharedPreferencesUtil.putDeviceInfo(deviceInfoArray, context.getApplicationContext());

            return true;

        } catch (JSONException e) {
            e.printStackTrace();

            ErrorHolder err = new ErrorHolder();
            err.setExternalError(45003);
            if (e.getMessage() != null)
                err.setInternalErrorMessage(e.getMessage());
            onFailure(err);
        }

        return false;
    }

    /**
     *
     * @param response This parameter consist the details information of the device
     * @return false if the stored signature matches and was checked less than 15 minutes ago
     */
    private boolean needsUpdateCheck(MIURAGetDeviceInfoResponse response){

        // Always Check if not verifying device info.
        if(checkSignature == false)
            return true;

        int signature = DeviceInfoComparator.hashDeviceInfo(response.getConfigFileArray()); //Calculate the signature
        // Defaults to now, so an entry without a stored date counts as zero minutes old and can
        // still skip the check when the signature matches.
        Date updateDate = new Date(System.currentTimeMillis());
        String currentSignature = "";

        // Find the device info in the deviceinfoarray that matches the device info response.
        JSONArray deviceInfoArray = SharedPreferencesUtil.getDeviceInfo(context.getApplicationContext());

        try {
            for(int i = 0; i < deviceInfoArray.length(); i++){
                JSONObject info = deviceInfoArray.getJSONObject(i);
                String serialnumber = info.getString("serialnumber");
                // Get the signature of the registered device info.
                if(serialnumber != null && serialnumber.compareTo(GlobalSettings.getMerchantName()) == 0){
                    if(info.isNull("signature") == false)
                        currentSignature = info.getString("signature");
                    // Get the date the signature was last checked.
                    if(info.isNull("date") == false){
                        Long x = Long.valueOf(info.getString("date"));
                        updateDate = new Date(x);
                    }
                    break;
                }
            }

            // Example: a stored date 14 minutes and 59 seconds ago gives 14 minutes through
            // integer division, so the check is skipped; at 15 minutes it runs.
            long diff = new Date(System.currentTimeMillis()).getTime() - updateDate.getTime();
            long minutes = diff/(60*1000);
            //Check the update time and signature for updation at regular interval of time
            if((currentSignature.isEmpty() == false
                    && currentSignature.equalsIgnoreCase(String.valueOf(signature)) == true)
                    && (minutes < 15))
                return false;

            return true;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSON error; an unreadable store always forces a check.
        return true;
    }

    public void onResume() {
        inBackground = false;

        // Reconnect when the reader dropped while the device info was being read.
        if(state == DeviceUpdateState.DEVICE_UPDATE_STATE_INIT_DEVICE_INFO && bluetoothHandler != null && bluetoothHandler.isMuiraDeviceConnected() == false) {
            // Re-attempt the connection immediately.
            timeoutHandler.sendEmptyMessage(1);
        }
    }

    public void onPause() {
        inBackground = true;

        // Stop any requests from being made whilst the app isn't in focus.
        if(timeoutHandler.hasMessages(1))
            timeoutHandler.removeMessages(1);

        // Every running task is cancelled on pause, so a step interrupted after the first read is
        // reported as failed instead of resumed.
        stopUpdate();

        if(state != DeviceUpdateState.DEVICE_UPDATE_STATE_INIT_DEVICE_INFO
                && state != DeviceUpdateState.DEVICE_UPDATE_STATE_INITIAL) {
            // An interrupted key injection reports 45006; every other interrupted state reports
            // 45003.
            reportError((state == DeviceUpdateState.DEVICE_UPDATE_STATE_RKI
                    ? 45006 : 45003), 0, "");
        }
    }

    /**
     * Registers the device with the stored device serial and the reader's serial number.
     * The result is handled by RegistrationCallback.
     * @param response
     */
    private void registerDevice(final MIURAGetDeviceInfoResponse response) {

        final String devicemodel = response.getDeviceSerialNumber();

        registrationTask = new DeviceRegistrationTask(GlobalSettings.getDeviceSerial(), devicemodel, "");
        registrationTask
                .register(new RegistrationCallback(this,response));
    }

    final void reportError(int extCode, int intCode, String msg) {

        if(listener != null) {
            ErrorHolder errorHolder = ErrorFactory.createErrorHolder(msg, intCode, extCode);
            listener.onErrorReported(errorHolder);
        }
    }

    public DeviceUpdateState getState() {
        return state;
    }
    //Receives the device info of the card reader, checks its compatibility and moves on to
    // the device activation or the TMS state
    @Override
    public void onDeviceInfoCompletion(MIURAGetDeviceInfoResponse response) {

        if(deviceInfoService != null) {
            deviceInfoService.closeDeviceInfoService(false);
            deviceInfoService = null;
        }

        deviceInfoResponse = response;

        // With liveMode false, only readers whose mpi or os file name contains "test" are
        // accepted.
        if (DeviceInfoHelper.isCompatibleReader(deviceInfoResponse, false) == false) {
            reportError(0, 20002, "The connected card reader is incompatible with this app.");
        }
        else {
            if (response != null)
                applyDeviceSettings(response);

            // Activation only follows the first device info read; the post-update read always
            // leads to TMS.
            if (state == DeviceUpdateState.DEVICE_UPDATE_STATE_INIT_DEVICE_INFO && activationEnabled)
                state = DeviceUpdateState.DEVICE_UPDATE_STATE_DEVICE_ACTIVATION;
            else
                state = DeviceUpdateState.DEVICE_UPDATE_STATE_TMS;

            advance(response);
        }

    }

    private void applyDeviceSettings(MIURAGetDeviceInfoResponse response) {

        //Device serial number is set for display the device info
        GlobalSettings.setMerchantName(DeviceInfoHelper.formatSerialNumber(response.getDeviceSerialNumber()));


        // With an empty info map the offline flag is cleared and the model falls back to M010.
        if(response.getDeviceInfo().size() > 0) {

            if(response.getDeviceInfo().containsKey("contactless")) {
                GlobalSettings.setOfflineEnabled(true);
            }
            else {
                GlobalSettings.setOfflineEnabled(false);
            }

            if(response.getDeviceInfo().containsKey("hardware")) {
                // Extract the model prefix from the hardware string.
                String hardware = (String) response.getDeviceInfo().get("hardware");
                // String.split never returns an empty array for a non-empty string, so part[0] is
                // the text before the first dash, for example "m010-a" gives "M010".
                String part[] = hardware.split("-");
                if(part.length > 0) {
                    GlobalSettings.setDeviceModel(part[0].toUpperCase());
                }
                else {
                    GlobalSettings.setDeviceModel("M010");
                }
            }
            else {
                GlobalSettings.setDeviceModel("M010");
            }

        }
        else {
            GlobalSettings.setOfflineEnabled(false);
            GlobalSettings.setDeviceModel("M010");
        }
    }

    public void stopUpdate() {

        timeoutHandler.removeMessages(1);

        resetFlags();

        if (bluetoothHandler != null && bluetoothHandler.isMuiraDeviceConnected()) {
            bluetoothHandler.closeBluetoothConnection();
        }

        if (activationEnabled && registrationTask != null) {
            registrationTask.cancel();
            registrationTask = null;
        }

        if (deviceInfoService != null) {
            deviceInfoService.closeDeviceInfoService(true);
            deviceInfoService = null;
        }

        if (tmsTask != null) {
            tmsTask.stop(true);
            tmsTask = null;
        }
        if (rkiTask != null) {
            rkiTask.stopService(true);
            rkiTask = null;
        }
    }

    private void notifyUpdateFinished(boolean isDeviceConnected) {

            if (isDeviceConnected == false && listener != null) {
                listener.onUpdateAborted();
            }

    }

    private void resetFlags(){
        postDeviceInfoNeeded = false;
        securityUpdated = false;
    }

    //Reports reader errors; on connection errors the Bluetooth connection is closed and a reconnect is scheduled.
    @Override
    public void onError(MIURAError error) {
        // Codes without a case of their own report 45010; the connection codes keep 20000.
        int errorCode = 20000;

        switch (error.getErrorCode()) {
            // Connection drops close Bluetooth and schedule a reconnect after 8 seconds, unless
            // one is already pending or the app is in the background.
            case 10009:
            case 1008:
                bluetoothHandler.closeBluetoothConnection();
                if(timeoutHandler.hasMessages(1) == false && inBackground == false)
                    timeoutHandler.sendEmptyMessageDelayed(1, 8000);
                break;
            case 1007:
                // Back to the initial state, so the next advance call starts the whole run again.
                state = DeviceUpdateState.DEVICE_UPDATE_STATE_INITIAL;
                deviceInfoService.closeDeviceInfoService(true);
                deviceInfoService = null;
                break;
            case 1005:
            case 1006:
                errorCode = 45010;
                deviceInfoService.closeDeviceInfoService(true);
                deviceInfoService = null;
                break;
            default:
                errorCode = 45010;
                break;
        }

        reportError(errorCode, error.getErrorCode(), error.getErrorMessage());

    }

    private Handler timeoutHandler = new TimeoutHandler(this);

    @Override
    public void onCardReaderConnected() {
        if(listener != null)
            listener.onCardReaderConnected();
    }

    @Override
    public void onInjectionError(ErrorHolder err) {

        boolean report = true;
        if(err.getExternalError() == 0)
            err.setExternalError(45006);

        // Retryable errors are not shown to the listener; a reconnect after 15 seconds re-enters
        // the RKI state through TimeoutHandler.
        if(isRetryableError(err)){
            bluetoothHandler.closeBluetoothConnection();
            if(timeoutHandler.hasMessages(1) == false && inBackground == false)
                timeoutHandler.sendEmptyMessageDelayed(1, 15000);
            report = false;
        }

        if(err.getInternalError() == 1007){
            rkiTask.stopService(true);
            rkiTask = null;
        }

        if(report){
            ErrorHolder holder = new ErrorHolder();
            holder.setExternalError(err.getExternalError());
            holder.setInternalError(err.getInternalError());
            holder.setInternalErrorMessage(err.getInternalErrorMessage());
            if(listener != null)
                listener.onErrorReported(holder);
        }
    }

    private boolean isRetryableError(ErrorHolder holder){
        int err = holder.getInternalError();
        if(err == 1002 ||
                err == 10009  || err == 1008)
            return true;

        return false;
    }

    @Override
    public void onInjectionProgress(float progress) {
        if(listener != null)
            listener.onProgress2(progress, "Updating Security Settings");
    }

    @Override
    public void onInjectionComplete() {
        if (rkiTask != null) {
            rkiTask.stopService(false);
            rkiTask = null;
        }

        securityUpdated = true;

        // When TMS did not provide fresh device info, it is read again before saving; otherwise
        // the info read earlier is saved at once.
        if(postDeviceInfoNeeded == false){
            state = DeviceUpdateState.DEVICE_UPDATE_STATE_POST_DEVICE_INFO;
            advance(null);
        }
        else {
            if (saveDeviceInfo(deviceInfoResponse))
                advance(null);
        }
    }

    @Override
    public void onInjectionStart() {
        if(listener != null)
            listener.onProgress2(0, "Checking Security Updates");
    }

    @Override
    public void showProgress(int progress, String message) {
        if(listener != null) {
            listener.onProgress2(progress, message);
        }

    }

    @Override
    public void onFailure(ErrorHolder error) {

        if(error.getInternalError() == 1007) {
            tmsTask.stop(false);
            tmsTask = null;
        }

        bluetoothHandler.closeBluetoothConnection();
        reportError(error.getExternalError(), error.getInternalError(), error.getInternalErrorMessage());
    }

    @Override
    public void onFinished(boolean success, boolean postDeviceInfo) {

        LogUtil.log(logTag, "TMS complete");

        if (tmsTask != null) {
            tmsTask.stop(success);
            tmsTask = null;
        }

        //This is decided at the end of TMS
        postDeviceInfoNeeded = postDeviceInfo;

        // The first TMS pass is always followed by RKI; after a successful update the reader gets
        // 8 seconds before the injection starts.
        if(securityUpdated == false) {
            state = DeviceUpdateState.DEVICE_UPDATE_STATE_RKI;
            if(success) {
                timeoutHandler.sendEmptyMessageDelayed(1, 8000);
            }
            else {
                advance(null);
            }
            return;
        }

        // An already initialised SDK finishes here without saving the device info.
        if(GlobalSettings.isInitialised()) {
            state = DeviceUpdateState.DEVICE_UPDATE_STATE_COMPLETED;
            advance(null);
        }
        else {
            if(postDeviceInfo == false) {
                state = DeviceUpdateState.DEVICE_UPDATE_STATE_POST_DEVICE_INFO;
                advance(null);
            } else {
                if (saveDeviceInfo(deviceInfoResponse))
                    advance(null);
            }
        }
    }

    @Override
    public void onValidationStarted() {

        if(listener == null)
            return;

        if(tmsTask.isValidated() == false)
            listener.onProgress2(0, "Checking for Updates");
        else
            listener.onProgress2(0, "Verifying Configurations");
    }

    @Override
    public void onNewUpdateAvailable() {
        if(listener != null) {
            // The state changes only when a listener exists to confirm; advance then resumes
            // through processTmsData.
            state = DeviceUpdateState.DEVICE_UPDATE_STATE_WAITING_FOR_TMS_CONFIRMATION;
            listener.onConfirmationRequired();
        }
    }

    /**
     * UpdateListener used to callback the service mode update progress
     */
    public interface UpdateListener {
        /**
         * Progress of the service mode operation
         */
        void onProgress2(float progress, String message);
        /**
         * ErrorHolder of the update status of the service mode
         */
        void onErrorReported(ErrorHolder error);
        /**
         * Completion of the service mode update
         */
        void onCompleted();

        /**
         * Auto update confirmation
         */
        void onConfirmationRequired();

        /**
         * No card reader is connected when the update starts
         */
        void onUpdateAborted();

        void onCardReaderConnected();
    }

}
