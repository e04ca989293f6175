/*
 * Describes one language resource file with the same id, name, flag, update and code fields as
 * Language. In place of the two image fields it carries file_name and folder_file_name, all stored
 * unchanged through plain getters and setters.
 */
package com.zenmetec.eMenu.model;

/**
 * A downloadable resource file of one language.
 */
public class LanguageResource {

    private int id;
    private String name;
    private boolean is_active;
    private boolean is_deleted;
    private long last_update;
    private String g_code;
    private String file_name;
    /**
     * Independent of file_name; the class does not derive one from the other.
     */
    private String folder_file_name;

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

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFolder_file_name() {
        return folder_file_name;
    }

    public void setFolder_file_name(String folder_file_name) {
        this.folder_file_name = folder_file_name;
    }
}
