package com.cyvenia.mintegrate.sdk;

import com.cyvenia.mintegrate.core.SessionRegistry;
import com.cyvenia.mintegrate.core.handlers.RequestController;

/**
 * Registered as the pause callback. It closes the controller and ignores its argument.
 */
final class PauseForwarder implements SessionRegistry.ResultCallback {
    final RequestController controller;

    PauseForwarder(RequestController controller){
        this.controller = controller;
    }

    @Override
    public void deliver(Object responseDTO){
        controller.close();
    }
}
