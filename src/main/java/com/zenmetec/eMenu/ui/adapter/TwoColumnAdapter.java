/*
 * Shows customisation options as rows, each with a name, an optional SKU name and price, and a
 * radio button. The adapter holds the option list and changes each option's selected flag and
 * quantity in place. A CustomisationOptionSelection callback must be set before any holder is
 * created or bound: it is told of every add and remove, and its boolean answers decide how a click
 * changes the selection. After each click that isn't ignored, all rows are rebound, min/max checks
 * run, and the optional PriceListener receives the whole list.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.database.TableTranslation;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.style.IMTCSSStyle;

import java.util.List;

public class TwoColumnAdapter extends RecyclerView.Adapter<TwoColumnAdapter.ViewHolder> {


    /**
     * Used for inflating rows, showing toasts and building the style helpers.
     */
    private Context mContext;
    private Sku selectedSKU;
    private TableTranslation tableTranslation;
    /**
     * The same list is passed to the PriceListener, so callers see every change the adapter makes
     * to these options.
     */
    public List<Customisation_options> mItems;
    private CustomisationOptionSelection customisationOptionSelection;
    /**
     * Adapter position of the most recently clicked row; it stays -1 until a click.
     */
    public int mSelectedItem = -1;
    /**
     * Starts at 1 and is changed only on two click paths: it goes up when an option is selected
     * through the getMax path and down when a selected option is tapped off.
     */
    private int itemSelected = 1;
    private PriceListener mPriceListener;

    /**
     * The context's application context must be an EmenuApp, or the cast fails; its database backs
     * the translation lookups.
     */
    public TwoColumnAdapter(Context context, Sku sku, List<Customisation_options> mItems) {
        mContext = context;
        this.mItems = mItems;
        this.selectedSKU = sku;
        EmenuApp app = (EmenuApp) mContext.getApplicationContext();
        tableTranslation = new TableTranslation(app.getDatabase());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_for_two_col, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Each bind reports the option's current state to the callback, so the same option is reported
     * again on every rebind, and the callback must accept repeated adds and removes.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Customisation_options customisationOption = mItems.get(position);
        if (customisationOption.is_selected()) {
            customisationOptionSelection.addedOption(customisationOption);
            holder.mRadio.setChecked(true);

            if(customisationOption.is_preselected_locked()){
                customisationOption.setIs_selected(true);
            }

            // The price listener is called only when a selected row is bound.
            if (mPriceListener != null) {
                mPriceListener.updatePrice(mItems);
            }
        } else {
            customisationOptionSelection.removedOption(customisationOption);
            holder.mRadio.setChecked(false);
        }

        // A selected option takes the selected theme even when it is also marked special.
        changeColorSelection(holder, customisationOption.is_selected(),customisationOption.is_special());

        String price = "";

        // A price is shown only when it is non-null and above zero. For example, an option
        // "Cheese" with SKU "Large" and price 1.5, with is_show_sku set, displays as "Cheese
        // [Large] (" + formatted price + ")".
        if (customisationOption.getOption_price() != null && customisationOption.getOption_price() > 0) {
            price = CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(customisationOption.getOption_price()));
        }

        // The temporary Dish only carries the option's name and dish id into translatedDishName.
        Dish dish = new Dish();
        dish.setDish_name(customisationOption.getOptions_name());
        dish.setDish_id(customisationOption.getDish_id());
        dish.setType("C");
        String dishName = translatedDishName(dish);
        if (customisationOption.is_show_sku()) {
            if (price.isEmpty()) {
                holder.mText.setText(dishName + " [" + customisationOption.getSku_name() + "]");
            } else {
                holder.mText.setText(dishName + " [" + customisationOption.getSku_name() + "] (" + price + ")");
            }
        } else {

            if (price.isEmpty()) {
                holder.mText.setText(dishName);
            } else {
                holder.mText.setText(dishName + " (" + price + ")");
            }
        }
        if (customisationOption.is_selected()) {
            holder.applySelectedTheme();
        } else if (customisationOption.is_special()) {
            holder.applySpecialTheme();
        } else {
            holder.applyUnselectedTheme();
        }
    }

    /**
     * Returns the stored name when the active language is the default language. Otherwise it looks
     * up the translated "name" for this dish id in "dishes" in the active language, and falls back
     * to the stored name when the lookup returns null or an empty string.
     */
    public String translatedDishName(Dish dish) {
        if (EmenuApp.activeLanguage().equals(EmenuApp.defaultLanguage())) {
            return dish.getDish_name();
        } else {
            String translatedTxt = tableTranslation.translation(dish.getDish_id(),
                    "dishes",
                    "name",
                    EmenuApp.activeLanguage());
            if (translatedTxt == null || translatedTxt.isEmpty()) {
                return dish.getDish_name();
            } else {
                return translatedTxt;
            }
        }
    }

    /**
     * Adds quantity × price over the options with a positive quantity and a non-null price; an
     * empty list gives 0.0. Example: quantities 1 and 2 at prices 1.5 and 2.0 give 1.5 + 4.0 =
     * 5.5.
     */
    public Double calPrice() {
        Double totalPrice = 0.0;
        for (Customisation_options option : mItems) {
            if (option.getSelectedQuantity() > 0 && option.getOption_price() != null) {
                Double calculatedPrice = option.getSelectedQuantity() * option.getOption_price();
                totalPrice += calculatedPrice;
            }
        }
        return totalPrice;
    }

    /**
     * The result of the minimum check is not used here; a toast is shown only when the maximum
     * check fails.
     */
    private void checkMinMax() {
        customisationOptionSelection.validateMinSelection();
        if (!customisationOptionSelection.validateMaxSelection())
            Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false only when the minimum check passes and validateMaxSelection1 fails, and shows
     * a toast in that case. When the minimum check fails, it returns true without asking about the
     * maximum.
     */
    private boolean checkMinMax1() {
        if (customisationOptionSelection.validateMinSelection()) {
            if (customisationOptionSelection.validateMaxSelection1()) {
                return true;
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private boolean checkMax() {
        customisationOptionSelection.checkMaxMessage();
        if (customisationOptionSelection.checkMaxMessage()) {
            return true;
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * True selects the multi-select path in the click handler.
     */
    private boolean getMax() {
        customisationOptionSelection.getMax();
        if (customisationOptionSelection.getMax()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True selects the path in the click handler that clears all options before selecting the
     * clicked one.
     */
    private boolean getMaxSize() {
        customisationOptionSelection.getMaxSize();
        if (customisationOptionSelection.getMaxSize()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * True when the callback reports a getMaxMore of 0; the holder constructor then disables the
     * radio button.
     */
    private boolean isAllowed() {
        int multiselectRecipe = customisationOptionSelection.getMaxMore();
        if (multiselectRecipe == 0) {
            return true;
        }

        return false;
    }

    private boolean getMaxMore() {
        int multiselectRecipe = customisationOptionSelection.getMaxMore();
        if (itemSelected <= multiselectRecipe) {
            return true;
        }

        return false;
    }

    public CustomisationOptionSelection getCustomisationOptionSelection() {
        return customisationOptionSelection;
    }

    public void setCustomisationOptionSelection(CustomisationOptionSelection customisationOptionSelection) {
        this.customisationOptionSelection = customisationOptionSelection;
    }

    /**
     * Receives add and remove notices and answers the limit checks. getMax and getMaxSize choose
     * the click path, and getMaxMore of 0 disables the radio buttons of holders created while it
     * is 0.
     */
    public interface CustomisationOptionSelection {
        void addedOption(Customisation_options addeOption);

        void removedOption(Customisation_options removeOption);

        boolean validateMinSelection();

        boolean validateMaxSelection();
        boolean validateMaxSelection1();
        boolean checkMaxMessage();
        int getMaxMore();
        boolean getMax();
        boolean getMaxSize();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_customisation_option_name)
        TextView mText;
        @BindView(R.id.tv_customisation_option_selected)
        RadioButton mRadio;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The radio style is applied again after the button is disabled.
            applySelection();
            if (isAllowed()) {
                mRadio.setEnabled(false);
                applySelection();
            }

            // One listener serves both the row and the radio button, so tapping either has the
            // same effect.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectedItem = getAdapterPosition();
                    // A preselected, locked option that is currently selected can't be turned off;
                    // the click returns before any refresh, check or price update.
                    if (mItems.get(mSelectedItem).is_selected() && mItems.get(mSelectedItem).is_preselected_locked()) {
                        return;
                    }

                    if (mItems.get(mSelectedItem).is_selected()) {

                            mItems.get(mSelectedItem).setIs_selected(false);
                            mItems.get(mSelectedItem).setSelectedQuantity(0);
                            customisationOptionSelection.removedOption(mItems.get(mSelectedItem));
                            itemSelected = itemSelected - 1;
                            applyUnselectedTheme();

                    } else {
                            // Multi-select path: the option is added only if checkMinMax1 allows
                            // it, so other selections are kept.
                            if (getMax()) {
                                if (checkMinMax1()) {
                                    mItems.get(mSelectedItem).setIs_selected(true);
                                    mItems.get(mSelectedItem).setSelectedQuantity(1);
                                    customisationOptionSelection.addedOption(mItems.get(mSelectedItem));
                                    itemSelected = itemSelected + 1;
                                    applySelectedTheme();
                                } else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
                                }
                            } else if (getMaxSize()) {
                                for (int i = 0; i < mItems.size(); i++) {
                                    mItems.get(i).setIs_selected(false);
                                    mItems.get(i).setSelectedQuantity(0);
                                    customisationOptionSelection.removedOption(mItems.get(i));
                                    applySelectedTheme();
                                }

                                mItems.get(mSelectedItem).setIs_selected(true);
                                mItems.get(mSelectedItem).setSelectedQuantity(1);
                                customisationOptionSelection.addedOption(mItems.get(mSelectedItem));
                                applySelectedTheme();
                            } else {
                                if (mItems.get(mSelectedItem).is_selected()) {

                                    mItems.get(mSelectedItem).setIs_selected(false);
                                    mItems.get(mSelectedItem).setSelectedQuantity(0);
                                    customisationOptionSelection.removedOption(mItems.get(mSelectedItem));
                                    applySelectedTheme();

                                } else {
                                    // The result matches the single-choice path, but a removal is
                                    // reported only for options that were selected.
                                    for (int i = 0; i < mItems.size(); i++) {
                                        if (mItems.get(i).is_selected()) {
                                            mItems.get(i).setIs_selected(false);
                                            mItems.get(i).setSelectedQuantity(0);
                                            customisationOptionSelection.removedOption(mItems.get(i));
                                        }
                                    }

                                    mItems.get(mSelectedItem).setIs_selected(true);
                                    mItems.get(mSelectedItem).setSelectedQuantity(1);
                                    customisationOptionSelection.addedOption(mItems.get(mSelectedItem));
                                    applySelectedTheme();
                                }
                            }
                    }
                    // All rows are rebound because a click can change options in other rows; the
                    // rebinding also sends their state to the callback again.
                    notifyItemRangeChanged(0, mItems.size());
                    // Runs after every click that isn't ignored, and can show the over-limit
                    // toast.
                    checkMinMax();
                    if (mPriceListener != null) {
                        mPriceListener.updatePrice(mItems);
                    }
                }
            };

            itemView.setOnClickListener(listener);
            mRadio.setOnClickListener(listener);
        }

        /**
         * Each theme method builds a new style helper and applies a named style from the app's
         * style map to the name text.
         */
        public void applySelectedTheme() {
            new IMTCSSStyleUtils(mContext).applyStyle(mText, IMTCSSStyle.CustomizationOptionTwoColumNameSelected.toString(),
                    EmenuApp.getInstance().getStyleMap());

        }

        public void applyUnselectedTheme() {
            new IMTCSSStyleUtils(mContext).applyStyle(mText, IMTCSSStyle.CustomizationOptionTwoColumNameUnselected.toString(),
                    EmenuApp.getInstance().getStyleMap());
        }

        public void applySpecialTheme() {
            new IMTCSSStyleUtils(mContext).applyStyle(mText, IMTCSSStyle.CustomizationOptionTwoColumNameSpecialSelected.toString(),
                    EmenuApp.getInstance().getStyleMap());
        }


        /**
         * Applies the radio-button style to the radio button rather than to the text.
         */
        public void applySelection() {
            new IMTCSSStyleUtils(mContext).applyStyle(mRadio, IMTCSSStyle.RadioButtonSelection.toString(),
                    EmenuApp.getInstance().getStyleMap());
        }
    }

    public PriceListener getPriceListener() {
        return mPriceListener;
    }

    /**
     * Optional; when it is null, no price updates are sent.
     */
    public void setPriceListener(PriceListener priceListener) {
        this.mPriceListener = priceListener;
    }

    public interface PriceListener {
        void updatePrice(List<Customisation_options> options);
    }

    /**
     * Same choice as in onBindViewHolder: the selected theme wins, then special, then unselected.
     */
    private void changeColorSelection(ViewHolder holder,boolean isSelected,boolean isSpecial){
        if(isSelected){
            holder.applySelectedTheme();
        }else if(isSpecial){
            holder.applySpecialTheme();
        }else{
            holder.applyUnselectedTheme();
        }
    }

}
