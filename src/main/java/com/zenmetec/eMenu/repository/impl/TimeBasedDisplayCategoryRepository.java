/*
 * Implements the time-based display category repository with fixed answers and no database access.
 * Add, update and delete return false, both single lookups and the list read return null, and
 * deleteAllTimeBasedDisplayCategory does nothing.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Time_based_display_categories;
import com.zenmetec.eMenu.repository.ITimeBasedDisplayCategoryRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class TimeBasedDisplayCategoryRepository extends BaseRealmService implements ITimeBasedDisplayCategoryRepository {

    /**
     * The context goes only to BaseRealmService; no method in this class reads it.
     */
    public TimeBasedDisplayCategoryRepository(Context context) {
        super(context);
    }

    /**
     * This constructor implicitly calls the no-argument constructor of BaseRealmService.
     */
    public TimeBasedDisplayCategoryRepository() {
    }

    @Override
    public boolean addTimeBasedDisplayCategory(Time_based_display_categories time_based_display_categories) {
        return false;
    }

    @Override
    public boolean updateTimeBasedDisplayCategory(Time_based_display_categories time_based_display_categories) {
        return false;
    }

    @Override
    public boolean deleteTimeBasedDisplayCategory(Time_based_display_categories time_based_display_categories) {
        return false;
    }

    @Override
    public Time_based_display_categories getTimeBasedDisplayCategory(int timeBasedDisplayCategoryId) {
        return null;
    }

    @Override
    public Time_based_display_categories getTimeBasedDisplayCategoryByCatId(int categoryId) {
        return null;
    }

    @Override
    public List<Time_based_display_categories> getAllTimeBasedDisplayCategory() {
        // The result is null rather than an empty list, so a caller that iterates it has to check
        // for null first.
        return null;
    }

    @Override
    public void deleteAllTimeBasedDisplayCategory() {

    }
}
