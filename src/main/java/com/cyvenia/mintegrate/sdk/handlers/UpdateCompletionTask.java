/*
 * Posted through TaskRunner to deliver the final response to ReaderUpdateHandler's update callback
 * with the handler's session; it does nothing if cancel has already cleared that callback.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.responses.BaseResponse;
import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

class UpdateCompletionTask extends TaskRunner.Task {
    final ReaderUpdateHandler owner;
    final BaseResponse response;

    UpdateCompletionTask(ReaderUpdateHandler owner, BaseResponse baseResponse) {
        this.owner = owner;
        response = baseResponse;
    }

    @Override
    public void run() {
        if (owner.updateCallback != null) {
            owner.updateCallback.onCompletion(owner.session, response);
        }
    }
}
