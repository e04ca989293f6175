package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.responses.BaseResponse;

/**
 * Callback given to the receipt sender of a chip and PIN request; its results go back to the owner.
 */
class CallbackAdapter implements RequestBase.Callback {
    final ChipAndPinSubmitHandler owner;

    CallbackAdapter(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Session session, MintegrateError.Error error) {
        // Forwarded at once on the calling thread; the adapter keeps no state of its own.
        owner.onFailure(session, error);
    }

    @Override
    public void onCompletion(Session session, BaseResponse response) {
        owner.onSuccess(session, response);
    }
}
