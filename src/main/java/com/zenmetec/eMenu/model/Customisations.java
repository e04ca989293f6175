/*
 * Holds one customisation group of a dish: its limits, its pricing rules and the list of
 * Customisation_options a customer picks from. The label methods walk the selected options, ask
 * each one for its display string and join the strings with commas. The price methods sum the
 * selected options' prices. Separately, they charge paid_price for each zero-priced option unit
 * chosen beyond paid_after. Several getters and setters write a debug log line on every call.
 */
package com.zenmetec.eMenu.model;

import android.util.Log;

import java.io.Serializable;
import java.util.List;

public class Customisations implements Serializable {

    public boolean isShow_image_customization() {
        return show_image_customization;
    }

    public void setShow_image_customization(boolean show_image_customization) {
        this.show_image_customization = show_image_customization;
    }

    //region VARIABLE
    private List<Dish_customisations> skuCustomisations;
    private String customisation_header_text;
    private Integer customisation_max_selection;
    private String customisation_name;
    private Double customisation_price;
    private boolean customisation_type;
    private Integer customization_id;
    private boolean is_2_columns_view;
    private boolean is_active;
    private boolean is_deleted;
    private boolean is_recommendation;
    private Long last_update;
    private Integer max_selection;
    private Integer min_selection;
    /**
     * Number of zero-priced option units that carry no charge; totalPriceOfExtraCustomization
     * treats 0 or less as no charge at all.
     */
    private Integer paid_after;
    /**
     * Whole-number charge per option unit past paid_after; it is multiplied as an int and turned
     * into a double only afterwards.
     */
    private Integer paid_price;
    private Integer sequence;

    /**
     * The no-argument and int overloads of selectedCustomisationOptionsWithoutExtra, and
     * numberSelectedFreeCustomization, iterate this without a null check, so it must be set before
     * they run. totalOfSelectedOptionsInCustomisation returns 0.0 when it is null.
     */
    private List<Customisation_options> customisationOptions;
    /**
     * Used both as the log tag and as a prefix inside each logged message.
     */
    private static final String TAG = "Customisationss";

    private boolean show_image_customization;
    //endregion VARIABLE

    //region GETTER & SETTER
    public String getCustomisation_header_text() {
        return customisation_header_text;
    }

    public void setCustomisation_header_text(String customisation_header_text) {
        this.customisation_header_text = customisation_header_text;
    }

    public Integer getCustomisation_max_selection() {
        return customisation_max_selection;
    }

    public void setCustomisation_max_selection(Integer customisation_max_selection) {
        this.customisation_max_selection = customisation_max_selection;
    }

    public String getCustomisation_name() {
        // Logs on every read, so calls in loops or list bindings add a debug line each time.
        Log.d(TAG, TAG+ "getCustomisation_name" + customisation_name);
        return customisation_name;
    }

    public void setCustomisation_name(String customisation_name) {
        Log.d(TAG,TAG+ "setCustomisation_name"+ customisation_name);

        this.customisation_name = customisation_name;
    }

    public Double getCustomisation_price() {
        Log.d(TAG, TAG+ "getCustomisation_price" + customisation_price);

        return customisation_price;
    }

    public void setCustomisation_price(Double customisation_price) {
        this.customisation_price = customisation_price;
    }

    public boolean isCustomisation_type() {
        return customisation_type;
    }

    public void setCustomisation_type(boolean customisation_type) {
        this.customisation_type = customisation_type;
    }

    public Integer getCustomization_id() {
        return customization_id;
    }

    public void setCustomization_id(Integer customization_id) {
        this.customization_id = customization_id;
    }

    public boolean is_2_columns_view() {
        return is_2_columns_view;
    }

