/*
 * Carries one failure as an internal code and message plus an external code;
 * RefundValidationCallback sets the external code and, for parse failures, the internal message.
 */
package com.cyvenia.mintegrate.sdk.dto;

public class ErrorHolder {

    /**
     * Both codes default to 0 and the message to null until set.
     */
    private int mInternalError;
    private String mInternalErrorMessage;

    private int mExternalError = 0;

    public int getInternalError() {
        return mInternalError;
    }
    public void setInternalError(int error) {this.mInternalError = error;}

    public String getInternalErrorMessage() { return mInternalErrorMessage; }
    public void setInternalErrorMessage(String errorMessage) { this.mInternalErrorMessage = errorMessage; }

    public int getExternalError() {
        return mExternalError;
    }
    public void setExternalError(int error) {this.mExternalError = error;}
}
