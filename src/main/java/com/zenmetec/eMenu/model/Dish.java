/*
 * Holds a menu dish plus the state of a cart line, and derives the line's prices and option text
 * from them. total picks a unit price from the given SKU, that SKU's time-based price or the dish
 * price, and multiplies it by quantity; afterDiscount uses the dish price alone. selectedValues
 * turns the chosen options into an order-independent key, while the two option-text methods format
 * an option list passed in for display. The methods read the object's own fields, so quantity,
 * price and the chosen options must be set before they are called.
 */
package com.zenmetec.eMenu.model;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableString;

import com.zenmetec.eMenu.database.TableCustomisations;
import com.zenmetec.eMenu.database.TableDish;
import com.zenmetec.eMenu.database.TableDishCustomisations;
import com.zenmetec.eMenu.database.TableTranslation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A dish of the menu, and a line of the cart: the cart fields (quantity, selectedSku,
 * selectedCustomisationOption, specialRequest, isConfirmed, isRecommendation) are set at runtime.
 * skus is null until the dish's SKUs are loaded.
 */
public class Dish implements Serializable {

    //region VARIABLE
    private Integer dish_id;
    private String dish_name;
    private String dish_name_2;
    private String description;
    /**
     * Boxed and possibly null; total without a SKU and afterDiscount both unbox it, so they throw
     * while it is null.
     */
    private Double price;
    /**
     * price2 to price10 are stored values only; none of them feeds total or afterDiscount.
     */
    private double price2;
    private double price3;
    private double price4;
    private double price5;
    private double price6;
    private double price7;
    private double price8;
    private double price9;
    private double price10;
    private boolean is_combo;
    /**
     * Only stored here; total relies on the SKU it is given, not on this flag.
     */
    private boolean has_sku;
    private boolean is_only_group_dish;
    private String image;
    private String folder_image;
    private int is_open_item;
    private long last_update;
    private String plu;
    private int promotion_id;
    private boolean is_deleted;
    private int created_by;
    private boolean is_removed;
    private boolean is_active;
    private Integer open_item_type_id;
    private String tag_dish_list;
    /**
     * Starts true, so a dish counts as in stock until something sets it false.
     */
    private boolean has_stock = true;
    private String link_menu_id;
    private String number_link_menu_option;
    private Integer fav_count;
    private Double promoDiscount;
    /**
     * isConfirmed, specialRequest and isRecommendation are cart state; of these only
     * isRecommendation changes a price, in total.
     */
    private boolean isConfirmed;
    private String specialRequest;
    private boolean isRecommendation;
    /**
     * Starts at 0, so both totals are 0 until a quantity is set; no range is enforced, so a
     * negative quantity gives a negative total.
     */
    private int quantity;
    private int orderItemId;
    /**
     * Neither total nor afterDiscount reads this; afterDiscount multiplies price.
     */
    private Double basePrice;
    private String type;
    private int dish_id_display;
    private Category categoryContainAddedItem;
    /**
     * Any non-null value switches total to the SKU's time-based price when that price exists.
     */
    private Time_based_price_setting appliedTimeBasePricing;
    /**
     * Kept apart from the sku argument of total, which does not read this field.
     */
    private Sku selectedSku;
    /**
     * The list selectedValues reads; the setter keeps the caller's list itself, so later changes
     * to that list show up here.
     */
    private List<Customisation_options> selectedCustomisationOption;
    private List<Sku> skus;
    private List<Tag> tagList;
    /**
     * Out-of-stock options held for the cart; selectedCustomisationOptionsWithStock takes its list
     * as an argument rather than reading this field.
     */
    private List<Customisation_options> stockOutCustomisation;
    //endregion VARIABLE

    //region GETTER & SETTER
    public Integer getDish_id() {
        return dish_id;
    }

