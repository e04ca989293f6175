/*
 * Menu headers are read from and saved to a TableMenuHeader that the constructor builds once over
 * the application's SQLite database. updateMenuHeader and both getAllMenuHeaders overloads use it;
 * the other methods return false or null.
 */
package com.zenmetec.eMenu.repository.impl;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableMenuHeader;
import com.zenmetec.eMenu.model.Menu_header;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.repository.IMenuHeaderRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class MenuHeaderRepository extends BaseRealmService implements IMenuHeaderRepository {

    /**
     * Every call on this instance shares this table, so all reads and saves use the database
     * handle captured at construction.
     */
    private final TableMenuHeader tableMenuHeader;

    public MenuHeaderRepository(Activity context) {
        super(context);
        // The cast assumes the Activity's Application is EmenuApp; any other Application class
        // throws ClassCastException here.
        SQLiteDatabase db = ((EmenuApp) context.getApplication()).getDatabase();
        tableMenuHeader = new TableMenuHeader(db);
    }


    @Override
    public boolean addMenuHeader(Menu_header menuHeader) {
        return false;
    }

    @Override
    public boolean updateMenuHeader(Menu_header menuHeader) {
        tableMenuHeader.saveMenuHeader(menuHeader);
        // True is returned on every path, so only an exception from saveMenuHeader can signal a
        // failed save.
        return true;
    }

    @Override
    public boolean deleteMenuHeader(Menu_header menuHeader) {
        return false;
    }

    @Override
    public Menu_header getMenuHeaders(int id) {
        return null;
    }

    @Override
    public List<Menu_header> getAllMenuHeaders() {
        List<Menu_header> menuHeaders = tableMenuHeader.getAllMenuHeader();

        return menuHeaders;
    }

    @Override
    public void getAllMenuHeaders(GetMenuHeaderCallback callback) {
        callback.onSuccess(getAllMenuHeaders());
    }

    @Override
    public boolean updateMenuHeader(Menu_header menuHeader, List<TableRestaurant> restaurantTableList) {
        return false;
    }

}
