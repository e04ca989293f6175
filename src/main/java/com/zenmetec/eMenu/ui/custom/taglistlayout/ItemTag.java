/*
 * Mutable tag record holding an id, a display name, an image path and a selection flag, all public
 * for direct reads and writes.
 */
package com.zenmetec.eMenu.ui.custom.taglistlayout;

public class ItemTag {
    public String name;
    public String id;
    public String pathImage;

    public boolean isSelected;

    /**
     * Delegates with isSelected false, so a tag built from three arguments starts unselected.
     */
    public ItemTag(String id, String name, String pathImage)
    {
        this(id, name, pathImage, false);
        this.id = id;
        this.name = name;
        this.pathImage = pathImage;
    }

    public ItemTag(String id, String name, String pathImage, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.pathImage = pathImage;
        this.isSelected = isSelected;
    }
}
