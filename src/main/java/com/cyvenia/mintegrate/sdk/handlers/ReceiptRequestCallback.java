/*
 * Handles the reply to the receipt fetch that PrintReceiptHandler makes after a printer connects.
 * On success it decodes the base64 receipt image, tells the caller printing is starting and hands
 * the bytes to the handler for background printing. On failure it ends the print job first and
 * then reports the error.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.util.Base64;

import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.ReceiptResponse;
import com.cyvenia.mintegrate.sdk.validations.ReceiptRequest;

class ReceiptRequestCallback implements ReceiptRequest.ReceiptListener {

    final PrintReceiptHandler owner;
    ReceiptRequestCallback(PrintReceiptHandler owner) {

        this.owner = owner;
    }

    @Override
    public void onSuccess(ReceiptResponse response) {

        String base64 = response.getReceipt();
        // Base64.decode throws IllegalArgumentException for malformed input. That happens before
        // onStartPrinting, so no printing is started.
        byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);

        owner.callback.onStartPrinting();
        owner.printImage(imageBytes);
    }



    @Override
    public void onError(ErrorHolder error) {

        MintegrateError.Error error1 = new MintegrateError.Error();
        error1.setCode(error.getExternalError());
        error1.setMessage(error.getInternalErrorMessage());
        // completePrinting disconnects and may already call onCompletion, so the caller can see
        // completion before this error.
        owner.completePrinting();
        owner.callback.onError(owner.session, error1);
    }
}
