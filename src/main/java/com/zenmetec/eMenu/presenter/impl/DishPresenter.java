/*
 * Loads dishes for a dish view and prepares their customisation options: in every loaded dish,
 * options flagged preselected, or preselected and locked, are marked selected with quantity one.
 * Lookups by id either return the dish directly or report it to the view through a callback. The
 * constructor already creates that callback, so getDishById works without a separate
 * subscribeCallbacks call until unSubscribeCallbacks clears it. Other methods answer availability
 * and time-based price questions directly from the repositories.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.model.Time_based_price_setting;
import com.zenmetec.eMenu.presenter.IDishPresenter;
import com.zenmetec.eMenu.repository.IDishRepository;
import com.zenmetec.eMenu.repository.ITimeBasedPriceSettingRepository;
import com.zenmetec.eMenu.repository.impl.DishRepository;
import com.zenmetec.eMenu.repository.impl.TimeBasedPriceSettingRepository;
import com.zenmetec.eMenu.ui.view.IDishView;

import java.util.List;

public class DishPresenter implements IDishPresenter {
    private IDishView dishView;
    private IDishRepository dishRepository;
    private IDishRepository.OnGetDishCallback getDishByIdCallback;
    private ITimeBasedPriceSettingRepository timeBasedPriceSettingRepository;

    public DishPresenter() {
        dishRepository = new DishRepository();
        timeBasedPriceSettingRepository = new TimeBasedPriceSettingRepository();
        subscribeCallbacks();
    }

    @Override
    public void bindingView(IDishView view) {
        dishView = view;
    }

    @Override
    public void getDishById(int dishId) {
        dishRepository.getDishById(dishId, getDishByIdCallback);
    }

    @Override
    public Dish getDishInfoById(int dishId) {
        Dish dish = dishRepository.getDishById(dishId);
        // The dish may be null here; setSelectedOption then returns early and null is returned.
        setSelectedOption(dish);

        return dish;
    }

    @Override
    public Dish getFullDishInfoById(int dishId) {
        Dish dish = dishRepository.getFullDishById(dishId);
        if(dish != null) {
            setSelectedOption(dish);
        }

        return dish;
    }

    @Override
    public boolean dishIsAppliedTBP(Dish dish) {
        List<Time_based_price_setting> lstTBS = timeBasedPriceSettingRepository.getAllTimeBasedPriceSettingByDish(dish);
        // True only when at least one time-based price setting applies; a null or empty list gives
        // false.
        return lstTBS != null && lstTBS.size() > 0;
    }

    @Override
    public void updateTBPForSkusOfDish(Dish dish) {
        dishRepository.updateTBPForSkusOfDish(dish);
    }

    @Override
    public boolean dishIsAvailable(int dishId) {
        Dish dish = dishRepository.getAvailableDish(dishId);
        // A dish counts as available when the repository's available-dish lookup returns one for
        // this id.
        return dish != null;
    }

    @Override
    public void subscribeCallbacks() {
        getDishByIdCallback = new IDishRepository.OnGetDishCallback() {
            @Override
            public void onSuccess(Dish dish) {
                // Options are set before the view receives the dish.
                setSelectedOption(dish);
                dishView.onGetDishFullInfoSuccess(dish);
            }

            @Override
            public void onError(String error) {
                dishView.onGetDishFullInfoError(error);
            }
        };
    }

    @Override
    public void unSubscribeCallbacks() {
        getDishByIdCallback = null;
    }

    /**
     * Changes the option objects in place, so callers see the selection on the same dish instance.
     * Options without either flag keep their current state and are not cleared.
     */
    private void setSelectedOption(Dish dish) {
        if (dish == null || dish.getSkus() == null) {
            return;
        }

        for (Sku sku : dish.getSkus()) {
            for (Customisations customisations : sku.getCustomisations()) {
                for (Customisation_options option : customisations.getCustomisationOptions()) {
                    if (option.is_preselected() || option.is_preselected_locked()) {
                        option.setIs_selected(true);
                        option.setSelectedQuantity(1);
                    }
                }
            }
        }
    }
}
