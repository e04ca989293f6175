/*
 * Reads details from a paired chip-and-PIN reader over Bluetooth and returns them to the caller.
 * After that it activates and registers the reader in the background. deliver moves from Initial
 * to waiting, looks for a paired device and asks MIURAGetDeviceInfoService for its info. The
 * service calls back onDeviceInfoCompletion or onError. Some errors schedule a retry through
 * TimeoutHandler after 8 seconds, and the retry runs only while the app is in the foreground.
 * Activation success leads to registration, and the registration result is sent as a broadcast
 * Intent.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAGetDeviceInfoResponse;
import com.cyvenia.mintegrate.chipandpin.driver.services.MIURAGetDeviceInfoService;
import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.handlers.RequestController;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.responses.DeviceRegisterResponse;
import com.cyvenia.mintegrate.core.responses.ReaderDetailsResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.utils.AppLog;
import com.cyvenia.mintegrate.sdk.utils.DeviceInfoHelper;
import com.cyvenia.mintegrate.sdk.validations.DeviceRegistrationTask;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

public class ReaderDetailsChipnPinHandler implements MIURAGetDeviceInfoService.MIURADeviceInfoServiceListener, RequestController {


    private MIURAGetDeviceInfoService deviceInfoService;
    private Activity activity;

    private BluetoothHandler bluetooth;
    /**
     * Must match the message what value that TimeoutHandler.handleMessage tests for, which is 1.
     */
    private final int messageId = 1;
    /**
     * Set by finish and cleared by close. TimeoutHandler reads it to skip retries while the host
     * is in the background.
     */
    boolean inBackground = false;
    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * builds this handler.
     */
    private Handler timeoutHandler = new TimeoutHandler(this);

    private RequestBase.Callback callback;
    private Session session;
    private ChipnPinReaderState state;

    public enum ChipnPinReaderState {

        ChipnPinReaderHandlerInitial,
        ChipnPinReaderHandlerStateWaitingForConnectPINPad,
        ChipnPinReaderHandlerStateConnectPINPad,
        ChipnPinReaderHandlerStateConnected;

        /**
         * Utility method to parse string to the constant defined in the enum
         *
         * @param name Name of the constant defined in this enum
         * @return constant
         */
        public static ChipnPinReaderState parse(String name) {

            return Enum.valueOf(ChipnPinReaderState.class,name);
        }

        /**
         * Utility method to get a copy of all constants of this enum
         *
         * @return Array of constants
         */
        public static ChipnPinReaderState[] allStates() {

            return values().clone();
        }
    }

    /**
     * Every argument, including the activity, must be non-null, or execute throws before the
     * device-info service is created.
     */
    public ReaderDetailsChipnPinHandler(RequestBase request, RequestBase.Callback callback, Session session, Activity activity) throws MintegrateException {


        this.callback = callback;
        this.session = session;
        this.activity = activity;
        this.state = ChipnPinReaderState.ChipnPinReaderHandlerInitial;

        execute(activity, request, callback);

        deviceInfoService = new MIURAGetDeviceInfoService(this, false);
        // registerReader later reads this value back with GlobalSettings.getDeviceSerial(). Other
        // handlers in this package also write that setting.
        GlobalSettings.setDeviceSerial(request.getAuthToken());
    }

    @Override
    public void deliver(Object state) {

        switch (this.state) {
            case ChipnPinReaderHandlerInitial:
                //move to the waiting state and try to connect right away
                setState(ChipnPinReaderState.ChipnPinReaderHandlerStateWaitingForConnectPINPad);
                deliver(state);
                break;
            case ChipnPinReaderHandlerStateWaitingForConnectPINPad:
                //look for a paired reader, then query its details
                bluetooth = BluetoothHandler.getBluetoothHandler(activity.getApplicationContext(), this);
                // When iteratePairedDevice returns false, no query is made and the state stays
                // waiting. A later retry or deliver call can try again.
                if(bluetooth.iteratePairedDevice()) {

                    deviceInfoService.getDeviceInfo();
                }
                break;
            default:
                //nothing to do in the other states
                break;
        }
    }

    void setState(ChipnPinReaderState state) {

        this.state = state;
    }

    /**
     * start and cancel do the same work: drop any pending retry and close the device-info service.
     */
    @Override
    public void start() {

        if (timeoutHandler.hasMessages(messageId)) {
            timeoutHandler.removeMessages(messageId);
        }
        deviceInfoService.closeDeviceInfoService(true);
    }

    @Override
    public void cancel() {

        if (timeoutHandler.hasMessages(messageId)) {
            timeoutHandler.removeMessages(messageId);
        }
        deviceInfoService.closeDeviceInfoService(true);
    }

    @Override
    public void execute(Object... params) throws MintegrateException {

        for (Object o : params) {
            if (o == null) {
                throw new MintegrateException("Object passed to Mintegrate SDK is null");
            }
        }
    }

    @Override
    public void close() {

        // A retry is sent only when the handler is coming back from the background and is still
        // waiting to connect.
        if (inBackground && state == ChipnPinReaderState.ChipnPinReaderHandlerStateWaitingForConnectPINPad) {
            //back in foreground while still waiting: retry the connection now

            timeoutHandler.sendEmptyMessage(messageId);
        }
        // The retry message is only queued. When the Looper is this thread, inBackground is
        // already false by the time TimeoutHandler handles it.
        inBackground = false;
    }

    /**
     * Removing the pending retry here means close must re-send it, which is why close checks the
     * waiting state.
     */
    @Override
    public void finish() {

        inBackground = true;
        if (timeoutHandler.hasMessages(messageId)) {
            timeoutHandler.removeMessages(messageId);
        }
    }

    @Override
    public void onError(MIURAError error) {

        int errorCode = error.getErrorCode();

        // Only error codes 1002, 10009 and 1008 are acted on, and every other code is dropped with
        // no report.
        if (errorCode == 1002 || errorCode == 10009 || errorCode == 1008) {

            // The check keeps retries from stacking. Repeated errors within the 8000 ms window
            // share the one scheduled retry.
            if (!timeoutHandler.hasMessages(messageId)) {
                timeoutHandler.sendEmptyMessageDelayed(messageId, 8000);
            }
            setState(ChipnPinReaderState.ChipnPinReaderHandlerStateWaitingForConnectPINPad);
            deviceInfoService.closeDeviceInfoService(true);

            // Each of these errors is still reported to the caller under external code 20000, even
            // though a retry is pending.
            MintegrateError.postErrorMessage(callback, session, error.getErrorCode(), error.getErrorMessage(), 20000, 0 , MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
        }
    }

    @Override
    public void onCardReaderConnected() {

        setState(ChipnPinReaderState.ChipnPinReaderHandlerStateConnected);
    }

    @Override
    public void onDeviceInfoCompletion(MIURAGetDeviceInfoResponse response) {

        ReaderDetailsResponse readerDetailsResponse = new ReaderDetailsResponse();
        // Concatenating with an empty string turns the battery level into text, whatever its
        // numeric type.
        readerDetailsResponse.setBatteryStatus("" + response.getBatteryLevel());
        readerDetailsResponse.setSerialNumber(DeviceInfoHelper.formatSerialNumber(response.getDeviceSerialNumber()));
        readerDetailsResponse.setReaderModel(response.getDeviceName());

        if (response.getDeviceInfo().containsKey("contactless")) {

            readerDetailsResponse.setContactlessSupported(true);
            GlobalSettings.setOfflineEnabled(true);
        } else {
            readerDetailsResponse.setContactlessSupported(false);
            GlobalSettings.setOfflineEnabled(false);
        }

        // The reader model from the device name is replaced by the uppercased part of "hardware"
        // before the first dash. For example, "abc-12" gives "ABC".
        if (response.getDeviceInfo().containsKey("hardware")) {
            String str = (String) response.getDeviceInfo().get("hardware");
            String[] splits = str.split("-");
            // String.split drops trailing empty strings, so a value made only of dashes gives zero
            // parts and falls back to "M010".
            if (splits.length > 0) {
                GlobalSettings.setDeviceModel(splits[0].toUpperCase());
                String model = splits[0].toUpperCase();
                readerDetailsResponse.setReaderModel(model);
            } else {
                GlobalSettings.setDeviceModel("M010");
            }
        } else {
            GlobalSettings.setDeviceModel("M010");
        }
        if (response.getDeviceInfo().containsKey("hardware")) {
            String str = (String) response.getDeviceInfo().get("hardware");
            readerDetailsResponse.setHardwareName(str);
        }

        // Activation runs asynchronously, so the caller gets the reader details without waiting
        // for activation or registration to finish.
        sendActivation(response);
        callback.onCompletion(session, readerDetailsResponse);
        // Going back to Initial lets the next deliver call start a fresh connection and query.
        setState(ChipnPinReaderState.ChipnPinReaderHandlerInitial);
    }

    /**
     * Any exception while starting the validation is only logged, so reader details are still
     * delivered to the caller.
     */
    private void sendActivation(MIURAGetDeviceInfoResponse response) {

        try {
            ValidationRequest validationRequest = new ValidationRequest(activity.getPackageName(), "DEVICE_ACTIVATION");
            validationRequest.validate(new DeviceActivationCallback(this, response));
        } catch (Exception e) {
            AppLog.logDebug("ReaderDetailsChipnPinHandler", e.getMessage());
        }
    }

    final void registerReader(MIURAGetDeviceInfoResponse response) {

        // The first argument is the serial stored in GlobalSettings. The reader's own serial
        // number and name come from the device-info response.
        DeviceRegistrationTask registrationTask = new DeviceRegistrationTask(GlobalSettings.getDeviceSerial(), response.getDeviceSerialNumber(), response.getDeviceName());
        registrationTask.execute(new DeviceRegisterCallback(this));
    }

    void broadcastRegisterResult(DeviceRegisterResponse response) {

        Intent intent = new Intent();
        intent.putExtra("com.myob.mintegrate.reader.register.response", response);
        intent.setAction("com.myob.mintegrate.reader.action.register.completed");
        // With no activity the result is dropped. Receivers match the action string and read the
        // response from the extra.
        if (activity != null) {
            activity.sendBroadcast(intent);
        }
    }
}
