/*
 * A tag group with id, name, sequence, deleted flag and update stamp, each set and read back
 * unchanged.
 */
package com.zenmetec.eMenu.model;

/**
 * A named group of dish tags, shown in search in sequence order.
 */
public class Tag_group_list {

    private int id;
    private String name;
    /**
     * Only stored; nothing here sorts groups by it or checks for repeated values.
     */
    private int sequence;
    private boolean is_deleted;
    private long last_update;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean is_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public long getLast_update() {
        return last_update;
    }

    public void setLast_update(long last_update) {
        this.last_update = last_update;
    }
}
