/*
 * Announces the start of key injection to the key-injection service's listener when run, and skips
 * the call if no listener is set at that time.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class KeyInjectionStartTask extends ThreadUtils.Callback2 {
    final MIURARemoteKeyInjectionService service;

    KeyInjectionStartTask(MIURARemoteKeyInjectionService miuraRemoteKeyInjectionService) {
        this.service = miuraRemoteKeyInjectionService;
    }

    @Override
    public void onComplete() {
        if (this.service.listener != null) {
            this.service.listener.onKeyInjectionStart();
        }
    }
}
