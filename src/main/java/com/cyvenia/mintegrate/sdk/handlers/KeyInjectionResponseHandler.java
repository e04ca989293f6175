/*
 * Receives the server reply to a key-injection request and passes it to the owner's
 * keyInjectionService. It either hands over seven payload strings or hands over a MIURAError with
 * every payload argument null. On an error path it also tells the owner's listener. Each outcome
 * first clears owner.validator, marking the request as finished.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.KeyInjectionResponse;
import com.cyvenia.mintegrate.sdk.validations.KeyInjectionTask;

class KeyInjectionResponseHandler implements KeyInjectionTask.KeyInjectionListener {

    final KeyInjectionHandler owner;

    KeyInjectionResponseHandler(KeyInjectionHandler owner) {

        this.owner = owner;
    }

    @Override
    public void onSuccess(KeyInjectionResponse response) {

        // Cleared before any check, so even a null response, which returns with no further call,
        // ends the pending request.
        owner.validator = null;
        if (response == null) {
            return;
        }

        //check if the list of load files is missing or empty
        if (response.getLoadFiles() == null || response.getLoadFiles().size() == 0) {
            owner.onRequiredFilesMissing();
            return;
        }

        //if not empty then extract the required data and send it back to caller
        String fileContentResponse = "";
        String sessionKeyResponse = "";
        String rkiPayload = "";
        String modulus = "";
        String revocationResponse = "";
        String cspublickeyResponse = "";
        String revocationSignedHash = "";
        try {
            // All seven values come from the first load file only, mapped by position: label,
            // value, reference, code, description, category and note. The order of
            // onServerResponse's arguments must match this mapping.
            fileContentResponse = response.getLoadFiles().get(0).getLabel();
            sessionKeyResponse = response.getLoadFiles().get(0).getValue();
            rkiPayload = response.getLoadFiles().get(0).getReference();
            modulus = response.getLoadFiles().get(0).getCode();

            revocationResponse = response.getLoadFiles().get(0).getDescription();
            cspublickeyResponse = response.getLoadFiles().get(0).getCategory();
            revocationSignedHash = response.getLoadFiles().get(0).getNote();

            // A single null field fails the whole reply. The service gets error 2001 and no
            // partial payload.
            if (fileContentResponse == null || sessionKeyResponse == null || rkiPayload == null || modulus == null || revocationResponse == null || cspublickeyResponse == null || revocationSignedHash == null) {
                MIURAError out = new MIURAError();
                out.setErrorCode(2001);
                out.setErrorMessage("The required files are not found in the device. Try factory reset.");
                owner.keyInjectionService.onServerResponse(null, null, null, null, null, null, null, out);

                ErrorHolder errorHolder = new ErrorHolder();
                errorHolder.setInternalErrorMessage(response.getErrorMessage());
                // The internal error is the response code parsed as an integer, or 0 when the code
                // is null. The external error is fixed at 45008.
                errorHolder.setInternalError(response.getResponseCode() != null ? Integer.valueOf(response.getResponseCode()) : 0);
                errorHolder.setExternalError(45008);
                owner.listener.onInjectionError(errorHolder);
                return;
            }
            owner.keyInjectionService.onServerResponse(fileContentResponse, sessionKeyResponse, rkiPayload, modulus, revocationResponse, cspublickeyResponse, revocationSignedHash, null);

        } catch (IndexOutOfBoundsException e) {
            // An IndexOutOfBoundsException from the list access is handled the same way as an
            // absent or empty list.
            owner.onRequiredFilesMissing();
        }
    }

    @Override
    public void onError(ErrorHolder errorHolder) {

        // The service is told before the listener. It receives the holder's internal code and
        // message as a MIURAError, and the listener receives the holder unchanged.
        owner.validator = null;
        MIURAError out = new MIURAError();
        out.setErrorCode(errorHolder.getInternalError());
        out.setErrorMessage(errorHolder.getInternalErrorMessage());
        owner.keyInjectionService.onServerResponse(null, null, null, null, null, null, null, out);
        owner.listener.onInjectionError(errorHolder);
    }
}
