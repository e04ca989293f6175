/*
 * Holds one staff member's record as a mutable bean: a name, an Integer id, login details kept as
 * Strings, a password string and eight boolean flags. Every field is private and reached only
 * through its own getter and setter, with no validation, defaulting or cross-field logic, so
 * whatever a caller sets comes back unchanged. Boolean getters use the is prefix and the others
 * use get, each followed by the field name with its underscores kept.
 */
package com.zenmetec.eMenu.model;

public class Staff {

    private String name;
    /**
     * Every boolean flag starts false, so a Staff built by the empty constructor reports false
     * from each is accessor until the matching setter is called.
     */
    private boolean staff_access_table_management;
    private boolean staff_checkout;
    private String staff_current_login_ip;
    private boolean staff_edit_order;
    /**
     * Boxed Integer, so it stays null until set; unboxing getStaff_id() into an int before that
     * throws NullPointerException.
     */
    private Integer staff_id;
    /**
     * Stored as a String; nothing here parses it or checks its format.
     */
    private String staff_last_login;
    private boolean staff_modify_discounts;
    private String staff_password;
    private boolean staff_present_bill;
    private boolean staff_reduce_item;
    private boolean staff_void_item;
    private boolean staff_void_table;

    public boolean isStaff_void_table() {
        return staff_void_table;
    }

    public void setStaff_void_table(boolean staff_void_table) {
        this.staff_void_table = staff_void_table;
    }

    /**
     * Leaves every reference field null and every flag false; no constructor takes values, so
     * state comes only from the setters.
     */
    public Staff() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStaff_access_table_management() {
        return staff_access_table_management;
    }

    public void setStaff_access_table_management(boolean staff_access_table_management) {
        this.staff_access_table_management = staff_access_table_management;
    }

    public boolean isStaff_checkout() {
        return staff_checkout;
    }

    public void setStaff_checkout(boolean staff_checkout) {
        this.staff_checkout = staff_checkout;
    }

    public String getStaff_current_login_ip() {
        return staff_current_login_ip;
    }

    public void setStaff_current_login_ip(String staff_current_login_ip) {
        this.staff_current_login_ip = staff_current_login_ip;
    }

    public boolean isStaff_edit_order() {
        return staff_edit_order;
    }

    public void setStaff_edit_order(boolean staff_edit_order) {
        this.staff_edit_order = staff_edit_order;
    }

    public Integer getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(Integer staff_id) {
        this.staff_id = staff_id;
    }

    public String getStaff_last_login() {
        return staff_last_login;
    }

    public void setStaff_last_login(String staff_last_login) {
        this.staff_last_login = staff_last_login;
    }

    public boolean isStaff_modify_discounts() {
        return staff_modify_discounts;
    }

    public void setStaff_modify_discounts(boolean staff_modify_discounts) {
        this.staff_modify_discounts = staff_modify_discounts;
    }

    public String getStaff_password() {
        return staff_password;
    }

    public void setStaff_password(String staff_password) {
        this.staff_password = staff_password;
    }

    public boolean isStaff_present_bill() {
        return staff_present_bill;
    }

    public void setStaff_present_bill(boolean staff_present_bill) {
        this.staff_present_bill = staff_present_bill;
    }

    public boolean isStaff_reduce_item() {
        return staff_reduce_item;
    }

    public void setStaff_reduce_item(boolean staff_reduce_item) {
        this.staff_reduce_item = staff_reduce_item;
    }

    public boolean isStaff_void_item() {
        return staff_void_item;
    }

    public void setStaff_void_item(boolean staff_void_item) {
        this.staff_void_item = staff_void_item;
    }

}
