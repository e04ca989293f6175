/*
 * Holds one customer's id, two result flags, group ids and first name behind plain getters and
 * setters.
 */
package com.zenmetec.eMenu.model;

public class Customer {
    /**
     * Fields have no access modifier, so other classes in this package can read or write them
     * directly, bypassing the setters.
     */
    long id;
    boolean is_existed;
    boolean is_success;
    /**
     * The array is stored and returned by reference, so a caller changing its elements changes
     * what this object holds.
     */
    int[] user_group_id;
    String first_name;


    public boolean getIs_success() {
        return is_success;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public boolean getIs_existed() {
        return is_existed;
    }

    public void setIs_existed(boolean is_existed) {
        this.is_existed = is_existed;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int[] getUser_group_id() {
        return user_group_id;
    }

    public void setUser_group_id(int[] user_group_id) {
        this.user_group_id = user_group_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }
}
