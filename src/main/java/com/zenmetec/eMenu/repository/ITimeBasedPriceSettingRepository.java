/*
 * Declares storage operations for Time_based_price_setting records. Three update overloads save a
 * setting together with one related record: a Dish, a Time_price_ranges or a Date_price_ranges.
 * Overload resolution picks among them from the static type of the second argument.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Date_price_ranges;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Time_based_price_setting;
import com.zenmetec.eMenu.model.Time_price_ranges;

import java.util.List;

public interface ITimeBasedPriceSettingRepository {

    boolean addTimeBasedPriceSetting(Time_based_price_setting timeBasedPriceSetting);

    boolean updateTimeBasedPriceSetting(Time_based_price_setting timeBasedPriceSetting);

    boolean deleteTimeBasedPriceSettings(Time_based_price_setting timeBasedPriceSetting);

    Time_based_price_setting getTimeBasedPriceSetting(int id);

    List<Time_based_price_setting> getAllTimeBasedPriceSetting();

    /**
     * Passing a null second argument becomes ambiguous among these three overloads unless it is
     * cast to one type.
     */
    boolean updateTimeBasedPriceSettings(Time_based_price_setting timeBasedPriceSetting, Dish dish);

    boolean updateTimeBasedPriceSettings(Time_based_price_setting timeBasedPriceSetting, Time_price_ranges timePriceRanges);

    boolean updateTimeBasedPriceSettings(Time_based_price_setting timeBasedPriceSetting, Date_price_ranges datePriceRanges);

    /**
     * Lists the settings tied to the given Dish.
     */
    List<Time_based_price_setting> getAllTimeBasedPriceSettingByDish(Dish dish);
}
