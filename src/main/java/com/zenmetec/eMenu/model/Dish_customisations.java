/*
 * A plain serializable record that links a customisation to a dish and one of its SKUs, with
 * active and deleted flags, an ordering number and an update stamp. It holds no logic: each getter
 * returns what its setter last stored, or the Java default (0 or false) when nothing was set.
 */
package com.zenmetec.eMenu.model;

import java.io.Serializable;

/**
 * Links a customisation (cust_id) to a dish and one of its SKUs.
 */
public class Dish_customisations implements Serializable {

    private int id;
    private int dish_id;
    private int sku_id;
    private int cust_id;
    private boolean is_active;
    /**
     * A long whose unit this class does not fix; it is stored and returned unchanged.
     */
    private long last_update;
    /**
     * Only stored here; nothing in this class sorts by it or checks it for duplicates.
     */
    private int sequence;
    private boolean is_deleted;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDish_id() {
        return dish_id;
    }

    public void setDish_id(int dish_id) {
        this.dish_id = dish_id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    /**
     * Named is_active() rather than getIs_active(), unlike its setter, so callers must use this
     * exact name.
     */
    public boolean is_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public long getLast_update() {
        return last_update;
    }

    public void setLast_update(long last_update) {
        this.last_update = last_update;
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
}
