/*
 * Describes one image record: a folder, a location and a file name kept as separate strings, plus
 * an id, active and deleted flags and a last_update value. Nothing here joins the three path parts
 * or checks them. The class has no logic beyond its accessors and does not implement Serializable.
 */
package com.zenmetec.eMenu.model;

public class DynamicUI {
    private String folder_image;
    private Integer id;
    private String image_location;
    private String image_filename;
    private boolean is_active;
    private boolean is_deleted;
    /**
     * Nullable Long, unlike the boolean flags, which default to false.
     */
    private Long last_update;

    public String getFolder_image() {
        return folder_image;
    }

    public void setFolder_image(String folder_image) {
        this.folder_image = folder_image;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImage_location() {
        return image_location;
    }

    public void setImage_location(String image_location) {
        this.image_location = image_location;
    }

    public String getImage_filename() {
        return image_filename;
    }

    public void setImage_filename(String image_filename) {
        this.image_filename = image_filename;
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

    public Long getLast_update() {
        return last_update;
    }

    public void setLast_update(Long last_update) {
        this.last_update = last_update;
    }
}
