/*
 * Save callbacks for table data and for general data; only the table failure carries an error
 * message.
 */
package com.zenmetec.eMenu.ui.view;

public interface IEMenuDataView
{
    void onSaveEmenuTableDataSuccess();
    void onSaveEmenuTableDataFail(String error);

    void onSaveEmenuDataSuccess();
    void onSaveEmenuDataFail();
}
