/*
 * One customisation option chosen for a cart line, with its id, name, selected marker, quantity,
 * position and total price. All fields are primitives or a String, so unset numbers read as 0 and
 * the name as null.
 */
package com.zenmetec.eMenu.model;

/**
 * One chosen customisation option of a cart line (orderId), kept in the order_data_option table.
 */
public class OderData {

    private int orderId;
    private int orderOptionId;
    private String orderOptionName;
    private int orderOptionIselected;
    /**
     * An int, not a boolean; any int is accepted, and nothing here limits it to 0 or 1.
     */
    private int orderOptionQty;
    /**
     * Only stored; nothing in this class orders options by it.
     */
    private int position;
    /**
     * Stored as a double exactly as set; this class neither rounds it nor recomputes it from
     * quantity.
     */
    private double totalPrice;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderOptionId() {
        return orderOptionId;
    }

    public void setOrderOptionId(int orderOptionId) {
        this.orderOptionId = orderOptionId;
    }

    public String getOrderOptionName() {
        return orderOptionName;
    }

    public void setOrderOptionName(String orderOptionName) {
        this.orderOptionName = orderOptionName;
    }

    public int getOrderOptionIselected() {
        return orderOptionIselected;
    }

    public void setOrderOptionIselected(int orderOptionIselected) {
        this.orderOptionIselected = orderOptionIselected;
    }

    public int getOrderOptionQty() {
        return orderOptionQty;
    }

    public void setOrderOptionQty(int orderOptionQty) {
        this.orderOptionQty = orderOptionQty;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
