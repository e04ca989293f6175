/*
 * Stores one timed display setting: an id, a show_hide flag, seven per-weekday flags, three all_*
 * flags, active and deleted flags, and one time and one date display range. Every field has a
 * plain getter and setter with no checks, so the object can hold any mix of flags, and deciding
 * when the setting is in force is left to the code that reads it.
 */
package com.zenmetec.eMenu.model;

import java.io.Serializable;

/**
 * Serializing an instance also writes timeDisplayRanges and dateDisplayRanges, so each must be
 * Serializable or writeObject throws NotSerializableException; Time_display_ranges is.
 */
public class Time_based_settings implements Serializable {

    private Integer id;
    /**
     * Primitive flag, false until set; no code in this class gives it a meaning.
     */
    private boolean show_hide;
    private boolean tuesday_enable;
    /**
     * is_active and is_deleted are independent flags, so both may be true at the same time.
     */
    private boolean is_active;
    private boolean is_deleted;
    private boolean wednesday_enable;
    private boolean thursday_enable;
    private boolean friday_enable;
    private boolean saturday_enable;
    /**
     * The three all_* flags sit beside the weekday flags without overriding them, so a setting
     * can, for example, have all_days_in_week true and every weekday flag false at once.
     */
    private boolean all_days_in_week;
    private boolean all_day;
    private boolean all_time;
    private boolean monday_enable;
    private boolean sunday_enable;
    /**
     * Time_display_ranges has a time_based_id field, but setTimeDisplayRanges does not copy id
     * into it; each keeps whatever its own setter was given.
     */
    private Time_display_ranges timeDisplayRanges;
    private Date_display_ranges dateDisplayRanges;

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

    public boolean isSaturday_enable() {
        return saturday_enable;
    }

    public void setSaturday_enable(boolean saturday_enable) {
        this.saturday_enable = saturday_enable;
    }

    public boolean isShow_hide() {
        return show_hide;
    }

    public void setShow_hide(boolean show_hide) {
        this.show_hide = show_hide;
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

    public boolean isTuesday_enable() {
        return tuesday_enable;
    }

    public void setTuesday_enable(boolean tuesday_enable) {
        this.tuesday_enable = tuesday_enable;
    }

    public Time_display_ranges getTimeDisplayRanges() {
        return timeDisplayRanges;
    }

    public void setTimeDisplayRanges(Time_display_ranges timeDisplayRanges) {
        this.timeDisplayRanges = timeDisplayRanges;
    }

    public Date_display_ranges getDateDisplayRanges() {
        return dateDisplayRanges;
    }

    public void setDateDisplayRanges(Date_display_ranges dateDisplayRanges) {
        this.dateDisplayRanges = dateDisplayRanges;
    }
}