    public void setDish_id(Integer dish_id) {
        this.dish_id = dish_id;
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public String getDish_name_2() {
        return dish_name_2;
    }

    public void setDish_name_2(String dish_name_2) {
        this.dish_name_2 = dish_name_2;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        // Sets the unit price that total falls back to without a SKU and that afterDiscount
        // multiplies.
        this.price = price;
    }

    public double getPrice2() {
        return price2;
    }

    public void setPrice2(double price2) {
        this.price2 = price2;
    }

    public double getPrice3() {
        return price3;
    }

    public void setPrice3(double price3) {
        this.price3 = price3;
    }

    public double getPrice4() {
        return price4;
    }

    public void setPrice4(double price4) {
        this.price4 = price4;
    }

    public double getPrice5() {
        return price5;
    }

    public void setPrice5(double price5) {
        this.price5 = price5;
    }

    public double getPrice6() {
        return price6;
    }

    public void setPrice6(double price6) {
        this.price6 = price6;
    }

    public double getPrice7() {
        return price7;
    }

    public void setPrice7(double price7) {
        this.price7 = price7;
    }

    public double getPrice8() {
        return price8;
    }

    public void setPrice8(double price8) {
        this.price8 = price8;
    }

    public double getPrice9() {
        return price9;
    }

    public void setPrice9(double price9) {
        this.price9 = price9;
    }

    public double getPrice10() {
        return price10;
    }

    public void setPrice10(double price10) {
        this.price10 = price10;
    }

    public boolean is_combo() {
        return is_combo;
    }

    public void setIs_combo(boolean is_combo) {
        this.is_combo = is_combo;
    }

    public boolean isHas_sku() {
        return has_sku;
    }

    public void setHas_sku(boolean has_sku) {
        this.has_sku = has_sku;
    }

    public boolean is_only_group_dish() {
        return is_only_group_dish;
    }

    public void setIs_only_group_dish(boolean is_only_group_dish) {
        this.is_only_group_dish = is_only_group_dish;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFolder_image() {
        return folder_image;
    }

    public void setFolder_image(String folder_image) {
        this.folder_image = folder_image;
    }

    public int getIs_open_item() {
        return is_open_item;
    }

    public void setIs_open_item(int is_open_item) {
        this.is_open_item = is_open_item;
    }

    public long getLast_update() {
        return last_update;
    }

    public void setLast_update(long last_update) {
        this.last_update = last_update;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public int getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(int promotion_id) {
        this.promotion_id = promotion_id;
    }

    public boolean is_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getCreated_by() {
        return created_by;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public boolean is_removed() {
        return is_removed;
    }

    public void setIs_removed(boolean is_removed) {
        this.is_removed = is_removed;
    }

    public boolean is_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public Integer getOpen_item_type_id() {
        return open_item_type_id;
    }

    public void setOpen_item_type_id(Integer open_item_type_id) {
        this.open_item_type_id = open_item_type_id;
    }

    public String getTag_dish_list() {
        return tag_dish_list;
    }

    public void setTag_dish_list(String tag_dish_list) {
        this.tag_dish_list = tag_dish_list;
    }

    public boolean isHas_stock() {
        return has_stock;
    }

    public void setHas_stock(boolean has_stock) {
        this.has_stock = has_stock;
    }

    public String getLink_menu_id() {
        return link_menu_id;
    }

    public void setLink_menu_id(String link_menu_id) {
        this.link_menu_id = link_menu_id;
    }

    public String getNumber_link_menu_option() {
        return number_link_menu_option;
    }

    public void setNumber_link_menu_option(String number_link_menu_option) {
        this.number_link_menu_option = number_link_menu_option;
    }

    public Integer getFav_count() {
        return fav_count;
    }

    public void setFav_count(Integer fav_count) {
        this.fav_count = fav_count;
    }

    public Double getPromoDiscount() {
        return promoDiscount;
    }

    public void setPromoDiscount(Double promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public String getSpecialRequest() {
        return specialRequest;
    }

    public void setSpecialRequest(String specialRequest) {
        this.specialRequest = specialRequest;
    }

    public boolean isRecommendation() {
        return isRecommendation;
    }

    public void setRecommendation(boolean isRecommendation) {
        // A recommendation line keeps the SKU's regular price in total even while a time-based
        // pricing is applied.
        this.isRecommendation = isRecommendation;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public Double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(Double basePrice) {
        this.basePrice = basePrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDish_id_display() {
        return dish_id_display;
    }

    public void setDish_id_display(int dish_id_display) {
        this.dish_id_display = dish_id_display;
    }

    public Category getCategoryContainAddedItem() {
        return categoryContainAddedItem;
    }

    public void setCategoryContainAddedItem(Category categoryContainAddedItem) {
        this.categoryContainAddedItem = categoryContainAddedItem;
    }

    public Time_based_price_setting getAppliedTimeBasePricing() {
        return appliedTimeBasePricing;
    }

    public void setAppliedTimeBasePricing(Time_based_price_setting appliedTimeBasePricing) {
        this.appliedTimeBasePricing = appliedTimeBasePricing;
    }

    public Sku getSelectedSku() {
        return selectedSku;
    }

    public void setSelectedSku(Sku selectedSku) {
        this.selectedSku = selectedSku;
    }

    public List<Customisation_options> getSelectedCustomisationOption() {
        return selectedCustomisationOption;
    }

    public void setSelectedCustomisationOption(List<Customisation_options> selectedCustomisationOption) {
        this.selectedCustomisationOption = selectedCustomisationOption;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    public void setSkus(List<Sku> skus) {
        // Passing null returns the dish to the state where its SKUs are not loaded.
        this.skus = skus;
    }

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    public List<Customisation_options> getStockOutCustomisation() {
        return stockOutCustomisation;
    }

    public void setStockOutCustomisation(List<Customisation_options> stockOutCustomisation) {
        this.stockOutCustomisation = stockOutCustomisation;
    }
    //endregion GETTER & SETTER

    //region METHOD

    /**
     * Line total for the chosen SKU: the SKU's price, or its time-based price while a time-based
     * pricing is applied and the dish is not a recommendation, times quantity. Without a SKU the
     * dish's own price is used.
     */
    public Double total(Sku sku) {
        // Example: SKU price 10, time-based price 8, pricing applied, not a recommendation,
        // quantity 3 gives 24; as a recommendation, or with no time-based price, it gives 30. With
        // a null sku and price 12 it gives 36.
        Double unitPrice = price;
        if (sku != null) {
            unitPrice = sku.getPrice();
            // All three conditions must hold; if getPriceOfTBP is null, the regular SKU price
            // stays even under time-based pricing.
            if (appliedTimeBasePricing != null && !isRecommendation && sku.getPriceOfTBP() != null) {
                unitPrice = sku.getPriceOfTBP();
            }
        }
        // Unboxing here throws when the chosen price is null: a null SKU price, or a null dish
        // price with no SKU.
        return unitPrice * quantity;
    }

    /**
     * The line at the discounted price (price, below basePrice while a discount applies) times
     * quantity.
     */
    public Double afterDiscount() {
        // Ignores SKU and time-based prices: price 7.5 and quantity 2 give 15.0.
        return price * quantity;
    }

    /**
     * The chosen add-ons as "option_id x quantity" entries in a fixed order, so two lines with the
     * same choices give the same text whatever order they were picked in.
     */
    public String selectedValues(Context context) {
        // Collects into a new list so the sort does not reorder selectedCustomisationOption
        // itself.
        List<String> values = new ArrayList<>();
        if (selectedCustomisationOption != null) {
            for (Customisation_options option : selectedCustomisationOption) {
                // Each entry pairs the option id with its own selected count, so the same option
                // at different counts gives a different key.
                values.add(option.getOption_id() + " x " + option.getSelectedQuantity());
            }
        }
        // The sort is by text, not number: "10 x 1" comes before "9 x 2", giving "[10 x 1, 9 x
        // 2]". No options, or a null list, gives "[]".
        Collections.sort(values);
        return values.toString();
    }

    /**
     * The cart's text of the given options, each formatted for the line quantity, joined by ", ".
     */
    public String selectedCustomisationOptions2(int quantity, TableCustomisations tableCustomisations,
                                                TableDishCustomisations tableDishCustomisations,
                                                List<Customisation_options> options,
                                                TableTranslation tableTranslation, TableDish tableDish) {
        String option_string = "";
        // A null list gives an empty string instead of failing in the loop.
        if (options == null) {
            return option_string;
        }
        for (Customisation_options option : options) {
            // Each option formats its own text for the line quantity.
            String optionName = option.customizationOptionString(quantity);
            // Null or empty texts are skipped, so names "Cheese", "" and "Bacon" give "Cheese,
            // Bacon" with no empty slot.
            if (optionName != null && !optionName.isEmpty()) {
                option_string = option_string + optionName + ", ";
            }
        }
        // With nothing kept, the early return avoids cutting two characters from an empty string,
        // which would throw.
        if (option_string.length() == 0) {
            return "";
        }
        // Drops the trailing ", " left after the last kept name.
        return option_string.substring(0, option_string.length() - 2);
    }

    /**
     * The same text for the options that are out of stock, for the cart to show apart.
     */
    public Spanned selectedCustomisationOptionsWithStock(int quantity, TableCustomisations tableCustomisations,
                                                         TableDishCustomisations tableDishCustomisations,
                                                         List<Customisation_options> stockOutOptions,
                                                         TableTranslation tableTranslation, TableDish tableDish) {
        // The SpannableString carries no spans, so the result shows as plain text with the same
        // content as selectedCustomisationOptions2.
        return new SpannableString(selectedCustomisationOptions2(quantity, tableCustomisations,
                tableDishCustomisations, stockOutOptions, tableTranslation, tableDish));
    }
    //endregion METHOD
}
