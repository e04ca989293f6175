package com.cyvenia.mintegrate.sdk;

import com.cyvenia.mintegrate.core.SessionRegistry;
import com.cyvenia.mintegrate.core.handlers.RequestController;

/**
 * Registered as the resume callback. It finishes the controller and ignores its argument.
 */
final class ResumeForwarder implements SessionRegistry.ResultCallback {
    final RequestController controller;

    ResumeForwarder(RequestController controller){
        this.controller = controller;
    }

    @Override
    public void deliver(Object responseDTO){
        controller.finish();
    }
}
