/*
 * Reply of the transaction list call: result code, error message, the transaction summaries and a
 * total kept as a string.
 */
package com.cyvenia.mintegrate.sdk.dto;

import com.cyvenia.mintegrate.core.responses.GetTransactionsResponse;

import java.util.List;

public class TransactionsResponse {
    private String responseCode;
    private String errorMessage;
    private List<GetTransactionsResponse.TransactionSummary> transactionList;
    /**
     * Kept as text; any arithmetic needs a parse by the caller.
     */
    private String total;

    public String getResponseCode() {
        return responseCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<GetTransactionsResponse.TransactionSummary> getTransactionList() {
        return transactionList;
    }

    public String getTotal() {
        return total;
    }
}
