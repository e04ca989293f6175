/*
 * Implements the time-based settings repository. The lookup by id is the only operation that reads
 * the database. Every add, update and delete overload returns false, and the list read returns
 * null.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableTimeBasedSetting;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Date_display_ranges;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.model.Time_display_ranges;
import com.zenmetec.eMenu.repository.ITimeBasedSettingsRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class TimeBasedSettingsRepository extends BaseRealmService implements ITimeBasedSettingsRepository {

    public TimeBasedSettingsRepository(Context context) {
        super(context);
    }

    public TimeBasedSettingsRepository() {
    }

    @Override
    public boolean addTimeBasedSettings(Time_based_settings time_based_settings) {
        return false;
    }

    @Override
    public boolean updateTimeBasedSettings(Time_based_settings time_based_settings) {
        return false;
    }

    /**
     * The overloads from here down pair a setting with a date range, a time range, a dish or a
     * category. Each returns false and stores nothing.
     */
    @Override
    public boolean updateTimeBasedSettings(Time_based_settings timeBasedSettings, Date_display_ranges object) {
        return false;
    }

    @Override
    public boolean updateTimeBasedSettings(Time_based_settings timeBasedSettings, Time_display_ranges object) {
        return false;
    }

    @Override
    public boolean updateTimeBasedSettings(Time_based_settings timeBasedSettings, Dish object) {
        return false;
    }

    @Override
    public boolean updateTimeBasedSettings(Time_based_settings timeBasedSettings, Category object) {
        return false;
    }

    @Override
    public boolean deleteTimeBasedSettings(Time_based_settings time_based_settings) {
        return false;
    }

    @Override
    public Time_based_settings getTimeBasedSettings(int id) {
        // A new TableTimeBasedSetting is built over the database held by the EmenuApp instance,
        // and the id is passed to getTimeBasedSettingById unchanged. Whatever that method returns
        // for a missing id reaches the caller as is.
        return new TableTimeBasedSetting(EmenuApp.getInstance().getDatabase()).getTimeBasedSettingById(id);
    }

    @Override
    public List<Time_based_settings> getAllTimeBasedSettings() {
        // Returns null rather than the table contents, so callers cannot list all settings through
        // this method.
        return null;
    }
}
