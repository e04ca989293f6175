/*
 * Declares add, update and lookup operations for Time_based_price_dishes records, with no delete.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Time_based_price_dishes;

import java.util.List;

public interface ITimeBasedPriceDishesRepository {

    boolean addTimeBasedPriceDishes(Time_based_price_dishes dishes);

    boolean updateTimeBasedPriceDishes(Time_based_price_dishes dishes);

    Time_based_price_dishes getTimeBasedPriceDishes(int id);

    List<Time_based_price_dishes> getAllTimeBasedPriceDishes();
}
