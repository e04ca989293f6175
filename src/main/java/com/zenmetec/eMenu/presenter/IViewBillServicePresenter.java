/*
 * Declares a request to view a bill for a temporary order, table and guest count, reported through
 * onViewBill.
 */
package com.zenmetec.eMenu.presenter;

/**
 * Interface for view bill service presenter
 *
 */
public interface IViewBillServicePresenter extends IBasePresenter {

    void viewBill(String recipients, String tempOrder, String tableName, Integer totalGuests);

    interface onViewBill {

        void onSuccess();

        void onError(String error);
    }

}
