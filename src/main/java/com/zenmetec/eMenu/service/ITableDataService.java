/*
 * Table contract: the full table list, the updated table list and opening a custom table all
 * return TableResultData through OnTableDataCallback. checkTableStatus takes a full URL and
 * returns TableStatusService. The final on callback parameters does not bind implementing classes.
 */
package com.zenmetec.eMenu.service;

import com.zenmetec.eMenu.model.TableResultData;
import com.zenmetec.eMenu.model.TableStatusService;

public interface ITableDataService {

    interface OnTableDataCallback {
        void onSuccess(TableResultData resultData);

        void onError(String message);
    }

    interface OnCheckTableStatusCallback {
        void onSuccess(TableStatusService response);

        void onError(String message);
    }

    void getTableListData(final OnTableDataCallback callback);

    void checkTableStatus(String url,
                          final OnCheckTableStatusCallback callback);

    void openCustomTable(String key,
                         String tableName,
                         int status,
                         String zone,
                         int capacity,
                         final OnTableDataCallback callback);


    void getUpdatedTableListData(final OnTableDataCallback callback);

}
