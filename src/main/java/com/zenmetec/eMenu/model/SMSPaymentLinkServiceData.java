/*
 * Wraps one SMSPaymentLinkResult in a data field; getData returns null until set.
 */
package com.zenmetec.eMenu.model;

public class SMSPaymentLinkServiceData {
    private SMSPaymentLinkResult data;

    public SMSPaymentLinkResult getData() {
        return data;
    }

    public void setData(SMSPaymentLinkResult data) {
        this.data = data;
    }
}
