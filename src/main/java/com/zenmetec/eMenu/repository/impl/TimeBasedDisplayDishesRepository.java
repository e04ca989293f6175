/*
 * Implements the time-based display dishes repository with fixed answers and no database access.
 * Add and update return false, the lookup by id and the list read return null, and
 * deleteAllTimeBasedDisplayDishes does nothing.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Time_based_display_dishes;
import com.zenmetec.eMenu.repository.ITimeBasedDisplayDishesRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class TimeBasedDisplayDishesRepository extends BaseRealmService implements ITimeBasedDisplayDishesRepository {

    public TimeBasedDisplayDishesRepository(Context context) {
        super(context);
    }

    public TimeBasedDisplayDishesRepository() {
    }

    @Override
    public boolean addTimeBasedDisplayDishes(Time_based_display_dishes time_based_display_dishes) {
        return false;
    }

    @Override
    public boolean updateTimeBasedDisplayDishes(Time_based_display_dishes time_based_display_dishes) {
        return false;
    }

    @Override
    public Time_based_display_dishes getTimeBasedDisplayDishes(int id) {
        // Returns null for any id, so a caller cannot tell a missing row apart from any other id.
        return null;
    }

    @Override
    public List<Time_based_display_dishes> getAllTimeBasedDisplayDishes() {
        // The result is null, not an empty list.
        return null;
    }

    @Override
    public void deleteAllTimeBasedDisplayDishes() {

    }
}
