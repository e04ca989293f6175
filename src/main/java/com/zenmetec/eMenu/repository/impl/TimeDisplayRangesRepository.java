/*
 * Gives callers the time display ranges that belong to one setting through the repository
 * interface. The class has no fields of its own and builds a fresh table wrapper on the database
 * for each query.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableTimeDisplayRanges;
import com.zenmetec.eMenu.model.Time_display_ranges;
import com.zenmetec.eMenu.repository.ITimeDisplayRangesRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * The ranges of a setting are read from TableTimeDisplayRanges; the other reads return null,
 * writes return false, and deleteDisplayRanges leaves stored ranges unchanged.
 */
public class TimeDisplayRangesRepository extends BaseRealmService implements ITimeDisplayRangesRepository {

    public TimeDisplayRangesRepository(Context context) {
        super(context);
    }

    public TimeDisplayRangesRepository() {
    }

    @Override
    public boolean addTimeDisplayRanges(Time_display_ranges time_display_ranges) {
        return false;
    }

    @Override
    public boolean updateTimeDisplayRanges(Time_display_ranges time_display_ranges) {
        return false;
    }

    @Override
    public Time_display_ranges getTimeDisplayRanges(int id) {
        return null;
    }

    /**
     * Has an empty body, so any ranges already loaded stay in place after this call.
     */
    @Override
    public void deleteDisplayRanges() {

    }

    @Override
    public List<Time_display_ranges> getAllTimeDisplayRanges() {
        // The result is null, not an empty list.
        return null;
    }

    @Override
    public List<Time_display_ranges> getTimeDisplayRangesSettingId(int id) {
        // The argument is a setting id, not a range id, and it goes to getAlltimeDisplayRangesById
        // unchanged. The list comes straight from TableTimeDisplayRanges without filtering or
        // sorting here.
        return new TableTimeDisplayRanges(EmenuApp.getInstance().getDatabase()).getAlltimeDisplayRangesById(id);
    }
}
