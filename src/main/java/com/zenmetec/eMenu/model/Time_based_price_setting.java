/*
 * Describes one timed price rule: an id, a price band, a Double value with a percent flag, a title
 * and remark, seven per-weekday flags, three all_* flags, active and deleted flags, one time
 * range, one date range and the list of dishes it covers. The class only stores these values;
 * nothing here decides whether the rule applies at a given moment, so the meaning and precedence
 * of the flags belong to whatever reads them. It implements Serializable and holds its ranges and
 * dishes by reference.
 */
package com.zenmetec.eMenu.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes timePriceRanges, datePriceRanges and the dishes list with
 * every Dish in it; if any of those objects is not Serializable, writeObject throws
 * NotSerializableException.
 */
public class Time_based_price_setting implements Serializable {

    private Integer id;
    private Integer price_band;
    /**
     * Boxed Double, so it may be null; percent_value is a separate flag, and nothing in this class
     * combines the two into a price.
     */
    private Double value;
    private boolean percent_value;
    private boolean tuesday_enable;
    private boolean is_active;
    private boolean is_deleted;
    private boolean wednesday_enable;
    private boolean thursday_enable;
    private boolean friday_enable;
    private boolean saturday_enable;
    /**
     * all_days_in_week, all_day and all_time are stored apart from the weekday flags; setting
     * all_days_in_week to true leaves monday_enable through sunday_enable at whatever values they
     * already hold.
     */
    private boolean all_days_in_week;
    private boolean all_day;
    private boolean all_time;
    private String remark;
    private boolean monday_enable;
    private String title;
    private boolean sunday_enable;
    /**
     * A single range object rather than a list; Time_price_ranges carries
     * time_based_price_setting_id, which no code here keeps equal to id.
     */
    private Time_price_ranges timePriceRanges;
    private Date_price_ranges datePriceRanges;
    /**
     * setDishes stores the list as given and getDishes returns that same reference, so changes
     * made through either one show in both.
     */
    private List<Dish> dishes;

    public boolean isWednesday_enable() {
        return wednesday_enable;
    }

    public void setWednesday_enable(boolean wednesday_enable) {
        this.wednesday_enable = wednesday_enable;
    }

    public boolean isAll_day() {
        return all_day;
    }

    public void setAll_day(boolean all_day) {
        this.all_day = all_day;
    }

    public boolean isAll_days_in_week() {
        return all_days_in_week;
    }

    public void setAll_days_in_week(boolean all_days_in_week) {
        this.all_days_in_week = all_days_in_week;
    }

    public boolean isAll_time() {
        return all_time;
    }

    public void setAll_time(boolean all_time) {
        this.all_time = all_time;
    }

    public boolean isFriday_enable() {
        return friday_enable;
    }

    public void setFriday_enable(boolean friday_enable) {
        this.friday_enable = friday_enable;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean is_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public boolean is_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public boolean isMonday_enable() {
        return monday_enable;
    }

    public void setMonday_enable(boolean monday_enable) {
        this.monday_enable = monday_enable;
    }

    public boolean isPercent_value() {
        return percent_value;
    }

    public void setPercent_value(boolean percent_value) {
        this.percent_value = percent_value;
    }

    public Integer getPrice_band() {
        return price_band;
    }

    public void setPrice_band(Integer price_band) {
        this.price_band = price_band;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSaturday_enable() {
        return saturday_enable;
    }

    public void setSaturday_enable(boolean saturday_enable) {
        this.saturday_enable = saturday_enable;
    }

    public boolean isSunday_enable() {
        return sunday_enable;
    }

    public void setSunday_enable(boolean sunday_enable) {
        this.sunday_enable = sunday_enable;
    }

    public boolean isThursday_enable() {
        return thursday_enable;
    }

    public void setThursday_enable(boolean thursday_enable) {
        this.thursday_enable = thursday_enable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTuesday_enable() {
        return tuesday_enable;
    }

    public void setTuesday_enable(boolean tuesday_enable) {
        this.tuesday_enable = tuesday_enable;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Time_price_ranges getTimePriceRanges() {
        return timePriceRanges;
    }

    public void setTimePriceRanges(Time_price_ranges timePriceRanges) {
        this.timePriceRanges = timePriceRanges;
    }

    public Date_price_ranges getDatePriceRanges() {
        return datePriceRanges;
    }

    public void setDatePriceRanges(Date_price_ranges datePriceRanges) {
        this.datePriceRanges = datePriceRanges;
    }

    public List<Dish> getDishes() {
        return dishes;
    }

    public void setDishes(List<Dish> dishes) {
        this.dishes = dishes;
    }

}
