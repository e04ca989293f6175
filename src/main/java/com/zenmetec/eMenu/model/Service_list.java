/*
 * Holds one service: its id and name, who created it, a last_update value, and active and deleted
 * flags. The accessors read and write fields directly.
 */
package com.zenmetec.eMenu.model;

public class Service_list {
    /**
     * created_by, last_update and service_id are object types and are null until set, so unboxing
     * them needs a null check first.
     */
    private Integer created_by;
    /**
     * is_active and is_deleted are primitives that read false until set, and they are read through
     * is_active() and is_deleted().
     */
    private boolean is_active;
    private boolean is_deleted;
    private Long last_update;
    private Integer service_id;
    private String service_name;

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public Integer getCreated_by() {
        return created_by;
    }

    public void setCreated_by(Integer created_by) {
        this.created_by = created_by;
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

    public Long getLast_update() {
        return last_update;
    }

    public void setLast_update(Long last_update) {
        this.last_update = last_update;
    }

    public Integer getService_id() {
        return service_id;
    }

    public void setService_id(Integer service_id) {
        this.service_id = service_id;
    }
}
