/*
 * Declares opening a custom table, refreshing the table list and checking a table's status.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.ui.view.TableRestaurantServiceView;

/**
 * Interface for table restaurant service presenter
 *
 */
public interface ITableRestaurantServicePresenter extends IBasePresenter {

    void openCustomTable(String tableName, String guest, int tabProfileId, String phone, int whichPresenter);

    void getTableListForRefresh(Boolean isClickRefresh);

    /**
     * Unlike the other two methods, this one receives its callback view as an argument on each
     * call.
     */
    void checkTableStatus(String table_code, TableRestaurantServiceView.ITableStatusServiceView tableStatusServiceView);
}
