/*
 * SKU lookups read TableSKU over the application database and build a new table object on each
 * call. SKUs are looked up by SKU id or by the dish id taken from a Dish.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableSKU;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Dish_customisations;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.repository.ISkuRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * SKUs are read from TableSKU; the other synchronous methods return false or null and the
 * callback methods never invoke their callback.
 */
public class SkuRepository extends BaseRealmService implements ISkuRepository {
    public SkuRepository(Context context) {
        super(context);
    }

    public SkuRepository() {
        super();
    }

    @Override
    public boolean addSku(Sku Sku) {
        return false;
    }

    @Override
    public boolean updateSku(Sku sku) {
        return false;
    }

    @Override
    public boolean updateSku(Sku sku, Dish_customisations dishCustomisations) {
        return false;
    }

    @Override
    public boolean deleteSku(Sku sku) {
        return false;
    }

    @Override
    public Sku getSkuById(int id) {
        // Whatever TableSKU returns for an id with no row is passed through unchanged.
        return new TableSKU(EmenuApp.getInstance().getDatabase()).getSkuById(id);
    }

    @Override
    public List<Sku> getSkus(Dish dish) {
        // dish must be non-null because its dish id is read before the query. The SKUs are
        // selected by that dish id alone, not by any other Dish field.
        return new TableSKU(EmenuApp.getInstance().getDatabase()).getAllSkuByDishId(dish.getDish_id());
    }

    @Override
    public List<Sku> getAllSkus() {
        return null;
    }

    /**
     * Returns without calling callback, so a caller waiting on OnSaveSkuCallback is never
     * notified.
     */
    @Override
    public void addSku(Sku sku, OnSaveSkuCallback callback) {

    }

    @Override
    public void updateSku(Sku sku, OnSaveSkuCallback callback) {

    }

    @Override
    public void getSkuById(int id, OnGetSkuCallback callback) {

    }

    @Override
    public void getAllSkus(OnGetAllSkuCallback callback) {

    }
}
