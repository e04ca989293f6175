/*
 * Implements ICustomisationOptionsRepository without reading or writing any storage. Every boolean
 * method returns false and every getter, single or list, returns null whatever the id. Every
 * callback method returns at once without calling its callback. Both constructors only run
 * BaseRealmService's set-up. Callers therefore need a null check before iterating a list result,
 * and must not block waiting for a callback.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.repository.ICustomisationOptionsRepository;
import com.zenmetec.eMenu.repository.ISkuRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class CustomisationOptionsRepository extends BaseRealmService implements ICustomisationOptionsRepository {

    public CustomisationOptionsRepository() {
    }

    public CustomisationOptionsRepository(Context context) {
        // Passes the Context to BaseRealmService; nothing else is set up here.
        super(context);
    }

    @Override
    public boolean addCustomisationOptions(Customisation_options dishes) {
        return false;
    }

    @Override
    public void addCustomisationOptions(final Customisation_options input, final ISkuRepository.OnSaveSkuCallback callback) {

    }

    @Override
    public boolean updateCustomisationOption(Customisation_options dishes) {
        return false;
    }

    @Override
    public boolean updateCustomisationOption(Customisation_options input, Time_based_settings relativeObject) {
        return false;
    }

    @Override
    public boolean deleteCustomisationOptions(Customisation_options dishes) {
        return false;
    }

    @Override
    public void updateCustomisationOption(final Customisation_options input, final OnSaveCustomisationOptionsCallback callback) {

    }

    @Override
    public Customisation_options getCustomisationOptionId(int id) {
        return null;
    }

    @Override
    public List<Customisation_options> getAllCustomisationOption() {
        return null;
    }

    @Override
    public List<Customisation_options> getAllCustomisationOptionWithSkuId(int skuID) {
        return null;
    }

    @Override
    public List<Customisation_options> getAllCustomisationOptionWithCustomisationId(int custId) {
        return null;
    }

    @Override
    public Customisation_options getCustomisationOptionWithDishId(int dishId) {
        return null;
    }

    @Override
    public Customisation_options getCustomisationOptionWithSku(int skuId) {
        return null;
    }

    @Override
    public void getCustomisationOptionId(int id, final OnGetCustomisationOptionsCallback callback) {

    }

    @Override
    public void getAllCustomisationOptions(final OnGetAllCustomisationOptionsCallback callback) {

    }
}
