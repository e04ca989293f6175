/*
 * Restaurant tables are served through ITableRestaurantRepository, though every method here
 * returns false or null, or returns without calling its callback, whatever it is given.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.repository.ITableRestaurantRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class TableRestaurantRepository extends BaseRealmService implements ITableRestaurantRepository {

    public TableRestaurantRepository(Context context) {
        super(context);
    }

    public TableRestaurantRepository() {
        super();
    }

    @Override
    public boolean updateTableRestaurant(TableRestaurant tableRestaurant) {
        return false;
    }

    @Override
    public boolean addTableRestaurant(TableRestaurant tableRestaurant) {
        return false;
    }

    @Override
    public boolean deleteTableRestaurant(TableRestaurant tableRestaurant) {
        return false;
    }

    @Override
    public TableRestaurant getTableRestaurant(int id) {
        return null;
    }

    /**
     * Returns null for any menuHeaderId, so callers must null-check before iterating.
     */
    @Override
    public List<TableRestaurant> getAllTableRestaurantByMenuHeaderId(int menuHeaderId) {
        return null;
    }

    /**
     * The callback is never invoked, so code that waits for the table list on this path never
     * proceeds.
     */
    @Override
    public void getAllTableRestaurantByMenuHeaderId(int menuHeaderId, GetTableLocalCallback callback) {

    }
}
