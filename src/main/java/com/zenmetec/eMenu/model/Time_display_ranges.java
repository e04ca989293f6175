/*
 * Holds one display time window as two Strings, to_time and until_time, plus two long fields with
 * the same names and a _local suffix, linked to a setting by time_based_id.
 */
package com.zenmetec.eMenu.model;

import java.io.Serializable;

public class Time_display_ranges implements Serializable {

    private Integer id;
    private Integer time_based_id;
    private String to_time;
    private String until_time;
    /**
     * The long copies default to 0 and are set apart from the Strings; nothing here converts one
     * form into the other, so after to_time changes, to_time_local keeps its old value until it is
     * set too.
     */
    private long to_time_local;
    private long until_time_local;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTime_based_id() {
        return time_based_id;
    }

    public void setTime_based_id(Integer time_based_id) {
        this.time_based_id = time_based_id;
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
