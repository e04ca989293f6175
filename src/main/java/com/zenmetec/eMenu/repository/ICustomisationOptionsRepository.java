/*
 * Declares customisation option storage, with paired callback and direct forms for add, update and
 * lookup by id. Reads filter by customisation id, SKU id or dish id. Writes return a boolean in
 * direct form. The three nested callbacks share one pattern: onSuccess carries the result, or
 * nothing for saves, and onError carries a String message.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Time_based_settings;

import java.util.List;

public interface ICustomisationOptionsRepository {
    /**
     * The async add takes ISkuRepository.OnSaveSkuCallback, not this interface's
     * OnSaveCustomisationOptionsCallback. That type is used only by the async update, so callers
     * of add must supply the SKU callback type.
     */
    void addCustomisationOptions(Customisation_options customisation_options, ISkuRepository.OnSaveSkuCallback callback);
    boolean addCustomisationOptions(Customisation_options customisation_options);

    void updateCustomisationOption(Customisation_options customisation_options, OnSaveCustomisationOptionsCallback callback);
    boolean updateCustomisationOption(Customisation_options customisation_options);

    boolean deleteCustomisationOptions(Customisation_options customisation_options);

    void getAllCustomisationOptions(OnGetAllCustomisationOptionsCallback callback);
    /**
     * The lookups by customisation id and by SKU id return lists. getCustomisationOptionWithSku
     * and getCustomisationOptionWithDishId return a single option.
     */
    List<Customisation_options> getAllCustomisationOptionWithCustomisationId(int id);
    List<Customisation_options> getAllCustomisationOptionWithSkuId(int id);
    List<Customisation_options> getAllCustomisationOption();

    void getCustomisationOptionId(int customisationOptionId,OnGetCustomisationOptionsCallback callback);
    Customisation_options getCustomisationOptionId(int customisationOptionId);
    Customisation_options getCustomisationOptionWithSku(int skuId);
    Customisation_options getCustomisationOptionWithDishId(int dishId);

    /**
     * Overload that takes a Time_based_settings; it is told apart from the one-argument update by
     * its second parameter.
     */
    boolean updateCustomisationOption(Customisation_options customisation_options, Time_based_settings id);

    interface OnSaveCustomisationOptionsCallback {
        void onSuccess();
        void onError(String errorMessage);
    }

    interface OnGetAllCustomisationOptionsCallback {
        void onSuccess(List<Customisation_options> customisation_options);
        void onError(String errorMessage);
    }

    interface OnGetCustomisationOptionsCallback {
        void onSuccess(Customisation_options customisation_options);
        void onError(String errorMessage);
    }
}
