/*
 * Declares storage operations for Time_based_display_sub_categories. Besides plain id lookup, it
 * offers a lookup keyed by time id and deletes covering every row or one sub-category.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Time_based_display_sub_categories;

import java.util.List;

public interface ITimeBasedDisplaySubCategoriesRepository {

    boolean addTimeBasedDisplaySubCategories(Time_based_display_sub_categories categories);

    boolean updateTimeBasedDisplaySubCategories(Time_based_display_sub_categories categories);

    Time_based_display_sub_categories getTimeBasedDisplaySubCategories(int id);

    /**
     * Takes an int keyed by time id rather than the record id, and returns a single record.
     */
    Time_based_display_sub_categories getTimeBasedDisplaySubCategoriesByTimeId(int id);

    List<Time_based_display_sub_categories> getAllTimeBasedDisplaySubCategories();

    void deleteAllTimeBasedDisplaySubCategories();

    /**
     * Removes by sub-category id and, like the clear-all, returns no success flag.
     */
    void deleteTimeBasedDisplaySubCategoriesBySubCatId(int subId);
}
