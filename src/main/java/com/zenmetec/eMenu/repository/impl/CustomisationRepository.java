/*
 * Implements ICustomisationRepository with no storage behind it. The four boolean methods return
 * false, and the five getters return null for any id, Sku or custId. The four callback methods
 * return without invoking their callback. Both constructors only run BaseRealmService's set-up,
 * one passing a Context on. Code calling through this class has to handle null lists and callbacks
 * that never fire.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Dish_customisations;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.repository.ICustomisationRepository;
import com.zenmetec.eMenu.repository.ISkuRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class CustomisationRepository extends BaseRealmService implements ICustomisationRepository {

    public CustomisationRepository() {

    }

    public CustomisationRepository(Context context) {
        super(context);
    }

    @Override
    public boolean addCustomisation(Customisations customisations) {
        return false;
    }

    @Override
    public void addCustomisation(final Customisations input, final ISkuRepository.OnSaveSkuCallback callback) {

    }

    @Override
    public boolean updateCustomisation(Customisations customisations) {
        return false;
    }

    @Override
    public boolean updateCustomisation(Customisations relationObject, Dish_customisations relativeObject) {
        return false;
    }

    @Override
    public boolean deleteCustomisation(Customisations customisations) {
        return false;
    }

    @Override
    public void updateCustomisation(final Customisations input, final OnSaveCustomisationCallback callback) {

    }

    @Override
    public List<Customisations> getAllCustomisations() {
        return null;
    }

    @Override
    public Customisations getCustomisationId(int id) {
        return null;
    }

    @Override
    public List<Customisations> getAllCustomisationsWithCustId(int custId) {
        return null;
    }

    @Override
    public List<Customisations> getAllCustomisationsWithSku(Sku input) {
        return null;
    }

    @Override
    public List<Dish> getAllRecommendationDishesWithSku(Sku sku) {
        return null;
    }

    @Override
    public void getCustomisationId(int id, final OnGetCustomisationCallback callback) {

    }

    @Override
    public void getAllCustomisations(final OnGetAllCustomisationCallback callback) {

    }


}
