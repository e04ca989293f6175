/*
 * Holds the title, subtitle and footer texts of one display.
 */
package com.cyvenia.mintegrate.sdk.dto;

public class DisplayText {

    /**
     * Each field starts as an empty string, so an unset field reads as "" rather than null, though
     * a setter can still store null.
     */
    private String title = "";
    private String subtitle  = "";
    private String footer  = "";


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

}
