/*
 * Loads all payment types from the repository synchronously and hands them to the bound view. Each
 * record is rebuilt as a new Emenu_payment_type carrying only its URL, id, name and image, so the
 * view receives new objects rather than those the repository returned. bindingView has to be
 * called first, since the result goes straight to the view field.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.Emenu_payment_type;
import com.zenmetec.eMenu.presenter.IEmenuPaymentTypePresenter;
import com.zenmetec.eMenu.repository.IEmenuPaymentTypeRepository;
import com.zenmetec.eMenu.repository.impl.EmenuPaymentTypeRepository;
import com.zenmetec.eMenu.ui.view.IEmenuPaymentTypeView;

import java.util.ArrayList;
import java.util.List;

public class EmenuPaymentTypePresenter implements IEmenuPaymentTypePresenter {
    private IEmenuPaymentTypeView emenuPaymentTypeView;

    private IEmenuPaymentTypeRepository emenuPaymentTypeRepository;
    public EmenuPaymentTypePresenter(){
        emenuPaymentTypeRepository = new EmenuPaymentTypeRepository();
    }
    @Override
    public void bindingView(IEmenuPaymentTypeView emenuPaymentTypeView) {
        this.emenuPaymentTypeView = emenuPaymentTypeView;
    }

    @Override
    public void subscribeCallbacks() {

    }

    @Override
    public void unSubscribeCallbacks() {

    }

    @Override
    public void getAllEmenuPaymentType() {
        List<Emenu_payment_type> payment_types = emenuPaymentTypeRepository.getAllEmenuPaymentType();
        List<Emenu_payment_type> types = new ArrayList<>();
        // Fields other than these four are left at the defaults of a new object.
        for(Emenu_payment_type type : payment_types){
            Emenu_payment_type emenu_payment_type = new Emenu_payment_type();
            emenu_payment_type.setPayment_url(type.getPayment_url());
            emenu_payment_type.setPayment_id(type.getPayment_id());
            emenu_payment_type.setPayment_name(type.getPayment_name());
            emenu_payment_type.setPayment_image(type.getPayment_image());
            types.add(emenu_payment_type);
        }
        emenuPaymentTypeView.onGetAllEmenuPaymentTypeSucess(types);
    }
}
