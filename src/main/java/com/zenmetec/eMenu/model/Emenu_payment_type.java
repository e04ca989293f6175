/*
 * Holds one payment method's id, display name, image reference and page address as plain values
 * with getters and setters. It has no behaviour of its own and is not Serializable, unlike
 * Dish_customisations.
 */
package com.zenmetec.eMenu.model;

/**
 * A payment method offered on the payment screen; payment_url is the page it opens.
 */
public class Emenu_payment_type {

    private int payment_id;
    private String payment_name;
    /**
     * Kept as a String; the class does not check whether it is a file name or an address.
     */
    private String payment_image;
    private String payment_url;

    public int getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(int payment_id) {
        this.payment_id = payment_id;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getPayment_image() {
        return payment_image;
    }

    public void setPayment_image(String payment_image) {
        this.payment_image = payment_image;
    }

    public String getPayment_url() {
        return payment_url;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }
}
