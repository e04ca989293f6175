/*
 * Plain holder of a pin string and two flags, lastAttempt and cancelling, set and read through
 * accessors; it does not extend RequestBase and does not implement Parcelable.
 */
package com.cyvenia.mintegrate.core.requests;

public class VerifySignatureRequest {

    private boolean lastAttempt;
    private String pin;
    private boolean cancelling;

    public boolean isCancelling() {
        return cancelling;
    }

    public void setCancelling(boolean cancelling) {
        this.cancelling = cancelling;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setLastAttempt(boolean lastAttempt) {
        this.lastAttempt = lastAttempt;
    }

    public boolean isLastAttempt() {
        return lastAttempt;
    }
    
}
