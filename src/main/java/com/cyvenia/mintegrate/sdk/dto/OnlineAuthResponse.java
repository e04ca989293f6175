package com.cyvenia.mintegrate.sdk.dto;

/**
 * Reply of the payment, cancel and signature calls; data carries the TLV the reader needs to finish the card.
 */
public class OnlineAuthResponse {
    /**
     * There are no setters, so these fields stay null unless filled by reflection.
     */
    private String responseCode;
    private String errorMessage;
    private String transactionId;
    private String data;
    private String applicationLabel;
    private String cardHolderName;
    private String merchantTradingName;

    public String getResponseCode() {
        return responseCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * TLV carried as a string.
     */
    public String getData() {
        return data;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getMerchantTradingName() {
        return merchantTradingName;
    }
}
