/*
 * Declares storage for Dish_customisations, with paired callback and direct forms for add, update,
 * list-all and lookup by id. Reads filter by SKU id, customisation id, Customisations or Sku.
 * Writes return a boolean in direct form.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish_customisations;
import com.zenmetec.eMenu.model.Sku;

import java.util.List;

public interface IDishCustomisationRepository {
    /**
     * OnSaveDishCallback here is its own nested type, distinct from
     * IDishRepository.OnSaveDishCallback despite the shared simple name.
     */
    void addDishCustomisations(Dish_customisations dish_customisations, OnSaveDishCallback callback);
    boolean addDishCustomisations(Dish_customisations dish_customisations);

    void updateDishCustomisations(Dish_customisations dish_customisations, OnSaveDishCallback callback);
    boolean updateDishCustomisations(Dish_customisations dish_customisations);

    boolean deleteDishCustomisations(Dish_customisations dish_customisations);

    void getAllDishCustomisations(OnGetAllDishCustomisationsCallback callback);
    /**
     * The sync list-all is spelled getAllDishCustomisationses.
     */
    List<Dish_customisations> getAllDishCustomisationses();

    /**
     * Lookup by SKU id returns one object, while lookup by customisation id returns a list.
     */
    Dish_customisations getDishCustomisationsBySkuId(int skuId);
    List<Dish_customisations> getDishCustomisationsByCustId(int custId);

    void getDishCustomisationsById(int dishCustomisationId,OnGetDishCustomisationsCallback callback);
    Dish_customisations getDishCustomisationsById(int dishCustomisationId);

    List<Dish_customisations> getAllDishCustomisationsWithCustomisation(Customisations customisations);
    List<Dish_customisations> getAllDishCustomisationsWithSku(Sku sku);


    interface OnSaveDishCallback {
        void onSuccess();
        void onError(String errorMessage);
    }

    interface OnGetAllDishCustomisationsCallback {
        void onSuccess(List<Dish_customisations> dish_customisations);
        void onError(String errorMessage);
    }

    interface OnGetDishCustomisationsCallback {
        void onSuccess(Dish_customisations dish_customisations);
        void onError(String errorMessage);
    }

    /**
     * No method in this interface takes this callback type.
     */
    interface OnGetAllDishCustomisationsByCategoryCallback {
        void onSuccess(List<Dish_customisations> dish_customisations);
        void onError(String errorMessage);
    }
}
