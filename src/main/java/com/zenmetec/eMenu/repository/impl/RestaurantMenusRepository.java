/*
 * Restaurant menus are loaded by building a TableRestaurantMenu over the application database on
 * each request. The list form and the callback form make the same read.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableRestaurantMenu;
import com.zenmetec.eMenu.model.Restaurant_menu;
import com.zenmetec.eMenu.repository.IRestaurantMenusRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * The menu list is read from TableRestaurantMenu; the other operations return false or null.
 */
public class RestaurantMenusRepository extends BaseRealmService implements IRestaurantMenusRepository {

    public RestaurantMenusRepository(Context context) {
        super(context);
    }

    public RestaurantMenusRepository() {
        super();
    }

    @Override
    public boolean addRestaurantMenu(Restaurant_menu restaurantMenu) {
        return false;
    }

    @Override
    public boolean updateRestaurantMenu(Restaurant_menu restaurantMenu) {
        return false;
    }

    @Override
    public void getAllRestaurantMenu(GetAllRestaurantMenuCallback callback) {
        // Calls the table directly rather than the throwing overload, so no checked exception has
        // to be caught here. onSuccess runs synchronously before this method returns.
        callback.onSuccess(new TableRestaurantMenu(EmenuApp.getInstance().getDatabase()).getAllRestaurantMenu());
    }

    @Override
    public List<Restaurant_menu> getAllRestaurantMenu() throws Exception {
        // Callers must handle the declared Exception, even though this is the same table read that
        // the callback overload makes without it. A fresh table object is created per call, so
        // nothing is cached.
        return new TableRestaurantMenu(EmenuApp.getInstance().getDatabase()).getAllRestaurantMenu();
    }

    @Override
    public Restaurant_menu getRestaurantMenu(int id) {
        return null;
    }

    @Override
    public boolean deleteRestaurantMenu(Restaurant_menu restaurantMenu) {
        return false;
    }

}
