/*
 * Same layout as Time_display_ranges, but tied to a price setting through
 * time_based_price_setting_id rather than time_based_id.
 */
package com.zenmetec.eMenu.model;

import java.io.Serializable;

public class Time_price_ranges implements Serializable {

    private Integer id;
    /**
     * Boxed Integer, null until set; Time_based_price_setting does not fill it in when this range
     * is attached.
     */
    private Integer time_based_price_setting_id;
    private String to_time;
    private String until_time;
    /**
     * to_time_local and until_time_local are primitive longs that read 0 until set, and they are
     * not derived from the to_time and until_time Strings, so a caller updating one must update
     * the other.
     */
    private long to_time_local;
    private long until_time_local;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTime_based_price_setting_id() {
        return time_based_price_setting_id;
    }

    public void setTime_based_price_setting_id(Integer time_based_price_setting_id) {
        this.time_based_price_setting_id = time_based_price_setting_id;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public String getUntil_time() {
        return until_time;
    }

    public void setUntil_time(String until_time) {
        this.until_time = until_time;
    }

    public long getTo_time_local() {
        return to_time_local;
    }

    public void setTo_time_local(long to_time_local) {
        this.to_time_local = to_time_local;
    }

    public long getUntil_time_local() {
        return until_time_local;
    }

    public void setUntil_time_local(long until_time_local) {
        this.until_time_local = until_time_local;
    }

}
