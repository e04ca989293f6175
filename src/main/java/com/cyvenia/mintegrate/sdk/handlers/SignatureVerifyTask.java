package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.sdk.utils.TaskRunner;

/**
 * Asks the caller to have the signature verified by the merchant.
 */
class SignatureVerifyTask extends TaskRunner.Task {
    final ChipAndPinSubmitHandler owner;

    SignatureVerifyTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            // Only the session is passed; no response goes with this request.
            owner.callback.onWaitForSignatureVerification(owner.session);
        }
    }
}
