/*
 * Holds one selectable option inside a dish's customisation group, together with the selection
 * state a customer builds up (is_selected, selectedQuantity), and turns that option into a display
 * label. Both label methods follow the same steps. They build a temporary Dish from the option's
 * name and dish_id and hand it to a TranslationPresenter for the name. They then append a
 * formatted price when the price is positive, and a multiplier when the count exceeds one. copy
 * builds a new holder with every field carried over, so selection state set on the copy leaves the
 * original alone, though the Dish and Time_based_settings objects stay shared.
 */
package com.zenmetec.eMenu.model;

import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.presenter.ITranslationPresenter;
import com.zenmetec.eMenu.presenter.impl.TranslationPresenter;

import java.io.Serializable;

public class Customisation_options implements Serializable {

    //region VARIABLE
    private Integer customization_id;
    private Integer dish_id;
    private String folder_image;
    private String image;
    private boolean is_active;
    private boolean is_deleted;
    private boolean is_paid;
    private boolean is_preselected;
    private boolean is_preselected_locked;
    private boolean is_quantity_selection;
    private boolean is_show_sku;
    private boolean is_special;
    private Long last_update;
    private boolean max_qty_flag;
    private Integer option_id;
    /**
     * Nullable; the label methods add a price only when it is non-null and above zero.
     */
    private Double option_price;
    private String options_name;
    private String customization_name;
    private Integer plu;
    private Integer sequence;
    private Integer sku;
    private String sku_name;

    /**
     * Shared by reference with any instance made by copy, not duplicated.
     */
    private Time_based_settings timeBasedSettings;
    private Dish dish;

    /**
     * Selection state set at run time; the label methods in Customisations include an option only
     * when this is true.
     */
    private boolean is_selected;
    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    /**
     * How many of this option were chosen; a new instance starts at 0. Customisations multiplies
     * option_price by it and counts it as units of free options.
     */
    private int selectedQuantity;

    //endregion VARIABLE

    //region GETTER & SETTER
    public Integer getCustomization_id() {
        return customization_id;
    }

    public void setCustomization_id(Integer customization_id) {
        this.customization_id = customization_id;
    }

    public Integer getDish_id() {
        return dish_id;
    }

    public void setDish_id(Integer dish_id) {
        this.dish_id = dish_id;
    }

    public String getFolder_image() {
        return folder_image;
    }

