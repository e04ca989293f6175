/*
 * Mutable record for one restaurant table: ids and ordering as boxed Integers, status, elapsed
 * time and display text as Strings, a deleted flag and a pax count, each with a plain getter and
 * setter.
 */
package com.zenmetec.eMenu.model;

public class TableRestaurant {

    private Integer table_id;
    /**
     * This is the only field with an initializer: getTable_no() returns an empty string, not null,
     * until a setter replaces it, and setTable_no(null) still stores null.
     */
    private String  table_no ="";
    private Integer sequence;
    private Integer menu_header_id;
    private String table_status;
    private String elapsed_time;
    private boolean is_deleted;
    private String table_no_display;
    /**
     * Kept as a String here, while TableData holds its version_key as a long.
     */
    private String  version_key;
    /**
     * Primitive int, so an unset pax reads as 0 rather than null.
     */
    private int pax;


    public String getVersion_key() {
        return version_key;
    }

    public void setVersion_key(String version_key) {
        this.version_key = version_key;
    }

    public String getElapsed_time() {
        return elapsed_time;
    }

    public void setElapsed_time(String elapsed_time) {
        this.elapsed_time = elapsed_time;
    }

    /**
     * The accessor is named after the field itself rather than isIs_deleted, and pairs with
     * setIs_deleted.
     */
    public boolean is_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public Integer getMenu_header_id() {
        return menu_header_id;
    }

    public void setMenu_header_id(Integer menu_header_id) {
        this.menu_header_id = menu_header_id;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getTable_id() {
        return table_id;
    }

    public void setTable_id(Integer table_id) {
        this.table_id = table_id;
    }

    public String getTable_no() {
        return table_no;
    }

    public void setTable_no(String table_no) {
        this.table_no = table_no;
    }

    public String getTable_no_display() {
        return table_no_display;
    }

    public void setTable_no_display(String table_no_display) {
        this.table_no_display = table_no_display;
    }

    public String getTable_status() {
        return table_status;
    }

    public void setTable_status(String table_status) {
        this.table_status = table_status;
    }

    public int getPax() {
        return pax;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }
}
