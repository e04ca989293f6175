/*
 * Declares customisation storage with paired callback and direct forms for add, update and lookup
 * by id. Reads filter by Sku or by an int customisation id. Writes return a boolean in direct
 * form. One read returns dishes rather than customisations.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Dish_customisations;
import com.zenmetec.eMenu.model.Sku;

import java.util.List;

public interface ICustomisationRepository {
    /**
     * Like the option repository, the async add uses ISkuRepository.OnSaveSkuCallback rather than
     * OnSaveCustomisationCallback.
     */
    void addCustomisation(Customisations customisation, ISkuRepository.OnSaveSkuCallback callback);
    boolean addCustomisation(Customisations customisations);

    void updateCustomisation(Customisations customisations, OnSaveCustomisationCallback callback);
    boolean updateCustomisation(Customisations customisations);

    boolean deleteCustomisation(Customisations customisations);

    void getAllCustomisations(OnGetAllCustomisationCallback callback);
    List<Customisations> getAllCustomisations();
    List<Customisations> getAllCustomisationsWithSku(Sku sku);
    /**
     * Returns Dish objects, not Customisations, keyed by a Sku.
     */
    List<Dish> getAllRecommendationDishesWithSku(Sku sku);
    List<Customisations> getAllCustomisationsWithCustId(int id);

    void getCustomisationId(int customisationId, OnGetCustomisationCallback callback);
    Customisations getCustomisationId(int customisationId);

    /**
     * Overload that takes a Dish_customisations as well as the customisation.
     */
    boolean updateCustomisation(Customisations customisations, Dish_customisations dish_customisations);

    interface OnSaveCustomisationCallback {
        void onSuccess();
        void onError(String errorMessage);
    }

    interface OnGetAllCustomisationCallback {
        void onSuccess(List<Customisations> customisations);
        void onError(String errorMessage);
    }

    interface OnGetCustomisationCallback {
        void onSuccess(Customisations customisations);
        void onError(String errorMessage);
    }
}
