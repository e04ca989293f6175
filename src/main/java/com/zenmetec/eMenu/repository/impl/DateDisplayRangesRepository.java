/*
 * getDateDisplayRangesNew is the only method here that reaches the database. It builds a table
 * object per call and returns the rows stored for the given id.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableDateDisplayRanges;
import com.zenmetec.eMenu.model.Date_display_ranges;
import com.zenmetec.eMenu.repository.IDateDisplayRangesRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * The ranges of a setting are read from TableDateDisplayRanges; the add and update methods return
 * false and the other getters return null.
 */
public class DateDisplayRangesRepository extends BaseRealmService implements IDateDisplayRangesRepository {

    public DateDisplayRangesRepository() {
    }

    public DateDisplayRangesRepository(Context context) {
        super(context);
    }
    @Override
    public boolean addDateDisplayRanges(Date_display_ranges date_display_ranges) {
        return false;
    }

    @Override
    public void deleteAllDateDisplayRanges() {

    }

    @Override
    public boolean updateDateDisplayRanges(Date_display_ranges date_display_ranges) {
        return false;
    }

    @Override
    public List<Date_display_ranges> getAllDateDisplayRanges() {
        return null;
    }

    @Override
    public List<Date_display_ranges> getDateDisplayRangesNew(int id) {
        // Reads fresh on every call. getDateDisplayRanges with the same id still returns null, so
        // callers that need the ranges of a setting use this list form.
        return new TableDateDisplayRanges(EmenuApp.getInstance().getDatabase()).getAllDateDisplayRangesById(id);
    }

    @Override
    public Date_display_ranges getDateDisplayRanges(int id) {
        return null;
    }
}
