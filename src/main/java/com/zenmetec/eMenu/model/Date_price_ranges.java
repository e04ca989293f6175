/*
 * Holds one date range tied to a time-based price setting by time_based_price_setting_id. Each end
 * is kept as both a String and a long in a _local field. The setters are independent, so nothing
 * here keeps a pair in step.
 */
package com.zenmetec.eMenu.model;

import java.io.Serializable;

public class Date_price_ranges implements Serializable {
    //region VARIABLE
    private Integer id;
    private Integer time_based_price_setting_id;
    private String until_date;
    private String to_date;
    /**
     * Primitive long, so it reads 0 until set, unlike the nullable String and Integer fields.
     */
    private long to_date_local;
    private long until_date_local;
    //endregion VARIABLE

    //region GETTER & SETTER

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

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getUntil_date() {
        return until_date;
    }

    public void setUntil_date(String until_date) {
        this.until_date = until_date;
    }

    public long getTo_date_local() {
        return to_date_local;
    }

    public void setTo_date_local(long to_date_local) {
        this.to_date_local = to_date_local;
    }

    public long getUntil_date_local() {
        return until_date_local;
    }

    public void setUntil_date_local(long until_date_local) {
        this.until_date_local = until_date_local;
    }
    //endregion GETTER & SETTER
}
