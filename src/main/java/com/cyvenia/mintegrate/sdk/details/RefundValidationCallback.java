/*
 * Checks whether a looked-up transaction can be refunded by the amount in the fetcher's request,
 * and reports the verdict through the fetcher's TransactionDetailsCallback. Each branch calls
 * onResult once: isValid is true with a null ErrorHolder only when every check passes, and
 * otherwise false with an external error code set.
 */
package com.cyvenia.mintegrate.sdk.details;

import com.cyvenia.mintegrate.core.responses.GetTransactionDetailsResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.TransactionDetailsRequest;

class RefundValidationCallback implements TransactionDetailsRequest.TransactionDetailsListener {
    final TransactionDetailsFetcher fetcher;
    final TransactionDetailsFetcher.TransactionDetailsCallback callback;

    RefundValidationCallback(TransactionDetailsFetcher myFetcher, TransactionDetailsFetcher.TransactionDetailsCallback myCallback) {
        fetcher = myFetcher;
        callback = myCallback;
    }
    @Override
    public void onSuccess(GetTransactionDetailsResponse response) {
        ErrorHolder errorHolder = new ErrorHolder();
        boolean isValid = false;

        // The refund permission is checked first, before any amount is parsed.
        if (!response.isUserCanRefund()) {
            errorHolder.setExternalError(10029);
            callback.onResult(response, isValid, errorHolder);
        } else if (!response.IsRefund() && !response.getTransactionRequestId().isEmpty() &&
                (response.getPaymentStatus() == GetTransactionDetailsResponse.PAYMENT_STATUS.PAYMENT_APPROVED ||
                        response.getPaymentStatus() == GetTransactionDetailsResponse.PAYMENT_STATUS.PAYMENT_PENDING_SIGNATURE)) {
            // Reached only for a non-refund transaction with a non-empty request id whose status
            // is approved or pending signature; every other case falls to the final else with
            // 10019.
            try {
                // Amounts become integers by stripping every '.' and ',', so "12.50" gives 1250;
                // all three strings need the same number of decimal places for the comparisons
                // below to hold.
                int originalAmount = Integer.valueOf(response.getAmount()
                        .replaceAll("\\.", "").replaceAll("\\,", "").replaceAll("\\.", "")
                        .replaceAll("\\,", ""));
                int refundedAmount = 0;
                String refundedAmountStr = response.getRefundedAmount();
                // A null or empty refunded amount counts as nothing refunded yet.
                if (refundedAmountStr != null && !refundedAmountStr.isEmpty()) {
                    refundedAmount = Integer.valueOf(refundedAmountStr
                            .replaceAll("\\.", "").replaceAll("\\,", ""));
                }
                // The amount to refund comes from the fetcher's held request, since the request
                // actually sent carries no amount.
                int toRefundAmount = Integer.valueOf(fetcher.request.getAmount()
                        .replaceAll("\\.", "").replaceAll("\\,", ""));

                // Already fully refunded: original 1000 with refunded 1000 gives 10022.
                if (refundedAmount >= originalAmount) {
                    errorHolder.setExternalError(10022);
                    callback.onResult(response, isValid, errorHolder);
                } else if (toRefundAmount + refundedAmount > originalAmount) {
                    errorHolder.setExternalError(10020);
                    callback.onResult(response, isValid, errorHolder);
                } else {
                    isValid = true;
                    callback.onResult(response, isValid, null);
                }
            } catch (NumberFormatException e) {
                // Any amount that fails to parse as an int after stripping, including an empty or
                // too-large one, ends here with 10001, and the parser message is kept as the
                // internal message.
                errorHolder.setExternalError(10001);
                errorHolder.setInternalErrorMessage(e.getMessage());
                callback.onResult(response, isValid, errorHolder);
            }
        } else {
            errorHolder.setExternalError(10019);
            callback.onResult(response, isValid, errorHolder);
        }
    }
    @Override
    public void onError(ErrorHolder errorHolder) {
        // Reuses the ErrorHolder it was given, overwriting its external code, and reports a null
        // response.
        errorHolder.setExternalError(10019);

        callback.onResult(null, false, errorHolder);
    }
}
