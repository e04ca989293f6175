/*
 * Provides a single-choice RecyclerView adapter whose rows come from item_sku_item: a radio button
 * and name, a quantity stepper and a special request text box. mSelectedItem holds the chosen
 * position. A tap on a row or its radio button stores that row's position, reports it to the
 * SKUSelection and rebinds every row, so only that row stays checked. The plus and minus buttons
 * change one quantity shared by all rows, kept between 1 and 100, and report it through
 * DishChangeQuantity. Each edit of the special request text is reported through
 * DishChangeSpecialRequest. All three callbacks must be set before the user can tap or type,
 * because the listeners call them directly.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.SKUSelection;
import com.zenmetec.eMenu.style.IMTCSSStyle;

import java.util.List;

public abstract class RadioAdapter<T> extends RecyclerView.Adapter<RadioAdapter.ViewHolder> {

    private Context mContext;
    public List<T> mItems;
    /**
     * -1 means no row is selected, so no radio button is checked on bind.
     */
    public int mSelectedItem = -1;
    /**
     * One quantity for the whole adapter, not one per row. setQuantity and the stepper buttons in
     * any holder all change this same value.
     */
    private int mQuantity;
    /**
     * Public flag that SKUAdapter reads to switch every row to a display-only layout.
     */
    public boolean isCust;
    private SKUSelection skuSelection;
    private SKUAdapter.DishChangeQuantity dishChangeQuantity;
    private SKUAdapter.DishChangeSpecialRequest dishChangeSpecialRequest;

    public RadioAdapter(Context mContext, List<T> items) {
        this.mContext = mContext;
        this.mItems = items;
    }

    /**
     * A negative selectedItem leaves the selection at -1. For example, -3 selects nothing and 2
     * selects the third row.
     */
    public RadioAdapter(Context mContext, List<T> items, int selectedItem) {
        this.mContext = mContext;
        this.mItems = items;
        if (selectedItem >= 0) {
            this.mSelectedItem = selectedItem;
        }
    }

    @Override
    public void onBindViewHolder(RadioAdapter.ViewHolder viewHolder, final int i) {
        // The base bind sets only the check state; subclasses call it first and then fill in text
        // and visibility.
        viewHolder.mRadio.setChecked(i == mSelectedItem);
        viewHolder.applyXiaomi(mContext);
    }

    @Override
    public int getItemCount() {
        // mItems must not be null. The list is kept as passed in, so later changes to it appear
        // only after a notify call.
        return mItems.size();
    }

    @Override
    public RadioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_sku_item, parent, false);
        return new ViewHolder(item);
    }

    public SKUSelection getSkuSelection() {
        return skuSelection;
    }

    public void setSkuSelection(SKUSelection skuSelection) {
        this.skuSelection = skuSelection;
    }

    public SKUAdapter.DishChangeQuantity getDishChangeQuantity() {
        return dishChangeQuantity;
    }

    public void setDishChangeQuantity(SKUAdapter.DishChangeQuantity dishChangeQuantity) {
        this.dishChangeQuantity = dishChangeQuantity;
    }

    public SKUAdapter.DishChangeSpecialRequest getDishChangeSpecialRequest() {
        return dishChangeSpecialRequest;
    }

    public void setDishChangeSpecialRequest(SKUAdapter.DishChangeSpecialRequest dishChangeSpecialRequest) {
        this.dishChangeSpecialRequest = dishChangeSpecialRequest;
    }

    /**
     * An inner, non-static class, so its listeners read and write the adapter's mSelectedItem,
     * mQuantity and callbacks directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_sku_option)
        RelativeLayout rlSkuOption;
        @BindView(R.id.tv_sku_selected)
        RadioButton mRadio;
        @BindView(R.id.tv_sku_name)
        TextView mText;
        @BindView(R.id.ed_special_request)
        EditText mEdtSpecialRequest;
        @BindView(R.id.rlQuantity)
        LinearLayout mRlQuantity;
        @BindView(R.id.btnMinus)
        ImageView mImgMinus;
        @BindView(R.id.btnPlus)
        ImageView mImgPlus;
        @BindView(R.id.tv_quantity)
        TextView mTvQuantity;
        @BindView(R.id.tvLbQuantity)
        TextView mTvQuantityTitle;
        @BindView(R.id.lnBottomBorder)
        LinearLayout mBorder;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, since every view field is null until this call fills it.
            ButterKnife.bind(this, itemView);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current position. The full rebind that
                    // follows unchecks whichever row was checked before.
                    mSelectedItem = getAdapterPosition();
                    skuSelection.doSelection(mSelectedItem);
                    notifyDataSetChanged();
                }
            };

            // Shows the quantity as it is when the holder is created. SKUAdapter rewrites it on
            // bind for the row that shows the stepper.
            mTvQuantity.setText(Integer.toString(mQuantity));

            itemView.setOnClickListener(clickListener);
            mRadio.setOnClickListener(clickListener);

            mImgMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The floor is 1. From 2 a tap gives 1 and reports it; at 1 the tap does
                    // nothing and no callback fires.
                    if(mQuantity > 1) {
                        mQuantity--;
                        mTvQuantity.setText(Integer.toString(mQuantity));
                        dishChangeQuantity.changedQuantity(mQuantity);
                    }
                }
            });

            mImgPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ceiling is 100. From 99 a tap gives 100 and reports it; at 100 further
                    // taps are ignored.
                    if(mQuantity < 100) {
                        mQuantity++;
                        mTvQuantity.setText(Integer.toString(mQuantity));
                        dishChangeQuantity.changedQuantity(mQuantity);
                    }
                }
            });

            mEdtSpecialRequest.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This fires on every text change, including setText calls made while binding.
                    // So the callback also receives text written back by SKUAdapter, not only what
                    // the user types.
                    dishChangeSpecialRequest.changedSpecialRequest(mEdtSpecialRequest.getText().toString());
                }
            });

            CommonUtil.setImageForImageView(mImgMinus, "android_decrease_photo", R.drawable.btn_minus, mContext);
            CommonUtil.setImageForImageView(mImgPlus, "android_increase_photo", R.drawable.btn_plus, mContext);
            // New rows start with the unselected name style. SKUAdapter switches the name to the
            // selected style on bind when the row is chosen.
            applySKUNameUnselectedTheme(mText);
            applyXiaomi(mContext);
        }

        /**
         * Casts the context to Activity, so the adapter must be built with an Activity context or
         * this throws ClassCastException. The name text size is forced to 16 unless
         * CommonUtil.height reports exactly 768 or 1200; in those two cases the existing size is
         * kept.
         */
        public void applyXiaomi(Context mContext) {
            Activity activity = (Activity) mContext;
            if ((CommonUtil.height(activity) != 768) && (CommonUtil.height(activity) != 1200)) {
                mText.setTextSize(16);
            }
        }

        public void applySKUNameUnselectedTheme(TextView name) {
            // Each apply method here builds a new IMTCSSStyleUtils and applies one named entry of
            // the app-wide style map to one view.
            IMTCSSStyleUtils imtcssStyleUtils = new IMTCSSStyleUtils(mContext);
            imtcssStyleUtils.applyStyle(name, IMTCSSStyle.ItemDetailSKUNameUnselected.toString(), EmenuApp.getInstance().getStyleMap());
        }

        public void applySKUNameSelectedTheme(TextView name) {
            IMTCSSStyleUtils imtcssStyleUtils = new IMTCSSStyleUtils(mContext);
            imtcssStyleUtils.applyStyle(name, IMTCSSStyle.ItemDetailSKUNameSelected.toString(), EmenuApp.getInstance().getStyleMap());
        }

        /**
         * Styles both the quantity value and its label, each with its own style entry.
         */
        public void applyQuantityViewTheme() {
            IMTCSSStyleUtils imtcssStyleUtils = new IMTCSSStyleUtils(mContext);
            imtcssStyleUtils.applyStyle(mTvQuantity, IMTCSSStyle.ItemDetailQuantityViewQuantity.toString(), EmenuApp.getInstance().getStyleMap());
            imtcssStyleUtils.applyStyle(mTvQuantityTitle, IMTCSSStyle.ItemDetailQuantityViewTitle.toString(), EmenuApp.getInstance().getStyleMap());
        }

        public void applySpecialRequestTheme() {
            IMTCSSStyleUtils imtcssStyleUtils = new IMTCSSStyleUtils(mContext);
            imtcssStyleUtils.applyStyle(mEdtSpecialRequest, IMTCSSStyle.ItemDetailSpecialEditView.toString(), EmenuApp.getInstance().getStyleMap());
        }

        public void applySkuSelection() {
            IMTCSSStyleUtils imtcssStyleUtils = new IMTCSSStyleUtils(mContext);
            imtcssStyleUtils.applyStyle(mRadio, IMTCSSStyle.RadioButtonSelection.toString(), EmenuApp.getInstance().getStyleMap());
        }

    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * Returns the shared quantity, whether it was last set by setQuantity or changed by a stepper
     * tap.
     */
    public int getQuantity() {
        return mQuantity;
    }

    public void setQuantity(int mQuantity) {
        this.mQuantity = mQuantity;
    }

    public boolean getIsCust() {
        return isCust;
    }

    public void setIsCust(boolean cust) {
        isCust = cust;
    }
}
