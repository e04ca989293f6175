/*
 * Holds one time range for a recommendation set: an id, a set_id, active and deleted flags, and
 * each bound stored both as a string and as a long.
 */
package com.zenmetec.eMenu.model;

public class RecommendationSetTimeDetails {
    private Integer id;
    private Integer set_id;
    private boolean is_active;
    private boolean is_deleted;
    /**
     * from_time and from_time_local are independent fields, and so are to_time and to_time_local.
     * Setting the string does not parse it into the long, so whoever fills this object must keep
     * the two in step.
     */
    private String from_time;
    /**
     * The *_local longs are primitives and read 0 until set, so an unset bound looks like a real
     * value of 0.
     */
    private long from_time_local;
    private String to_time;
    private long to_time_local;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSet_id() {
        return set_id;
    }

    public void setSet_id(Integer set_id) {
        this.set_id = set_id;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public long getTo_time_local() {
        return to_time_local;
    }

    public void setTo_time_local(long to_time_local) {
        this.to_time_local = to_time_local;
    }

    public long getFrom_time_local() {
        return from_time_local;
    }

    public void setFrom_time_local(long from_time_local) {
        this.from_time_local = from_time_local;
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
}
