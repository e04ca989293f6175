package com.cyvenia.mintegrate.sdk;

import com.cyvenia.mintegrate.core.SessionRegistry;
import com.cyvenia.mintegrate.core.handlers.RequestController;

/**
 * Resets the registry before cancelling, so the session is already inactive while the cancel runs.
 */
final class CompleteForwarder implements SessionRegistry.ResultCallback {
    final RequestController controller;

    CompleteForwarder(RequestController controller){
        this.controller = controller;
    }

    @Override
    public void deliver(Object responseDTO){
        SessionRegistry.reset();
        controller.cancel();
    }
}
