/*
 * One restaurant menu with a nullable id, a name and active and deleted flags, stored as plain
 * values.
 */
package com.zenmetec.eMenu.model;

/**
 * One menu of the restaurant; its categories are linked through Restaurant_menu_category.
 */
public class Restaurant_menu {

    /**
     * Boxed, so an unset id reads as null and unboxing it to int throws NullPointerException.
     */
    private Integer id;
    private String menu_name;
    private boolean is_active;
    private boolean is_deleted;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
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
