package com.cyvenia.mintegrate.sdk;

import com.cyvenia.mintegrate.core.SessionRegistry;
import com.cyvenia.mintegrate.core.handlers.RequestController;

/**
 * Starts the controller and ignores the value it is given.
 */
final class StartForwarder implements SessionRegistry.ResultCallback {
    final RequestController controller;

    StartForwarder(RequestController controller){
        this.controller = controller;
    }

    @Override
    public void deliver(Object responseDTO){
        controller.start();
    }
}
