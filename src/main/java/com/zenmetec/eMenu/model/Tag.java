/*
 * Mutable, serializable record for a tag: a name, group and tag ids, image strings, a last-update
 * Long and several boolean flags, each exposed through one getter and setter with no checks.
 */
package com.zenmetec.eMenu.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or retyping a field makes previously serialized Tags fail to deserialize with
 * InvalidClassException.
 */
public class Tag implements Serializable {

    private String tag_name;
    private String folder_image;
    private Integer group_id;
    private String image;
    private boolean is_active;
    /**
     * Unlike the other is_ fields this one is a String, so it can be null or hold any text; no
     * conversion to boolean happens here.
     */
    private String is_bestseller_tag;
    private boolean is_deleted;
    private boolean is_displayed_in_emenu;
    private boolean is_displayed_in_search_tag;
    /**
     * Boxed Long, null until set; unboxing it to a long before then throws NullPointerException.
     */
    private Long last_update;
    private Integer tag_id;

    public Tag() {
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getFolder_image() {
        return folder_image;
    }

    public void setFolder_image(String folder_image) {
        this.folder_image = folder_image;
    }

    public Integer getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Integer group_id) {
        this.group_id = group_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Boolean accessors are named after their fields, as is_active() rather than isIs_active(),
     * while the setters add the set prefix.
     */
    public boolean is_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public String getIs_bestseller_tag() {
        return is_bestseller_tag;
    }

    public void setIs_bestseller_tag(String is_bestseller_tag) {
        this.is_bestseller_tag = is_bestseller_tag;
    }

    public boolean is_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public boolean is_displayed_in_emenu() {
        return is_displayed_in_emenu;
    }

    public void setIs_displayed_in_emenu(boolean is_displayed_in_emenu) {
        this.is_displayed_in_emenu = is_displayed_in_emenu;
    }

    public boolean is_displayed_in_search_tag() {
        return is_displayed_in_search_tag;
    }

    public void setIs_displayed_in_search_tag(boolean is_displayed_in_search_tag) {
        this.is_displayed_in_search_tag = is_displayed_in_search_tag;
    }

    public Long getLast_update() {
        return last_update;
    }

    public void setLast_update(Long last_update) {
        this.last_update = last_update;
    }

    public Integer getTag_id() {
        return tag_id;
    }

    public void setTag_id(Integer tag_id) {
        this.tag_id = tag_id;
    }
}
