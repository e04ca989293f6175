/*
 * Describes one ordered line: the dish or SKU, the quantity, type and link fields, client key
 * strings (parent, root and item order id), price and promotion discount, a group id, the chosen
 * customisation options and a selected sub-category. It only stores and returns these values and
 * does no pricing or validation.
 */
package com.zenmetec.eMenu.model;

import java.util.List;

public class OrderItem {


    /**
     * The numeric ids, counts and flags are primitive ints, so an unset value reads as 0 and
     * cannot be told apart from a real 0. The String fields, by contrast, read null when unset.
     */
    private int sku_id;
    private String item_type;
    private int dish_id;
    /**
     * A String kept apart from the int dish_id. Nothing here keeps the two in step, so setting one
     * does not update the other.
     */
    private String dish_id_display;
    private int quantity;
    private int link_item_type;
    private String open_item_type_id;
    /**
     * has_changed and is_recommendation are ints rather than booleans, so any int value, not only
     * 0 and 1, can be stored.
     */
    private int has_changed;
    private int item_order_id;
    private int is_recommendation;
    /**
     * dish_name and name are separate fields with separate accessors, and neither is derived from
     * the other.
     */
    private String dish_name;
    private String name;
    private String client_key_parent;
    private String client_key_root;
    private String client_item_order_id;

    /**
     * Boxed Double so a missing price stays null rather than 0.0. Arithmetic that unboxes it, such
     * as price * quantity, throws NullPointerException when it is null.
     */
    private Double price;

    /**
     * Also a nullable Double. This class never combines it with price, so no discounted total
     * exists here.
     */
    private Double promo_discount;

    private String group_id;

    /**
     * Null until set. The setter stores the given list reference and the getter returns it, so
     * later changes to that list show up in this item.
     */
    private List<OrderCustomisationOption> customisations;

    private int selected_sub_category_id;


    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public int getDish_id() {
        return dish_id;
    }

    public void setDish_id(int dish_id) {
        this.dish_id = dish_id;
    }

    public int getItem_order_id() {
        return item_order_id;
    }

    public void setItem_order_id(int item_order_id) {
        this.item_order_id = item_order_id;
    }

    public int getIs_recommendation() {
        return is_recommendation;
    }

    public void setIs_recommendation(int is_recommendation) {
        this.is_recommendation = is_recommendation;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getLink_item_type() {
        return link_item_type;
    }

    public void setLink_item_type(int link_item_type) {
        this.link_item_type = link_item_type;
    }

    public String getOpen_item_type_id() {
        return open_item_type_id;
    }

    public void setOpen_item_type_id(String open_item_type_id) {
        this.open_item_type_id = open_item_type_id;
    }

    public int getHas_changed() {
        return has_changed;
    }

    public void setHas_changed(int has_changed) {
        this.has_changed = has_changed;
    }

	public int getSku_id() {
		return sku_id;
	}

	public void setSku_id(int sku_id) {
		this.sku_id = sku_id;
	}

	public String getDish_id_display() {
		return dish_id_display;
	}

	public void setDish_id_display(String dish_id_display) {
		this.dish_id_display = dish_id_display;
	}

	public String getClient_key_parent() {
		return client_key_parent;
	}

	public void setClient_key_parent(String client_key_parent) {
		this.client_key_parent = client_key_parent;
	}

	public String getClient_item_order_id() {
		return client_item_order_id;
	}

	public void setClient_item_order_id(String client_item_order_id) {
		this.client_item_order_id = client_item_order_id;
	}

	public String getClient_key_root() {
		return client_key_root;
	}

	public void setClient_key_root(String client_key_root) {
		this.client_key_root = client_key_root;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getDish_name() {
		return dish_name;
	}

	public void setDish_name(String dish_name) {
		this.dish_name = dish_name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPromo_discount() {
        return promo_discount;
    }

    public void setPromo_discount(Double promo_discount) {
        this.promo_discount = promo_discount;
    }

	public List<OrderCustomisationOption> getCustomisations() {
		return customisations;
	}

	public void setCustomisations(List<OrderCustomisationOption> customisations) {
		this.customisations = customisations;
	}
    public int getSelected_sub_category_id() {
	        return selected_sub_category_id;
	    }

	public void setSelected_sub_category_id(int selected_sub_category_id) {
		this.selected_sub_category_id = selected_sub_category_id;
	}

}
