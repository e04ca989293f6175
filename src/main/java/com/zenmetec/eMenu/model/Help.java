/*
 * Three String values for one help page, each returned as stored. Nothing is checked, so any of
 * them may be null.
 */
package com.zenmetec.eMenu.model;

/**
 * One help page: a title, its text and a picture.
 */
public class Help {

    private String title;
    private String description;
    /**
     * Stored as given; this class does not resolve it to a file or download it.
     */
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
