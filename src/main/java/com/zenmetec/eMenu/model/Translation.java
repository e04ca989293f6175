/*
 * Stores one translated string together with the table_name, column_name, row_id and language_id
 * it is filed under, plus id, active, deleted and last_update fields, all through plain accessors.
 */
package com.zenmetec.eMenu.model;

public class Translation {

    private String column_name;
    private Integer id;
    private boolean is_active;
    private boolean is_deleted;
    /**
     * language_id is a String while id and row_id are Integers; nothing here trims or normalizes
     * it.
     */
    private String language_id;
    /**
     * Boxed Long, null until set.
     */
    private Long last_update;
    /**
     * row_id, table_name and column_name are separate fields; this class builds no combined key
     * and does not check that they point to a real row.
     */
    private Integer row_id;
    private String table_name;
    private String translation;


    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public Long getLast_update() {
        return last_update;
    }

    public void setLast_update(Long last_update) {
        this.last_update = last_update;
    }

    public Integer getRow_id() {
        return row_id;
    }

    public void setRow_id(Integer row_id) {
        this.row_id = row_id;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
