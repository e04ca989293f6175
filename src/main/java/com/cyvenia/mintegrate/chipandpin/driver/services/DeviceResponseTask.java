/*
 * Hands the key-injection service's collected read buffers to its listener when exactly four are
 * present, and otherwise fails the service with error 2001 asking for a factory reset.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class DeviceResponseTask extends ThreadUtils.Callback2 {
    final MIURARemoteKeyInjectionService service;

    DeviceResponseTask(MIURARemoteKeyInjectionService miuraRemoteKeyInjectionService) {
        this.service = miuraRemoteKeyInjectionService;
    }

    @Override
    public void onComplete() {
        if (this.service.readBuffers.size() == 4) {
            // Buffers go to the listener in list order 1, 0, 3, 2 rather than 0 to 3, so changing
            // the order of the reads or of these arguments changes what each listener parameter
            // receives.
            this.service.listener.onDeviceResponse((StringBuffer) this.service.readBuffers.get(1), (StringBuffer) this.service.readBuffers.get(0), (StringBuffer) this.service.readBuffers.get(3), (StringBuffer) this.service.readBuffers.get(2));
            return;
        }
        MIURAError mIURAError = new MIURAError();
        mIURAError.setErrorCode(2001);
        mIURAError.setErrorMessage("The required files are not found in the device. Try factory reset.");
        this.service.fail(mIURAError);
    }
}
