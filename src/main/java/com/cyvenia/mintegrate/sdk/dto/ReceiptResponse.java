package com.cyvenia.mintegrate.sdk.dto;

/**
 * Reply of the receipt call; receipt is the Base64 image to print.
 */
public class ReceiptResponse {
    /**
     * There are no setters, so these fields stay null unless filled by reflection.
     */
    private String responseCode;
    private String errorMessage;
    private String receipt;

    public String getResponseCode() {
        return responseCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Base64 text that must be decoded to a Bitmap before printImage.
     */
    public String getReceipt() {
        return receipt;
    }
}
