package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish_customisations;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.repository.IDishCustomisationRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * Every boolean method returns false and every getter returns null for any argument.
 */
public class DishCustomisationRepository extends BaseRealmService implements IDishCustomisationRepository {

    public DishCustomisationRepository() {
    }

    public DishCustomisationRepository(Context context) {
        super(context);
    }

    @Override
    public boolean addDishCustomisations(Dish_customisations dishes) {
        return false;
    }

    @Override
    public void addDishCustomisations(final Dish_customisations input, final OnSaveDishCallback callback) {

    }

    @Override
    public boolean updateDishCustomisations(Dish_customisations dishes) {
        return false;
    }

    @Override
    public void updateDishCustomisations(final Dish_customisations input, final OnSaveDishCallback callback) {

    }

    @Override
    public boolean deleteDishCustomisations(Dish_customisations dishes) {
        return false;
    }

    @Override
    public Dish_customisations getDishCustomisationsById(int id) {
        return null;
    }

    @Override
    public List<Dish_customisations> getAllDishCustomisationses() {
        return null;
    }

    @Override
    public List<Dish_customisations> getAllDishCustomisationsWithCustomisation(Customisations customisations) {
        return null;
    }

    @Override
    public List<Dish_customisations> getAllDishCustomisationsWithSku(Sku sku) {
        return null;
    }

    @Override
    public Dish_customisations getDishCustomisationsBySkuId(int skuId) {
        return null;
    }

    @Override
    public List<Dish_customisations> getDishCustomisationsByCustId(int custId) {
        return null;
    }

    @Override
    public void getDishCustomisationsById(int id, final OnGetDishCustomisationsCallback callback) {

    }

    @Override
    public void getAllDishCustomisations(final OnGetAllDishCustomisationsCallback callback) {

    }
}
