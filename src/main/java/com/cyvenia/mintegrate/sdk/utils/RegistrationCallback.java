/*
 * Handles the result of a device registration started by DeviceUpdateManager and moves that
 * manager's state machine on. If the owner's registrationTask is null, stopUpdate has cancelled it
 * or a result was already handled, so the late result is dropped. On success the owner goes to
 * COMPLETED when settings are initialised, or to TMS otherwise, and advance runs with the saved
 * reader response. Failures go to the owner's reportError.
 */
package com.cyvenia.mintegrate.sdk.utils;

import android.widget.Toast;

import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAGetDeviceInfoResponse;
import com.cyvenia.mintegrate.core.responses.DeviceRegisterResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.DeviceRegistrationTask;

class RegistrationCallback implements DeviceRegistrationTask.DeviceRegisterListener {
    final DeviceUpdateManager owner;
    final MIURAGetDeviceInfoResponse response;

    RegistrationCallback(DeviceUpdateManager owner, MIURAGetDeviceInfoResponse response) {

        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onSuccess(DeviceRegisterResponse deviceRegisterResponse) {
        if (owner.registrationTask == null)
            return;

        int rcode = ResponseCodeUtils.parseResponseCode(deviceRegisterResponse.getResponseCode());

        // Cleared before advancing, so a second callback for the same task is ignored.
        owner.registrationTask = null;

        if (deviceRegisterResponse.getStatus() == DeviceRegisterResponse.ResponseStatus.success) {
            // The toast needs response code zero, but any successful status still advances.
            if (rcode == 0 && owner.context != null)
                Toast.makeText(owner.context, "Device has been registered successfully", Toast.LENGTH_SHORT).show();

            // If registration success, proceed to remote TMS.
            if (GlobalSettings.isInitialised())
                owner.state = DeviceUpdateManager.DeviceUpdateState.DEVICE_UPDATE_STATE_COMPLETED;
            else
                owner.state = DeviceUpdateManager.DeviceUpdateState.DEVICE_UPDATE_STATE_TMS;

            owner.advance(response);
        } else {

            // Maps registration codes to external errors. For example, 9995 gives 20004, and any
            // code not listed gives 20001.
            int extCode = rcode == 603 ? 25010 :
                    rcode == 9995 ? 20004 :
                            rcode == 9996 ? 20003 :
                                    20001;

            String message = deviceRegisterResponse.getMessage();
            owner.reportError(extCode, rcode, message);
        }
    }

    @Override
    public void onError(ErrorHolder errorHolder) {
        if (owner.registrationTask == null)
            return;

        owner.registrationTask = null;
        owner.reportError(errorHolder.getExternalError(), errorHolder.getInternalError(), errorHolder.getInternalErrorMessage());
    }
}
