/*
 * Records one customer's favourite dish, with who created it, when, from which app and whether it
 * is still active. All fields are plain values that are set and read back unchanged.
 */
package com.zenmetec.eMenu.model;

/**
 * A dish a customer marked as favourite.
 */
public class Favourite {

    private int id;
    private int dish_id;
    private int customer_id;
    private String created_by;
    /**
     * A String, not a long like the last_update fields of other models, so any parsing or time
     * comparison is left to the caller.
     */
    private String created_at;
    private String created_in_app;
    private boolean is_active;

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

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_in_app() {
        return created_in_app;
    }

    public void setCreated_in_app(String created_in_app) {
        this.created_in_app = created_in_app;
    }

    /**
     * Named getIs_active, unlike the is_active() getters of the other models, so code reading this
     * flag must use this name.
     */
    public boolean getIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }
}
