/*
 * Shows a dish's customisation options as rows in a RecyclerView and lets the user pick them with
 * a radio button or with plus and minus quantity buttons. Each row's click handlers change the
 * shared Customisation_options list in place, then report through three callbacks:
 * CustomisationOptionSelection for added or removed options and the selection limit,
 * QuantityListener for the new total quantity, and PriceListener for repricing. onBindViewHolder
 * rebuilds each row's label, controls and theme from the list, and re-reports selected and
 * unselected options each time it binds. The selection and quantity listeners must be set before
 * rows are bound or clicked, since they are used without null checks.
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

import java.util.List;

public class ListingAdapter extends RecyclerView.Adapter<ListingAdapter.ViewHolder> {

    private static final String TAG = "ListingAdapter";
    private Context mContext;
    /**
     * The list is kept as given, not copied, so quantity and selection changes made here are seen
     * by whoever owns the list.
     */
    public List<Customisation_options> mItems;
    /**
     * Position of the row last clicked; every click handler sets it first, and doUnSelect and
     * doSelect read it, so they act on the wrong row if called before it is set.
     */
    public int mSelectedItem = -1;
    private boolean mIsEdit, btnClicked = true,isTVOption = false,isNewOrder = false;
    private CustomisationOptionSelection customisationOptionSelection;
    private PriceListener mPriceListener;
    private QuantityListener mQuantityListener;
    private TableCustomisationOption tableCustomisationOption;
    private TableCustomisationOptionTemp tableCustomisationOptionTemp;
    private Sku selectedSKU;
    /**
     * seletedItem is loaded from EmenuApp.getMaxListing in the constructor; setPersistent writes
     * the same app-wide value.
     */
    private int tempQuantity = 0,tempCount,totalCount = 0,seletedItem;
    private TableTranslation tableTranslation;
    private Dish dish;


    class ViewHolder extends RecyclerView.ViewHolder {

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
        public int  position;

        /**
         * A fresh WRAP_CONTENT params object per holder; onBindViewHolder edits the name view's
         * own params rather than this one.
         */
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            // Styles the radio button once per holder, because the style does not depend on row
            // data.
            applySelection();

            mBtnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time instead of the bound position, so
                    // the handler reaches the right item after rows move.
                    mSelectedItem = getAdapterPosition();

                    Customisation_options items = mItems.get(mSelectedItem);

                    // With a total above zero, the minus button lowers this item by one; with a
                    // total of zero, it resets this item to zero and restyles it.
                    if(getTotalCount() > 0){

                        // A locked preselected item is never taken below one: the click only
                        // restyles the row and returns before the price listener is called.
                        if(items.is_preselected_locked() && items.getSelectedQuantity() == 1){

                            if (mItems.get(mSelectedItem).is_special()) {
                                applySpecialTheme();
                            } else {
                                if(items.getSelectedQuantity() > 0){
                                    applySelectedTheme();
                                }else{
                                    applyUnselectedTheme();
                                }
                            }
                            return;
                        }else{

                            // Example: quantity 2 becomes 1 and the item stays selected; quantity
                            // 1 becomes 0, and the item is deselected and restyled. removedOption
                            // is called once per decrement, and a second time when the quantity
                            // reaches zero.
                            if(items.getSelectedQuantity() > 0){

                                items.setSelectedQuantity(items.getSelectedQuantity() - 1);
                                mItems.get(mSelectedItem).setIs_selected(items.getSelectedQuantity() > 0);
                                customisationOptionSelection.removedOption(mItems.get(mSelectedItem));

                                if (items.getSelectedQuantity() == 0) {
                                    items.setSelectedQuantity(0);
                                    mItems.get(mSelectedItem).setIs_selected(false);
                                    customisationOptionSelection.removedOption(mItems.get(mSelectedItem));
                                    if (mItems.get(mSelectedItem).is_special()) {
                                        applySpecialTheme();
                                    } else {
                                        applyUnselectedTheme();
                                    }
                                }

                                tvOptionQuantity.setText(Integer.toString(items.getSelectedQuantity()));
                                mQuantityListener.updateQuantity(getTotalCount());
                            }
                        }

                    }else{
                        mItems.get(mSelectedItem).setSelectedQuantity(0);
                        mItems.get(mSelectedItem).setIs_selected(false);
                        customisationOptionSelection.removedOption(mItems.get(mSelectedItem));

                        if (mItems.get(mSelectedItem).is_special()) {
                            applySpecialTheme();
                        } else {
                            applyUnselectedTheme();
                        }
                        tvOptionQuantity.setText(Integer.toString(items.getSelectedQuantity()));
                        mQuantityListener.updateQuantity(getTotalCount());
                    }

                    mPriceListener.updatePrice(mItems);
                }
            });

            mBtnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnClicked = false;
                    isTVOption = true;
                    mSelectedItem = getAdapterPosition();
                    Customisation_options items = mItems.get(mSelectedItem);

                    // getSelection2 is the host's selection limit on the sum of all quantities,
                    // not on this item alone. Example: with a limit of 3 and a total of 3, the
                    // click only shows the failure toast.
                    if (getTotalCount() < getSelection2()) {
                        items.setSelectedQuantity(items.getSelectedQuantity() + 1);
                        mItems.get(mSelectedItem).setIs_selected(true);
                        customisationOptionSelection.addedOption(mItems.get(mSelectedItem));

                        // Plus always applies the selected theme, even to special items that minus
                        // restores to the special theme.
                        applySelectedTheme();

                        tvOptionQuantity.setText(Integer.toString(items.getSelectedQuantity()));
                        mQuantityListener.updateQuantity(getTotalCount());

                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
                    }

                    mPriceListener.updatePrice(mItems);
                }

            });

            tvOptionName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mSelectedItem = getAdapterPosition();

                    Customisation_options items = mItems.get(mSelectedItem);

                    // A selected locked item ignores clicks on its name, so it can't be unselected
                    // here.
                    if(mItems.get(mSelectedItem).is_selected() && mItems.get(mSelectedItem).is_preselected_locked()){
                        return;
                    }

                    if (mItems.get(mSelectedItem).is_selected()) {

                        // doUnSelect sets the quantity to zero, whatever it was, so one tap on the
                        // name clears a multi-unit selection.
                        doUnSelect(tvOptionQuantity,tvOptionName,mRdSelectionOption);
                        mQuantityListener.updateQuantity(getTotalCount());

                        if (mItems.get(mSelectedItem).is_special()) {
                            applySpecialTheme();
                        } else {
                            applyUnselectedTheme();
                        }

                    } else {

                        // Below the limit, tapping an unselected name adds one unit and checks its
                        // radio button.
                        if(getTotalCount() < getSelection2()){

                            items.setSelectedQuantity(items.getSelectedQuantity() + 1);
                            mItems.get(mSelectedItem).setIs_selected(true);
                            customisationOptionSelection.addedOption(mItems.get(mSelectedItem));

                            mRdSelectionOption.setChecked(true);

                            applySelectedTheme();

                            tvOptionQuantity.setText(Integer.toString(items.getSelectedQuantity()));
                            mQuantityListener.updateQuantity(getTotalCount());

                        }else if(getSelection2() == 1 && !hasLockedSelection()){
                            for (int i = 0 ; i < mItems.size(); i++){
                                Customisation_options item = mItems.get(i);
                                // Only items that held a selection are reported as removed, so the
                                // listener isn't told to remove options it never received.
                                boolean wasSelected = item.is_selected() || item.getSelectedQuantity() > 0;
                                item.setSelectedQuantity(0);
                                item.setIs_selected(false);
                                if (wasSelected) {
                                    customisationOptionSelection.removedOption(item);
                                }
                            }

                            items.setIs_selected(true);
                            items.setSelectedQuantity(1);
                            // addedOption is not called here; the rebind triggered by
                            // notifyDataSetChanged calls it for this now-selected item in
                            // onBindViewHolder, and also redraws every row the loop cleared.
                            notifyDataSetChanged();
                        }else{
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
                        }
                    }

                    mPriceListener.updatePrice(mItems);
                }
            });

            mRdSelectionOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mSelectedItem = getAdapterPosition();

                    Customisation_options items = mItems.get(mSelectedItem);

                    // Follows the same rules as the name click, with extra unchecking because the
                    // radio button changes its own checked state when tapped.
                    if(mItems.get(mSelectedItem).is_selected() && mItems.get(mSelectedItem).is_preselected_locked()){
                        return;
                    }


                    if (mItems.get(mSelectedItem).is_selected()) {

                        doUnSelect(tvOptionQuantity,tvOptionName,mRdSelectionOption);
                        mQuantityListener.updateQuantity(getTotalCount());

                        // doUnSelect already unchecks the button; unchecking again leaves it
                        // unchecked even when doUnSelect returned early.
                        mRdSelectionOption.setChecked(false);
                        if (mItems.get(mSelectedItem).is_special()) {
                            applySpecialTheme();
                        } else {
                            applyUnselectedTheme();
                        }

                    } else {

                        if( getTotalCount() < getSelection2()){

                            items.setSelectedQuantity(items.getSelectedQuantity() + 1);
                            mItems.get(mSelectedItem).setIs_selected(true);
                            customisationOptionSelection.addedOption(mItems.get(mSelectedItem));

                            applySelectedTheme();

                            tvOptionQuantity.setText(Integer.toString(items.getSelectedQuantity()));
                            mQuantityListener.updateQuantity(getTotalCount());

                        }else if(getSelection2() == 1 && !hasLockedSelection()){
                            for (int i = 0 ; i < mItems.size(); i++){
                                Customisation_options item = mItems.get(i);
                                boolean wasSelected = item.is_selected() || item.getSelectedQuantity() > 0;
                                item.setSelectedQuantity(0);
                                item.setIs_selected(false);
                                if (wasSelected) {
                                    customisationOptionSelection.removedOption(item);
                                }
                            }

                            items.setIs_selected(true);
                            items.setSelectedQuantity(1);
                            notifyDataSetChanged();
                        }else{
                            // The tap has already checked the button, so it is unchecked again
                            // when the selection is refused.
                            mRdSelectionOption.setChecked(false);
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
                        }
                    }

                    mPriceListener.updatePrice(mItems);
                }
            });

            // Loads the minus and plus images through CommonUtil, passing a lookup key and a
            // bundled drawable as the default.
            CommonUtil.setImageForImageView(mBtnMinus, "android_decrease_photo",  R.drawable.btn_minus,mContext);
            CommonUtil.setImageForImageView(mBtnPlus,"android_increase_photo",  R.drawable.btn_plus,mContext);

        }

        /**
         * Both the name and the quantity text get the same style key, so they always change theme
         * together.
         */
        public void applySelectedTheme(){
            IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(mContext);
            styleUtils.applyStyle(tvOptionName, IMTCSSStyle.CustomizationOptionRightNameSelected.toString(), EmenuApp.getInstance().getStyleMap());
            styleUtils.applyStyle(tvOptionQuantity, IMTCSSStyle.CustomizationOptionRightNameSelected.toString(), EmenuApp.getInstance().getStyleMap());
        }

        public void applyUnselectedTheme(){
            IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(mContext);
            styleUtils.applyStyle(tvOptionName, IMTCSSStyle.CustomizationOptionRightNameUnselected.toString(), EmenuApp.getInstance().getStyleMap());
            styleUtils.applyStyle(tvOptionQuantity, IMTCSSStyle.CustomizationOptionRightNameUnselected.toString(), EmenuApp.getInstance().getStyleMap());
        }

        public void applySpecialTheme(){
            IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(mContext);
            styleUtils.applyStyle(tvOptionName, IMTCSSStyle.CustomizationOptionTwoColumNameSpecialSelected.toString(), EmenuApp.getInstance().getStyleMap());
            styleUtils.applyStyle(tvOptionQuantity, IMTCSSStyle.CustomizationOptionTwoColumNameSpecialSelected.toString(), EmenuApp.getInstance().getStyleMap());
        }

        public void applySelection(){
            IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(mContext);
            styleUtils.applyStyle(mRdSelectionOption, IMTCSSStyle.RadioButtonSelection.toString(), EmenuApp.getInstance().getStyleMap());
        }

        /**
         * The context is cast to Activity, so the adapter must be built with an Activity context.
         * Buttons are set to 50 by 50 pixels unless CommonUtil.height returns 768 or 1200, in
         * which case the layout sizes remain.
         */
        public void applyXiaomi(Context mContext){
            Activity currentActivity = (Activity)mContext;

            if(!(CommonUtil.height(currentActivity) == 768 || CommonUtil.height(currentActivity) == 1200)){

                mBtnMinus.getLayoutParams().width = 50;
                mBtnMinus.getLayoutParams().height = 50;

                mBtnPlus.getLayoutParams().width = 50;
                mBtnPlus.getLayoutParams().height = 50;
            }
        }
    }

    /**
     * Implemented by the host screen: getSelection supplies the limit on the total quantity, and
     * addedOption and removedOption receive every change made by clicks and by binding.
     */
    public interface CustomisationOptionSelection {
        int getSelection();
        int getSelection2();
        int getMax2();
        boolean getMax();
        boolean getBack();
        boolean validateMinSelection();
        boolean validateMaxSelection();
        boolean isMinSelection();
        boolean isMaxSelection();
        void addedOption(Customisation_options items);
        void removedOption(Customisation_options items);
    }

    /**
     * Receives the sum of all selected quantities after each quantity change made by a click.
     */
    public interface QuantityListener {
        void updateQuantity(int total);
    }

    /**
     * Receives the whole option list, so the receiver can reprice from it, for example with
     * calPrice.
     */
    public interface PriceListener {
        void updatePrice(List<Customisation_options> mData);
    }

    public ListingAdapter(Context mContext, Sku sku, List<Customisation_options> itemList, boolean isEdit,TableCustomisationOption tb,Dish dish) {
        this.mContext = mContext;
        this.mItems = itemList;
        selectedSKU = sku;
        // The stored listing value is read once, here; later calls to setPersistent do not change
        // this adapter's copy.
        seletedItem = EmenuApp.getMaxListing();
        mIsEdit = isEdit;
        this.tableCustomisationOption = tb;
        this.dish = dish;

        if(EmenuApp.getNewOrder() == 1){
            isNewOrder = true;
        }

        // The application object must be EmenuApp, otherwise this cast throws; its database backs
        // the translation lookups.
        EmenuApp mEmenuApp = (EmenuApp) mContext.getApplicationContext();
        tableTranslation = new TableTranslation(mEmenuApp.getDatabase());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_for_list, viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * The position is ignored: this and getSpecificSKU return the single dish and SKU given to the
     * constructor.
     */
    public Dish getSpecificDish(int position){
        return dish;
    }

    public Sku getSpecificSKU(int position) {
        return selectedSKU;
    }

    public Customisation_options getItemsSpec(int position) {
        return mItems.get(position);
    }

    /**
     * Sums selectedQuantity over all items. Example: quantities 2, 0 and 1 give 3, which the click
     * handlers compare against the selection limit.
     */
    public int getTotalCount(){
        int total = 0;
        for (Customisation_options item : mItems) {
            total += item.getSelectedQuantity();
        }
        Log.d(TAG, " options qty " + total);
        return total;
    }

    /**
     * Items with no quantity or a null price add nothing. Example: 2 at 1.50 plus 1 with a null
     * price gives 3.00.
     */
    public Double calPrice() {
        Double newTotal = 0.00;
        for (Customisation_options item : mItems) {
            if (item.getSelectedQuantity() > 0 && item.getOption_price() != null) {
                newTotal += item.getSelectedQuantity() * item.getOption_price();
            }
        }

        return newTotal;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        // Stores the bound position on the holder; the click handlers use getAdapterPosition
        // instead.
        viewHolder.position = i;
        Customisation_options items = mItems.get(i);

        viewHolder.applyXiaomi(mContext);

        if (items.is_selected()) {
            viewHolder.tvOptionName.setTextColor(mContext.getResources().getColor(R.color.teal));
            viewHolder.mRdSelectionOption.setChecked(true);
            viewHolder.applySelectedTheme();

            if(items.is_preselected_locked()){
                items.setIs_selected(true);
            }

            // Runs on every bind, not only on clicks, so the host receives addedOption for a
            // selected item each time its row is bound or rebound.
            customisationOptionSelection.addedOption(items);

            // Only this path checks the price listener for null; the click handlers call it
            // directly.
            if(mPriceListener != null){
                mPriceListener.updatePrice(mItems);
            }

        }else {
            viewHolder.mRdSelectionOption.setChecked(false);

            // Every unselected row bound reports a removal, even if the option was never added.
            customisationOptionSelection.removedOption(items);

            if(!items.is_special()){
                if(items.getSelectedQuantity() < 1){
                    viewHolder.applyUnselectedTheme();
                }else{
                    viewHolder.applySelectedTheme();
                }
            }
        }

        String optionPrice = "";

        // A null or zero price leaves optionPrice empty, so the label carries no price suffix.
        if (items.getOption_price() != null) {
            if (items.getOption_price() > 0.0) {
                optionPrice = CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(items.getOption_price()));
            }
        }

        // A temporary Dish of type "C" carries the option's name and dish id, only to reuse
        // translatedDishName.
        Dish dish = new Dish();
        dish.setDish_name(items.getOptions_name());
        dish.setDish_id(items.getDish_id());
        dish.setType("C");

        String dishName = translatedDishName(dish);

        // The label is the translated name, then the SKU name in brackets when is_show_sku is set,
        // then the price in parentheses if one exists. Example: "Name [Large] (price)".
        if(items.is_show_sku()){

            if(optionPrice.isEmpty()){
                viewHolder.tvOptionName.setText(dishName + " [" + items.getSku_name() + "]");
            } else {
                viewHolder.tvOptionName.setText(dishName + " [" + items.getSku_name() + "]" + " (" + optionPrice + ")" );
            }

        }else{

            if(optionPrice.isEmpty()){
                viewHolder.tvOptionName.setText(dishName);
            }else{
                // When the currency type is "Rp", the already formatted price string is passed
                // through CommonUtil.getRupiah before it is shown.
                if (EmenuApp.getCurrencyType().equals("Rp")){
                    viewHolder.tvOptionName.setText(dishName + " (" + CommonUtil.getRupiah(String.valueOf(optionPrice),true) + ")");
                }else{
                    viewHolder.tvOptionName.setText(dishName + " (" + optionPrice + ")");
                }

            }
        }

        viewHolder.tvOptionQuantity.setText(Integer.toString(items.getSelectedQuantity()));

        // The name view's own params are edited. addRule with LEFT_OF replaces the earlier anchor,
        // so a recycled row switching modes ends up left of the right control.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.tvOptionName.getLayoutParams();

        // Quantity options show plus and minus with a count; other options show only the radio
        // button.
        if (mItems.get(i).is_quantity_selection()) {
            viewHolder.mRlQuantity.setVisibility(View.VISIBLE);
            viewHolder.mRdSelectionOption.setVisibility(View.GONE);
            params.addRule(RelativeLayout.LEFT_OF, R.id.rl_quantity);
        } else {
            viewHolder.mRlQuantity.setVisibility(View.GONE);
            viewHolder.mRdSelectionOption.setVisibility(View.VISIBLE);
            params.addRule(RelativeLayout.LEFT_OF, R.id.rd_option_selection);
        }

        // Locked preselected items get a disabled radio button; the enabled state is set both ways
        // because holders are recycled.
        if (items.is_preselected_locked()) {
            viewHolder.mRdSelectionOption.setEnabled(false);
        }else{
            viewHolder.mRdSelectionOption.setEnabled(true);
        }

        // This last check decides the theme that remains: selected wins, then special, then
        // unselected, whatever the earlier branch applied.
        if (items.is_selected()) {
            viewHolder.applySelectedTheme();
        } else if (items.is_special()) {
            viewHolder.applySpecialTheme();
        } else {
            viewHolder.applyUnselectedTheme();
        }
    }

    public String translatedDishName(Dish dish) {

        // With the default language active, no lookup is done; otherwise the "dishes" name
        // translation is used, falling back to the stored name when it is null or empty.
        if (EmenuApp.activeLanguage().equals(EmenuApp.defaultLanguage())) {
            return dish.getDish_name();
        } else {

            String translation = tableTranslation.translation(dish.getDish_id(), "dishes", "name", EmenuApp.activeLanguage());
            if (translation != null && !translation.isEmpty()) {
                return translation;
            } else {
                return dish.getDish_name();
            }
        }
    }

    /**
     * The result depends only on the host's getMax; the first call's result is discarded.
     */
    private boolean getMax() {

        customisationOptionSelection.getMax();

        if (!customisationOptionSelection.getMax()) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Calls validateMinSelection without using its result; only validateMaxSelection decides the
     * return value.
     */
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
     * Makes the clicked row a single-unit selection, leaving locked items untouched; mSelectedItem
     * must already point at that row.
     */
    private void doSelect(TextView tv_optionQuantity,TextView tv_optionName,RadioButton radioButton){
        if(mItems.get(mSelectedItem).is_preselected_locked()){
            return;
        }
        mItems.get(mSelectedItem).setIs_selected(true);
        mItems.get(mSelectedItem).setSelectedQuantity(1);
        tv_optionQuantity.setText(Integer.toString(mItems.get(mSelectedItem).getSelectedQuantity()));
        customisationOptionSelection.addedOption(mItems.get(mSelectedItem));

        radioButton.setChecked(true);
    }

    /**
     * Clears the clicked row to quantity zero and reports the removal, except for locked items,
     * which it leaves unchanged.
     */
    private void doUnSelect(TextView tv_optionQuantity,TextView tv_optionName,RadioButton radioButton){
        if(mItems.get(mSelectedItem).is_preselected_locked()){
            return;
        }
        mItems.get(mSelectedItem).setIs_selected(false);
        mItems.get(mSelectedItem).setSelectedQuantity(0);
        tv_optionQuantity.setText(Integer.toString(mItems.get(mSelectedItem).getSelectedQuantity()));
        customisationOptionSelection.removedOption(mItems.get(mSelectedItem));

        radioButton.setChecked(false);
    }

    public CustomisationOptionSelection getCustomisationOptionSelection() {
        return customisationOptionSelection;
    }

    public void setCustomisationOptionSelection(CustomisationOptionSelection listener) {
        customisationOptionSelection = listener;
    }

    public QuantityListener getQuantityListener() {
        return mQuantityListener;
    }

    public void setQuantityListener(QuantityListener quantityListener) {
        mQuantityListener = quantityListener;
    }

    public PriceListener getPriceListener() {
        return mPriceListener;
    }

    public void setPriceListener(PriceListener priceListener) {
        mPriceListener = priceListener;
    }

    /**
     * One less than the host's limit, while getSelection2 returns the limit itself; the click
     * handlers compare against getSelection2.
     */
    private int getSelection() {
        return customisationOptionSelection.getSelection() - 1;
    }

    private int getSelection2() {
        return customisationOptionSelection.getSelection();
    }

    private int getMax2() {
        return customisationOptionSelection.getMax2();
    }

    /**
     * True when any locked item holds a quantity, which blocks the single-choice swap so a locked
     * option keeps its slot.
     */
    private boolean hasLockedSelection() {
        for (Customisation_options item : mItems) {
            if (item.is_preselected_locked() && item.getSelectedQuantity() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the app-wide listing value that new adapters load into seletedItem; this instance
     * keeps its current copy.
     */
    public void setPersistent(int seletedOption) {

        EmenuApp.setMaxListing(seletedOption);
    }
}
