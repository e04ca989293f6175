package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Date_price_ranges;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Time_based_price_setting;
import com.zenmetec.eMenu.model.Time_price_ranges;
import com.zenmetec.eMenu.repository.ITimeBasedPriceSettingRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * Each updateTimeBasedPriceSettings overload takes a different related object (a date range, a
 * time range or a dish), and all three return false without reading either argument.
 */
public class TimeBasedPriceSettingRepository extends BaseRealmService implements ITimeBasedPriceSettingRepository {

    public TimeBasedPriceSettingRepository(Context context) {
        super(context);
    }

    /**
     * This constructor does not pass a context to BaseRealmService.
     */
    public TimeBasedPriceSettingRepository() {
    }

    @Override
    public boolean addTimeBasedPriceSetting(Time_based_price_setting time_based_price_setting) {
        return false;
    }

    @Override
    public boolean updateTimeBasedPriceSetting(Time_based_price_setting time_based_price_setting) {
        return false;
    }

    @Override
    public boolean updateTimeBasedPriceSettings(Time_based_price_setting timeBasedPriceSetting, Date_price_ranges object) {
        return false;
    }

    @Override
    public boolean updateTimeBasedPriceSettings(Time_based_price_setting timeBasedPriceSetting, Time_price_ranges object) {
        return false;
    }

    @Override
    public boolean updateTimeBasedPriceSettings(Time_based_price_setting timeBasedPriceSetting, Dish object) {
        return false;
    }

    @Override
    public boolean deleteTimeBasedPriceSettings(Time_based_price_setting time_based_price_setting) {
        return false;
    }

    @Override
    public Time_based_price_setting getTimeBasedPriceSetting(int id) {
        return null;
    }

    @Override
    public List<Time_based_price_setting> getAllTimeBasedPriceSetting() {
        return null;
    }

    @Override
    public List<Time_based_price_setting> getAllTimeBasedPriceSettingByDish(Dish dish) {
        return null;
    }
}
