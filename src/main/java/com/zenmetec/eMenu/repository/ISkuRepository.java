/*
 * Declares storage operations for Sku records in blocking and callback forms. Blocking add and
 * update return a boolean. Callback versions report through OnSaveSkuCallback, while fetches
 * deliver one Sku or a list.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Dish_customisations;
import com.zenmetec.eMenu.model.Sku;

import java.util.List;

public interface ISkuRepository {

    boolean addSku(Sku sku);

    /**
     * Overload that receives a Dish_customisations record alongside the Sku being updated.
     */
    boolean updateSku(Sku sku, Dish_customisations customisation);

    boolean updateSku(Sku sku);

    Sku getSkuById(int id);

    void getSkuById(int id, OnGetSkuCallback callback);

    void updateSku(Sku sku, OnSaveSkuCallback callback);

    void addSku(Sku sku, OnSaveSkuCallback callback);

    void getAllSkus(OnGetAllSkuCallback callback);

    boolean deleteSku(Sku sku);

    List<Sku> getAllSkus();

    /**
     * Returns the SKUs associated with the given Dish, as opposed to getAllSkus, which takes no
     * filter.
     */
    List<Sku> getSkus(Dish dish);

    interface OnSaveSkuCallback {
        void onSuccess();

        void onError(String error);
    }

    interface OnGetSkuCallback {
        void onSuccess(Sku sku);

        void onError(String error);
    }

    interface OnGetAllSkuCallback {
        void onSuccess(List<Sku> skuList);

        void onError(String error);
    }
}
