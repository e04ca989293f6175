package com.zenmetec.eMenu.model;

/**
 * Envelope of every service reply: result says whether the call succeeded, message and code say
 * why not.
 */
public class CommonResultData {

    /**
     * False until set, so an envelope whose result was never filled reads as a failure.
     */
    private boolean result;
    private String message;
    /**
     * The code is kept as text; compare it as a string.
     */
    private String code;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
