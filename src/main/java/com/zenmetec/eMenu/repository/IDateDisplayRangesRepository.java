/*
 * Synchronous operations on date display ranges: add and update return a boolean, reads return one
 * range or lists, and a void method removes all of them.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Date_display_ranges;

import java.util.List;

public interface IDateDisplayRangesRepository {
    boolean addDateDisplayRanges(Date_display_ranges date_display_ranges);

    boolean updateDateDisplayRanges(Date_display_ranges date_display_ranges);

    Date_display_ranges getDateDisplayRanges(int id);

    /**
     * Takes the same int type as getDateDisplayRanges, but returns a list rather than a single
     * range.
     */
    List<Date_display_ranges> getDateDisplayRangesNew(int id);

    List<Date_display_ranges> getAllDateDisplayRanges();
    void deleteAllDateDisplayRanges();
}
