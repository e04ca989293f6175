/*
 * Shows the customisation options of one dish SKU as RecyclerView rows. The user picks an option
 * by tapping its name or radio button, or with plus and minus buttons when the option is counted
 * by quantity. Each option object in mItems keeps its own selected flag and quantity. The row
 * handlers change those objects in place, then report to three callbacks set from outside: a
 * selection callback that also supplies the limit on the total, a quantity listener and a price
 * listener. Binding calls the selection callback for every row, so it must be set before the list
 * is shown, and option names are translated through the translation table.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.database.TableCustomisationOption;
import com.zenmetec.eMenu.database.TableCustomisationOptionTemp;
import com.zenmetec.eMenu.database.TableTranslation;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.style.IMTCSSStyle;

import java.util.ArrayList;
import java.util.List;

public class DishListAdapterNew extends RecyclerView.Adapter<DishListAdapterNew.ViewHolder> {

    /**
     * Holds the adapter position of the row clicked last, and is -1 until the first click.
     * doSelect and doUnSelect read it instead of taking a position, so a handler must set it
     * before calling them.
     */
    public int mSelectedItem = -1;
    private Context mContext;
    /**
     * The constructor stores the caller's list itself, so every quantity and flag change made here
     * is visible to the caller through its own reference.
     */
    public List<Customisation_options> mItems;
    private Sku selectedSKU;
    private CustomisationOptionSelection customisationOptionSelection;
    private QuantityListener mQuantityListener;
    private PriceListener mPriceListener;

    private boolean mIsEdit;
    private boolean btnClicked = true;
    private boolean isTVOption = false;
    private boolean isNewOrder = false;
    private int tempQuantity = 0;
    private int tempCount;

    public List<Dish> listDish = new ArrayList<>();
    private int seletedItem;
    private TableCustomisationOptionTemp tableCustomisationOptionTemp;
    private int totalCount = 0;
    /**
     * Built in the constructor over the application database, and read only by translatedDishName.
     */
    private  TableTranslation tableTranslation;
    private TableCustomisationOption tableCustomisationOption;
    private static final String TAG = "ListingAdapter";

    @Override
    public int getItemCount() {
        // Counts only mItems, since onBindViewHolder and the click handlers read only mItems.
        return mItems.size();
    }

    /**
     * items must not be null, since its size is logged here and later drives getItemCount.
     */
    public DishListAdapterNew(Context context, Sku sku, List<Customisation_options> items, boolean isEdit, TableCustomisationOption tableCustomisationOption, List<Dish> listDish) {
        this.mContext = context;
        this.mItems = items;
        this.selectedSKU = sku;
        this.seletedItem = EmenuApp.getMaxListing();
        this.mIsEdit = isEdit;
        this.tableCustomisationOption = tableCustomisationOption;
        this.listDish = listDish;
        Log.d(TAG, " itemssss "+items.size());

        // isNewOrder becomes true only when getNewOrder returns exactly 1.
        if (EmenuApp.getNewOrder() == 1) {
            this.isNewOrder = true;
        }

        // The application object must be an EmenuApp, or this cast throws.
        EmenuApp app = (EmenuApp) context.getApplicationContext();
        this.tableTranslation = new TableTranslation(app.getDatabase());

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. The holder sets up
        // its views and click handlers once here, not on every bind.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_for_list, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Indexes listDish, which is a separate list from mItems, so the position must be valid for
     * listDish.
     */
    public Dish getSpecificDish(int position) {
        return listDish.get(position);
    }

    /**
     * Ignores the position and returns the one SKU given to the constructor for every row.
     */
    public Sku getSpecificSKU(int position) {
        return selectedSKU;
    }

    public Customisation_options getItemsSpec(int position) {
        return mItems.get(position);
    }



    /**
     * Adds the selected quantities of all options, so quantities 2, 0 and 1 give 3. The plus and
     * select handlers compare this total with the limit from getSelection2. The local total hides
     * the field of the same name, which stays unchanged.
     */
    public int getTotalCount() {
        int totalCount = 0;
        for (Customisation_options options : mItems) {
            totalCount += options.getSelectedQuantity();
        }

        Log.d(TAG, " options qty "+totalCount);

        return totalCount;
    }

    /**
     * Adds quantity times option price for options with a positive quantity, e.g. 2 at 1.50 plus 1
     * at 3.00 gives 6.00. An option with a null price adds nothing.
     */
    public Double calPrice() {
        // Starts at 0.0, so an empty list returns 0.0 and not null.
        Double totalPrice = 0.0;
        for (Customisation_options options : mItems) {
            if(options.getSelectedQuantity() > 0 && options.getOption_price() != null) {
                Log.d(TAG, " total  qty "+options.getSelectedQuantity() + " price " + options.getOption_price());
                totalPrice += options.getSelectedQuantity() * options.getOption_price();
            }
        }

        Log.d(TAG, " total price  "+totalPrice);

        return totalPrice;
    }

    /**
     * A holder is reused for different positions. Its handlers are attached once, so they look up
     * the current position when clicked, not when bound.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public int position;

        @BindView(R.id.btnMinus)
        ImageView mBtnMinus;
        @BindView(R.id.btnPlus)
        ImageView mBtnPlus;
        @BindView(R.id.tv_option_name)
        TextView tvOptionName;
        @BindView(R.id.tv_quantity)
        TextView tvOptionQuantity;
        @BindView(R.id.rd_option_selection)
        RadioButton mRdSelectionOption;
        @BindView(R.id.rl_quantity)
        RelativeLayout mRlQuantity;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the listeners are attached, because it fills the view fields they
            // use.
            ButterKnife.bind(this, itemView);

            applySelection();

            mBtnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns the row's current index in mItems at click time,
                    // which may differ from the position it was first created for.
                    mSelectedItem = getAdapterPosition();
                    Customisation_options customisation_options = mItems.get(mSelectedItem);

                    // When the total over all options is 0, the else branch resets this option and
                    // reports its removal. Otherwise the quantity goes down only if it is above 0.
                    if(getTotalCount() > 0) {

                        // A locked preselected option cannot go below 1. It is only restyled, and
                        // the handler returns before the price listener runs. Because its quantity
                        // is 1 here, the final else branch is never reached.
                        if (customisation_options.is_preselected_locked() && customisation_options.getSelectedQuantity() == 1) {
                            if (mItems.get(mSelectedItem).is_special()) {
                                applySpecialTheme();
                            } else if (customisation_options.getSelectedQuantity() > 0) {
                                applySelectedTheme();
                            } else {
                                applyUnselectedTheme();
                            }
                            return;
                        }

                        if(customisation_options.getSelectedQuantity() > 0) {
                            customisation_options.setSelectedQuantity(customisation_options.getSelectedQuantity() - 1);
                            // The selected flag is cleared and the callback told only on reaching
                            // 0. For example, 1 becomes 0 and the option is removed, while 2
                            // becomes 1 and the option stays selected.
                            if (customisation_options.getSelectedQuantity() == 0) {
                                customisation_options.setSelectedQuantity(0);
                                mItems.get(mSelectedItem).setIs_selected(false);
                                customisationOptionSelection.removedOption(mItems.get(mSelectedItem));
                                if (mItems.get(mSelectedItem).is_special()) {
                                    applySpecialTheme();
                                } else {
                                    applyUnselectedTheme();
                                }
                            }
                            tvOptionQuantity.setText(Integer.toString(customisation_options.getSelectedQuantity()));
                            // The listener receives the total over all options, not the quantity
                            // of this option.
                            mQuantityListener.updateQuantity(getTotalCount());
                        }

                    } else {
                        mItems.get(mSelectedItem).setSelectedQuantity(0);
                        mItems.get(mSelectedItem).setIs_selected(false);
                        customisationOptionSelection.removedOption(mItems.get(mSelectedItem));
                        if (mItems.get(mSelectedItem).is_special()) {
                            applySpecialTheme();
                        } else {
                            applyUnselectedTheme();
                        }
                        tvOptionQuantity.setText(Integer.toString(customisation_options.getSelectedQuantity()));
                        mQuantityListener.updateQuantity(getTotalCount());
                    }
                    // Runs on every path except the locked early return, including the path where
                    // nothing changed.
                    mPriceListener.updatePrice(mItems);
                }
            });

            mBtnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClicked = false;
                    isTVOption = true;

                    mSelectedItem = getAdapterPosition();
                    Customisation_options customisation_options = mItems.get(mSelectedItem);

                    // The limit applies to the total over all options, not to this option's
                    // quantity. With a limit of 3 and quantities 2 and 0, plus on the second
                    // option gives a total of 3. Any further plus then shows the maximum message.
                    if (getTotalCount() < (getSelection2())) {
                        customisation_options.setSelectedQuantity(customisation_options.getSelectedQuantity() + 1);
                        mItems.get(mSelectedItem).setIs_selected(true);
                        // addedOption runs on every increment, not only the first, so the callback
                        // can receive the same option several times.
                        customisationOptionSelection.addedOption(mItems.get(mSelectedItem));
                        applySelectedTheme();
                        tvOptionQuantity.setText(Integer.toString(customisation_options.getSelectedQuantity()));
                        mQuantityListener.updateQuantity(getTotalCount());
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
                    }
                    mPriceListener.updatePrice(mItems);

                }
            });

            tvOptionName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedItem = getAdapterPosition();
                    Customisation_options customisation_options = mItems.get(mSelectedItem);

                    // A selected locked option ignores taps. An unselected locked option can still
                    // be selected by the branch below.
                    if (mItems.get(mSelectedItem).is_selected() && mItems.get(mSelectedItem).is_preselected_locked()) {
                        return;
                    }

                    if (mItems.get(mSelectedItem).is_selected()) {
                        // Selected locked options have already returned above, so doUnSelect
                        // always proceeds here. It clears the flag, sets quantity 0 and reports
                        // the removal.
                        doUnSelect(tvOptionQuantity, tvOptionName, mRdSelectionOption);

                        if (mItems.get(mSelectedItem).is_special()) {
                            applySpecialTheme();
                        } else {
                            applyUnselectedTheme();
                        }
                    } else if (getTotalCount() < (getSelection2())) {
                        customisation_options.setSelectedQuantity(customisation_options.getSelectedQuantity() + 1);
                        mItems.get(mSelectedItem).setIs_selected(true);
                        customisationOptionSelection.addedOption(mItems.get(mSelectedItem));
                        mRdSelectionOption.setChecked(true);
                        applySelectedTheme();

                        tvOptionQuantity.setText(Integer.toString(customisation_options.getSelectedQuantity()));
                        mQuantityListener.updateQuantity(getTotalCount());
                    } else if(getSelection2() == 1) {
                        for (int i = 0; i < mItems.size(); i++) {
                            Customisation_options options = mItems.get(i);
                            options.setSelectedQuantity(0);
                            options.setIs_selected(false);
                        }
                        customisation_options.setIs_selected(true);
                        customisation_options.setSelectedQuantity(1);
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
                    }
                    mPriceListener.updatePrice(mItems);

                }
            });

            // Uses the same rules as the name tap, and adds explicit unchecking on the paths where
            // the radio button must end up off.
            mRdSelectionOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedItem = getAdapterPosition();

                    Customisation_options customisation_options = mItems.get(mSelectedItem);

                    if (mItems.get(mSelectedItem).is_selected() && mItems.get(mSelectedItem).is_preselected_locked()) {
                        return;
                    }

                    if (mItems.get(mSelectedItem).is_selected()) {
                        doUnSelect(tvOptionQuantity, tvOptionName, mRdSelectionOption);
                        mRdSelectionOption.setChecked(false);
                        if (mItems.get(mSelectedItem).is_special()) {
                            applySpecialTheme();
                        } else {
                            applyUnselectedTheme();
                        }
                    } else if (getTotalCount() < (getSelection2())) {
                        customisation_options.setSelectedQuantity(customisation_options.getSelectedQuantity() + 1);
                        mItems.get(mSelectedItem).setIs_selected(true);
                        customisationOptionSelection.addedOption(mItems.get(mSelectedItem));
                        applySelectedTheme();
                        tvOptionQuantity.setText(Integer.toString(customisation_options.getSelectedQuantity()));
                        mQuantityListener.updateQuantity(getTotalCount());
                    } else if(getSelection2() == 1) {
                        for (int i = 0; i < mItems.size(); i++) {
                            Customisation_options options = mItems.get(i);
                            options.setSelectedQuantity(0);
                            options.setIs_selected(false);
                        }
                        customisation_options.setIs_selected(true);
                        customisation_options.setSelectedQuantity(1);
                        notifyDataSetChanged();
                    } else {
                        // Clicking a RadioButton checks it by itself, so it is unchecked again
                        // when the limit blocks the selection.
                        mRdSelectionOption.setChecked(false);
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
                    }
                    mPriceListener.updatePrice(mItems);
                }
            });

            // The two icons are set once per holder, not on each bind.
            CommonUtil.setImageForImageView(mBtnMinus, "android_decrease_photo", R.drawable.btn_minus, mContext);

            CommonUtil.setImageForImageView(mBtnPlus, "android_increase_photo", R.drawable.btn_plus, mContext);

        }

        /**
         * Each theme method styles both the name and the quantity text with one key from the
         * app-wide style map. A new style helper is created on every call.
         */
        public void applySelectedTheme() {
            IMTCSSStyleUtils utils = new IMTCSSStyleUtils(mContext);
            utils.applyStyle(tvOptionName, IMTCSSStyle.CustomizationOptionRightNameSelected.toString(), EmenuApp.getInstance().getStyleMap());
            utils.applyStyle(tvOptionQuantity, IMTCSSStyle.CustomizationOptionRightNameSelected.toString(), EmenuApp.getInstance().getStyleMap());
        }

        public void applyUnselectedTheme() {
            IMTCSSStyleUtils utils = new IMTCSSStyleUtils(mContext);
            utils.applyStyle(tvOptionName, IMTCSSStyle.CustomizationOptionRightNameUnselected.toString(), EmenuApp.getInstance().getStyleMap());
            utils.applyStyle(tvOptionQuantity, IMTCSSStyle.CustomizationOptionRightNameUnselected.toString(), EmenuApp.getInstance().getStyleMap());
        }

        /**
         * Styles both texts with the special selected key, whether or not the option is selected.
         */
        public void applySpecialTheme() {
            IMTCSSStyleUtils utils = new IMTCSSStyleUtils(mContext);
            utils.applyStyle(tvOptionName, IMTCSSStyle.CustomizationOptionTwoColumNameSpecialSelected.toString(), EmenuApp.getInstance().getStyleMap());
            utils.applyStyle(tvOptionQuantity, IMTCSSStyle.CustomizationOptionTwoColumNameSpecialSelected.toString(), EmenuApp.getInstance().getStyleMap());
        }

        public void applySelection() {
            new IMTCSSStyleUtils(mContext).applyStyle(mRdSelectionOption, IMTCSSStyle.RadioButtonSelection.toString(), EmenuApp.getInstance().getStyleMap());
        }

        // enlarge the quantity buttons on screens other than 768 or 1200 pixels high
        public void applyXiaomi(Context context) {
            // The context must be an Activity, and this runs on every bind.
            Activity activity = (Activity) context;
            if (CommonUtil.height(activity) != 768 && CommonUtil.height(activity) != 1200) {
                // These sizes are raw pixels, not dp, and they change the buttons' existing layout
                // params in place.
                mBtnMinus.getLayoutParams().width = 50;
                mBtnMinus.getLayoutParams().height = 50;
                mBtnPlus.getLayoutParams().width = 50;
                mBtnPlus.getLayoutParams().height = 50;
            }
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.position = position;
        final Customisation_options customisation_options = mItems.get(position);

        // Runs on every bind, so button sizes are set again each time a row is reused.
        holder.applyXiaomi(mContext);

        // Every bind reports the row's state to the selection callback. Selected options are added
        // and also trigger a price update, and unselected ones are removed. Scrolling and
        // notifyDataSetChanged therefore repeat these calls.
        if (customisation_options.is_selected()) {
            holder.tvOptionName.setTextColor(this.mContext.getResources().getColor(R.color.teal));
            holder.mRdSelectionOption.setChecked(true);
            holder.applySelectedTheme();


            if (customisation_options.is_preselected_locked()) {
                customisation_options.setIs_selected(true);
            }

            customisationOptionSelection.addedOption(customisation_options);

            // Checked for null here because binding can happen before setPriceListener is called.
            // The click handlers do not check.
            if(mPriceListener != null) {
                mPriceListener.updatePrice(mItems);
            }
        } else {
            holder.mRdSelectionOption.setChecked(false);
            customisationOptionSelection.removedOption(customisation_options);

            // An unselected special option gets no theme here, because the block at the end of the
            // method styles every row anyway.
            if (!customisation_options.is_special()) {
                if(customisation_options.getSelectedQuantity() < 1) {
                    holder.applyUnselectedTheme();
                } else {
                    holder.applySelectedTheme();
                }
            }
        }

        // An empty string means no price is shown. A null, zero or negative price leaves it empty,
        // so 0.0 shows only the name.
        String option_price = "";
        if (customisation_options.getOption_price() != null) {
            if (customisation_options.getOption_price() > 0) {

                String strPrice = CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(customisation_options.getOption_price()));
                option_price = strPrice;
            }
        }

        //translated name
        Dish tempDish = new Dish();
        tempDish.setDish_name(customisation_options.getOptions_name());
        tempDish.setDish_id(customisation_options.getDish_id());
        tempDish.setType("C");

        String optionName = translatedDishName(tempDish);

        // There are four label forms. With the SKU shown: "Name [Sku]" or "Name [Sku] (price)".
        // Without it: "Name" or "Name (price)", where for the Rp currency the price first goes
        // through CommonUtil.getRupiah.
        if (customisation_options.is_show_sku()) {

            if (option_price.isEmpty()) {
                holder.tvOptionName.setText(optionName + " [" + customisation_options.getSku_name() + "]");
            } else {
                holder.tvOptionName.setText(optionName + " [" + customisation_options.getSku_name() + "] (" + option_price + ")");
            }

        } else {
            if (option_price.isEmpty()) {
                holder.tvOptionName.setText(optionName);
            } else {

                if(EmenuApp.getCurrencyType().equals("Rp")) {
                    holder.tvOptionName.setText(optionName + " (" + CommonUtil.getRupiah(option_price, true) + ")");
                } else{
                    holder.tvOptionName.setText(optionName + " (" + option_price + ")");
                }

            }
        }

        holder.tvOptionQuantity.setText(Integer.toString(customisation_options.getSelectedQuantity()));

        // These are the name view's own layout params, changed in place. addRule replaces any
        // earlier LEFT_OF anchor, so a reused row switches anchors when the option type changes.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tvOptionName.getLayoutParams();


        // Quantity-counted options show the plus and minus block and hide the radio button. Other
        // options show only the radio button.
        if (mItems.get(position).is_quantity_selection()) {
            holder.mRlQuantity.setVisibility(View.VISIBLE);
            holder.mRdSelectionOption.setVisibility(View.GONE);
            params.addRule(RelativeLayout.LEFT_OF, R.id.rl_quantity);
        } else {
            holder.mRlQuantity.setVisibility(View.GONE);
            holder.mRdSelectionOption.setVisibility(View.VISIBLE);
            params.addRule(RelativeLayout.LEFT_OF, R.id.rd_option_selection);
        }

        // Only the radio button is disabled for locked options. The name tap and the plus and
        // minus buttons rely on their handlers' own locked checks.
        if (customisation_options.is_preselected_locked()) {
            holder.mRdSelectionOption.setEnabled(false);
        } else {
            holder.mRdSelectionOption.setEnabled(true);
        }

        // Runs last, so this styling overrides the theme calls made earlier in this method.
        if (customisation_options.is_selected()) {
            holder.applySelectedTheme();
        } else if (customisation_options.is_special()) {
            holder.applySpecialTheme();
        } else {
            holder.applyUnselectedTheme();
        }
    }


    /**
     * Returns the stored name when the active language is the default, or when the lookup for this
     * id in the dishes name column gives null or an empty string. Otherwise it returns the
     * translation.
     */
    public String translatedDishName(Dish childDish) {

        if (EmenuApp.activeLanguage().equals(EmenuApp.defaultLanguage())) {
            return childDish.getDish_name();
        }

        String transId = tableTranslation.translation(childDish.getDish_id(), "dishes", "name", EmenuApp.activeLanguage());

        if ((transId != null) && (!transId.isEmpty())) {
            return transId;
        } else {
            return childDish.getDish_name();
        }
    }

    private boolean getMax() {
        customisationOptionSelection.getMax();
        if (!customisationOptionSelection.getMax()) {
            return false;
        } else {
            return true;
        }
    }

    private boolean checkMinMax() {
        customisationOptionSelection.validateMinSelection();
        if (!customisationOptionSelection.validateMaxSelection()) {
            return false;
        } else {
            return true;
        }
    }

    private boolean checkMin() {
        return customisationOptionSelection.isMinSelection();
    }

    private boolean checkMax() {
        return customisationOptionSelection.isMaxSelection();
    }

    /**
     * Acts on the row at mSelectedItem and leaves locked preselected options untouched. It sets
     * the quantity to 1 instead of adding one.
     */
    private void doSelect(TextView tvOptionQuantity, TextView tvOptionName, RadioButton rdOption) {
        if (mItems.get(mSelectedItem).is_preselected_locked()) {
            return;
        }
        mItems.get(mSelectedItem).setIs_selected(true);
        mItems.get(mSelectedItem).setSelectedQuantity(1);
        tvOptionQuantity.setText(Integer.toString(mItems.get(mSelectedItem).getSelectedQuantity()));
        Log.d(TAG, "customisationOptionSelection " + mItems.get(mSelectedItem));
        customisationOptionSelection.addedOption(mItems.get(mSelectedItem));
        rdOption.setChecked(true);
    }

    /**
     * Sets the quantity to 0 whatever it was, so 3 drops straight to 0, and reports the removal
     * once. Locked preselected options are left as they are.
     */
    private void doUnSelect(TextView tvOptionQuantity,
                            TextView tvOptionName, RadioButton rdOption) {
        if (mItems.get(mSelectedItem).is_preselected_locked()) {
            return;
        }
        mItems.get(mSelectedItem).setIs_selected(false);
        mItems.get(mSelectedItem).setSelectedQuantity(0);
        tvOptionQuantity.setText(Integer.toString(mItems.get(mSelectedItem).getSelectedQuantity()));
        customisationOptionSelection.removedOption(mItems.get(mSelectedItem));
        rdOption.setChecked(false);
    }


    /**
     * Implemented by the host. Its getSelection value is the limit on the total quantity that the
     * click handlers enforce, and addedOption and removedOption receive each change and the state
     * of each bound row.
     */
    public interface CustomisationOptionSelection {
        int getSelection();

        int getSelection2();

        int getMax2();

        boolean getMax();

        boolean validateMinSelection();

        boolean validateMaxSelection();

        boolean isMinSelection();

        boolean isMaxSelection();

        void addedOption(Customisation_options customisationOptions);

        void removedOption(Customisation_options customisationOptions);

        boolean getBack();
    }

    public CustomisationOptionSelection getCustomisationOptionSelection() {
        return customisationOptionSelection;
    }

    /**
     * Must be called before any row is bound, because onBindViewHolder and the click handlers call
     * the callback without a null check.
     */
    public void setCustomisationOptionSelection(CustomisationOptionSelection customisationOptionSelection) {
        this.customisationOptionSelection = customisationOptionSelection;
    }


    /**
     * Receives the total quantity over all options after a plus or minus press and after a name or
     * radio selection below the limit.
     */
    public interface QuantityListener {
        void updateQuantity(int quantity);
    }

    public QuantityListener getQuantityListener() {
        return mQuantityListener;
    }

    public void setQuantityListener(QuantityListener mQuantityListener) {
        this.mQuantityListener = mQuantityListener;
    }

    /**
     * Receives the whole mItems list, not a total; calPrice can compute the total from that same
     * list.
     */
    public interface PriceListener {
        void updatePrice(List<Customisation_options> mData);
    }

    public PriceListener getPriceListener() {
        return mPriceListener;
    }

    public void setPriceListener(PriceListener priceListener) {
        mPriceListener = priceListener;
    }

    /**
     * Returns one less than the callback's limit.
     */
    private int getSelection() {
        return customisationOptionSelection.getSelection() - 1;
    }

    /**
     * Returns the callback's getSelection value unchanged, and this is the limit that the handlers
     * compare with getTotalCount.
     */
    private int getSelection2() {
        return customisationOptionSelection.getSelection();
    }

    private int getMax2() {
        return customisationOptionSelection.getMax2();
    }

    /**
     * Writes the app-wide value that the constructor copies into seletedItem, so it affects only
     * adapters created after this call.
     */
    public void setPersistent(int maxListing) {
        EmenuApp.setMaxListing(maxListing);
    }

}
