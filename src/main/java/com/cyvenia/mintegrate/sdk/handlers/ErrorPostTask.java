/*
 * Holds the details of one error so that it can be posted through TaskRunner and reported later
 * through MintegrateError.postErrorMessage. run skips the report when the owning
 * ReaderUpdateHandler's updateCallback is null. That handler's cancel sets the field to null, so
 * errors queued before a cancel are dropped.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

class ErrorPostTask extends TaskRunner.Task {
    final ReaderUpdateHandler owner;
    final RequestBase.Callback callback;
    final Session session;
    final int code;
    final String message;
    final int internalError;
    final int externalError;
    final MintegrateError.DebugDetails.OriginStates states;

    ErrorPostTask(ReaderUpdateHandler owner, RequestBase.Callback callback, Session session, int code, String message, int internalError, int externalError, MintegrateError.DebugDetails.OriginStates states) {
        this.owner = owner;
        this.callback = callback;
        this.session = session;
        this.code = code;
        this.message = message;
        this.internalError = internalError;
        this.externalError = externalError;
        this.states = states;
    }

    @Override
    public void run() {
        if (owner.updateCallback != null) {
            // The error goes to the callback captured in the constructor; the owner's
            // updateCallback serves only as the cancel check.
            MintegrateError.postErrorMessage(callback, session, code, message, internalError, externalError, states);
        }
    }
}
