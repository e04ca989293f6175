/*
 * A customer's favourites: getFavouriteList returns FavouriteResultData through OnCallback. Adding
 * and deleting an item share OnEditCallback, which returns CommonResultData. Item IDs are int and
 * customer IDs are long.
 */
package com.zenmetec.eMenu.service;

import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.FavouriteResultData;

public interface IFavouriteService {

    interface OnCallback {

        void onSuccess(FavouriteResultData resultData);

        void onError(String message);
    }

    interface OnEditCallback {

        void onSuccess(CommonResultData resultData);

        void onError(String message);
    }

    void getFavouriteList(long customerId,
                          OnCallback callback);

    void deleteFavourite(int itemId,
                         long customerId,
                         OnEditCallback onCallback);

    void addFavourite(int itemId,
                      long customerId,
                      OnEditCallback onCallback);


}
