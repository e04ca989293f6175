/*
 * Declares storage operations for Time_based_display_categories through a second interface. It
 * adds a single delete, a clear-all and a lookup by category id.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Time_based_display_categories;

import java.util.List;

public interface ITimeBasedDisplayCategoryRepository {

    boolean addTimeBasedDisplayCategory(Time_based_display_categories categories);

    boolean updateTimeBasedDisplayCategory(Time_based_display_categories categories);

    boolean deleteTimeBasedDisplayCategory(Time_based_display_categories categories);

    Time_based_display_categories getTimeBasedDisplayCategory(int id);

    /**
     * Looks up by a category id rather than by the record's own id, though both take a plain int.
     */
    Time_based_display_categories getTimeBasedDisplayCategoryByCatId(int id);

    List<Time_based_display_categories> getAllTimeBasedDisplayCategory();

    /**
     * Bulk delete returns nothing, so callers receive no success flag.
     */
    void deleteAllTimeBasedDisplayCategory();
}
