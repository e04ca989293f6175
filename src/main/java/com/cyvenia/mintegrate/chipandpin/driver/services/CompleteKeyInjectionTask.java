/*
 * Reports the end of remote key injection to the key-injection service's listener when run,
 * reading the listener from the service at that time.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class CompleteKeyInjectionTask extends ThreadUtils.Callback2 {
    final MIURARemoteKeyInjectionService service;

    CompleteKeyInjectionTask(MIURARemoteKeyInjectionService service) {
        this.service = service;
    }

    @Override
    public void onComplete() {
        this.service.listener.onComplete();
    }
}
