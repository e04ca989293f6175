package com.zenmetec.eMenu.model;

/**
 * The resource file of the default language; ulr is its address (the key is spelled so).
 */
public class LanguageResourceDefault {

    /**
     * Unlike LanguageResource it has no id, last_update or active and deleted flags. Every field
     * is a String that reads null until set.
     */
    private String name;
    private String g_code;
    private String file_name;
    private String ulr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getUlr() {
        return ulr;
    }

    public void setUlr(String ulr) {
        this.ulr = ulr;
    }
}
