/*
 * Declares how fetched ResultData and table lists are stored locally for a bound IEMenuDataView,
 * each with a success-or-error callback.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.model.ResultData;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.ui.view.IEMenuDataView;

import java.util.List;

/**
 * Interface for EMenu data presenter
 *
 */
public interface IEMenuDataPresenter extends IBasePresenter {

    /**
     * The name is capitalised, unlike the bindingView methods of the other presenters, so
     * implementations must use this exact name.
     */
    void BindingView(IEMenuDataView view);

    void persistDataToLocalDB(ResultData data);

    void saveTableRestaurants(List<TableRestaurant> tableRestaurantList);

    interface OnSaveEmenuDataCallback {

        void onSuccess();

        void onError(String error);
    }

    interface onSaveEmenuTableDataCallback {

        void onSuccess();

        void onError(String error);
    }
}
