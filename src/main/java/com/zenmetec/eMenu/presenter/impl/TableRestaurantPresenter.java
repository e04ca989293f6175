/*
 * Reads the restaurant tables for one section from the local database and hands the list to a
 * bound view. The constructor builds the TableTableRestaurant accessor from the database held by
 * the EmenuApp application object. bindingView must be called before
 * getTableListInLocalWithSection, because that method dereferences the view directly right after
 * the query.
 */
package com.zenmetec.eMenu.presenter.impl;

import android.app.Activity;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableTableRestaurant;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.presenter.ITableRestaurantPresenter;
import com.zenmetec.eMenu.repository.ITableRestaurantRepository;
import com.zenmetec.eMenu.ui.view.ITableRestaurantLocalView;

import java.util.List;

public class TableRestaurantPresenter implements ITableRestaurantPresenter {

    private final TableTableRestaurant tableRestaurantRepository;
    private ITableRestaurantRepository.GetTableLocalCallback getTableLocalCallback;
    private ITableRestaurantLocalView tableRestaurantView;

    public TableRestaurantPresenter(Activity activity) {
        // The cast requires the Activity's application to be an EmenuApp; any other Application
        // subclass throws ClassCastException here.
        EmenuApp emenuApp = (EmenuApp) activity.getApplication();
        tableRestaurantRepository = new TableTableRestaurant(emenuApp.getDatabase());
    }

    @Override
    public void getTableListInLocalWithSection(int sectionId) {
        // The query and the view update both happen within this call on the caller's thread, with
        // no callback in between.
        List<TableRestaurant> tableRestaurants = tableRestaurantRepository.getAllTableRestaurant(sectionId);
        tableRestaurantView.onTableRestaurantGetLocalSuccess(tableRestaurants);
    }

    @Override
    public void subscribeCallbacks() {
        getTableLocalCallback = new ITableRestaurantRepository.GetTableLocalCallback() {
            @Override
            public void onSuccess(List<TableRestaurant> tableRestaurantList) {
                tableRestaurantView.onTableRestaurantGetLocalSuccess(tableRestaurantList);
            }
        };
    }

    @Override
    public void unSubscribeCallbacks() {
        getTableLocalCallback = null;
    }

    @Override
    public void bindingView(ITableRestaurantLocalView tableRestaurantView) {
        this.tableRestaurantView = tableRestaurantView;
    }
}
