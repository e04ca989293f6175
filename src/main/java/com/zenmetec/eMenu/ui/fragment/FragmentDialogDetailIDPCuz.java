/*
 * Holds the shared state and cart logic for dialogs that edit a dish's SKU, customisation options
 * and quantity. Callers fill the state through the setters before showing a subclass. Subclasses
 * change mSelectedDish and then call saveSelectedDishInCart to add or replace the cart line and
 * notify listeners, or rollBackDish to put an edited dish back from its backup. Results travel to
 * a target fragment through sendResult, which falls back to the fragment the app records as
 * current.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.zenmetec.eMenu.EmenuApp;

import com.zenmetec.eMenu.database.TableOrderData;
import com.zenmetec.eMenu.database.TableSKU;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.OderData;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.repository.impl.DishRepository;
import com.zenmetec.eMenu.singleton.OrderData;

import java.util.List;

/**
 * The fields below are set only through the public setters. If callers skip them, the int and
 * boolean fields keep their defaults of 0 and false, which means add mode at index 0.
 */
public abstract class FragmentDialogDetailIDPCuz extends DialogFragment {

    /**
     * The dish being edited. saveSelectedDishInCart and rollBackDish change it in place, so it
     * must be non-null before either one runs.
     */
    protected Dish mSelectedDish;

    /**
     * Snapshot of the dish before editing, read by rollBackDish. When it is null, rollback does
     * nothing.
     */
    protected Dish mBackupSelectedDish;

    /**
     * True when the dialog changes an existing cart line rather than adding a new one.
     */
    protected boolean mIsEdit;

    protected List<Sku> skuList;

    // Position of the edited dish in the unconfirmed order list.
    protected int mIndex;

    /**
     * Passed to addToCart only when a new line is added. Edits ignore it.
     */
    protected boolean mIsRecommendation;

    public void setSelectedDish(Dish selectedDish) {
        mSelectedDish = selectedDish;
    }

    public void setBackupSelectedDish(Dish backupSelectedDish) {
        mBackupSelectedDish = backupSelectedDish;
    }

    public void setIsEdit(boolean isEdit) {
        mIsEdit = isEdit;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setIsRecommendation(boolean isRecommendation) {
        mIsRecommendation = isRecommendation;
    }

    // Callers seldom set a target fragment, so results go to the right-hand fragment shown now
    // when there is none.
    protected Fragment getResultTarget() {
        return getTargetFragment() != null ? getTargetFragment() : EmenuApp.getmCurrentTargetFragment();
    }

    /**
     * The result code is always RESULT_OK. When there is no target fragment at all, the result is
     * dropped without error.
     */
    protected void sendResult(int requestCode, Intent data) {
        Fragment target = getResultTarget();
        if (target != null) {
            target.onActivityResult(requestCode, Activity.RESULT_OK, data);
        }
    }

    // A new dish goes into the cart as a new line; an edited one updates the line it came from.
    protected void saveSelectedDishInCart() {
        Context context = getContext();
        // Edit mode overwrites the line at mIndex and broadcasts the dish change, so mIndex must
        // be a valid position among the unconfirmed orders.
        if (mIsEdit) {
            OrderData.getInstance().editOrderByIndex(mSelectedDish, mIndex, context);
            OrderData.getInstance().broadcastIntentForDishChanged(context);
        } else {
            // The cart size before adding becomes the new line's id. For example, with three
            // unconfirmed lines the new dish gets id 3.
            int index = OrderData.getInstance().sizeOfUnconfirmedOrders();
            mSelectedDish.setOrderItemId(index);
            OrderData.getInstance().addToCart(mSelectedDish, mIsRecommendation, context);
            // The cart reads a line's options from the order data rows under the line's index.
            if (OrderData.getInstance().sizeOfUnconfirmedOrders() > index && mSelectedDish.getSelectedCustomisationOption() != null) {
                // One row is written for each selected option, and all of them are keyed by that
                // same line id.
                TableOrderData tableOrderData = new TableOrderData(EmenuApp.getInstance().getDatabase());
                for (Customisation_options option : mSelectedDish.getSelectedCustomisationOption()) {
                    OderData row = new OderData();
                    row.setOrderId(index);
                    row.setOrderOptionId(option.getOption_id());
                    row.setOrderOptionName(option.getOptions_name());
                    row.setOrderOptionIselected(1);
                    row.setOrderOptionQty(option.getSelectedQuantity());
                    // An option with no price is stored with a total of 0.
                    row.setTotalPrice(option.getOption_price() == null ? 0 : option.getOption_price());
                    tableOrderData.saveOrderDataOption(row);
                }
            }
        }
        // Sent in both add and edit mode, after the order change has been made.
        Intent intent = new Intent();
        intent.setAction("com.zenmetec.eMenu.BLINKING_ORDER_CART");
        intent.putExtra("isFlag", true);
        context.sendBroadcast(intent);
    }

    // When editing, restores quantity, SKU and option selection from the backup dish.
    protected void rollBackDish(boolean isEdit, Dish mSelectedDish, Dish mBackupDish, TableSKU tableSKU) {
        // Without a backup there is nothing to restore, so the dish is left unchanged.
        if (isEdit && mBackupDish != null) {
            mSelectedDish.setQuantity(mBackupDish.getQuantity());

            List<Sku> skuList = tableSKU.getAllSkuByDishId(mSelectedDish.getDish_id());
            // Counts the SKUs passed before reaching the backup's SKU. For example, SKU ids 5, 7
            // and 9 with backup SKU 7 stop the loop at 1. An empty list leaves 0, which equals the
            // list size and returns.
            int posSelectedSku = 0;

            for (Sku sku : skuList) {
                // If the backup has no dish id, the counter never moves and the first SKU is
                // chosen.
                if (mBackupDish.getDish_id() != null) {
                    Sku backupSku = mBackupDish.getSelectedSku();
                    // Compares unboxed ints, so a backup with a dish id needs a selected SKU whose
                    // id is non-null.
                    if (sku.getId().intValue() == backupSku.getId()) {
                        break;
                    }
                    posSelectedSku++;
                }
            }

            // The backup's SKU is no longer on the menu: the line keeps the SKU it has.
            if (posSelectedSku == skuList.size()) {
                return;
            }

            // The position found in tableSKU's list is used to index the repository's SKU list, so
            // both lists must hold the dish's SKUs in the same order.
            mSelectedDish.setSelectedSku(new DishRepository().getFullDishById(mSelectedDish.getDish_id()).getSkus().get(posSelectedSku));
            for (Customisations currentCustomization : mSelectedDish.getSelectedSku().getCustomisations()) {
                for (Customisation_options currentCustomizationOptions : currentCustomization.getCustomisationOptions()) {
                    boolean isSelected = false;

                    // An option counts as selected when its id equals any option id the backup had
                    // selected.
                    for (Customisation_options selectedCustomizationOptions : mBackupDish.getSelectedCustomisationOption()) {
                        if (selectedCustomizationOptions.getOption_id().equals(currentCustomizationOptions.getOption_id())) {
                            isSelected = true;
                        }
                    }

                    // Every option of the restored SKU gets its flag written, so options absent
                    // from the backup are cleared.
                    if (isSelected) {
                        currentCustomizationOptions.setIs_selected(true);
                    } else {
                        currentCustomizationOptions.setIs_selected(false);
                    }

                }
            }
        }
    }


}
