/*
 * Result of an authentication call: a token, a response code and message, and whether activation
 * is still required.
 */
package com.cyvenia.mintegrate.sdk.dto;

public class AuthenticationResponse {
    private String errorMessage;
    private String authToken;
    private String responseCode;
    private boolean isActivationRequired;
    /**
     * The response message lives in the field named errorMessage; this getter and
     * setResponseMessage both use that field.
     */
    public String getResponseMessage() {
        return errorMessage;
    }
    public void setResponseMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    public String getAuthToken() {
        return authToken;
    }
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
    public String getResponseCode() {
        return responseCode;
    }
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
    /**
     * Unlike the other getters it is named IsActivationRequired; the flag stays false until it is
     * set.
     */
    public boolean IsActivationRequired(){
        return isActivationRequired;
    }
    public void setActivationRequired(boolean isActivationRequired){
        this.isActivationRequired = isActivationRequired;
    }
}
