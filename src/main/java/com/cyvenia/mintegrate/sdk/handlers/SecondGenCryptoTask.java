/*
 * Builds one transaction-info update from the reader's finished transaction and the owner's
 * transaction record, then sends it with itself as the listener. The request carries the second
 * generation cryptogram as EMV data, the record's transaction id as reference, the record's result
 * code as POS entry type and the device serial as auth token. Either reply is only logged, so the
 * owner's state and callback stay untouched whatever the server answers.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import com.cyvenia.mintegrate.chipandpin.driver.response.MIURATransactionResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.AccountDetails;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.utils.AppLog;
import com.cyvenia.mintegrate.sdk.utils.TaskRunner;
import com.cyvenia.mintegrate.sdk.validations.UpdateTransactionInfoRequest;

/**
 * Sends the card's second generation cryptogram of a finished transaction to the payment server.
 * Nothing waits for the reply.
 */
class SecondGenCryptoTask extends TaskRunner.Task implements UpdateTransactionInfoRequest.UpdateTransactionInfoListener {
    /**
     * Its transaction record is read only when run executes, so the values the record holds at
     * that moment are the ones sent.
     */
    final ChipAndPinSubmitHandler owner;
    final MIURATransactionResponse transactionResponse;

    SecondGenCryptoTask(ChipAndPinSubmitHandler owner, MIURATransactionResponse transactionResponse) {
        this.owner = owner;
        this.transactionResponse = transactionResponse;
    }

    @Override
    public void run() {
        UpdateTransactionInfoRequest infoRequest = new UpdateTransactionInfoRequest();
        infoRequest.setEmvData(transactionResponse.getSecondGenCrypto());
        infoRequest.setTransactionReference(owner.transactionData.getTransactionId());
        infoRequest.setPosEntryType(owner.transactionData.getResultCode());
        infoRequest.setAuthToken(GlobalSettings.getDeviceSerial());
        infoRequest.execute(this);
    }

    @Override
    public void onSuccess(AccountDetails response) {
        AppLog.logDebug("ChipAndPinSubmitHandler", "Transaction info updated");
    }

    @Override
    public void onError(ErrorHolder errorHolder) {
        AppLog.logDebug("ChipAndPinSubmitHandler", "Transaction info not updated: " + errorHolder.getInternalErrorMessage());
    }
}
