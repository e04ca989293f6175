package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.requests.SubmitRefundRequest;
import com.cyvenia.mintegrate.core.responses.GetTransactionDetailsResponse;
import com.cyvenia.mintegrate.sdk.details.TransactionDetailsFetcher;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;

/**
 * Receives the original transaction of a refund. A caller that takes a merchant signature is asked
 * for it first, within 60 s; otherwise the refund goes on to the device update.
 */
class DetailsTask implements TransactionDetailsFetcher.TransactionDetailsCallback {
    final ChipAndPinSubmitHandler owner;

    DetailsTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(GetTransactionDetailsResponse response, boolean isValid, ErrorHolder errorHolder) {
        // On failure transactionDetails is not touched and the caller gets the error instead of
        // either step.
        if (isValid) {
            // Stored before either branch, so both the signature wait and the device update can
            // read it.
            owner.transactionDetails = response;
            if (owner.callback instanceof SubmitRefundRequest.onRefundEventListenerWithMerchantSignature) {
                // State is set and the timeout scheduled before the caller is asked, so an answer
                // given inside the callback finds the wait state already set.
                owner.setGlobalState(ChipAndPinSubmitHandler.GlobalState.CHIP_AND_PIN_GLOBAL_STATE_WAIT_FOR_MERCHANT_SIGNATURE);
                // Literal 2 must match the owner's MSG_SIGNATURE_TIMEOUT.
                owner.handler.sendEmptyMessageDelayed(2, 60000L);
                ((SubmitRefundRequest.onRefundEventListenerWithMerchantSignature) owner.callback).onWaitForMerchantSignature(owner.session, response);
            } else {
                owner.setGlobalState(ChipAndPinSubmitHandler.GlobalState.CHIP_PIN_GLOBAL_STATE_DEVICE_UPDATE);
                owner.deliver(owner.request);
            }
        } else {
            // Passes 0 as the state, where payment server errors pass paymentState.ordinal().
            owner.postError(owner.callback, owner.session, errorHolder.getInternalError(), errorHolder.getInternalErrorMessage(),
                    errorHolder.getExternalError(), 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
        }
    }
}
