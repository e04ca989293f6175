/*
 * Reports a lost Bluetooth connection to the install service's listener as error 1007 with a retry
 * message. MIURAInstallMACService posts it to the main thread when a reset finds the reader
 * disconnected.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class BluetoothLostTask extends ThreadUtils.Callback2 {

    final MIURAInstallMACService service;

    BluetoothLostTask(MIURAInstallMACService service) {

        this.service = service;
    }

    @Override
    public void onComplete() {
        MIURAError error = new MIURAError();
        error.setErrorCode(1007);
        error.setErrorMessage("Bluetooth connection lost. Please try again.");
        service.listener.onError(error);
    }
}
