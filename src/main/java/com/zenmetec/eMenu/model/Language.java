/*
 * Describes one menu language by id, name, code and two image references, plus active, deleted and
 * last-update values. It only stores what is set, with no checks between fields.
 */
package com.zenmetec.eMenu.model;

/**
 * A menu language; g_code is its code and image its flag picture.
 */
public class Language {

    private int id;
    private String name;
    private boolean is_active;
    /**
     * Independent of is_active; a language may be both active and deleted, since nothing here
     * keeps the two flags consistent.
     */
    private boolean is_deleted;
    private long last_update;
    private String g_code;
    private String image;
    /**
     * A separate String from image; setting one never changes the other.
     */
    private String folder_image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public long getLast_update() {
        return last_update;
    }

    public void setLast_update(long last_update) {
        this.last_update = last_update;
    }

    public String getG_code() {
        return g_code;
    }

    public void setG_code(String g_code) {
        this.g_code = g_code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFolder_image() {
        return folder_image;
    }

    public void setFolder_image(String folder_image) {
        this.folder_image = folder_image;
    }
}
