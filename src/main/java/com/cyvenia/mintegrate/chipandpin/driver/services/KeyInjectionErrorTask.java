/*
 * When run, delivers the error captured at construction to the key-injection service's listener,
 * then runs the base Callback2 completion, so any base behaviour happens after the listener has
 * seen the error.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class KeyInjectionErrorTask extends ThreadUtils.Callback2 {
    final MIURAError error;
    final MIURARemoteKeyInjectionService service;

    KeyInjectionErrorTask(MIURARemoteKeyInjectionService miuraRemoteKeyInjectionService, MIURAError mIURAError) {
        this.service = miuraRemoteKeyInjectionService;
        this.error = mIURAError;
    }

    @Override
    public void onComplete() {
        this.service.listener.onError(this.error);
        super.onComplete();
    }
}
