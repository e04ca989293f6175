/*
 * Carries one customisation option of an order line: ids, quantity, price and names.
 * customisation_id, id and price are boxed, so they can stay null when unset, while quantity is a
 * primitive that defaults to 0.
 */
package com.zenmetec.eMenu.model;

/**
 * One customisation option of an order line as sent to the order service; the field names are
 * the keys of the request.
 */
public class OrderCustomisationOption {

    private Integer customisation_id;
    private int quantity;
    private Integer id;
    /**
     * Boxed: if price was never set, assigning getPrice() to a double unboxes null and throws
     * NullPointerException.
     */
    private Double price;
    private String customisation_name;
    private String name;
    /**
     * A String, unlike the numeric ids above, so its value is passed on as text.
     */
    private String open_item_type_id;

    public Integer getCustomisation_id() {
        return customisation_id;
    }

    public void setCustomisation_id(Integer customisation_id) {
        this.customisation_id = customisation_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getCustomisation_name() {
        return customisation_name;
    }

    public void setCustomisation_name(String customisation_name) {
        this.customisation_name = customisation_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpen_item_type_id() {
        return open_item_type_id;
    }

    public void setOpen_item_type_id(String open_item_type_id) {
        this.open_item_type_id = open_item_type_id;
    }
}
