/*
 * Carries one progress value, fixed when the task is built, and passes it to the key-injection
 * service's listener when run, so each progress update needs its own task instance.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class KeyInjectionProgressTask extends ThreadUtils.Callback2 {
    final float progress;
    final MIURARemoteKeyInjectionService service;

    KeyInjectionProgressTask(MIURARemoteKeyInjectionService miuraRemoteKeyInjectionService, float f) {
        this.service = miuraRemoteKeyInjectionService;
        this.progress = f;
    }

    @Override
    public void onComplete() {
        this.service.listener.onProgress(this.progress);
    }
}
