/*
 * Holds a table-finalized flag, a message and an int payment status; the flag reads false until
 * set.
 */
package com.zenmetec.eMenu.model;

public class SMSPaymentLinkResult {
    private boolean isTableFinalized;
    private String message;
    /**
     * paymentStatus is a primitive int, so an unset value reads 0 and cannot be told apart from a
     * real status of 0.
     */
    private int paymentStatus;

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public boolean isTableFinalized() {
        return isTableFinalized;
    }

    public void setTableFinalized(boolean tableFinalized) {
        isTableFinalized = tableFinalized;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
