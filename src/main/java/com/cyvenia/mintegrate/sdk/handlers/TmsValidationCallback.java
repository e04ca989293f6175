/*
 * Handles the result of the TMS upgrade check for AutoUpdateInstaller, writing its validated,
 * emptyResponse, tmsResponse and validationRequest fields directly. Only response codes 200 and
 * 201 go on. When files are present it either queues them at once or asks the host through
 * onNewUpdateAvailable, and a second 200 with files after validation is reported as a failure.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.models.SettingValues;
import com.cyvenia.mintegrate.core.responses.TMSResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;
import com.cyvenia.mintegrate.sdk.validations.TmsUpgradeRequest;

import java.util.List;
import java.util.Map;

class TmsValidationCallback implements TmsUpgradeRequest.TmsUpgradeListener {
    final AutoUpdateInstaller manager;
    final boolean promptIfNew;

    TmsValidationCallback(AutoUpdateInstaller m, boolean prompt) {
        manager = m;
        promptIfNew = prompt;
    }

    @Override
    public void onSuccess(TMSResponse response, boolean isDebugMode) {
        manager.validationRequest = null;
        if (response == null) return;
        String responseCode = response.getResponseCode();
        boolean passed = responseCode.equals( String.valueOf( 200 ) );
        boolean nochanges = responseCode.equals( String.valueOf( 201 ));

        //only continue on if we have a valid response
        if (!passed && !nochanges) {
            if (manager.listener != null) {
                manager.listener.onFailure(ErrorFactory.createErrorHolder("TMS validation failed", 0, 45009));
            }
            return;
        }

        GlobalSettings.setDebugMode(isDebugMode);
        Map<String, List<SettingValues>> data = response.getData();
        int filesNum = data.size();

        manager.tmsResponse = response;

        // already complete once validation successfully, fail status;
        if (passed && filesNum != 0 &&  manager.validated) {
            if (manager.listener != null) {
                manager.listener.onFailure(ErrorFactory.createErrorHolder("TMS validation failed", 0, 45009));
            }
            return;
        }

        if (passed && filesNum == 0 ) {
            manager.emptyResponse = true;
        }
        
        if (filesNum == 0) {
            if (manager.listener != null) manager.listener.onFinished(false, manager.emptyResponse);
        } else {
            // A 201 with files queues them or prompts the host, but never sets validated.
            if (!promptIfNew || manager.validated) {
                manager.queueFiles(response.getData());
            } else {
                if (manager.listener != null) manager.listener.onNewUpdateAvailable();
            }
        }

        if (passed && filesNum != 0) {
            manager.validated = true;
        }

    }

    @Override
    public void onError(ErrorHolder errorHolder) {
        // Clears the request reference and aborts the install session before reporting the error.
        manager.validationRequest = null;
        manager.installService.abort(true);
        if (manager.listener != null) {
            manager.listener.onFailure(errorHolder);
        }
    }
}
