/*
 * Declares add, update and lookup operations for Time_based_display_sub_sub_categories records.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Time_based_display_sub_sub_categories;

import java.util.List;

public interface ITimeBasedDisplaySubSubCategoriesRespoitory {

    /**
     * Add and update take a Time_based_display_sub_sub_categories record even though their names
     * say SubCategories.
     */
    boolean addTimeBasedDisplaySubCategories(Time_based_display_sub_sub_categories subSubCategories);

    boolean updateTimeBasedDisplaySubCategories(Time_based_display_sub_sub_categories subSubCategories);

    Time_based_display_sub_sub_categories getTimeBasedDisplaySubSubCategories(int id);

    List<Time_based_display_sub_sub_categories> getAllTimeBasedDisplaySubSubCategories();
}
