/*
 * Shows each customisation option chosen for a dish as a row with a name, a quantity suffix and a
 * line price. For each bound row the adapter looks up the parent customisation in
 * tableCustomisations, writes its name into the option and hands the whole list to the selected
 * dish, so binding also updates shared model objects. Option names go through translatedDishName,
 * which reads tableTranslation when the active language differs from the default. itemQuantity is
 * public and starts at 1; it multiplies both the shown count and the price.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.database.TableCustomisations;
import com.zenmetec.eMenu.database.TableTranslation;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish;

import java.util.List;

/**
 * display what customization option is have been selected by user
 */
public class CustomisationOptionRightSelectedAdapter extends RecyclerView.Adapter<CustomisationOptionRightSelectedAdapter.OptionSelectedViewHolder> {
    public List<Customisation_options> mListCustomisation;
    private static final String TAG = "CustSelectedAdapter";
    /**
     * The number of dish items ordered. A caller may set it before binding so that each option's
     * count and price scale by it.
     */
    public int itemQuantity = 1;
    private Context mContext;
    private Dish mSelectedDish;
    private TableCustomisations tableCustomisations;
    private TableTranslation tableTranslation;

    private String custName;

    public CustomisationOptionRightSelectedAdapter(Context mContext, List<Customisation_options> mCustomisationOptions, Dish mSelectedDish, TableCustomisations tableCustomisations) {
        this.mContext = mContext;
        mListCustomisation = mCustomisationOptions;
        this.mSelectedDish = mSelectedDish;
        this.tableCustomisations = tableCustomisations;

        // Requires the context's application to be EmenuApp, because its database backs the
        // translation table.
        EmenuApp application = (EmenuApp) mContext.getApplicationContext();
        tableTranslation = new TableTranslation(application.getDatabase());
    }

    @Override
    public OptionSelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customisation_selected_right, parent, false);
        return new OptionSelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionSelectedViewHolder holder, int position) {
        Customisation_options customisation_options = mListCustomisation.get(position);

        // Resolves the parent customisation from the option's customisation id. The result may be
        // null, which is handled below.
        Customisations customisations = tableCustomisations.getCustomisatonsByCustId(customisation_options.getCustomization_id());
        int quantity = customisation_options.getSelectedQuantity();

        // A stored quantity of 0 is treated as 1, so an option with no explicit count still counts
        // once.
        if(quantity == 0) {
            quantity = 1;
        }

        Dish dishObj = new Dish();

        // Falls back to a fixed name when no customisation is found or the one found has no id.
        if(customisations != null && customisations.getCustomization_id() != null) {
            custName = customisations.getCustomisation_name();
        } else {
            custName = "Cust-Default";
        }

        Log.d(TAG, " custName name-jordan "+custName);
        // Side effect: each bind stamps the customisation name on the option and sets the dish's
        // selected options to this adapter's list.
        customisation_options.setCustomization_name(custName);
        mSelectedDish.setSelectedCustomisationOption(mListCustomisation);

        // A temporary Dish carries the option name and dish id, so the dish-name translation
        // lookup can be reused for option names.
        dishObj.setDish_name(customisation_options.getOptions_name());
        dishObj.setDish_id(customisation_options.getDish_id());

        String translatedDishName = translatedDishName(dishObj);
        customisation_options.getOptions_name();

        String quantityString;
        // Example: an option quantity of 2 and an itemQuantity of 3 give " x6". A product of zero
        // or less leaves the suffix empty.
        if (quantity * itemQuantity > 0) {
            quantityString = " x" + (quantity * itemQuantity);
        } else {
            quantityString = "";
        }

        String priceString;
        int multiplyQuantityCust = (quantity*itemQuantity);

        // The price is the option price times the same product, for example 1.5 × 6 = 9, passed
        // through priceFormat and then priceWithCurrencyType. A null price or one that is not
        // positive shows "-".
        if (customisation_options.getOption_price() != null && customisation_options.getOption_price() > 0) {
            priceString = CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(customisation_options.getOption_price() * multiplyQuantityCust));
        } else {
            priceString = "-";
        }

        holder.mOptionName.setText(translatedDishName + " " + quantityString);

        // For the two listed merchant keys, a real price is also passed through
        // CommonUtil.getRupiah. The "-" placeholder is shown unchanged.
        if (EmenuApp.getMerchantKey().equals("5a8250c3e0510") || EmenuApp.getMerchantKey().equals("5d0b149389515")) {
            if(priceString.equals("-")) {
                holder.mOptionPrice.setText(priceString);
            } else {
                holder.mOptionPrice.setText(CommonUtil.getRupiah(priceString, true));
            }
        } else {
            holder.mOptionPrice.setText(priceString);
        }
    }

    /**
     * Returns the option at position. Throws IndexOutOfBoundsException for a position outside 0 to
     * size-1.
     */
    public Customisation_options getSpecificData(int position) {
        return mListCustomisation.get(position);
    }

    @Override
    public int getItemCount() {
        return mListCustomisation.size();
    }

    public class OptionSelectedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_customisation_option_name_right)
        TextView mOptionName;

        @BindView(R.id.tv_customisation_option_price_right)
        TextView mOptionPrice;

        public OptionSelectedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the translation of the "name" column of "dishes" for the item's dish id in the
     * active language. It returns the item's own name when the active language is the default, or
     * when the lookup gives null or an empty string.
     */
    public String translatedDishName(Dish item) {
        if (!EmenuApp.activeLanguage().equals(EmenuApp.defaultLanguage())) {
            String objTranslation =
                    tableTranslation.translation(item.getDish_id(), "dishes", "name", EmenuApp.activeLanguage());

            if (objTranslation != null && !objTranslation.isEmpty()) {
                return objTranslation;
            } else {
                return item.getDish_name();
            }
        } else {
            return item.getDish_name();
        }
    }
}
