/*
 * Describes one theme with its id, name, default and active flags, file name, download address,
 * creator and update stamp. The class stores values only and keeps no rules between them.
 */
package com.zenmetec.eMenu.model;

/**
 * A CSS theme of the app; download_url is where its file_name is fetched from. The name setter is
 * spelled setNam.
 */
public class Theme {

    private int id;
    private String name;
    /**
     * Independent of is_active and is_deleted; nothing here stops several themes from all being
     * marked default.
     */
    private boolean is_default;
    private String file_name;
    private boolean is_active;
    private boolean is_deleted;
    private long last_update;
    /**
     * An int here, while Favourite keeps its created_by as a String.
     */
    private int created_by;
    private String download_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * There is no setName, so bean-style tools that pair getName with setName find no setter for
     * name; code that writes fields directly is not affected.
     */
    public void setNam(String name) {
        this.name = name;
    }

    public boolean is_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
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

    public int getCreated_by() {
        return created_by;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
