/*
 * Applies payment rules for a country, chosen by a four-digit country code read from the payment
 * request. When the request's code is null or empty, the code falls back to the Australian value.
 * The constructor keeps references to the request and its TransactionFlags. applyAppSelection
 * changes both of them, while the other methods only read the code and the request.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

import com.cyvenia.mintegrate.chipandpin.driver.dto.TransactionFlags;
import com.cyvenia.mintegrate.chipandpin.driver.request.MIURAPaymentRequest;

public class CountryPaymentPolicy {
    private MIURAPaymentRequest paymentRequest;
    private TransactionFlags transaction;
    /**
     * Same value as DriverConstants.COUNTRY_CODE_AUSTRALIA, so a request with no country code gets
     * the Australian rules.
     */
    private String countryCode = "0036";

    public CountryPaymentPolicy(MIURAPaymentRequest pmtReq, TransactionFlags transactionFlags) {
        paymentRequest = pmtReq;
        transaction = transactionFlags;

        if (paymentRequest.getCountryCode() != null && !paymentRequest.getCountryCode().isEmpty()){
            countryCode = paymentRequest.getCountryCode();
        }
    }

    private boolean isAustralia() {
        return countryCode.equals(DriverConstants.COUNTRY_CODE_AUSTRALIA);
    }

    private boolean isNewZealand() {
        return countryCode.equals(DriverConstants.COUNTRY_CODE_NEWZEALAND);
    }

    public boolean usesAustraliaRules() {
        return isAustralia();
    }

    /**
     * New Zealand takes precedence over the flag: it always lets the device handle application
     * selection, and it enables PIN bypass only when EFTPOS is supported. Otherwise a true flag
     * takes selection away from the device and enables bypass. With neither, nothing is changed.
     */
    public void applyAppSelection(boolean useAustralianRules) {
        if (isNewZealand()) {
            if(paymentRequest.IsEFTPOSSupported()) {
                transaction.setPinBypassEnabled(true);
            }
            paymentRequest.setShouldDeviceHandleApplicationSelection(true);
        } else if(useAustralianRules) {
            paymentRequest.setShouldDeviceHandleApplicationSelection(false);
            transaction.setPinBypassEnabled(true);
        }
    }

    public boolean isAustraliaWithFlag(boolean flag) {
        return isAustralia() && flag;
    }

    public boolean usesNewZealandRules() {
        return isNewZealand();
    }

    /**
     * Australia accepts account types "1" and "2", New Zealand accepts only "2", and any other
     * country accepts none. A null accountType throws NullPointerException for Australia and New
     * Zealand.
     */
    public boolean isAllowedAccountType(String accountType) {
        boolean isAllowed;
        if (isAustralia()) {
            isAllowed = (accountType.compareToIgnoreCase("1") == 0 || accountType.compareToIgnoreCase("2") == 0);

        } else {
            isAllowed = isNewZealand() && accountType.compareToIgnoreCase("2") == 0;
        }

        return isAllowed;
    }

    public boolean isNewZealandAccountTypeOne(String accountType) {
        return isNewZealand() && accountType.compareToIgnoreCase("1") == 0;
    }

    /**
     * Refunds never allow cashback. Otherwise New Zealand always allows it, Australia allows it
     * only when paymentHasCashback is false, and other countries never allow it.
     */
    public boolean isCashbackAllowed(boolean paymentHasCashback) {
        boolean isCashbackAllowed = false;
        if(!paymentRequest.IsRefund()) { //Transaction is not Refund
            if(isNewZealand()) { //NewZealand Processor
                isCashbackAllowed = true;
            }
            else if (isAustralia()){
                if(paymentHasCashback == false) {//Australian Processor and Payment without cashback
                    isCashbackAllowed = true;
                }
            }
        }
        return isCashbackAllowed;
    }
}
