/*
 * Declares storage operations for Time_based_settings. A plain update is overloaded four more
 * ways, each pairing the setting with one related record: a Category, Dish, Time_display_ranges or
 * Date_display_ranges.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Date_display_ranges;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.model.Time_display_ranges;

import java.util.List;

public interface ITimeBasedSettingsRepository {

    boolean addTimeBasedSettings(Time_based_settings timeBasedSettings);

    /**
     * With four two-argument overloads, a bare null second argument will not compile unless cast,
     * because the call is ambiguous.
     */
    boolean updateTimeBasedSettings(Time_based_settings timeBasedSettings, Category category);

    boolean updateTimeBasedSettings(Time_based_settings timeBasedSettings, Dish dish);

    boolean updateTimeBasedSettings(Time_based_settings timeBasedSettings, Time_display_ranges displayRanges);

    boolean updateTimeBasedSettings(Time_based_settings timeBasedSettings, Date_display_ranges dateDisplayRanges);

    boolean deleteTimeBasedSettings(Time_based_settings timeBasedSettings);

    Time_based_settings getTimeBasedSettings(int id);

    List<Time_based_settings> getAllTimeBasedSettings();

    boolean updateTimeBasedSettings(Time_based_settings timeBasedSettings);
}
