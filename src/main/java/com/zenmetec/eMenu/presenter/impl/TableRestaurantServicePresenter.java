/*
 * Connects table screens to TableDataService. Refreshing the table list and opening a custom table
 * both report through one shared callback to the list view, while a table status check reports to
 * a callback supplied with each call. The shared callback exists only between subscribeCallbacks
 * and unSubscribeCallbacks and is read when the request is made, so list and open-table requests
 * must be made while subscribed. The no-argument constructor leaves the list view unset, so with
 * it only checkTableStatus has somewhere to report.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.TableResultData;
import com.zenmetec.eMenu.model.TableStatusService;
import com.zenmetec.eMenu.presenter.ITableRestaurantServicePresenter;
import com.zenmetec.eMenu.service.ITableDataService;
import com.zenmetec.eMenu.service.impl.TableDataService;
import com.zenmetec.eMenu.ui.view.TableRestaurantServiceView;

public class TableRestaurantServicePresenter implements ITableRestaurantServicePresenter {

    private ITableDataService.OnTableDataCallback callback;
    private TableRestaurantServiceView.ITableRestaurantListServiceView view;

    private TableDataService tableDataService;

    public TableRestaurantServicePresenter(TableRestaurantServiceView.ITableRestaurantListServiceView view) {
        this.view = view;
        tableDataService = new TableDataService();
    }

    public TableRestaurantServicePresenter(){
        tableDataService = new TableDataService();
    }

    @Override
    public void getTableListForRefresh(Boolean isNewOrder) {
        // isNewOrder is a Boolean that is unboxed here, so passing null throws
        // NullPointerException. True requests the updated table list and false requests the
        // regular one.
        if (isNewOrder) {
            tableDataService.getUpdatedTableListData(callback);
        } else {
            tableDataService.getTableListData(callback);
        }
    }

    @Override
    public void openCustomTable(String staff_code, String tax_id, int service_id, String table_id, int number_of_guest){
        // Opening a table reports through the same callback as the table list. A successful open
        // therefore reaches the view as onTableRestaurantServiceSuccess with that result's getData
        // payload.
        tableDataService.openCustomTable(staff_code,tax_id,service_id, table_id, number_of_guest, callback);
    }

    @Override
    public void checkTableStatus(String table_id, final TableRestaurantServiceView.ITableStatusServiceView callback) {
        tableDataService.checkTableStatus(table_id, new ITableDataService.OnCheckTableStatusCallback() {
            @Override
            public void onSuccess(TableStatusService tableStatusService) {
                callback.onSuccess(tableStatusService);
            }

            @Override
            public void onError(String errorMsg) {
                // A null error message is replaced with an empty string, so the caller's onError
                // never receives null.
                if (errorMsg == null) {
                    errorMsg = "";
                }
                callback.onError(errorMsg);
            }
        });
    }

    @Override
    public void subscribeCallbacks() {
        callback = new ITableDataService.OnTableDataCallback() {
            @Override
            public void onSuccess(TableResultData tableResultData) {
                view.onTableRestaurantServiceSuccess(tableResultData.getData());
            }

            @Override
            public void onError(String errorMsg) {
                view.onTableRestaurantServiceFail(errorMsg);
            }

        };
    }

    @Override
    public void unSubscribeCallbacks() {
        callback = null;
    }
}
