/*
 * Plain holder for a response code, an error message and six service URL strings, each set and
 * read through its own accessor pair with no checks or conversion.
 */
package com.cyvenia.mintegrate.core.responses;

public class ValidationResponse extends BaseResponse {
    /**
     * Fields start null, so a getter returns null for any value whose setter never ran.
     */
    private String serverUrl;
    private String forgotPinBankUrl;
    private String authServicesUrl;
    private String integratedServicesUrl;
    private String rkiUrl;
    private String tmsUrl;
    private String responseCode;
    private String errorMessage;

    /**
     *
     * @return the response code
     */
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Stores the value as given, including null or empty; nothing is trimmed or validated.
     */
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     *
     * @return the error message
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Set separately from responseCode, and nothing links a code to a message, so callers must
     * keep the two consistent.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }


    /**
     *
     * @return the server url
     */
    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * URL setters accept any string; the text is never parsed or checked as a URL.
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     *
     * @return the forgot pin url
     */
    public String getForgotPinBankUrl() {
        return forgotPinBankUrl;
    }

    public void setForgotPinBankUrl(String forgotPinBankUrl) {
        this.forgotPinBankUrl = forgotPinBankUrl;
    }

    /**
     *
     * @return the authentication url
     */
    public String getAuthServicesUrl() {
        return authServicesUrl;
    }

    public void setAuthServicesUrl(String authServicesUrl) {
        this.authServicesUrl = authServicesUrl;
    }

    /**
     *
     * @return the integrated url
     */
    public String getIntegratedServicesUrl() {
        return integratedServicesUrl;
    }

    public void setIntegratedServicesUrl(String integratedServicesUrl) {
        this.integratedServicesUrl = integratedServicesUrl;
    }

    /**
     *
     * @return the RKI url
     */
    public String getRkiUrl() {
        return rkiUrl;
    }

    /**
     * The value goes into rkiUrl despite the different parameter name, and getRkiUrl returns it as
     * stored.
     */
    public void setRkiUrl(String rKIServicesUrl) {
        this.rkiUrl = rKIServicesUrl;
    }

    /**
     *
     * @return the TMS url
     */
    public String getTmsUrl() {
        return tmsUrl;
    }

    public void setTmsUrl(String tmsServicesUrl) {
        this.tmsUrl = tmsServicesUrl;
    }


}
