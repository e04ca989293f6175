/*
 * Declares storage operations for TableRestaurant records, with listing by menu header id
 * available in blocking and callback forms.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.TableRestaurant;

import java.util.List;

public interface ITableRestaurantRepository {

    boolean addTableRestaurant(TableRestaurant tableRestaurant);

    boolean updateTableRestaurant(TableRestaurant tableRestaurant);

    boolean deleteTableRestaurant(TableRestaurant tableRestaurant);

    List<TableRestaurant> getAllTableRestaurantByMenuHeaderId(int menuHeaderId);

    void getAllTableRestaurantByMenuHeaderId(int menuHeaderId, GetTableLocalCallback callback);

    TableRestaurant getTableRestaurant(int tableId);

    /**
     * Declares only onSuccess, so the callback listing gives callers no error method.
     */
    interface GetTableLocalCallback {
        void onSuccess(List<TableRestaurant> tableRestaurantList);
    }
}
