package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.OnlineAuthResponse;
import com.cyvenia.mintegrate.sdk.validations.PaymentRequest;

/**
 * Receives the payment server's online authorisation and hands it to the reader. On an error the
 * reader aborts the transaction and the error is reported.
 */
class ValidationTask implements PaymentRequest.PaymentListener {
    final ChipAndPinSubmitHandler owner;

    ValidationTask(ChipAndPinSubmitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(OnlineAuthResponse response) {
        // The record keeps the server's names in the fields that populatePaymentResponse reads
        // back into the payment response.
        owner.transactionData.setTransactionId(response.getTransactionId());
        owner.transactionData.setAuthCode(response.getApplicationLabel());
        owner.transactionData.setReceipt(response.getCardHolderName());
        owner.transactionData.setReference(response.getMerchantTradingName());
        // Released before the reader check, so the validator is freed even when there is no
        // reader.
        owner.releaseTransactionValidator();
        // Without a reader the server data is stored but the state stays and the caller hears
        // nothing.
        if (owner.transactionService == null) {
            return;
        }
        // The reader goes on with the transaction the host now knows about.
        owner.setState(ChipAndPinSubmitHandler.PaymentState.ChipAndPinSubmitHandlerStateProcessing);
        owner.transactionService.onFinishOnlineAuthorisation(response.getData(), response.getTransactionId(), false, 0);
    }

    @Override
    public void onError(ErrorHolder error) {
        // A reader the server does not know as activated is dropped from the stored devices, so
        // the next device update registers it again.
        if (error.getExternalError() == 10016) {
            owner.removeStaleDevices();
        }
        if (owner.transactionService != null) {
            // The reader gets the error flag and internal code before the caller is told.
            owner.transactionService.onFinishOnlineAuthorisation(null, null, true, error.getInternalError());
        }
        owner.postError(owner.callback, owner.session, error.getInternalError(), error.getInternalErrorMessage(),
                error.getExternalError(), owner.paymentState.ordinal(), MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_PAYMENT_SERVER);
    }
}
