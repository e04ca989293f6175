package com.cyvenia.mintegrate.sdk;

import com.cyvenia.mintegrate.core.SessionRegistry;
import com.cyvenia.mintegrate.core.handlers.RequestController;

/**
 * Passes a session result through to the controller unchanged.
 */
final class ResultForwarder implements SessionRegistry.ResultCallback {
    final RequestController controller;

    ResultForwarder(RequestController controller){
        this.controller = controller;
    }

    @Override
    public void deliver(Object result){
        controller.deliver(result);
    }
}
