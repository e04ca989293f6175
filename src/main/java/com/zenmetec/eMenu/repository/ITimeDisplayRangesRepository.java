/*
 * Declares storage operations for Time_display_ranges records, with a lookup returning every range
 * for one setting id.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Time_display_ranges;

import java.util.List;

public interface ITimeDisplayRangesRepository {

    boolean addTimeDisplayRanges(Time_display_ranges ranges);

    boolean updateTimeDisplayRanges(Time_display_ranges ranges);

    Time_display_ranges getTimeDisplayRanges(int id);

    List<Time_display_ranges> getAllTimeDisplayRanges();

    List<Time_display_ranges> getTimeDisplayRangesSettingId(int settingId);

    /**
     * Takes no argument and returns void, so its scope is defined entirely by the implementation.
     */
    void deleteDisplayRanges();
}
