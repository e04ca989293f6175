package com.zenmetec.eMenu.ui.fragment;

import android.support.v4.app.DialogFragment;

import com.zenmetec.eMenu.database.TableSKU;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Sku;

import java.util.List;

/**
 * Base dialog for dish detail with customisation. It holds the dish being edited, a backup copy to
 * restore from, and the dish's SKUs.
 */
public abstract class FragmentDialogDetailIDPCuz extends DialogFragment {

    protected Dish mSelectedDish;

    protected Dish mBackupSelectedDish;

    protected boolean mIsEdit;

    protected List<Sku> skuList;

    // When editing, restores quantity, SKU and option selection from the backup dish.
    protected void rollBackDish(boolean isEdit, Dish mSelectedDish, Dish mBackupDish, TableSKU tableSKU) {
        if (isEdit && mBackupDish != null) {
            mSelectedDish.setQuantity(mBackupDish.getQuantity());

            List<Sku> skuList = tableSKU.getAllSkuByDishId(mSelectedDish.getDish_id());
            // Index into the dish's SKU list of the SKU matching the backup. It stays 0 when the
            // backup has no dish id, so the first SKU is chosen.
            int posSelectedSku = 0;

            for (Sku sku : skuList) {
                if (mBackupDish.getDish_id() != null) {
                    Sku backupSku = tableSKU.getSkuByDishId(mBackupDish.getDish_id());
                    // Comparison is by numeric SKU id after unboxing. Counting stops at the first
                    // match, so posSelectedSku is that SKU's position, e.g. a match on the third
                    // SKU gives 2.
                    if (sku.getId().intValue() == backupSku.getId()) {
                        break;
                    }
                    posSelectedSku++;
                }
            }

            // The list is fetched again, and the index from the loop above is applied to it. Both
            // fetches must return the SKUs in the same order.
            mSelectedDish.setSelectedSku(tableSKU.getAllSkuByDishId(mSelectedDish.getDish_id()).get(posSelectedSku));
            for (Customisations currentCustomization : mSelectedDish.getSelectedSku().getCustomisations()) {
                for (Customisation_options currentCustomizationOptions : currentCustomization.getCustomisationOptions()) {
                    // Every option of the chosen SKU is set explicitly, true or false. Selections
                    // left from the discarded edit are therefore cleared, not just added to.
                    boolean isSelected = false;

                    for (Customisation_options selectedCustomizationOptions : mBackupDish.getSelectedCustomisationOption()) {
                        // An option counts as selected when its option_id equals that of any
                        // option selected in the backup dish.
                        if (selectedCustomizationOptions.getOption_id().equals(currentCustomizationOptions.getOption_id())) {
                            isSelected = true;
                        }
                    }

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
