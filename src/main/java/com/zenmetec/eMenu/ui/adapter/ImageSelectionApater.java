/*
 * A RecyclerView adapter that shows customisation options as image tiles, each with a name, an
 * optional price and plus and minus quantity controls. Binding a row and tapping its image or
 * buttons change the shared Customisation_options objects in mItems in place, setting their
 * selected flag and quantity. Each change is reported to three callbacks that the host sets: a
 * selection tracker that also holds the minimum and maximum rules, a quantity listener and a price
 * listener. The tracker and the quantity listener must be set before the first bind, because
 * onBindViewHolder calls them without a null check. The host can read getTotalCount and calPrice,
 * which sum over the whole list.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.GlideApp;
import com.zenmetec.eMenu.database.TableTranslation;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.style.IMTCSSStyle;

import java.io.File;
import java.util.List;

public class ImageSelectionApater extends RecyclerView.Adapter<ImageSelectionApater.ViewHolder> {
    private static final String TAG = ImageSelectionApater.class.getSimpleName();

    private Context mContext;
    /**
     * The caller's list itself, changed in place by binds and taps; the price listener receives
     * this same list.
     */
    public List<Customisation_options> mItems;
    /**
     * Adapter position of the last tapped row, written by every click listener before it reads
     * mItems; -1 until the first tap.
     */
    public int mSelectedItem = -1;
    private Sku selectedSKU;
    private String currency = "$";
    private int selectedX;
    private int itemCount = 0;
    private int itemSelected = 0;
    private int positionItem;
    private int maxItem;
    /**
     * Built from the app database in the constructor and read only by translatedDishName.
     */
    private TableTranslation tableTranslation;

    private ImageSelectionApater.CustomisationOptionSelection customisationOptionSelection;
    private ImageSelectionApater.QuantityListener mQuantityListener;
    private PriceListener mPriceListener;

    public ImageSelectionApater(Context context, Sku selectedSKU, List<Customisation_options> items, int maxItem) {
        this.mContext = context;
        this.mItems = items;
        this.selectedSKU = selectedSKU;
        this.maxItem = maxItem;

        // The context's application context must be an EmenuApp, otherwise this cast throws.
        EmenuApp instance = (EmenuApp) context.getApplicationContext();
        tableTranslation = new TableTranslation(instance.getDatabase());

    }

    @Override
    public int getItemCount() {
        // mItems must not be null, or the RecyclerView's first count request throws.
        return mItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_for_image_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageSelectionApater.ViewHolder holder, int position) {

        // Records the bind-time index; the minus listener reads it, while the other listeners use
        // getAdapterPosition.
        holder.position = position;
        final Customisation_options customisation_options = mItems.get(position);
        // applyXiaomi casts the context to Activity, so this adapter needs an Activity context.
        holder.applyXiaomi(mContext);

        File file = EmenuApp.dishImageWithDefault(customisation_options.getImage(), mContext);

        // Glide loads the file fitted to the view and first shows a half-size thumbnail; the app
        // signature becomes part of the cache key.
        GlideApp.with(mContext)
                .load(file)
                .signature(EmenuApp.getSignature())
                .fitCenter()
                .thumbnail(0.5f)
                .into(holder.mImgOption);

        /*If is_selected is true, add to list default selection*/
        if (customisation_options.is_selected()) {
            if (customisation_options.is_preselected_locked()) {
                customisation_options.setIs_selected(true);
            }
            // A selected option is reported to the tracker on every bind of its row, including
            // rebinds after scrolling, so the same option can be added more than once.
            customisationOptionSelection.addedOption(customisation_options);
            if (mPriceListener != null) {
                mPriceListener.updatePrice(mItems);
            }
        }

        // This first resets the border and colours using only the special flag; the selected
        // branch below recolours selected rows.
        changeColorSelection(holder, false, customisation_options.is_special());
        /*Check of Quantity_selection*/
        if (customisation_options.is_quantity_selection()) {
            // Only quantity-selection options show the plus and minus controls.
            holder.rlQuantity.setVisibility(View.VISIBLE);
        } else {
            holder.rlQuantity.setVisibility(View.GONE);
        }

        /*Customisation option selection*/
        if (mItems != null && mItems.size() > 0) {
            if (mItems.get(position).is_selected()) {
                if (getMaxOne()) {
                    mItems.get(position).setSelectedQuantity(1);
                    for (int k = 0; k < mItems.size(); k++) {
                        customisationOptionSelection.removedOption(mItems.get(k));
                    }
                } else {

                    // Otherwise a quantity of 0 becomes 1, so a selected option always counts at
                    // least once, and a nonzero quantity is kept.
                    if(customisation_options.getSelectedQuantity() == 0){
                        mItems.get(position).setSelectedQuantity(1);
                    } else {
                        mItems.get(position).setSelectedQuantity(customisation_options.getSelectedQuantity());
                    }
                }

                customisationOptionSelection.addedOption(mItems.get(position));
                holder.tvOptionQuantity.setText(Integer.toString(mItems.get(position).getSelectedQuantity()));
                changeColorSelection(holder, mItems.get(position).is_selected(),mItems.get(position).is_special());

                holder.applySelectedTheme(mContext);
                // The quantity listener receives this row's quantity, not the list total.
                mQuantityListener.updateQuantity(mItems.get(position).getSelectedQuantity());

            } else {
                // Unselected rows are removed from the tracker on every bind, whether or not they
                // were ever added.
                customisationOptionSelection.removedOption(customisation_options);
                mQuantityListener.updateQuantity(mItems.get(position).getSelectedQuantity());
                holder.applyUnselectedTheme(mContext);

            }

        }

        mItems.get(position).getOption_price();
        // Runs for both branches, so the quantity label always matches the option after a bind.
        holder.tvOptionQuantity.setText(Integer.toString(customisation_options.getSelectedQuantity()));

        // The price is shown only when it is present and above zero. For example, 1.5 is formatted
        // by priceFormat and then priceWithCurrencyType, while 0 or null hides the label.
        if (mItems.get(position).getOption_price() != null) {
            if (mItems.get(position).getOption_price() > 0) {
                String formattedPrice = CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(mItems.get(position).getOption_price()));
                holder.tvOptionPrice.setVisibility(View.VISIBLE);
                holder.tvOptionPrice.setText(formattedPrice);
            } else {
                holder.tvOptionPrice.setVisibility(View.GONE);
            }
        } else {
            holder.tvOptionPrice.setVisibility(View.GONE);
        }

        // A temporary Dish carries the option name and dish id, so the option name goes through
        // the same lookup as dish names.
        Dish dish = new Dish();
        dish.setDish_name(customisation_options.getOptions_name());
        dish.setDish_id(customisation_options.getDish_id());

        String nameTranslation = translatedDishName(dish);

        if (customisation_options.is_show_sku()) {
            // The SKU name is appended in brackets, for example "Cheese [Large]".
            holder.tvOptionName.setText(nameTranslation + " [" + customisation_options.getSku_name() + "]");
        } else {
            holder.tvOptionName.setText(nameTranslation);
        }

        // Each icon is given a style key and a drawable to use as its default.
        CommonUtil.setImageForImageView(holder.mBtnMinus, "android_decrease_photo", R.drawable.btn_minus, mContext);
        CommonUtil.setImageForImageView(holder.mBtnPlus, "android_increase_photo", R.drawable.btn_plus, mContext);

        /*If is_preselected_locked is true, disable button*/
        if (customisation_options.is_preselected_locked()) {
            // A locked preselected option stays selected. With quantity selection its plus and
            // minus buttons stay usable, but the image cannot be tapped to deselect it; without
            // quantity selection all three are disabled.
            customisation_options.setIs_selected(true);
            if (customisation_options.is_quantity_selection()) {
                holder.mBtnMinus.setClickable(true);
                holder.mBtnPlus.setClickable(true);
                holder.mImgOption.setClickable(false);/*disable onlick option image*/
            } else {
                holder.mBtnMinus.setClickable(false);
                holder.mBtnPlus.setClickable(false);
                holder.mImgOption.setClickable(false);
            }


        } else {
            // Holders are recycled, so unlocked rows must restore clickability that a locked row
            // may have turned off.
            holder.mBtnMinus.setClickable(true);
            holder.mBtnPlus.setClickable(true);
            holder.mImgOption.setClickable(true);
        }

        // This runs last so that its theme, selected, else special, else unselected, overrides the
        // themes applied earlier in this bind.
        if(customisation_options.is_selected()){
            holder.applySelectedTheme(mContext);
        } else {
            if (customisation_options.is_special()) {
                holder.applySpecialTheme(mContext);
            }else {
                holder.applyUnselectedTheme(mContext);
            }
        }
    }

    public String translatedDishName(Dish dish) {

        // The translation table is queried only when the active language differs from the default.
        // The lookup uses the "dishes" table's "name" column for the dish id, and a null or empty
        // result falls back to the stored name.
        if (EmenuApp.activeLanguage().equals(EmenuApp.defaultLanguage())) {
            return dish.getDish_name();
        } else {
            String translated = tableTranslation.translation(dish.getDish_id(), "dishes", "name", EmenuApp.activeLanguage());
            if (translated != null && !translated.isEmpty()) {
                return translated;
            } else {
                return dish.getDish_name();
            }

        }
    }

    //TotalCount
    public int getTotalCount() {
        // Sum of the selected quantities across all options. For example, quantities 2, 0 and 1
        // give 3, which the image tap compares against getMaxSelection.
        int totalCount = 0;
        for (Customisation_options item : mItems) {
            totalCount += item.getSelectedQuantity();
        }
        return totalCount;
    }

    //Calculate Price
    public Double calPrice() {
        // A null option price adds nothing to the total, as bind hides it. For
        // example, 2 × 1.50 plus 1 × 0.0 gives 3.0.
        Double getTotalPrice = 0.0;
        for (Customisation_options item : mItems) {
            // Options with a quantity of zero or less are skipped as well as those with no price.
            if (item.getSelectedQuantity() > 0 && item.getOption_price() != null) {
                getTotalPrice += item.getSelectedQuantity() * item.getOption_price();
            }

        }
        return getTotalPrice;
    }

    // Check min_selection & max_selection
    private void checkMinMax() {
        // Calls the tracker's minimum check, then shows the fail_max_message toast when the
        // maximum check fails.
        customisationOptionSelection.validateMinSelection();
        if (!customisationOptionSelection.validateMaxSelection()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkMin(){
        // The minus listener acts only while this returns true.
        return customisationOptionSelection.isMinSelection();
    }

    private boolean checkMax(){
      // The plus listener increments only while this returns true, and otherwise shows the
      // fail_max_message toast.
      return customisationOptionSelection.isMaxSelection();
    }

    private boolean isMax(){
        // Returns false and shows the fail_max_message toast when the tracker's maximum validation
        // fails.
        if(!customisationOptionSelection.validateMaxSelection()){
            Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    // check max list
    private boolean getMax() {
        customisationOptionSelection.checkMaxMessage();
        // Returns false and shows the fail_max_message toast when the tracker's checkMaxMessage
        // returns false.
        if (!customisationOptionSelection.checkMaxMessage()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public CustomisationOptionSelection getCustomisationOptionSelection() {
        return customisationOptionSelection;
    }

    public void setCustomisationOptionSelection(ImageSelectionApater.CustomisationOptionSelection customisationOptionSelection) {
        // Must be called before the adapter is attached, since both binding and the listeners call
        // the tracker directly.
        this.customisationOptionSelection = customisationOptionSelection;
    }

    public ImageSelectionApater.QuantityListener getQuantityListener() {
        return mQuantityListener;
    }

    public void setQuantityListener(ImageSelectionApater.QuantityListener quantityListener) {
        this.mQuantityListener = quantityListener;
    }

    public PriceListener getPriceListener() {
        return mPriceListener;
    }

    /**
     * The click listeners call this listener without a null check, so it must be set before the
     * user can tap a row.
     */
    public void setPriceListener(PriceListener priceListener) {
        this.mPriceListener = priceListener;
    }

    /**
     * Not static, so its listeners read the adapter's mItems, its callbacks and its helpers
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgOptionImage)
        CircularImageView mImgOption;

        @BindView(R.id.ln_cus_selection_adapter)
        LinearLayout linearLayoutSelectionAdapter;

        @BindView(R.id.btnMinus)
        ImageView mBtnMinus;

        @BindView(R.id.tv_quantity)
        TextView tvOptionQuantity;

        @BindView(R.id.btnPlus)
        ImageView mBtnPlus;

        @BindView(R.id.tv_option_name_image_selection)
        TextView tvOptionName;

        @BindView(R.id.tv_option_price)
        TextView tvOptionPrice;

        @BindView(R.id.rl_quantity)
        RelativeLayout rlQuantity;

        public int position;


        public ViewHolder(final View view) {
            super(view);


            // Fills the annotated fields before the listeners below are attached to them.
            ButterKnife.bind(this, view);

            mBtnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectedItem = getAdapterPosition();
                    Customisation_options customisation_options = mItems.get(mSelectedItem);

                    if (checkMin()) {
                        // A locked option cannot go below 1. Otherwise a quantity of 1 drops to 0,
                        // which deselects the option, removes it from the tracker and restores the
                        // unselected look; a quantity of 0 stays at 0.
                        if(customisation_options.is_preselected_locked() && customisation_options.getSelectedQuantity()==1){
                            return;
                        }
                        if (customisation_options.getSelectedQuantity() > 0) {
                            customisation_options.setSelectedQuantity(customisation_options.getSelectedQuantity() - 1);

                            if (customisation_options.getSelectedQuantity() == 0) {
                                mItems.get(mSelectedItem).setIs_selected(false);
                                customisationOptionSelection.removedOption(mItems.get(mSelectedItem));
                                applyUnselectedTheme(mContext);
                                changeColorSelection(ViewHolder.this, mItems.get(mSelectedItem).is_selected(),mItems.get(mSelectedItem).is_special());
                            }
                        }

                        tvOptionQuantity.setText(Integer.toString(customisation_options.getSelectedQuantity()));
                        // The quantity is read through the bind-time index stored in position, not
                        // through mSelectedItem.
                        mQuantityListener.updateQuantity(mItems.get(position).getSelectedQuantity());

                    }
                    // The price is updated even when the minimum check blocks the decrement.
                    mPriceListener.updatePrice(mItems);

                }
            });

            mBtnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mSelectedItem = getAdapterPosition();
                    if (checkMax()) {
                        Customisation_options customisation_options = mItems.get(mSelectedItem);
                        customisation_options.setSelectedQuantity(customisation_options.getSelectedQuantity() + 1);
                        // Only the step from 0 to 1 marks the option selected and adds it to the
                        // tracker; higher counts only update the label and the listeners.
                        if (customisation_options.getSelectedQuantity() == 1) {
                            mItems.get(mSelectedItem).setIs_selected(true);
                            customisationOptionSelection.addedOption(mItems.get(mSelectedItem));
                            changeColorSelection(ViewHolder.this, mItems.get(mSelectedItem).is_selected(),mItems.get(mSelectedItem).is_special());



                        }
                        tvOptionQuantity.setText(Integer.toString(customisation_options.getSelectedQuantity()));
                        mQuantityListener.updateQuantity(customisation_options.getSelectedQuantity());

                    } else {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
                    }
                    mPriceListener.updatePrice(mItems);
                }
            });


            mImgOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectedItem = getAdapterPosition();

                    Customisation_options customisation_options = mItems.get(mSelectedItem);
                    // Tapping a selected image clears it completely: its quantity goes to 0, it is
                    // removed from the tracker and the unselected look is restored.
                    if (mItems.get(mSelectedItem).is_selected()) {
                        mItems.get(mSelectedItem).setIs_selected(false);
                        customisation_options.setSelectedQuantity(0);
                        tvOptionQuantity.setText(String.valueOf(Integer.toString(customisation_options.getSelectedQuantity())));
                        mQuantityListener.updateQuantity(customisation_options.getSelectedQuantity());
                        customisationOptionSelection.removedOption(mItems.get(mSelectedItem));
                        applyUnselectedTheme(mContext);
                        changeColorSelection(ViewHolder.this, mItems.get(mSelectedItem).is_selected(),mItems.get(mSelectedItem).is_special());
                        mPriceListener.updatePrice(mItems);

                    } else {

                        // An unselected option is selected only while the total quantity is below
                        // the tracker's maximum, and its quantity grows by one.
                        if(getTotalCount() < getMaxSelection()) {
                            mItems.get(mSelectedItem).setIs_selected(true);
                            customisation_options.setSelectedQuantity(customisation_options.getSelectedQuantity() + 1);
                            tvOptionQuantity.setText(String.valueOf(Integer.toString(customisation_options.getSelectedQuantity())));
                            customisationOptionSelection.addedOption(mItems.get(mSelectedItem));
                            applySelectedTheme(mContext);
                            changeColorSelection(ViewHolder.this, mItems.get(mSelectedItem).is_selected(),mItems.get(mSelectedItem).is_special());

                            mPriceListener.updatePrice(mItems);
                        } else {
                            // With a maximum of 1, the tap swaps the selection. Every option is
                            // cleared, this one is set to quantity 1, and a full rebind re-syncs
                            // the tracker and labels. For example, with A selected at 1, tapping B
                            // gives a total of 1, which is not below 1, so A is cleared and B
                            // selected.
                            if(getMaxSelection() == 1){
                                for (int s = 0; s < mItems.size(); s++) {
                                    Customisation_options options = mItems.get(s);
                                    options.setSelectedQuantity(0);
                                    options.setIs_selected(false);
                                }

                                customisation_options.setIs_selected(true);
                                customisation_options.setSelectedQuantity(1);
                                notifyDataSetChanged();
                            } else {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.fail_max_message), Toast.LENGTH_SHORT).show();
                            }
                        }






                    }
                }
            });

        }

        public void applyUnselectedTheme(Context context) {
            // Each theme applies named styles from the app's style map to the quantity, name and
            // price labels.
            IMTCSSStyleUtils iMTCSSStyleUtils = new IMTCSSStyleUtils(context);
            iMTCSSStyleUtils.applyStyle(tvOptionQuantity, IMTCSSStyle.CustomizationOptionIamgeQuantityUnselected.toString(), EmenuApp.getInstance().getStyleMap());
            iMTCSSStyleUtils.applyStyle(tvOptionName, IMTCSSStyle.CustomizationOptionImageNameUnselected.toString(), EmenuApp.getInstance().getStyleMap());
            iMTCSSStyleUtils.applyStyle(tvOptionPrice, IMTCSSStyle.CustomizationOptionImagePriceUnselected.toString(), EmenuApp.getInstance().getStyleMap());

        }

        public void applySelectedTheme(Context context) {
            IMTCSSStyleUtils iMTCSSStyleUtils = new IMTCSSStyleUtils(context);
            iMTCSSStyleUtils.applyStyle(tvOptionQuantity, IMTCSSStyle.CustomizationOptionIamgeQuantitySelected.toString(), EmenuApp.getInstance().getStyleMap());
            iMTCSSStyleUtils.applyStyle(tvOptionName, IMTCSSStyle.CustomizationOptionImageNameSelected.toString(), EmenuApp.getInstance().getStyleMap());
            iMTCSSStyleUtils.applyStyle(tvOptionPrice, IMTCSSStyle.CustomizationOptionImagePriceSelected.toString(), EmenuApp.getInstance().getStyleMap());
        }

        public void applySpecialTheme(Context context) {
            IMTCSSStyleUtils iMTCSSStyleUtils = new IMTCSSStyleUtils(context);
            iMTCSSStyleUtils.applyStyle(tvOptionQuantity, IMTCSSStyle.CustomizationOptionIamgeQuantitySpecial.toString(), EmenuApp.getInstance().getStyleMap());
            iMTCSSStyleUtils.applyStyle(tvOptionName, IMTCSSStyle.CustomizationOptionImageNameSpecial.toString(), EmenuApp.getInstance().getStyleMap());
            iMTCSSStyleUtils.applyStyle(tvOptionPrice, IMTCSSStyle.CustomizationOptionImagePriceSpecial.toString(), EmenuApp.getInstance().getStyleMap());
        }

        public void applySpecialThemeBorder(Context context) {
            IMTCSSStyleUtils iMTCSSStyleUtils = new IMTCSSStyleUtils(context);
            // Applies the border style to the option image only.
            iMTCSSStyleUtils.applyStyle(mImgOption, IMTCSSStyle.borderCirlceCustomisation.toString(),  EmenuApp.getInstance().getStyleMap());

        }

        public void applyXiaomi(Context mContext) {
            Activity activity = (Activity) mContext;
            // For screen heights other than these two values, this shrinks the buttons to 50 raw
            // pixels and sets the image and container widths in dp. The values are absolute, so
            // repeating this on every bind gives the same layout.
            if (CommonUtil.height(activity) != 768 && CommonUtil.height(activity) != 1200) {

                mBtnMinus.getLayoutParams().width = 50;
                mBtnMinus.getLayoutParams().height = 50;

                mBtnPlus.getLayoutParams().width = 50;
                mBtnPlus.getLayoutParams().height = 50;

                mImgOption.getLayoutParams().width = dpToPx(120);
                mImgOption.getLayoutParams().width = dpToPx(120);


                linearLayoutSelectionAdapter.getLayoutParams().width = dpToPx(135);
                linearLayoutSelectionAdapter.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));

                tvOptionName.setPadding(dpToPx(1), dpToPx(0), dpToPx(1), dpToPx(0));

            }
        }

        public int dpToPx(int dp) {
            float density = mContext.getResources().getDisplayMetrics().density;
            // Converts dp using the display density and rounds. For example, at density 2.0, 120
            // dp becomes 240 px.
            return Math.round((float) dp * density);
        }

    }

    /**
     * Implemented by the host. The adapter reports added and removed options to it and asks it for
     * the selection limits.
     */
    public interface CustomisationOptionSelection {

        void addedOption(Customisation_options customisation_options_selected);

        void removedOption(Customisation_options customisation_options);

        boolean validateMinSelection();

        boolean validateMaxSelection();

        boolean checkMaxMessage();

        boolean isMinSelection();

        boolean isMaxSelection();

        /**
         * Read through getMaxOne during bind to decide whether a selected row must be the only one
         * tracked.
         */
        boolean getMax();

        /**
         * Read through getMaxSelection by the image tap to cap the total quantity.
         */
        int getMaxSelection();
    }

    public interface QuantityListener {
        void updateQuantity(int quantity);
    }

    public interface PriceListener {
        /**
         * Receives the whole shared list, so the implementation can compute totals itself, for
         * example with the same rules as calPrice.
         */
        void updatePrice(List<Customisation_options> items);
    }


    private void changeColorSelection(ImageSelectionApater.ViewHolder holder, boolean is_selected, boolean isSpecial) {

        if (is_selected) {
            // A selected option gets the orange border, teal text and the selected theme.
            holder.mImgOption.setBorderColor(mContext.getResources().getColor(R.color.emenu_orange));
            holder.tvOptionName.setTextColor(mContext.getResources().getColor(R.color.teal));
            holder.tvOptionPrice.setTextColor(mContext.getResources().getColor(R.color.teal));
            holder.applySelectedTheme(mContext);
        } else if(isSpecial) {
            // A special option gets the brownish grey border, the special text colour and the
            // special theme.
            holder.mImgOption.setBorderColor(mContext.getResources().getColor(R.color.emenu_brownish_grey));
            holder.tvOptionName.setTextColor(mContext.getResources().getColor(R.color.emenu_especial_option));
            holder.tvOptionPrice.setTextColor(mContext.getResources().getColor(R.color.emenu_especial_option));
            holder.applySpecialTheme(mContext);
        } else {
            // Only the border is cleared here; the text colours are left as they were.
            holder.mImgOption.setBorderColor(mContext.getResources().getColor(R.color.transparent));
        }

    }

    public boolean getMaxOne() {
        // Delegates to the tracker's getMax, which binding uses to force single selection.
        return customisationOptionSelection.getMax();
    }

    public int getMaxSelection(){
        return customisationOptionSelection.getMaxSelection();
    }


}
