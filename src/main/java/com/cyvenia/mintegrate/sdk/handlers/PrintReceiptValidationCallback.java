/*
 * Handles the reply to the "SEND_RECEIPT" validation for PrintReceiptHandler. A 200 response code
 * moves the handler to WaitingForAvailablePrinters and calls deliver at once to look up printers.
 * Any other code leaves the handler in Initial with no report. An error is posted to the caller
 * with the access-control-server origin, with its internal and external codes passed through
 * unchanged.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.responses.ValidationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

class PrintReceiptValidationCallback implements ValidationRequest.ValidationListener {

    final PrintReceiptHandler owner;


    PrintReceiptValidationCallback(PrintReceiptHandler owner) {

        this.owner = owner;
    }


    @Override
    public void onSuccess(ValidationResponse response) {

        if (Integer.valueOf(response.getResponseCode()) == 200) {
            owner.state = PrintReceiptHandler.PrintReceiptState.WaitingForAvailablePrinters;
            // A null payload is enough here, because the WaitingForAvailablePrinters branch reads
            // printers from PrinterManager rather than from the argument.
            owner.deliver(null);
        }

    }

    @Override
    public void onError(ErrorHolder error) {
        MintegrateError.postErrorMessage(owner.callback, owner.session, error.getInternalError(), error.getInternalErrorMessage(),
                error.getExternalError(), 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_ACCESS_CONTROL_SERVER);
    }
}
