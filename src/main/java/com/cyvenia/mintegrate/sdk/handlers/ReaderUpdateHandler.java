/*
 * Runs a card reader update as a state machine over ReaderUpdateState. The first deliver moves
 * from INITIAL to ACCESS_MAC and starts an access check with the action "CHECK_UPDATE". On a 200
 * response ValidationCallback moves to UPDATING and delivers again, which advances the
 * DeviceUpdateManager. The manager reports back through the UpdateListener methods, and
 * onCompleted moves to COMPLETED and posts the completion. Each outcome reaches the caller's
 * ReaderUpdateCallback through tasks posted on TaskRunner, and those tasks do nothing once cancel
 * has set updateCallback to null.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.handlers.RequestController;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.responses.BaseResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.utils.DeviceUpdateManager;
import com.cyvenia.mintegrate.sdk.utils.ScreenUtils;
import com.cyvenia.mintegrate.sdk.utils.TaskRunner;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

public class ReaderUpdateHandler implements RequestController, DeviceUpdateManager.UpdateListener {

    private String logTag = ReaderUpdateState.class.getSimpleName();

    /**
     * This is package-visible so the posted tasks can read it, and it is null after cancel.
     */
    RequestBase.ReaderUpdateCallback updateCallback;
    Session session;
    private RequestBase request;

    private Activity activity;
    private ValidationRequest validator;
    private DeviceUpdateManager deviceUpdater;

    /**
     * This is package-visible so ValidationCallback can check it and move it forward.
     */
    ReaderUpdateState state;

    public ReaderUpdateHandler(RequestBase request, RequestBase.Callback callback, Session session, Activity activity) throws MintegrateException {
        this.session = session;
        this.request = request;
        // The callback must be a ReaderUpdateCallback, or this cast throws ClassCastException
        // before the null checks run.
        this.updateCallback = (RequestBase.ReaderUpdateCallback) callback;
        this.activity = activity;

        // The session is not checked; a null activity, request or callback throws here, before the
        // screen is kept on or the updater is created.
        execute(activity, request, callback);

        // The screen stays on until cancel calls allowScreenOff.
        ScreenUtils.keepScreenOn(this.activity);

        state = ReaderUpdateState.READER_UPDATE_STATE_INITIAL;

        deviceUpdater = new DeviceUpdateManager(this.activity, this, false, true);

        GlobalSettings.setDeviceSerial(request.getAuthToken());
    }

    @Override
    public void close() {

    }

    @Override
    public void deliver(Object data) {
        BaseResponse response;
        switch (state) {
            case READER_UPDATE_STATE_INITIAL:
                setState(ReaderUpdateState.READER_UPDATE_STATE_ACCESS_MAC);
                // Recursing lets a single deliver from INITIAL go straight on to the access check.
                deliver(data);
                break;

            case READER_UPDATE_STATE_ACCESS_MAC:
                // Validate MAC
                startValidation("CHECK_UPDATE");
                break;

            case READER_UPDATE_STATE_UPDATING:
                // Each deliver while UPDATING calls advance again, with no data.
                deviceUpdater.advance(null);
                break;

            case READER_UPDATE_STATE_COMPLETED:
                response = new BaseResponse();
                // The caller receives a new, empty BaseResponse.
                TaskRunner.getInstance().post(new UpdateCompletionTask(this, response));
                break;
        }
    }

    @Override
    public void start() {
        // Unlike cancel, this keeps updateCallback and the updater reference, so later tasks still
        // reach the caller.
        deviceUpdater.stopUpdate();
        cancelValidation();
    }

    @Override
    public void cancel() {
        ScreenUtils.allowScreenOff(activity);

        if (deviceUpdater != null) {
            deviceUpdater.stopUpdate();
            // A second cancel skips this block because the updater is now null.
            deviceUpdater = null;
        }

        cancelValidation();
        // Clearing the callback makes every task still queued on TaskRunner do nothing.
        updateCallback = null;
    }

    private void cancelValidation() {
        if (validator != null) {
            validator.cancel();
        }
    }

    @Override
    public void execute(Object... args) throws MintegrateException {
        for (Object arg : args) {
            if (arg == null) {
                throw new MintegrateException("Object passed to Mintegrate SDK is null");
            }
        }
    }

    @Override
    public void finish() {
        // Only an interrupted check or update is reported; in INITIAL or COMPLETED, finish does
        // nothing.
        if (state == ReaderUpdateState.READER_UPDATE_STATE_ACCESS_MAC ||
                state == ReaderUpdateState.READER_UPDATE_STATE_UPDATING) {
            cancelValidation();
            deviceUpdater.onPause();

            // ErrorPostTask receives 90000 as its code, 45003 as internalError and 0 as
            // externalError.
            postError(updateCallback, session, 90000, "Application is in background", 45003, 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_ACCESS_CONTROL_SERVER);
        }
    }

    /**
     * The arguments map onto ErrorPostTask in order, so externalError becomes the task's code and
     * requestState becomes its externalError field.
     */
    void postError(RequestBase.Callback callback, Session session, int externalError, String internalErrorMsg, int internalError, int requestState, MintegrateError.DebugDetails.OriginStates originState) {
        TaskRunner.getInstance().post(new ErrorPostTask(this, callback, session, externalError, internalErrorMsg, internalError, requestState, originState));
    }

    @Override
    public void onCompleted() {
        setState(ReaderUpdateState.READER_UPDATE_STATE_COMPLETED);
        deliver(null);
    }

    @Override
    public void onProgress2(float progress, String progressMsg) {
        TaskRunner.getInstance().post(new ReaderProgressTask(this, progressMsg, progress));
    }

    @Override
    public void onErrorReported(ErrorHolder errorHolder) {
        MintegrateError.DebugDetails.OriginStates originState = MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_TMS;
        // Device states other than TMS and RKI keep the TMS origin set above.
        switch (deviceUpdater.getState()) {
            case DEVICE_UPDATE_STATE_TMS:
                originState = MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_TMS;
                break;
            case DEVICE_UPDATE_STATE_RKI:
                originState = MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_KEY_INJECTION;
                break;
        }

        // state.ordinal() fills the requestState slot; for example it is 2 while UPDATING and 1
        // during the access check.
        postError(updateCallback, session, errorHolder.getInternalError(), errorHolder.getInternalErrorMessage(), errorHolder.getExternalError(), state.ordinal(), originState);
    }

    @Override
    public void onCardReaderConnected() {
        TaskRunner.getInstance().post(new ReaderConnectedTask(this));
    }

    @Override
    public void onConfirmationRequired() {
        TaskRunner.getInstance().post(new ReaderUpdateRequiredTask(this));
    }

    @Override
    public void onUpdateAborted() {
        // The caller is told to wait for the reader connection when an update is aborted.
        TaskRunner.getInstance().post(new ReaderWaitTask(this));
    }

    private void startValidation(String action) {
        // Each call replaces validator, so cancelValidation reaches only the newest request.
        validator = new ValidationRequest(activity.getPackageName(), action);
        validator.validate(new ValidationCallback(this));
    }

    void setState(ReaderUpdateState state) {
        this.state = state;
    }

    public enum ReaderUpdateState {
        READER_UPDATE_STATE_INITIAL,
        READER_UPDATE_STATE_ACCESS_MAC,
        READER_UPDATE_STATE_UPDATING,
        READER_UPDATE_STATE_COMPLETED;

        public static ReaderUpdateState fromName(String name) {
            return Enum.valueOf(ReaderUpdateState.class, name);
        }

        public static ReaderUpdateState[] copyValues() {
            return values().clone();
        }
    }
}
