/*
 * Holds a restaurant id and an sku_header_text string, both null until set, with plain accessors.
 */
package com.zenmetec.eMenu.model;

public class Restaurant {
    private Integer id;
    private String sku_header_text;

    public String getSku_header_text() {
        return sku_header_text;
    }

    public void setSku_header_text(String sku_header_text) {
        this.sku_header_text = sku_header_text;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