    public void setFolder_image(String folder_image) {
        this.folder_image = folder_image;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean is_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public boolean is_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public boolean is_paid() {
        return is_paid;
    }

    public void setIs_paid(boolean is_paid) {
        this.is_paid = is_paid;
    }

    public boolean is_preselected() {
        return is_preselected;
    }

    public void setIs_preselected(boolean is_preselected) {
        this.is_preselected = is_preselected;
    }

    public boolean is_preselected_locked() {
        return is_preselected_locked;
    }

    public void setIs_preselected_locked(boolean is_preselected_locked) {
        this.is_preselected_locked = is_preselected_locked;
    }

    public boolean is_quantity_selection() {
        return is_quantity_selection;
    }

    public void setIs_quantity_selection(boolean is_quantity_selection) {
        this.is_quantity_selection = is_quantity_selection;
    }

    public boolean is_show_sku() {
        return is_show_sku;
    }

    public void setIs_show_sku(boolean is_show_sku) {
        this.is_show_sku = is_show_sku;
    }

    public boolean is_special() {
        return is_special;
    }

    public void setIs_special(boolean is_special) {
        this.is_special = is_special;
    }

    public Long getLast_update() {
        return last_update;
    }

    public void setLast_update(Long last_update) {
        this.last_update = last_update;
    }

    public boolean isMax_qty_flag() {
        return max_qty_flag;
    }

    public void setMax_qty_flag(boolean max_qty_flag) {
        this.max_qty_flag = max_qty_flag;
    }

    public Integer getOption_id() {
        return option_id;
    }

    public void setOption_id(Integer option_id) {
        this.option_id = option_id;
    }

    public Double getOption_price() {
        return option_price;
    }

    public void setOption_price(Double option_price) {
        this.option_price = option_price;
    }

    public String getOptions_name() {
        return options_name;
    }

    public void setOptions_name(String options_name) {
        this.options_name = options_name;
    }

    public Integer getPlu() {
        return plu;
    }

    public void setPlu(Integer plu) {
        this.plu = plu;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getSku() {
        return sku;
    }

    public void setSku(Integer sku) {
        this.sku = sku;
    }

    public Time_based_settings getTimeBasedSettings() {
        return timeBasedSettings;
    }

    public void setTimeBasedSettings(Time_based_settings timeBasedSettings) {
        this.timeBasedSettings = timeBasedSettings;
    }

    public Dish getDish() {
        return dish;
    }

    public void setDish(Dish dish) {
        this.dish = dish;
    }

    public boolean is_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public int getSelectedQuantity() {
        return selectedQuantity;
    }

    public void setSelectedQuantity(int selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
    }
    //endregion GETTER & SETTER

    //region METHOD


    public String customizationOptionString () {
        // A new presenter is made on each call, and the name shown comes from it rather than
        // straight from options_name.
        ITranslationPresenter iTranslationPresenter = new TranslationPresenter();
        // The temporary Dish exists only to carry the option's name and dish_id, with type set to
        // C, into translatedDishName.
        Dish tmpDish = new Dish();
        tmpDish.setDish_name(this.getOptions_name());
        tmpDish.setDish_id(this.getDish_id());
        tmpDish.setType("C");
        String optionName = iTranslationPresenter.translatedDishName(tmpDish);

        // A null or 0.0 price skips this block, so unpriced and free options get no price suffix.
        if (this.getOption_price() != null && this.getOption_price() > 0) {
            String optionPrice = CommonUtil.priceFormat(this.getOption_price());
            // The priceFormat result goes through priceWithCurrencyType and is wrapped in
            // parentheses after the name.
            optionName = optionName + " (" + CommonUtil.priceWithCurrencyType(optionPrice) + ")";
        }

        // A count of 0 or 1 adds nothing; with name Cheese and selectedQuantity 3 the label ends
        // in " x 3".
        if (selectedQuantity > 1) {
            optionName = optionName + " x " + selectedQuantity;
        }
        return optionName;
    }



    public String getCustomization_name() {
        return customization_name;
    }

    public void setCustomization_name(String customization_name) {
        this.customization_name = customization_name;
    }

    //endregion METHOD

    public String customizationOptionString (int quantity) {
        // Same steps as the no-argument form, except that the multiplier is selectedQuantity times
        // the caller's quantity.
        ITranslationPresenter iTranslationPresenter = new TranslationPresenter();
        Dish tmpDish = new Dish();
        tmpDish.setDish_name(this.getOptions_name());
        tmpDish.setDish_id(this.getDish_id());
        tmpDish.setType("C");
        String optionName = iTranslationPresenter.translatedDishName(tmpDish);

        if (this.getOption_price() != null && this.getOption_price() > 0) {
            String optionPrice = CommonUtil.priceFormat(this.getOption_price());
            optionName = optionName + " (" + CommonUtil.priceWithCurrencyType(optionPrice) + ")";
        }

        // Example: selectedQuantity 2 and quantity 3 give " x 6"; selectedQuantity 1 with quantity
        // 1, or any product of 0, gives no suffix.
        if (selectedQuantity * quantity > 1) {
            optionName = optionName + " x " + selectedQuantity * quantity;
        }
        return optionName;
    }


    /**
     * Builds a new instance and copies every field through its getter and setter; a null argument
     * throws NullPointerException at the first getter call.
     */
    public static Customisation_options copy(Customisation_options option_original) {
        Customisation_options option_copy = new Customisation_options();
        // Selection state is carried over too, so a copy of a selected option starts out selected
        // with the same quantity.
        option_copy.setSelectedQuantity(option_original.getSelectedQuantity());
        option_copy.setCustomization_id(option_original.getCustomization_id());
        option_copy.setCustomization_name(option_original.getCustomization_name());
        // The Dish reference is shared, not duplicated, so changes made to that Dish show through
        // both instances.
        option_copy.setDish(option_original.getDish());
        option_copy.setDish_id(option_original.getDish_id());
        option_copy.setFolder_image(option_original.getFolder_image());
        option_copy.setImage(option_original.getImage());
        option_copy.setIs_active(option_original.is_active());
        option_copy.setIs_deleted(option_original.is_deleted());
        option_copy.setIs_paid(option_original.is_paid());
        option_copy.setIs_preselected(option_original.is_preselected());
        option_copy.setIs_preselected_locked(option_original.is_preselected_locked());
        option_copy.setIs_quantity_selection(option_original.is_quantity_selection());
        option_copy.setIs_selected(option_original.is_selected());
        option_copy.setIs_show_sku(option_original.is_show_sku());
        option_copy.setIs_special(option_original.is_special());
        option_copy.setLast_update(option_original.getLast_update());
        option_copy.setMax_qty_flag(option_original.isMax_qty_flag());
        option_copy.setOption_id(option_original.getOption_id());
        option_copy.setOption_price(option_original.getOption_price());
        option_copy.setOptions_name(option_original.getOptions_name());
        option_copy.setPlu(option_original.getPlu());
        option_copy.setSequence(option_original.getSequence());
        option_copy.setSku(option_original.getSku());
        option_copy.setSku_name(option_original.getSku_name());
        // Time_based_settings is shared by reference in the same way as Dish.
        option_copy.setTimeBasedSettings(option_original.getTimeBasedSettings());

        return option_copy;
    }

}
