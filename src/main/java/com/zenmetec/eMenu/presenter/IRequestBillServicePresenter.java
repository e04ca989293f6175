/*
 * Declares a bill request for a temporary order, with contact details and an optional tip.
 */
package com.zenmetec.eMenu.presenter;

/**
 * Interface for request bill service presenter
 *
 */
public interface IRequestBillServicePresenter extends IBasePresenter {

    void requestBill(String tempOrder, String email, String phonenumber, Integer tipAmount);

    /**
     * Success carries a String result, and failure carries an error string.
     */
    interface onRequestBill {

        void onSuccess(String result);

        void onError(String error);
    }
}
