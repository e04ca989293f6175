/*
 * Implements the time-based price dishes repository with fixed answers and no database access. Add
 * and update return false, and both the lookup by id and the list read return null.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Time_based_price_dishes;
import com.zenmetec.eMenu.repository.ITimeBasedPriceDishesRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class TimeBasedPriceDishesRepository extends BaseRealmService implements ITimeBasedPriceDishesRepository {

    public TimeBasedPriceDishesRepository(Context context) {
        super(context);
    }

    public TimeBasedPriceDishesRepository() {
    }

    @Override
    public boolean addTimeBasedPriceDishes(Time_based_price_dishes time_based_price_dishes) {
        return false;
    }

    @Override
    public boolean updateTimeBasedPriceDishes(Time_based_price_dishes time_based_price_dishes) {
        return false;
    }

    @Override
    public Time_based_price_dishes getTimeBasedPriceDishes(int id) {
        // Returns null for any id.
        return null;
    }

    @Override
    public List<Time_based_price_dishes> getAllTimeBasedPriceDishes() {
        // Callers that need these rows read TableTimeBasedPriceDishes directly, as
        // TimeBasedPriceSettingRepository does.
        return null;
    }
}
