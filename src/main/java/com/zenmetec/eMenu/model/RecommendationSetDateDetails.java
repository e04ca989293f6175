/*
 * Holds one date range for a recommendation set: an id, a set_id, active and deleted flags, and
 * each bound stored both as a string and as a long.
 */
package com.zenmetec.eMenu.model;

public class RecommendationSetDateDetails {
    private Integer id;
    private Integer set_id;
    private boolean is_active;
    private boolean is_deleted;
    /**
     * from_date and from_date_local are independent fields, and so are to_date and to_date_local.
     * Setting the string does not parse it into the long, so whoever fills this object must keep
     * the two in step.
     */
    private String from_date;
    /**
     * The *_local longs are primitives and read 0 until set, so an unset bound looks like a real
     * value of 0.
     */
    private long from_date_local;
    private String to_date;
    private long to_date_local;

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

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public long getTo_date_local() {
        return to_date_local;
    }

    public void setTo_date_local(long to_date_local) {
        this.to_date_local = to_date_local;
    }

    public long getFrom_date_local() {
        return from_date_local;
    }

    public void setFrom_date_local(long from_date_local) {
        this.from_date_local = from_date_local;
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
