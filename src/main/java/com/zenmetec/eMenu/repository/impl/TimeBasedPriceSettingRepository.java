/*
 * Finds the time-based price settings that apply to a dish by joining two tables in memory. Ids
 * are collected from the price-dish link table first, then the settings table is filtered by those
 * ids. The other reads return null and the writes return false. Each database access goes through
 * the database held by the EmenuApp instance, not the constructor's context.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableTimeBasedPriceDishes;
import com.zenmetec.eMenu.database.TableTimeBasedPriceSetting;
import com.zenmetec.eMenu.model.Date_price_ranges;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Time_based_price_dishes;
import com.zenmetec.eMenu.model.Time_based_price_setting;
import com.zenmetec.eMenu.model.Time_price_ranges;
import com.zenmetec.eMenu.repository.ITimeBasedPriceSettingRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.ArrayList;
import java.util.List;

public class TimeBasedPriceSettingRepository extends BaseRealmService implements ITimeBasedPriceSettingRepository {

    public TimeBasedPriceSettingRepository(Context context) {
        super(context);
    }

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

    /**
     * This overload and the two after it take a related object alongside the setting, and all
     * three return false without storing anything.
     */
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
        // The settings linked to the dish through time_based_price_dishes.
        List<Integer> settingIds = new ArrayList<>();
        // First pass: every link row is loaded and scanned, and the setting id of each row whose
        // dish id matches is collected.
        for (Time_based_price_dishes priceDish : new TableTimeBasedPriceDishes(EmenuApp.getInstance().getDatabase()).getAllTimeBasedPriceDishes()) {
            // A dish with a null id matches no row, so the method then returns an empty list. For
            // example, link rows (dish 5, setting 2), (dish 7, setting 3) and (dish 5, setting 4)
            // give ids [2, 4] for dish 5.
            if (dish.getDish_id() != null && priceDish.getDish_id() == dish.getDish_id()) {
                settingIds.add(priceDish.getTime_based_price_setting_id());
            }
        }
        // Second pass: the whole settings table is loaded and only the settings with a collected
        // id are kept.
        List<Time_based_price_setting> settings = new ArrayList<>();
        for (Time_based_price_setting setting : new TableTimeBasedPriceSetting(EmenuApp.getInstance().getDatabase()).getAllTimeBasedPriceSetting()) {
            // The membership test uses a linear list search, so the cost grows with the number of
            // links times the number of settings. The same id collected twice still adds each
            // setting row only once.
            if (settingIds.contains(setting.getId())) {
                settings.add(setting);
            }
        }
        // The settings come back in the order of the settings table, not the order of the links.
        // The list is empty when nothing matched.
        return settings;
    }
}
