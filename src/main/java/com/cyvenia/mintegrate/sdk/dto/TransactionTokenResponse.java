/*
 * Reply of the transaction token call; it has getters only, and ReversalTask reads the token
 * through getTransactionToken.
 */
package com.cyvenia.mintegrate.sdk.dto;

public class TransactionTokenResponse {
    private String responseCode;
    private String errorMessage;
    private String transactionToken;

    public String getResponseCode() {
        return responseCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getTransactionToken() {
        return transactionToken;
    }
}
