/*
 * Mutable holder for the outcome of one card payment: amount, identifiers, receipt text and status
 * flags, plus a PaymentStatus enum. Transaction id, auth code, receipt and date are accessible
 * only within this package, while the other accessors are public. getResultCode derives a
 * three-digit code from the offline and signed flags.
 */
package com.cyvenia.mintegrate.sdk.handlers;

public  class PaymentRecord {

    public enum PaymentStatus {
        Initial,
        PassedDoPayment,
        PassedConfirmPayment,
        Approved,
        Declined,
        Cancelled,
        ServerError;

        /**
         * Matches the exact constant name, case-sensitive; an unknown name throws
         * IllegalArgumentException and null throws NullPointerException.
         */
        public static PaymentStatus parse( String raw ) {
            return Enum.valueOf(PaymentStatus.class, raw);
        }

        /**
         * Returns a fresh array in declaration order, so a caller may change it without affecting
         * later calls.
         */
        public static PaymentStatus[] getAll() {
            return PaymentStatus.values().clone();
        }
    }
    private String transactionId;
    private String authCode;
    private String receipt;
    private String date;
    private String amount;
    /**
     * Stays 0 until setStatusCode is called.
     */
    private int statusCode;
    private String reference;
    private String cardType;
    private String message;
    /**
     * Holds whatever setCurrency stores and getCurrency returns.
     */
    private String resultCodeMessage;

    String getTransactionId() {
        return transactionId;
    }

    void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    String getAuthCode() {
        return authCode;
    }

    void setAuthCode(String approvalCode) {
        this.authCode = approvalCode;
    }

    String getReceipt() {
        return receipt;
    }

    void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    String getDate() {
        return date;
    }

    void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    /**
     * Every flag starts false, and each setter changes one flag alone, so several flags can be
     * true at once.
     */
    private boolean paid = false;
    private boolean signed = false;
    private boolean offline = false;
    private boolean voided = false;
    private boolean refunded = false;

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getCurrency() {
        return this.resultCodeMessage;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isVoided () {
        return this.voided;
    }

    public void setVoided ( boolean voided ) {
        this.voided = voided;
    }

    public boolean isRefunded () {
        return this.refunded;
    }

    public void setRefunded ( boolean refunded ) {
        this.refunded = refunded;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Offline takes precedence over signed: offline and signed gives "005", signed alone gives
     * "004", and every other combination, voided or not, gives "003".
     */
    public String getResultCode() {
        String resultCode = "003";
        if (this.isOffline())
           resultCode = "005";
        else if (this.isSigned() )
           resultCode = "004";
        else if (this.isVoided())
            resultCode = "003";
        return resultCode;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCurrency(String currency) {
        this.resultCodeMessage = currency;
    }
}
