/*
 * Holds one set of app options as private fields with plain getters and setters, with no logic and
 * no validation. Most options are Integer, so an unset one reads as null, while
 * is_override_app_setting is a primitive boolean that reads false until set. The Integer getters
 * return null as is, so code that unboxes them into int must check for null first or it throws
 * NullPointerException.
 */
package com.zenmetec.eMenu.model;

public class App_setting {

    private String url_survey_feedback;
    /**
     * Flags are stored as nullable Integer, not boolean, and this class gives no meaning to any
     * particular value, so readers must agree on the encoding themselves.
     */
    private Integer is_show_cash_payment_for_skipque;
    private Integer is_show_cash_payment_for_phoneordering;
    private Integer is_right_scroll_bar;
    private Integer max_information_images;
    private Integer is_close_table_after_payment;
    private Integer rider_enabled;

    public String getUrl_survey_feedback() {
        return url_survey_feedback;
    }

    public void setUrl_survey_feedback(String url_survey_feedback) {
        this.url_survey_feedback = url_survey_feedback;
    }

    public Integer getMax_information_images() {
        return max_information_images;
    }

    public void setMax_information_images(Integer max_information_images) {
        this.max_information_images = max_information_images;
    }

    public Integer getIs_close_table_after_payment() {
        return is_close_table_after_payment;
    }

    public void setIs_close_table_after_payment(Integer is_close_table_after_payment) {
        this.is_close_table_after_payment = is_close_table_after_payment;
    }

    public Integer getIs_show_cash_payment_for_skipque() {
        return is_show_cash_payment_for_skipque;
    }

    public void setIs_show_cash_payment_for_skipque(Integer is_show_cash_payment_for_skipque) {
        this.is_show_cash_payment_for_skipque = is_show_cash_payment_for_skipque;
    }

    public Integer getIs_show_cash_payment_for_phoneordering() {
        return is_show_cash_payment_for_phoneordering;
    }

    public void setIs_show_cash_payment_for_phoneordering(Integer is_show_cash_payment_for_phoneordering) {
        this.is_show_cash_payment_for_phoneordering = is_show_cash_payment_for_phoneordering;
    }

    public Integer getIs_right_scroll_bar() {
        return is_right_scroll_bar;
    }

    public void setIs_right_scroll_bar(Integer is_right_scroll_bar) {
        this.is_right_scroll_bar = is_right_scroll_bar;
    }

    /**
     * The field behind this pair is declared further down; Java lets a field be used anywhere in
     * its class, whatever the declaration order.
     */
    public Integer getIs_condiments() {
        return is_condiments;
    }

    public void setIs_condiments(Integer is_condiments) {
        this.is_condiments = is_condiments;
    }

    private Integer is_condiments;
    private boolean is_override_app_setting;
    private Integer time_logout;
    private Integer interval_reorder_popup_time;

    public Integer getRider_enabled() {
        return rider_enabled;
    }

    public void setRider_enabled(Integer rider_enabled) {
        this.rider_enabled = rider_enabled;
    }

    /**
     * The getter drops the get prefix and reuses the field name, so it does not follow the getX or
     * isX pattern that the name setIs_override_app_setting implies.
     */
    public boolean is_override_app_setting() {
        return is_override_app_setting;
    }

    public void setIs_override_app_setting(boolean is_override_app_setting) {
        this.is_override_app_setting = is_override_app_setting;
    }

    public Integer getTime_logout() {
        return time_logout;
    }

    public void setTime_logout(Integer time_logout) {
        this.time_logout = time_logout;
    }

    /**
     * Held as a nullable Integer with no unit recorded here; callers decide how to read it and
     * must handle null.
     */
    public Integer getInterval_reorder_popup_time() {
        return interval_reorder_popup_time;
    }

    public void setInterval_reorder_popup_time(Integer interval_reorder_popup_time) {
        this.interval_reorder_popup_time = interval_reorder_popup_time;
    }
}
