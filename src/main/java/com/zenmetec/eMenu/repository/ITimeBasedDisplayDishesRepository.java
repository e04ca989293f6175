/*
 * Declares add, update, lookup and clear-all operations for Time_based_display_dishes records.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Time_based_display_dishes;

import java.util.List;

public interface ITimeBasedDisplayDishesRepository {

    boolean addTimeBasedDisplayDishes(Time_based_display_dishes dishes);

    boolean updateTimeBasedDisplayDishes(Time_based_display_dishes dishes);

    Time_based_display_dishes getTimeBasedDisplayDishes(int id);

    List<Time_based_display_dishes> getAllTimeBasedDisplayDishes();

    /**
     * Returns void, so callers cannot tell from the call whether any rows were removed.
     */
    void deleteAllTimeBasedDisplayDishes();
}