    public void setIs_2_columns_view(boolean is_2_columns_view) {
        this.is_2_columns_view = is_2_columns_view;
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

    public boolean is_recommendation() {
        return is_recommendation;
    }

    public void setIs_recommendation(boolean is_recommendation) {
        this.is_recommendation = is_recommendation;
    }

    public Long getLast_update() {
        return last_update;
    }

    public void setLast_update(Long last_update) {
        this.last_update = last_update;
    }

    public Integer getMax_selection() {
        return max_selection;
    }

    public void setMax_selection(Integer max_selection) {
        this.max_selection = max_selection;
    }

    public Integer getMin_selection() {
        return min_selection;
    }

    public void setMin_selection(Integer min_selection) {
        this.min_selection = min_selection;
    }

    public Integer getPaid_after() {
        return paid_after;
    }

    public void setPaid_after(Integer paid_after) {
        this.paid_after = paid_after;
    }

    public Integer getPaid_price() {
        return paid_price;
    }

    public void setPaid_price(Integer paid_price) {
        this.paid_price = paid_price;
    }

    public Integer getSequence() {

        Log.d(TAG,TAG+ "GETSequence" +sequence);
        return sequence;
    }

    public void setSequence(Integer sequence) {
        Log.d(TAG,TAG+ "setSequence"+sequence);

        this.sequence = sequence;
    }

    public List<Customisation_options> getCustomisationOptions() {
        return customisationOptions;
    }

    public void setCustomisationOptions(List<Customisation_options> customisationOptions) {
        this.customisationOptions = customisationOptions;
    }

    //endregion GETTER & SETTER

    //region METHOD
    public String selectedCustomisationOptionsWithoutExtra() {

        // Labels are collected with a trailing comma and space, and the last two characters are
        // cut off at the end.
        String option_string = "";
        List <Customisation_options> customisation_options = getCustomisationOptions();
        for(Customisation_options option : customisation_options){
            if (option.is_selected()) {
                String optionName = option.customizationOptionString();
                // Null or empty labels are skipped so they leave no empty slot between commas.
                if (optionName != null && ! optionName.isEmpty()) {
                    option_string = option_string +  optionName + ", ";
                }
            }
        }
        // With no selected option the method returns here, because the trim below would fail on a
        // string shorter than two characters.
        if (option_string.length() == 0) {
            return "";
        }
        // Example: selected labels A and B build "A, B, ", and cutting the last two characters
        // gives "A, B".
        option_string = option_string.substring(0, option_string.length() - 2);
        return option_string;
    }

    /**
     * Counts units, not options: each selected option whose price equals zero adds its
     * selectedQuantity.
     */
    private int numberSelectedFreeCustomization() {
        int totalNumber = 0;
        for (Customisation_options option: customisationOptions) {
            // The comparison unboxes option_price, so every selected option needs a non-null price
            // here.
            if (option.is_selected() && option.getOption_price() == 0) {
                totalNumber = totalNumber + option.getSelectedQuantity();
            }
        }
        return totalNumber;
    }

    /**
     * Charges only for free-option units beyond the paid_after allowance; everything up to it
     * costs nothing.
     */
    public Double totalPriceOfExtraCustomization() {

        if (paid_after <= 0) {
            return 0.0;
        }
        int numberSelectedFreeCustomization = numberSelectedFreeCustomization();
        if (numberSelectedFreeCustomization <= paid_after) {
            return 0.0;
        }

        // Example: paid_after 2, five zero-priced units selected and paid_price 3 give (5 - 2) * 3
        // = 15.0; with two or fewer units the result is 0.0.
        int numberOfCustomizationPaid = numberSelectedFreeCustomization - paid_after;
        return (double) (numberOfCustomizationPaid * paid_price);

    }

    /**
     * Sums price times selectedQuantity over the selected options and skips those with a null
     * price; 1.5 x 2 plus 0.0 x 1 gives 3.0. paid_after and paid_price play no part.
     */
    public Double totalOfSelectedOptionsInCustomisation () {
        Double result = 0.0;
        if (customisationOptions != null) {
            for (Customisation_options option: customisationOptions) {
                    if (option.is_selected() && option.getOption_price() != null) {
                        result += option.getOption_price() * option.getSelectedQuantity();
                    }
            }
        }
        return result;
    }


    //endregion METHOD


    public String selectedCustomisationOptionsWithoutExtra(int quantity, List<Customisation_options> _options) {
        // Works on the caller's list instead of customisationOptions and passes quantity to each
        // option, so each multiplier shown is selectedQuantity times quantity; joining and
        // trimming match the no-argument form.
        String option_string = "";

        for(Customisation_options option : _options){
            if (option.is_selected()) {
                String optionName = option.customizationOptionString(quantity);
                if (optionName != null && ! optionName.isEmpty()) {
                    option_string = option_string +  optionName + ", ";
                }
            }
        }
        if (option_string.length() == 0) {
            return "";
        }
        option_string = option_string.substring(0, option_string.length() - 2);
        return option_string;
    }

    public String selectedCustomisationOptionsWithoutExtra(int quantity) {
        // Same as the no-argument form except that each option's multiplier includes quantity.
        String option_string = "";
        List <Customisation_options> customisation_options = getCustomisationOptions();
        for(Customisation_options option : customisation_options){
            if (option.is_selected()) {
                String optionName = option.customizationOptionString(quantity);
                if (optionName != null && ! optionName.isEmpty()) {
                    option_string = option_string +  optionName + ", ";
                }
            }
        }
        if (option_string.length() == 0) {
            return "";
        }
        option_string = option_string.substring(0, option_string.length() - 2);
        return option_string;
    }


}
