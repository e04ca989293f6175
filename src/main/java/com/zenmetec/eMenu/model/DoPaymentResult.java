/*
 * Carries three string values for a payment: a redirect URL, a request token and a transaction id,
 * with no logic or checks.
 */
package com.zenmetec.eMenu.model;

public class DoPaymentResult {
    private String redirect_url;
    private String request_token;
    private String transaction_id;

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getRequest_token() {
        return request_token;
    }

    public void setRequest_token(String request_token) {
        this.request_token = request_token;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
