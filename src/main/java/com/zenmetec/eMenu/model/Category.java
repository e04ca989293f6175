/*
 * Describes one category node with id, name, parent id, level, display fields, ordering and update
 * stamps, and a list of child Category objects, so a tree can be built by nesting. It implements
 * Serializable, so Java serialization writes the child list and the Time_based_settings field
 * along with the rest. Only isShould_display has logic: an unset flag reads as true.
 */
package com.zenmetec.eMenu.model;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {

    private Integer category_id;

    private String category_name;

    private Integer parent_id;

    private Integer level;

    private String image;

    private boolean is_active;

    /**
     * Long, not long, so sequence and last_update can be null; unboxing them without a check
     * throws NullPointerException.
     */
    private Long sequence;

    private Long last_update;

    private boolean is_deleted;

    private String description_header;

    /**
     * Kept as a String, so a caller must parse it and handle null or non-numeric text.
     */
    private String dishes_per_page;
    private String folder_image;

    private Boolean should_display;

    public String getFolder_image() {
        return folder_image;
    }

    public void setFolder_image(String folder_image) {
        this.folder_image = folder_image;
    }

    public Integer getDisplay_mode() {
        return display_mode;
    }

    public void setDisplay_mode(Integer display_mode) {
        this.display_mode = display_mode;
    }

    private Integer display_mode;

    /**
     * Java serialization of a Category also writes this object when it is non-null, so its type
     * must be serializable too or writing fails with NotSerializableException.
     */
    private Time_based_settings timeBasedSettings;

    /**
     * Child nodes of the same type; the list is stored and returned by reference, so edits made
     * through either side change this category's children.
     */
    private List<Category> subCategories;

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean is_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public Long getSequence() {
        return sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public Long getLast_update() {
        return last_update;
    }

    public void setLast_update(Long last_update) {
        this.last_update = last_update;
    }

    public boolean is_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getDescription_header() {
        return description_header;
    }

    public void setDescription_header(String description_header) {
        this.description_header = description_header;
    }

    public String getDishes_per_page() {
        return dishes_per_page;
    }

    public void setDishes_per_page(String dishes_per_page) {
        this.dishes_per_page = dishes_per_page;
    }

    public Time_based_settings getTimeBasedSettings() {
        return timeBasedSettings;
    }

    public void setTimeBasedSettings(Time_based_settings timeBasedSettings) {
        this.timeBasedSettings = timeBasedSettings;
    }

    public List<Category> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(List<Category> subCategories) {
        this.subCategories = subCategories;
    }

    /**
     * Null, meaning never set, yields true, so categories show by default. A fresh Category
     * returns true; after setShould_display(false) it returns false.
     */
    public boolean isShould_display() {
        if (should_display != null)
            return should_display;
        else return true;
    }

    /**
     * Takes a primitive boolean, so once this is called the field never returns to null and the
     * default of true no longer applies.
     */
    public void setShould_display(boolean should_display) {
        this.should_display = should_display;
    }
}
