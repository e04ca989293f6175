/*
 * Holds one option entry: dish and option ids, type, name, quantity, cart and position numbers, an
 * order id, a selection flag and a total price, all behind plain getters and setters.
 */
package com.zenmetec.eMenu.model;

public class Customisation_option_temp {
    /**
     * The int fields start at 0 when unset, so a zero id or quantity cannot be told apart from a
     * value that was never set.
     */
    private int dish_id;
    private int option_id;
    private int type;
    private String option_name;
    private int selected_qty;
    private int orderCart;
    private int position;
    private int order_id;
    /**
     * The field is isSelected while the accessors are isSelected() and setSelected, so the
     * property reads as selected.
     */
    private boolean isSelected;
    /**
     * Boxed Double, so the price is null until set, and unboxing it without a check throws
     * NullPointerException.
     */
    private Double totalPrice;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getDish_id() {
        return dish_id;
    }

    public void setDish_id(int dish_id) {
        this.dish_id = dish_id;
    }

    public int getOption_id() {
        return option_id;
    }

    public void setOption_id(int option_id) {
        this.option_id = option_id;
    }

    public int getSelected_qty() {
        return selected_qty;
    }

    public void setSelected_qty(int selected_qty) {
        this.selected_qty = selected_qty;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getOrderCart() {
        return orderCart;
    }

    public void setOrderCart(int orderCart) {
        this.orderCart = orderCart;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
