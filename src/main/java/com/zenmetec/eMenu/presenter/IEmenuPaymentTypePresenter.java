/*
 * Declares a single request for all e-menu payment types on a bound IEmenuPaymentTypeView.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.model.Emenu_payment_type;
import com.zenmetec.eMenu.ui.view.IEmenuPaymentTypeView;

import java.util.List;

/**
 * Interface for e-menu payment type presenter
 *
 */
public interface IEmenuPaymentTypePresenter extends IBasePresenter {

    void bindingView(IEmenuPaymentTypeView view);

    void getAllEmenuPaymentType();

    /**
     * Although its name has no Callback suffix, it pairs a success list with an error string.
     */
    interface GetAllEmenuPaymentType {

        void onSuccess(List<Emenu_payment_type> emenu_payment_type);

        void onError(String error);
    }
}
