/*
 * Declares add, update and lookup operations for Time_based_display_categories records, without
 * any delete method.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Time_based_display_categories;

import java.util.List;

public interface ITimeBasedDisplayCategoriesRepository {

    boolean addTimeBasedDisplayCategories(Time_based_display_categories categories);

    boolean updateTimeBasedDisplayCategories(Time_based_display_categories categories);

    Time_based_display_categories getTimeBasedDisplayCategories(int id);

    List<Time_based_display_categories> getAllTimeBasedDisplayCategories();
}
