/*
 * Fills RadioAdapter rows with Sku entries. Each bind styles the radio and name by whether the row
 * is the selected one and writes the SKU name with its formatted price. It then decides which
 * extra controls the row shows. Rows whose id is not positive are hidden and disabled. In isCust
 * mode, rows are display-only, with no quantity or special request. Otherwise, the stepper and
 * special request box appear on only one row, chosen by how many SKUs have a dish id. The file
 * also declares the two callback interfaces the base adapter calls.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.view.View;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.database.TableTranslation;
import com.zenmetec.eMenu.model.Sku;

import java.util.ArrayList;
import java.util.List;

public class SKUAdapter extends RadioAdapter<Sku> {

    private TableTranslation tableTranslation;
    private String mSpecialRequest;
    private List<Sku> skus = new ArrayList<>();
    private boolean isDisplay = true, isDisplaySpecial = true;

    /**
     * The application context must be an EmenuApp, or the cast throws.
     */
    public SKUAdapter(Context mContext, List<Sku> items, int selectedItem, int quantity, String specialRequest) {
        super(mContext, items, selectedItem);
        this.setQuantity(quantity);
        this.mSpecialRequest = specialRequest;
        EmenuApp context = (EmenuApp) mContext.getApplicationContext();
        tableTranslation = new TableTranslation(context.getDatabase());
    }

    /**
     * This constructor leaves the quantity at 0, the special request null and tableTranslation
     * unset.
     */
    public SKUAdapter(Context mContext, List<Sku> items) {
        super(mContext, items);
    }

    public void setmSpecialRequest(String specialRequest) {
        this.mSpecialRequest = specialRequest;
    }

    @Override
    public void onBindViewHolder(RadioAdapter.ViewHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
        viewHolder.applySkuSelection();
        if(position == mSelectedItem) {
            viewHolder.applySKUNameSelectedTheme(viewHolder.mText);
        }
        else {
            viewHolder.applySKUNameUnselectedTheme(viewHolder.mText);
        }
        Sku sku = mItems.get(position);
        // skus is rebuilt on every bind from all items that have a dish id. Only its size is used,
        // to pick the row that gets the stepper.
        skus = new ArrayList<>();

        for (Sku skus1 : mItems) {
            if (skus1.getDish_id() != null) {
                skus.add(skus1);
            }
        }

        if(isCust) {
            isDisplay = true;
            isDisplaySpecial = true;
        }

        // Only SKUs with a positive id are shown as options.
        if (sku.getId() > 0) {
            if (sku.getPriceOfTBP() == null) {
                // With currency type "Rp", the price goes through getRupiah. Otherwise it is
                // formatted with priceFormat and then given the currency through
                // priceWithCurrencyType.
                if (EmenuApp.getCurrencyType().equals("Rp")) {
                    viewHolder.mText.setText(mItems.get(position).getSku_name() + " - " +  CommonUtil.getRupiah(String.valueOf(sku.getPrice()), false));
                } else {
                    viewHolder.mText.setText(mItems.get(position).getSku_name() + " - " + CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(sku.getPrice())));
                }
            } else {
                if (EmenuApp.getCurrencyType().equals("Rp")) {
                    viewHolder.mText.setText(mItems.get(position).getSku_name() + " - " + CommonUtil.getRupiah(String.valueOf(sku.getPrice()), false));
                } else {
                    viewHolder.mText.setText(mItems.get(position).getSku_name() + " - " + CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(sku.getPrice())));
                }
            }

            if(isCust) {
                // In isCust mode, the row hides the stepper and text box and keeps the option
                // visible but disabled.
                viewHolder.mRlQuantity.setVisibility(View.GONE);
                viewHolder.mEdtSpecialRequest.setVisibility(View.GONE);
                viewHolder.rlSkuOption.setVisibility(View.VISIBLE);
                viewHolder.rlSkuOption.setEnabled(false);
                viewHolder.mBorder.setVisibility(View.VISIBLE);
            } else {
                // quantity and special request are shown only under the last SKU that belongs to a dish
                if (skus.size() - 1 == position ) {
                    // For example, with four items of which three have a dish id, skus.size() is
                    // 3. So the stepper shows on position 2, whichever items those three are.
                    viewHolder.mTvQuantity.setText(String.valueOf(getQuantity()));
                    viewHolder.mRlQuantity.setVisibility(View.VISIBLE);
                    viewHolder.applyQuantityViewTheme();

                    // The stored special request is written back whether the box is shown or
                    // hidden, so the text survives. Because setText triggers the text watcher,
                    // DishChangeSpecialRequest receives this text during bind.
                    if(EmenuApp.getSpecialRequest()) {
                        viewHolder.mEdtSpecialRequest.setVisibility(View.VISIBLE);
                        viewHolder.mEdtSpecialRequest.setText(mSpecialRequest);
                    }
                    else {
                        viewHolder.mEdtSpecialRequest.setVisibility(View.GONE);
                        viewHolder.mEdtSpecialRequest.setText(mSpecialRequest);
                    }
                    viewHolder.applySpecialRequestTheme();
                } else {
                    // Every other row hides both controls but still receives the special request
                    // text, which also reaches the callback.
                    viewHolder.mRlQuantity.setVisibility(View.GONE);
                    viewHolder.mEdtSpecialRequest.setVisibility(View.GONE);
                    viewHolder.mEdtSpecialRequest.setText(mSpecialRequest);
                }
            }

        } else {
            // SKUs with an id of zero or less hide their option and border, and the row no longer
            // responds to clicks.
            viewHolder.rlSkuOption.setVisibility(View.GONE);
            viewHolder.itemView.setEnabled(false);
            viewHolder.mBorder.setVisibility(View.GONE);
        }


    }

    /**
     * Receives the shared quantity after each stepper change, always within 1 to 100.
     */
    public interface DishChangeQuantity {
        void changedQuantity(int quantity);
    }


    /**
     * Receives the whole current text after each edit or setText on the special request box.
     */
    public interface DishChangeSpecialRequest {
        void changedSpecialRequest(String specialRequest);
    }
}
