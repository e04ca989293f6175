/*
 * Payment types are listed by building a TableEmenuPaymentType on EmenuApp's database per call.
 * Every other method leaves storage untouched: booleans return false, the single getter returns
 * null and both callback forms return without calling their callback.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableEmenuPaymentType;
import com.zenmetec.eMenu.model.Emenu_payment_type;
import com.zenmetec.eMenu.repository.IEmenuPaymentTypeRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * The list of payment types is read from TableEmenuPaymentType; the add, update and delete methods
 * return false and the other getters return null.
 */
public class EmenuPaymentTypeRepository extends BaseRealmService implements IEmenuPaymentTypeRepository {

    public EmenuPaymentTypeRepository() {

    }

    public EmenuPaymentTypeRepository(Context context) {
        super(context);
    }

    @Override
    public boolean addEmenuPaymentType(Emenu_payment_type object) {
        return false;
    }

    @Override
    public void addEmenuPaymentType(final Emenu_payment_type input, final OnSaveEmenuPaymentTypeCallback callback) {

    }

    @Override
    public boolean updateEmenuPaymentType(Emenu_payment_type object) {
        return false;
    }

    @Override
    public void updateEmenuPaymentType(final Emenu_payment_type input, final OnSaveEmenuPaymentTypeCallback callback) {

    }

    @Override
    public boolean deleteEmenuPaymentType(Emenu_payment_type object) {
        return false;
    }

    @Override
    public Emenu_payment_type getEmenuPaymentTypeById(int id) {
        return null;
    }

    @Override
    public void getEmenuPaymentTypeById(int id, final OnGetEmenuPaymentTypeCallback callback) {

    }

    @Override
    public List<Emenu_payment_type> getAllEmenuPaymentType() {
        // A fresh table object per call, so the list always reflects the current rows.
        return new TableEmenuPaymentType(EmenuApp.getInstance().getDatabase()).getAllEmenuPaymentTypes();
    }

    @Override
    public void getAllEmenuPaymentType(final OnGetAllEmenuPaymentTypeCallback callback) {

    }

    @Override
    public boolean deleteAllPaymentTypes() {
        return false;
    }
}
